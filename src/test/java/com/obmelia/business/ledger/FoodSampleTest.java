/*
 * Tests the food sample screen, whose list of months holds nested lists of days, and each day
 * holds a photo grid. firstDay() walks month 0, then day 0, then that day's grid. It returns the
 * grid only once it holds exactly one photo, so idleUntil can poll it until the nested lists are
 * built. The tests check the month, day and weekday labels and opening a photo full screen. They
 * also check that an upload stores the sample and the list reloads, and that the form refuses
 * missing input.
 */
package com.obmelia.business.ledger;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.obmelia.business.AppTestSupport;
import com.obmelia.business.R;
import com.obmelia.business.activity.BigImagActivity;
import com.obmelia.business.foodSample.FoodSampleActivity;
import com.obmelia.business.foodSample.FootSampleAddActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 食品留样: months, days and photos, a photo full screen, and uploading a sample. */
@RunWith(RobolectricTestRunner.class)
public class FoodSampleTest extends AppTestSupport {

    /** The photo grid of the first day of the first month, once it shows one photo. */
    private static GridView firstDay(FoodSampleActivity list) {
        RecyclerView months = list(list);
        // Each level may not be laid out yet, so any missing child gives null instead of an
        // exception.
        RecyclerView days = months.getChildCount() == 0 ? null : months.getChildAt(0).findViewById(R.id.recyclerview);
        GridView photos = days == null || days.getChildCount() == 0 ? null : days.getChildAt(0).findViewById(R.id.gridview);
        return photos != null && photos.getAdapter().getCount() == 1 ? photos : null;
    }

    @Test
    public void monthsDaysAndPhotosOpenFullScreen() {
        String id = business("13900000090", "1");
        // The record's createTime drives the labels: its first 7 characters (year and month) head
        // the month row, and its first 10 (the date) head the day row.
        String day = (String) add("foodsample", "individualId", id, "sampleName", "午餐", "sampleImg", "files/lunch.png").get("createTime");
        FoodSampleActivity list = open(FoodSampleActivity.class, id);
        idleUntil("the day's photo", () -> firstDay(list) != null);
        assertEquals(day.substring(0, 7), text(list(list).getChildAt(0), R.id.tv_data));
        GridView photos = firstDay(list);
        // The grid's parent is the day row, which holds the date and the weekday that starts with
        // 星期.
        View dayRow = (View) photos.getParent();
        assertEquals(day.substring(0, 10), text(dayRow, R.id.tv_data));
        assertTrue(text(dayRow, R.id.tv_week).startsWith("星期"));

        View cell = photos.getAdapter().getView(0, null, photos);
        assertEquals("午餐", text(cell, R.id.tv_name));
        photos.performItemClick(cell, 0, 0);
        // Tapping a photo starts the full-screen activity with imageUrl set to the server's base
        // URL plus the stored relative sampleImg.
        assertEquals(server().baseUrl() + "files/lunch.png", next(list, BigImagActivity.class).getIntent().getStringExtra("imageUrl"));
    }

    @Test
    public void uploadWithNameAndPhotoThenTheListReloads() throws Exception {
        String id = business("13900000091", "1");
        FoodSampleActivity list = open(FoodSampleActivity.class, id);
        tap(list, R.id.tv_add);
        FootSampleAddActivity add = next(list, FootSampleAddActivity.class);
        type(add, R.id.et_name, "早餐");
        takePhotos(add, add.findViewById(R.id.iv_pic), 1);
        tap(add, R.id.tv_ok);
        idleUntil("uploaded", add::isFinishing);
        toast("上传成功!");
        Map<String, Object> saved = server().records("foodsample").get(0);
        assertEquals(id, saved.get("individualId"));
        assertTrue(String.valueOf(saved.get("sampleImg")).contains("files/"));

        idleUntil("the new photo", () -> firstDay(list) != null);
        GridView photos = firstDay(list);
        assertEquals("早餐", text(photos.getAdapter().getView(0, null, photos), R.id.tv_name));
    }

    @Test
    public void uploadNeedsANameAndAPhoto() {
        FoodSampleActivity list = open(FoodSampleActivity.class, business("13900000092", "1"));
        tap(list, R.id.tv_add);
        FootSampleAddActivity add = next(list, FootSampleAddActivity.class);
        // tap returns the toast. Without a name the form asks for one; with a name but no photo it
        // reports an upload failure, and no sample is stored.
        assertEquals("留样餐别不能为空", tap(add, R.id.tv_ok));
        type(add, R.id.et_name, "晚餐");
        assertEquals("上传失败,请检查网络!", tap(add, R.id.tv_ok));
        assertTrue(records("foodsample", "sampleName", "晚餐").isEmpty());
    }
}
