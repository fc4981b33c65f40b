/*
 * Tests the food test screens: a paged list, adding a test chosen through pickers, and a test's
 * details. Records stored directly show how the codes display: ingredientType "1" is listed as
 * 农药残留 with norm 抑制率<50%, and detectionResult "1" as 合格. Adding shows how picker labels become
 * stored codes, after which the list reloads. A last test checks the order of the form's checks.
 */
package com.obmelia.business.ledger;

import android.view.View;

import com.obmelia.business.AppTestSupport;
import com.obmelia.business.R;
import com.obmelia.business.foodTest.FoodTestActivity;
import com.obmelia.business.foodTest.FoodTestAddActivity;
import com.obmelia.business.foodTest.FoodTestDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 食材检测: the list, adding a test with its ingredient type, and its details. */
@RunWith(RobolectricTestRunner.class)
public class FoodTestTest extends AppTestSupport {

    @Test
    public void listPagesAndOpensATest() {
        String id = business("13900000087", "1");
        // Eleven records are one more than the first page, so a pull-up is needed to load the last
        // one.
        for (int i = 1; i <= 11; i++)
            add("foodtest", "individualId", id, "sampleName", "青菜" + i, "ingredientType", "1", "detectionValue", "12%", "detectionResult", "1");
        FoodTestActivity list = open(FoodTestActivity.class, id);
        // The list is newest first, so 青菜11 is on top, and the pull-up below raises the row count
        // from 10 to 11.
        assertEquals("样品名称:青菜11", rows(list(list), R.id.tv_sample_name, 10).get(0));
        assertEquals("检测项目:农药残留", text(row(list(list), 0), R.id.tv_ingredient_type));
        pull(list, false);
        rows(list(list), R.id.tv_sample_name, 11);

        tap(row(list(list), 0));
        View details = next(list, FoodTestDetailsActivity.class).getWindow().getDecorView();
        assertEquals("青菜11", text(details, R.id.et_sample_name));
        assertEquals("抑制率<50%", text(details, R.id.et_norm_value));
        assertEquals("12%", text(details, R.id.et_detection_value));
        assertEquals("合格", text(details, R.id.et_detection_result));
    }

    @Test
    public void addWithAnIngredientTypeAndTheListReloads() {
        String id = business("13900000088", "1");
        FoodTestActivity list = open(FoodTestActivity.class, id);
        tap(list, R.id.tv_add);
        FoodTestAddActivity add = next(list, FoodTestAddActivity.class);
        type(add, R.id.et_sample_name, "猪肉");
        type(add, R.id.et_detection_value, "阳性");
        // The picker labels map to codes: 不合格 is stored as detectionResult "0" and 瘦肉精 as
        // ingredientType "2", and a saved test also gets processState "0".
        pick(add, R.id.et_detection_result, "不合格");
        pick(add, R.id.et_ingredient_type, "瘦肉精");
        tap(add, R.id.tv_commit);
        idleUntil("saved", add::isFinishing);
        toast("增加成功!");
        Map<String, Object> saved = server().records("foodtest").get(0);
        assertEquals(id, saved.get("individualId"));
        assertEquals("2", saved.get("ingredientType"));
        assertEquals("0", saved.get("detectionResult"));
        assertEquals("0", saved.get("processState"));

        assertEquals("样品名称:猪肉", rows(list(list), R.id.tv_sample_name, 1).get(0));
        assertEquals("检测结果:不合格", text(row(list(list), 0), R.id.tv_detection_result));
    }

    @Test
    public void addingChecksNameValueResultAndType() {
        FoodTestActivity list = open(FoodTestActivity.class, business("13900000089", "1"));
        tap(list, R.id.tv_add);
        FoodTestAddActivity add = next(list, FoodTestAddActivity.class);
        // The checks run sample name, detection value, result, then ingredient type, and each tap
        // reports only the first field still missing.
        assertEquals("样品名不能为空", tap(add, R.id.tv_commit));
        type(add, R.id.et_sample_name, "牛肉");
        assertEquals("检测值不能为空", tap(add, R.id.tv_commit));
        type(add, R.id.et_detection_value, "阴性");
        assertEquals("检测结果不能为空", tap(add, R.id.tv_commit));
        pick(add, R.id.et_detection_result, "合格");
        assertEquals("检测项目不能为空", tap(add, R.id.tv_commit));
        assertTrue(records("foodtest", "sampleName", "牛肉").isEmpty());
    }
}
