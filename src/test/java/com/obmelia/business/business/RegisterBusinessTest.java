package com.obmelia.business.business;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.obmelia.business.AppTestSupport;
import com.obmelia.business.R;
import com.obmelia.business.activity.IndividualCommitActivity;
import com.obmelia.business.activity.IndividualDetailsActivity;

import jsc.kit.wheel.base.WheelItemView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import static com.obmelia.business.AppTestSupport.idleUntil;
import static com.obmelia.business.business.Ui.click;
import static com.obmelia.business.business.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering a business from the first tab, with every picker, the map, the introduction and a licence. */
@RunWith(RobolectricTestRunner.class)
public class RegisterBusinessTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the picker (once its entries have come), then the entry with this label. */
    private static void pick(Activity a, int id, String label) {
        Object before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        idleUntil("the entries of " + label, () -> {
            click(a.findViewById(id));
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before;
        });
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (label.equals(text(row, R.id.tv_type))) click(row.findViewById(R.id.tv_type));
        }
        assertEquals(label, text(a, id));
    }

    @Test
    public void aNewBusinessIsRegisteredForReviewAndListed() throws Exception {
        AppTestSupport.loginAs("13900000721", "123456");
        Activity host = MyBusinessesTest.firstTab();
        assertEquals("暂无注册信息,请添加!", text(host, R.id.tv_name));
        assertEquals(IndividualCommitActivity.class.getName() + " null", MyBusinessesTest.startedBy(host, R.id.ll_tab4));
        click(host.findViewById(R.id.iv_add));
        IndividualCommitActivity a = Ui.next(host, IndividualCommitActivity.class);

        type(a, R.id.et_name, "新开餐馆");
        type(a, R.id.et_principal, "赵六");
        type(a, R.id.et_moblie, "13700000000");
        type(a, R.id.et_safe_principal, "钱七");
        type(a, R.id.et_safe_principal_mobile, "13600000000");
        type(a, R.id.et_max_repast_num, "50");
        type(a, R.id.et_practical_repast_num, "40");
        type(a, R.id.et_food_code, "JY999");
        pick(a, R.id.tv_type, "单位食堂");
        pick(a, R.id.et_manage_mode, "承包经营");
        pick(a, R.id.et_zhuguan_section, "教育局");
        pick(a, R.id.et_manage_project, "热食类食品制售");
        pick(a, R.id.et_supervise_manage_organization, "海珠区市场监管所");
        pick(a, R.id.et_is_new, "否");
        pick(a, R.id.et_lianghua_grade, "B级(良好)");

        idleUntil("the districts", () -> {
            click(a.findViewById(R.id.tv_qu));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pickerView1) != null;
        });
        Dialog districts = ShadowDialog.getLatestDialog();
        ((WheelItemView) districts.findViewById(R.id.pickerView1)).setSelectedIndex(1);
        ((WheelItemView) districts.findViewById(R.id.pickerView2)).setSelectedIndex(2);
        click(districts.findViewById(R.id.tv_complete));
        assertEquals("海珠区->新港街道", text(a, R.id.tv_qu));

        click(a.findViewById(R.id.et_address));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), 1002, new Intent().putExtra("PoiItem",
                new PoiItem(new LatLonPoint(23.1, 113.3), "广东省", "广州市", "海珠区", "新港中路1号")));
        click(a.findViewById(R.id.v_intro_click));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("introContent", "<p>家常菜</p>"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a.findViewById(R.id.iv_food_license_image));
        File photo = File.createTempFile("licence", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));

        click(a.findViewById(R.id.tv_commit));
        idleUntil("registered", a::isFinishing);
        assertEquals("录入成功!", ShadowToast.getTextOfLatestToast());
        Map<String, Object> stored = AppTestSupport.server().records("individual").get(0);
        assertEquals("新开餐馆", stored.get("name"));
        assertEquals("0", stored.get("state"));
        assertEquals("440105003", stored.get("town"));
        assertEquals("2", stored.get("mainType"));
        assertEquals("0", stored.get("isNew"));
        assertEquals("广东省广州市海珠区新港中路1号", stored.get("address"));
        assertEquals("23.1", stored.get("latitude"));
        assertTrue(String.valueOf(stored.get("foodLicenseImage")).contains("files/"));
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(IndividualDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(stored.get("id"), details.getStringExtra("individualId"));
        idleUntil("listed", () -> text(host, R.id.tv_name).equals("新开餐馆"));
    }
}
