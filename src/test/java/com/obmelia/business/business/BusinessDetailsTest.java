package com.obmelia.business.business;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.obmelia.business.AppTestSupport;
import com.obmelia.business.R;
import com.obmelia.business.activity.BigImagActivity;
import com.obmelia.business.activity.IndividualAlterActivity;
import com.obmelia.business.activity.IndividualDetailsActivity;
import com.obmelia.business.activity.MeQrActivity;
import com.obmelia.business.fuedit.ui.WebDataActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.obmelia.business.AppTestSupport.idleUntil;
import static com.obmelia.business.business.Ui.click;
import static com.obmelia.business.business.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Viewing a business (its data, state, intro, licence, QR code) and editing or resubmitting it. */
@RunWith(RobolectricTestRunner.class)
public class BusinessDetailsTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    private static IndividualDetailsActivity open(String id) {
        IndividualDetailsActivity d = Ui.start(IndividualDetailsActivity.class, "individualId", id);
        idleUntil("the business", () -> !text(d, R.id.et_name).isEmpty());
        return d;
    }

    @Test
    public void showsTheDataIntroLicenceAndSavesTheQrCode() {
        String id = Ui.business("13900000701", "1");
        IndividualDetailsActivity d = open(id);
        assertEquals("越秀区->北京街道", text(d, R.id.tv_qu));
        assertEquals("餐饮服务经营者", text(d, R.id.tv_type));
        assertEquals("020-83300001", text(d, R.id.et_supervise_manage_organization_mobile));
        click(d.findViewById(R.id.v_intro_click));
        assertEquals("<p>老字号</p>", Ui.next(d, WebDataActivity.class).getIntent().getStringExtra("diarys"));
        click(d.findViewById(R.id.iv_license_image));
        assertTrue(shadowOf(d).getNextStartedActivity().getComponent().getClassName().equals(BigImagActivity.class.getName()));

        click(d.findViewById(R.id.ll_qr));
        MeQrActivity qr = Ui.next(d, MeQrActivity.class);
        idleUntil("the QR code", () -> {
            click(qr.findViewById(R.id.tv_save));
            return "保存成功".equals(ShadowToast.getTextOfLatestToast());
        });
        assertTrue(((ImageView) qr.findViewById(R.id.iv_qr)).getDrawable() != null);
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertTrue(saved != null && saved.length > 0);
    }

    @Test
    public void titleAndActionFollowTheReviewState() {
        String id = Ui.business("13900000702", "0");
        String[][] cases = {{"0", "审核中...", "审核中...", ""}, {"1", "经营户信息", "", "修改"},
                {"2", "审核不通过", "审核不通过", "重新审核"}, {"-1", "审核不通过", "审核不通过", "重新审核"},
                {"-2", "已经被注销", "已经被注销", "重新审核"}};
        for (String[] c : cases) {
            AppTestSupport.server().setIndividualState(id, c[0]);
            IndividualDetailsActivity d = open(id);
            assertEquals(c[1], text(d, R.id.base_title));
            assertEquals(c[2].isEmpty() ? View.GONE : View.VISIBLE, d.findViewById(R.id.tv_commit).getVisibility());
            assertEquals(c[2], text(d, R.id.tv_commit));
            assertEquals(c[3].isEmpty() ? View.GONE : View.VISIBLE, d.findViewById(R.id.tv_send).getVisibility());
            assertEquals(c[3], text(d, R.id.tv_send));
            click(d.findViewById(R.id.tv_send));
            if (c[0].equals("0")) assertNull(shadowOf(d).getNextStartedActivity());
            else assertEquals(IndividualAlterActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void editingSavesAndTheDetailsReload() {
        String id = Ui.business("13900000703", "1");
        IndividualDetailsActivity d = open(id);
        click(d.findViewById(R.id.tv_send));
        IndividualAlterActivity alter = Ui.next(d, IndividualAlterActivity.class);
        assertEquals("修改", text(alter, R.id.base_title));
        ((android.widget.EditText) alter.findViewById(R.id.et_name)).setText("新名字餐馆");
        click(alter.findViewById(R.id.tv_commit));
        idleUntil("saved", alter::isFinishing);
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("新名字餐馆", AppTestSupport.server().record("individual", id).get("name"));
        assertEquals("1", AppTestSupport.server().record("individual", id).get("state"));
        idleUntil("the details reloaded", () -> text(d, R.id.et_name).equals("新名字餐馆"));
    }

    @Test
    public void aRefusedBusinessIsResubmittedForReview() {
        String id = Ui.business("13900000704", "-1");
        IndividualDetailsActivity d = open(id);
        click(d.findViewById(R.id.tv_send));
        Activity alter = Ui.next(d, IndividualAlterActivity.class);
        assertEquals("重新提交审核", text(alter, R.id.base_title));
        click(alter.findViewById(R.id.tv_commit));
        idleUntil("resubmitted", alter::isFinishing);
        assertEquals("0", AppTestSupport.server().record("individual", id).get("state"));
        idleUntil("the details reloaded", () -> text(d, R.id.base_title).equals("审核中..."));
    }

    @Test
    public void anEditWithoutANameIsRefused() {
        IndividualDetailsActivity d = open(Ui.business("13900000705", "1"));
        click(d.findViewById(R.id.tv_send));
        IndividualAlterActivity alter = Ui.next(d, IndividualAlterActivity.class);
        ((android.widget.EditText) alter.findViewById(R.id.et_name)).setText("");
        click(alter.findViewById(R.id.tv_commit));
        assertEquals("营业户不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000705的店", AppTestSupport.server().records("individual").get(0).get("name"));
    }
}
