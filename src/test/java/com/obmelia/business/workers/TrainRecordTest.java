package com.obmelia.business.workers;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ImageView;

import com.obmelia.business.AppTestSupport;
import com.obmelia.business.R;
import com.obmelia.business.trainRecord.TrainRecordActivity;
import com.obmelia.business.trainRecord.TrainRecordAddActivity;
import com.obmelia.business.trainRecord.TrainRecordDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 培训记录: the paged list, uploading a record with its photos, and its details. */
@RunWith(RobolectricTestRunner.class)
public class TrainRecordTest {

    @After
    public void close() {
        W.closeAll();
    }

    private static TrainRecordAddActivity openAdd(String id) {
        Activity home = W.host();
        TrainRecordActivity.startActivity(home, id);
        TrainRecordActivity list = W.next(home, TrainRecordActivity.class);
        W.click(list, R.id.tv_add);
        return W.next(list, TrainRecordAddActivity.class);
    }

    @Test
    public void uploadWithPhotosThenPageAndOpenTheRecord() throws Exception {
        String id = W.business();
        for (int i = 1; i <= 10; i++) {
            Map<String, Object> t = new HashMap<>();
            t.put("individualId", id);
            t.put("trainTheme", "消防" + i);
            AppTestSupport.server().add("train", t);
        }
        Activity home = W.host();
        TrainRecordActivity.startActivity(home, id);
        TrainRecordActivity list = W.next(home, TrainRecordActivity.class);
        assertEquals("消防10", W.rows(list, R.id.tv_train_theme, 10).get(0));

        W.click(list, R.id.tv_add);
        TrainRecordAddActivity add = W.next(list, TrainRecordAddActivity.class);
        W.type(add, R.id.et_train_theme, "食品安全法");
        W.type(add, R.id.et_train_name, "季度培训");
        W.type(add, R.id.et_train_time, "2024-06-01");
        W.type(add, R.id.et_train_duration, "2小时");
        W.type(add, R.id.et_train_num, "15");
        W.takePhotos(add, add.findViewById(R.id.iv_train_inform), 1);
        W.takePhotos(add, add.findViewById(R.id.iv_train_signin), 1);
        GridView grid = add.findViewById(R.id.gridview);
        W.takePhotos(add, grid.getChildAt(0), 2);
        W.click(add, R.id.tv_commit);
        W.toast("增加成功!");
        Map<String, Object> stored = AppTestSupport.server().records("train").get(0);
        assertEquals("季度培训", stored.get("trainName"));
        assertEquals(2, String.valueOf(stored.get("trainImgs")).split(",").length);

        AppTestSupport.idleUntil("closed", add::isFinishing);
        assertEquals("食品安全法", W.rows(list, R.id.tv_train_theme, 10).get(0));
        W.pull(list, -600);
        assertEquals("消防1", W.rows(list, R.id.tv_train_theme, 11).get(10));

        W.row(list, 0).performClick();
        TrainRecordDetailsActivity details = W.next(list, TrainRecordDetailsActivity.class);
        assertEquals("15", W.text(details, R.id.et_train_num));
        assertEquals(2, ((GridView) details.findViewById(R.id.gridview)).getAdapter().getCount());
    }

    /** With 8 photos the grid has no add tile and its last cell shows the 8th photo, not the error image. */
    @Test
    public void eightPhotosAllShowTheirFiles() throws Exception {
        TrainRecordAddActivity add = openAdd(W.business());
        GridView grid = add.findViewById(R.id.gridview);
        W.takePhotos(add, grid.getChildAt(0), 8);
        AppTestSupport.idleUntil("8 cells", () -> grid.getChildCount() == 8);
        ImageView last = grid.getChildAt(7).findViewById(R.id.pic_iv);
        AppTestSupport.idleUntil("the 8th photo", () -> last.getDrawable() != null
                && shadowOf(last.getDrawable()).getCreatedFromResId() == -1);
    }
}
