/*
 * Tests the district, town and merchant pick that the supervision entries open, chosen by the
 * index extra. The district list is a single recycler. Opening a district inserts its towns right
 * below it and closes any other open district, so row positions shift with each tap. goToMerchant
 * relies on this to reach the first town of the first district. The merchant row's go button then
 * opens the screen the entry index decides: index 1 opens the business details, index 6 opens
 * special-food entry.
 */
package com.obmelia.business.business;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.obmelia.business.AppTestSupport;
import com.obmelia.business.R;
import com.obmelia.business.activity.FeatureGreensActivity;
import com.obmelia.business.activity.IndividualDetailsActivity;
import com.obmelia.business.activity.SelectEntranceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The supervision pick: districts and towns, a town's merchants, and the screen a merchant opens; special foods. */
@RunWith(RobolectricTestRunner.class)
public class SupervisionPickTest extends AppTestSupport {

    /**
     * The index extra alone decides which screen a merchant's go button opens.
     */
    private static SelectEntranceActivity open(int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectEntranceActivity.class).putExtra("index", index);
        return Robolectric.buildActivity(SelectEntranceActivity.class, intent).setup().get();
    }

    /** Opens 越秀区, taps its first town (北京街道) and taps the merchant's button. */
    private static void goToMerchant(SelectEntranceActivity pick, String name) {
        RecyclerView districts = pick.findViewById(R.id.recyclerview1);
        // Tapping row 0 opens the first district and closes any other, so row 1 becomes its first
        // town.
        tap(row(districts, 0));
        tap(row(districts, 1));
        RecyclerView merchants = pick.findViewById(R.id.recyclerview2);
        // Only the first merchant is checked, since each test stores one business in that town.
        assertEquals(name, text(row(merchants, 0), R.id.tv_name));
        assertEquals("王五", text(row(merchants, 0), R.id.tv_principal));
        tap(row(merchants, 0).findViewById(R.id.tv_go));
    }

    @Test
    public void oneDistrictOpensAtATimeAndATownListsItsMerchants() {
        String id = business("13900000731", "1");
        SelectEntranceActivity pick = open(1);
        RecyclerView districts = pick.findViewById(R.id.recyclerview1);
        tap(row(districts, 0));
        assertEquals("北京街道", text(row(districts, 1), R.id.tv_town));
        // Row 4 is the second district, because the open first district's three towns fill rows 1
        // to 3; tapping it closes the first.
        tap(row(districts, 4));
        assertEquals("▶ 越秀区", text(row(districts, 0), R.id.tv_district));
        assertEquals("▼ 海珠区", text(row(districts, 1), R.id.tv_district));
        assertEquals("江南中街道", text(row(districts, 2), R.id.tv_town));
        // Seven rows: every district plus the open district's towns.
        assertEquals(7, districts.getAdapter().getItemCount());

        goToMerchant(pick, "13900000731的店");
        // After goToMerchant the second district is closed again at row 4, and only the tapped
        // town row is selected.
        assertEquals("▶ 海珠区", text(row(districts, 4), R.id.tv_district));
        assertTrue(row(districts, 1).isSelected());
        assertFalse(row(districts, 2).isSelected());
        Intent details = started(pick);
        assertEquals(IndividualDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(id, details.getStringExtra("individualId"));
    }

    @Test
    public void specialFoodsAreListedAndAdded() {
        String id = business("13900000732", "1");
        SelectEntranceActivity pick = open(6);
        goToMerchant(pick, "13900000732的店");
        FeatureGreensActivity foods = next(pick, FeatureGreensActivity.class);
        assertEquals("特征值录入", text(foods, R.id.base_title));
        type(foods, R.id.et_remark, "清远走地鸡");
        // A send with no name returns the first refusal; a remark of a single space then counts as
        // empty and draws the second refusal.
        String noName = tap(foods, R.id.tv_send);
        type(foods, R.id.et_name, "白切鸡");
        type(foods, R.id.et_remark, " ");
        assertEquals(asList("特色食品名称不能为空", "特征说明不能为空"), asList(noName, tap(foods, R.id.tv_send)));
        // Neither refused send reaches the server.
        assertTrue(records("specialfood", "individualId", id).isEmpty());
        type(foods, R.id.et_remark, "清远走地鸡");
        tap(foods, R.id.tv_send);
        toast("添加成功");
        Map<String, Object> stored = server().records("specialfood").get(0);
        assertEquals(id, stored.get("individualId"));
        assertEquals("白切鸡", stored.get("name"));
        // The list reloads with the new food, and the name field is cleared for the next entry.
        assertEquals(asList("白切鸡"), rows(list(foods), R.id.tv_name, 1));
        assertEquals("清远走地鸡", text(row(list(foods), 0), R.id.tv_content));
        assertEquals("", text(foods, R.id.et_name));
    }
}
