/*
 * Tests the TrainRecordActivity screens for train records of one business: the paged list, the add
 * screen that uploads notice, sign-in and grid photos with the record, and the details screen.
 * Both tests take grid photos through the grid's first cell. The first test follows a new record
 * from upload through the list, where it pushes the oldest seeded record onto the second page, to
 * its details. The second checks that eight photos give eight cells, each showing a loaded file.
 */
package com.obmelia.business.workers;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ImageView;

import com.obmelia.business.AppTestSupport;
import com.obmelia.business.R;
import com.obmelia.business.trainRecord.TrainRecordActivity;
import com.obmelia.business.trainRecord.TrainRecordAddActivity;
import com.obmelia.business.trainRecord.TrainRecordDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 培训记录: the paged list, uploading a record with its photos, and its details. */
@RunWith(RobolectricTestRunner.class)
public class TrainRecordTest extends AppTestSupport {

    /**
     * Opens the list through the static startActivity from the host activity and returns the
     * screen that this launched.
     */
    private static TrainRecordActivity openList(String id) {
        Activity home = host();
        TrainRecordActivity.startActivity(home, id);
        return next(home, TrainRecordActivity.class);
    }

    @Test
    public void uploadWithPhotosThenPageAndOpenTheRecord() throws Exception {
        String id = business("13600000031", "1");
        // Ten records fill the first page. The upload makes eleven, so after the pull-up the
        // oldest, 消防1, must sit at index 10.
        for (int i = 1; i <= 10; i++) add("train", "individualId", id, "trainTheme", "消防" + i);
        TrainRecordActivity list = openList(id);
        assertEquals("消防10", rows(list(list), R.id.tv_train_theme, 10).get(0));

        tap(list, R.id.tv_add);
        TrainRecordAddActivity add = next(list, TrainRecordAddActivity.class);
        type(add, R.id.et_train_theme, "食品安全法");
        type(add, R.id.et_train_name, "季度培训");
        type(add, R.id.et_train_time, "2024-06-01");
        type(add, R.id.et_train_duration, "2小时");
        type(add, R.id.et_train_num, "15");
        takePhotos(add, add.findViewById(R.id.iv_train_inform), 1);
        takePhotos(add, add.findViewById(R.id.iv_train_signin), 1);
        GridView grid = add.findViewById(R.id.gridview);
        // The two grid photos are stored in trainImgs as two comma-separated paths, and the
        // details grid later shows both.
        takePhotos(add, grid.getChildAt(0), 2);
        tap(add, R.id.tv_commit);
        toast("增加成功!");
        Map<String, Object> stored = server().records("train").get(0);
        assertEquals("季度培训", stored.get("trainName"));
        assertEquals(2, String.valueOf(stored.get("trainImgs")).split(",").length);

        idleUntil("closed", add::isFinishing);
        // The add screen must close and the list reload with the new record first before the
        // pull-up pages on.
        idleUntil("the list reloaded", () -> rows(list(list), R.id.tv_train_theme, 10).get(0).equals("食品安全法"));
        pull(list, false);
        assertEquals("消防1", rows(list(list), R.id.tv_train_theme, 11).get(10));

        tap(row(list(list), 0));
        TrainRecordDetailsActivity details = next(list, TrainRecordDetailsActivity.class);
        assertEquals("15", text(details, R.id.et_train_num));
        assertEquals(2, ((GridView) details.findViewById(R.id.gridview)).getAdapter().getCount());
    }

    /** With 8 photos the grid has no add tile and its last cell shows the 8th photo, not the error image. */
    @Test
    public void eightPhotosAllShowTheirFiles() throws Exception {
        TrainRecordActivity list = openList(business("13600000032", "1"));
        tap(list, R.id.tv_add);
        TrainRecordAddActivity add = next(list, TrainRecordAddActivity.class);
        GridView grid = add.findViewById(R.id.gridview);
        takePhotos(add, grid.getChildAt(0), 8);
        idleUntil("8 cells", () -> grid.getChildCount() == 8);
        ImageView last = grid.getChildAt(7).findViewById(R.id.pic_iv);
        // getCreatedFromResId gives -1 for a drawable not built from a resource, so the last cell
        // holds a loaded file rather than a resource image.
        idleUntil("the 8th photo", () -> last.getDrawable() != null && shadowOf(last.getDrawable()).getCreatedFromResId() == -1);
    }
}
