/*
 * Tests the rectification flow for one failed inspection. Before each test, a newly logged-in
 * business stores a "-1" inspection, then the rectification list is opened and its only row is
 * tapped to open the record screen. The tests check the record's fields and its picture, and a
 * reply sent with a photo. That reply sets the stored inspection type to "-2" and hides the reply
 * button. A last test checks a reply without photos after six stored replies.
 */
package com.obmelia.business.inspect;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import com.obmelia.business.AppTestSupport;
import com.obmelia.business.R;
import com.obmelia.business.activity.ImagePActivity;
import com.obmelia.business.activity.RemouldActivity;
import com.obmelia.business.activity.RemouldRecordActivity;
import com.obmelia.business.activity.SendRemouldActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The inspections to rectify, one with its replies and picture, and the business's reply. */
@RunWith(RobolectricTestRunner.class)
public class RectificationTest extends AppTestSupport {
    private RemouldRecordActivity record;

    @Before
    public void openFailedInspection() {
        // The phone number is "137" followed by a time-derived number below 100000000, so each
        // test logs in as a new business.
        InspectionTest.check(business("137" + System.nanoTime() % 100000000, "1"), "消毒记录", "-1");
        Activity home = host();
        RemouldActivity.startActivity(home, "");
        RemouldActivity list = next(home, RemouldActivity.class);
        // The stored "-1" inspection must be the list's only row.
        assertEquals(asList("整改项目:消毒记录"), rows(list(list), R.id.tv_title, 1));
        tap(row(list(list), 0));
        record = next(list, RemouldRecordActivity.class);
    }

    @Test
    public void recordShowsInspectionAndOpensItsPicture() {
        assertEquals("整改项目：消毒记录", text(record, R.id.tv_project));
        assertEquals("检查结果:：未整改", text(record, R.id.tv_process_type));
        assertEquals("检查描述: 消毒记录情况", text(record, R.id.tv_content));
        tap(record, R.id.iv_check_pics);
        next(record, ImagePActivity.class);
    }

    @Test
    public void replyIsSentAndShownAfterReload() throws Exception {
        tap(record, R.id.tv_ok);
        SendRemouldActivity reply = next(record, SendRemouldActivity.class);
        type(reply, R.id.et_content, "已补全消毒记录");
        GridView grid = reply.findViewById(R.id.gridview);
        takePhotos(reply, grid.getAdapter().getView(0, null, grid), 1);
        photoShows(grid, 0);
        tap(reply, R.id.tv_send);
        idleUntil("reply sent", reply::isFinishing);
        // The reply screen finishes with RESULT_OK, which returnResult below passes to the record
        // screen so it reloads the replies.
        assertEquals(Activity.RESULT_OK, shadowOf(reply).getResultCode());

        returnResult(record, reply);
        assertEquals(asList("已补全消毒记录"), rows(list(record), R.id.tv_content, 1));
        assertEquals(View.GONE, record.findViewById(R.id.tv_ok).getVisibility());
        // Sending a reply changes the stored inspection's type from "-1" to "-2".
        assertEquals("-2", server().records("check").get(0).get("type"));
    }

    @Test
    public void replyWithoutPicturesShowsNoneAfterReload() {
        // The inspection stored in @Before is the first check record. Six replies are added to it,
        // and only the one at i == 1 has a picture.
        String checkId = (String) server().records("check").get(0).get("id");
        for (int i = 0; i < 6; i++)
            add("reform", "checkId", checkId, "replyType", "2", "reformContent", "意见" + i, "reformImg", i == 1 ? "files/cover.png" : "");
        Activity home = host();
        RemouldActivity.startActivity(home, "");
        RemouldActivity list = next(home, RemouldActivity.class);
        rows(list(list), R.id.tv_title, 1);
        tap(row(list(list), 0));
        RemouldRecordActivity again = next(list, RemouldRecordActivity.class);
        rows(list(again), R.id.tv_content, 6);
        tap(again, R.id.tv_ok);
        SendRemouldActivity reply = next(again, SendRemouldActivity.class);
        type(reply, R.id.et_content, "已补全消毒记录");
        tap(reply, R.id.tv_send);
        idleUntil("reply sent", reply::isFinishing);
        returnResult(again, reply);
        // The new reply brings the count from 6 to 7, and row 0 must show a picture grid with no
        // cells.
        rows(list(again), R.id.tv_content, 7);
        assertEquals(0, ((GridView) row(list(again), 0).findViewById(R.id.gridview)).getCount());
    }
}
