package com.obmelia.business.ledger;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obmelia.business.AppTestSupport;
import com.obmelia.business.R;
import com.obmelia.business.foodTest.FoodTestActivity;
import com.obmelia.business.foodTest.FoodTestAddActivity;
import com.obmelia.business.foodTest.FoodTestDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.obmelia.business.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 食材检测: the list, adding a test with its ingredient type, and its details. */
@RunWith(RobolectricTestRunner.class)
public class FoodTestTest extends ScreenTest {

    @Test
    public void listPagesAndOpensATest() {
        String id = approvedBusiness("13900000087");
        for (int i = 1; i <= 11; i++)
            stored("foodtest", "individualId", id, "sampleName", "青菜" + i, "ingredientType", "1", "detectionValue", "12%", "detectionResult", "1");
        FoodTestActivity list = openFromHome(FoodTestActivity.class, id);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        idleUntil("first page", () -> firstRow(rows, R.id.tv_sample_name, "样品名称:青菜11"));
        assertEquals("检测项目:农药残留", text(rows.getChildAt(0), R.id.tv_ingredient_type));
        pull(list, false);
        idleUntil("second page", () -> rows.getAdapter().getItemCount() == 11);

        rows.scrollToPosition(0);
        idleUntil("back at the top", () -> firstRow(rows, R.id.tv_sample_name, "样品名称:青菜11"));
        rows.getChildAt(0).performClick();
        View details = next(list, FoodTestDetailsActivity.class).getWindow().getDecorView();
        assertEquals("青菜11", text(details, R.id.et_sample_name));
        assertEquals("抑制率<50%", text(details, R.id.et_norm_value));
        assertEquals("12%", text(details, R.id.et_detection_value));
        assertEquals("合格", text(details, R.id.et_detection_result));
    }

    @Test
    public void addWithAnIngredientTypeAndTheListReloads() {
        String id = approvedBusiness("13900000088");
        FoodTestActivity list = openFromHome(FoodTestActivity.class, id);
        click(list, R.id.tv_add);
        FoodTestAddActivity add = next(list, FoodTestAddActivity.class);
        type(add, R.id.et_sample_name, "猪肉");
        type(add, R.id.et_detection_value, "阳性");
        pick(add, R.id.et_detection_result, "不合格");
        pick(add, R.id.et_ingredient_type, "瘦肉精");
        click(add, R.id.tv_commit);
        idleUntil("saved", add::isFinishing);
        assertEquals("增加成功!", ShadowToast.getTextOfLatestToast());
        Map<String, Object> saved = AppTestSupport.server().records("foodtest").get(0);
        assertEquals(id, saved.get("individualId"));
        assertEquals("2", saved.get("ingredientType"));
        assertEquals("0", saved.get("detectionResult"));
        assertEquals("0", saved.get("processState"));

        RecyclerView rows = list.findViewById(R.id.recyclerview);
        idleUntil("the list reloaded", () -> firstRow(rows, R.id.tv_sample_name, "样品名称:猪肉"));
        assertEquals("检测结果:不合格", text(rows.getChildAt(0), R.id.tv_detection_result));
    }

    @Test
    public void addingChecksNameValueResultAndType() {
        FoodTestActivity list = openFromHome(FoodTestActivity.class, approvedBusiness("13900000089"));
        click(list, R.id.tv_add);
        FoodTestAddActivity add = next(list, FoodTestAddActivity.class);
        assertEquals("样品名不能为空", tap(add, R.id.tv_commit));
        type(add, R.id.et_sample_name, "牛肉");
        assertEquals("检测值不能为空", tap(add, R.id.tv_commit));
        type(add, R.id.et_detection_value, "阴性");
        assertEquals("检测结果不能为空", tap(add, R.id.tv_commit));
        pick(add, R.id.et_detection_result, "合格");
        assertEquals("检测项目不能为空", tap(add, R.id.tv_commit));
        assertTrue(AppTestSupport.server().records("foodtest").stream().noneMatch(t -> "牛肉".equals(t.get("sampleName"))));
    }
}
