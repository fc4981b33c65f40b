package com.obmelia.business.business;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obmelia.business.AppTestSupport;
import com.obmelia.business.R;
import com.obmelia.business.activity.FeatureGreensActivity;
import com.obmelia.business.activity.IndividualDetailsActivity;
import com.obmelia.business.activity.SelectEntranceActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.obmelia.business.AppTestSupport.idleUntil;
import static com.obmelia.business.business.Ui.click;
import static com.obmelia.business.business.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The supervision pick: districts and towns, a town's merchants, and the screen a merchant opens; special foods. */
@RunWith(RobolectricTestRunner.class)
public class SupervisionPickTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    private static SelectEntranceActivity open(int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectEntranceActivity.class).putExtra("index", index);
        return Robolectric.buildActivity(SelectEntranceActivity.class, intent).setup().get();
    }

    /** The row shown at this position, once the list has settled. */
    private static View row(RecyclerView list, int position) {
        idleUntil("row " + position, () -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens 越秀区, taps its first town (北京街道) and taps the merchant's button. */
    private static void goToMerchant(SelectEntranceActivity pick, String name) {
        RecyclerView districts = pick.findViewById(R.id.recyclerview1);
        click(row(districts, 0));
        click(row(districts, 1));
        RecyclerView merchants = pick.findViewById(R.id.recyclerview2);
        assertEquals(name, text(row(merchants, 0), R.id.tv_name));
        assertEquals("王五", text(row(merchants, 0), R.id.tv_principal));
        click(row(merchants, 0).findViewById(R.id.tv_go));
    }

    @Test
    public void oneDistrictOpensAtATimeAndATownListsItsMerchants() {
        String id = Ui.business("13900000731", "1");
        SelectEntranceActivity pick = open(1);
        RecyclerView districts = pick.findViewById(R.id.recyclerview1);
        click(row(districts, 0));
        assertEquals("北京街道", text(row(districts, 1), R.id.tv_town));
        click(row(districts, 4));
        assertEquals("▶ 越秀区", text(row(districts, 0), R.id.tv_district));
        assertEquals("▼ 海珠区", text(row(districts, 1), R.id.tv_district));
        assertEquals("江南中街道", text(row(districts, 2), R.id.tv_town));
        assertEquals(7, districts.getAdapter().getItemCount());

        goToMerchant(pick, "13900000731的店");
        assertEquals("▶ 海珠区", text(row(districts, 4), R.id.tv_district));
        assertTrue(row(districts, 1).isSelected());
        assertFalse(row(districts, 2).isSelected());
        Intent details = shadowOf(pick).getNextStartedActivity();
        assertEquals(IndividualDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(id, details.getStringExtra("individualId"));
    }

    @Test
    public void specialFoodsAreListedAndAdded() {
        String id = Ui.business("13900000732", "1");
        SelectEntranceActivity pick = open(6);
        goToMerchant(pick, "13900000732的店");
        FeatureGreensActivity foods = Ui.next(pick, FeatureGreensActivity.class);
        assertEquals("特征值录入", text(foods, R.id.base_title));
        ((EditText) foods.findViewById(R.id.et_name)).setText("白切鸡");
        ((EditText) foods.findViewById(R.id.et_remark)).setText("清远走地鸡");
        click(foods.findViewById(R.id.tv_send));
        idleUntil("added", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> stored = AppTestSupport.server().records("specialfood").get(0);
        assertEquals(id, stored.get("individualId"));
        assertEquals("白切鸡", stored.get("name"));
        RecyclerView list = foods.findViewById(R.id.recyclerview);
        idleUntil("listed", () -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 1);
        assertEquals("白切鸡", text(row(list, 0), R.id.tv_name));
        assertEquals("清远走地鸡", text(row(list, 0), R.id.tv_content));
        assertEquals("", text(foods, R.id.et_name));
    }
}
