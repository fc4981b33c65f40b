package com.obmelia.business.inspect;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The inspections to rectify, one with its replies and picture, and the business's reply. */
@RunWith(RobolectricTestRunner.class)
public class RectificationTest extends InspectTestBase {
    private RemouldRecordActivity record;

    @Before
    public void openFailedInspection() {
        addCheck("消毒记录", "-1");

        Activity home = host();
        RemouldActivity.startActivity(home, "");
        RemouldActivity list = follow(home, RemouldActivity.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerview);
        waitForRows(rows, R.id.tv_title, 1);
        assertEquals(Arrays.asList("整改项目:消毒记录"), rows(rows, R.id.tv_title));
        rows.getChildAt(0).performClick();
        record = follow(list, RemouldRecordActivity.class);
    }

    private String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void recordShowsInspectionAndOpensItsPicture() {
        assertEquals("整改项目：消毒记录", text(record, R.id.tv_project));
        assertEquals("检查结果:：未整改", text(record, R.id.tv_process_type));
        assertEquals("检查描述: 消毒记录情况", text(record, R.id.tv_content));
        tap(record, R.id.iv_check_pics);
        ImagePActivity pictures = follow(record, ImagePActivity.class);
        assertEquals(ImagePActivity.class, pictures.getClass());
    }

    @Test
    public void replyIsSentAndShownAfterReload() {
        tap(record, R.id.tv_ok);
        SendRemouldActivity reply = follow(record, SendRemouldActivity.class);
        type(reply, R.id.et_content, "已补全消毒记录");
        tap(reply, R.id.tv_send);
        AppTestSupport.idleUntil("reply sent", reply::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reply).getResultCode());

        returnResult(record, reply);
        RecyclerView replies = (RecyclerView) record.findViewById(R.id.recyclerview);
        waitForRows(replies, R.id.tv_content, 1);
        assertEquals(Arrays.asList("已补全消毒记录"), rows(replies, R.id.tv_content));
        assertEquals(View.GONE, record.findViewById(R.id.tv_ok).getVisibility());
        assertEquals("-2", AppTestSupport.server().records("check").get(0).get("type"));
    }
}
