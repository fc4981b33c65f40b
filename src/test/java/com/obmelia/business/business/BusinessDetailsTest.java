/*
 * Exercises the business details screen and the edit screen it opens, against business records on
 * the test server. Each test creates a business in a chosen review state with business(phone,
 * state). details() opens it and waits for the data, because the reply arrives asynchronously. The
 * review state decides the title and which of the commit and send views show. Send opens the edit
 * screen, and its save or resubmission is checked both on the server record and in the details
 * screen that reloads.
 */
package com.obmelia.business.business;

import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.obmelia.business.AppTestSupport;
import com.obmelia.business.R;
import com.obmelia.business.activity.BigImagActivity;
import com.obmelia.business.activity.IndividualAlterActivity;
import com.obmelia.business.activity.IndividualDetailsActivity;
import com.obmelia.business.activity.MeQrActivity;
import com.obmelia.business.fuedit.ui.FuEditActivity;
import com.obmelia.business.fuedit.ui.WebDataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Viewing a business (its data, state, intro, licence, QR code) and editing or resubmitting it. */
@RunWith(RobolectricTestRunner.class)
public class BusinessDetailsTest extends AppTestSupport {

    /**
     * A non-empty name field shows the server reply was applied; tests that need loaded data come
     * through here rather than through open() alone.
     */
    private static IndividualDetailsActivity details(String id) {
        IndividualDetailsActivity d = open(IndividualDetailsActivity.class, id);
        idleUntil("the business", () -> !text(d, R.id.et_name).isEmpty());
        return d;
    }

    @Test
    public void showsTheDataIntroLicenceAndSavesTheQrCode() {
        // The district, type and supervising office text come from the fixture that business()
        // stores for this number.
        IndividualDetailsActivity d = details(business("13900000701", "1"));
        assertEquals("越秀区->北京街道", text(d, R.id.tv_qu));
        assertEquals("餐饮服务经营者", text(d, R.id.tv_type));
        assertEquals("020-83300001", text(d, R.id.et_supervise_manage_organization_mobile));
        tap(d, R.id.v_intro_click);
        // The intro opens a web view screen that gets the stored HTML unchanged in the diarys
        // extra.
        assertEquals("<p>老字号</p>", next(d, WebDataActivity.class).getIntent().getStringExtra("diarys"));
        tap(d, R.id.iv_license_image);
        // Only the started intent's class is checked; the large-image screen itself is never
        // built.
        assertEquals(BigImagActivity.class.getName(), started(d).getComponent().getClassName());

        tap(d, R.id.ll_qr);
        MeQrActivity qr = next(d, MeQrActivity.class);
        // idleUntil repeats the save tap until it reports success, since the QR image may not be
        // ready on the first tap.
        idleUntil("the QR code", () -> "保存成功".equals(tap(qr, R.id.tv_save)));
        assertTrue(((ImageView) qr.findViewById(R.id.iv_qr)).getDrawable() != null);
        // The save is confirmed by the public pictures directory holding at least one file.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertTrue(saved != null && saved.length > 0);
    }

    @Test
    public void licenceTapsBeforeTheDetailsCameOpenNothing() {
        String id = business("13900000706", "1");
        // Opening while offline keeps the details from arriving, and replies() is called with no
        // data behind the licence views.
        offline(true);
        IndividualDetailsActivity d = open(IndividualDetailsActivity.class, id);
        replies();
        tap(d, R.id.iv_license_image);
        tap(d, R.id.iv_food_license_image);
        // Licence taps made before any details have loaded must start no screen.
        assertNull(shadowOf(d).getNextStartedActivity());
    }

    @Test
    public void titleAndActionFollowTheReviewState() {
        String id = business("13900000702", "0");
        // Each row holds the server state, the expected title, the commit view's text and the send
        // view's text, where an empty text means the view is hidden. For example, states 2 and -1
        // both give the refused title and the resubmit action, while state 0 shows no action at
        // all.
        String[][] cases = {{"0", "审核中...", "审核中...", ""}, {"1", "经营户信息", "", "修改"},
                {"2", "审核不通过", "审核不通过", "重新审核"}, {"-1", "审核不通过", "审核不通过", "重新审核"},
                {"-2", "已经被注销", "已经被注销", "重新审核"}};
        for (String[] c : cases) {
            // The same record is reused, so the state is set before each details() call and every
            // pass loads the new state.
            server().setIndividualState(id, c[0]);
            IndividualDetailsActivity d = details(id);
            assertEquals(c[1], text(d, R.id.base_title));
            assertEquals(c[2].isEmpty() ? View.GONE : View.VISIBLE, d.findViewById(R.id.tv_commit).getVisibility());
            assertEquals(c[2], text(d, R.id.tv_commit));
            assertEquals(c[3].isEmpty() ? View.GONE : View.VISIBLE, d.findViewById(R.id.tv_send).getVisibility());
            assertEquals(c[3], text(d, R.id.tv_send));
            tap(d, R.id.tv_send);
            // While under review, tapping the hidden send view starts nothing; every other state
            // opens the edit screen.
            if (c[0].equals("0")) assertNull(shadowOf(d).getNextStartedActivity());
            else assertEquals(IndividualAlterActivity.class.getName(), started(d).getComponent().getClassName());
        }
    }

    @Test
    public void editingSavesAndTheDetailsReload() {
        String id = business("13900000703", "1");
        IndividualDetailsActivity d = details(id);
        tap(d, R.id.tv_send);
        IndividualAlterActivity alter = next(d, IndividualAlterActivity.class);
        assertEquals("修改", text(alter, R.id.base_title));
        tap(alter, R.id.v_intro_click);
        FuEditActivity edit = next(alter, FuEditActivity.class);
        type(edit, R.id.et_content, "新简介");
        tap(edit, R.id.tv_commit);
        // returnResult delivers the editor's result to the edit screen; opening the editor again
        // must show the new intro, so the edit screen kept it.
        returnResult(alter, edit);
        tap(alter, R.id.v_intro_click);
        assertEquals("新简介", text(next(alter, FuEditActivity.class), R.id.et_content));
        type(alter, R.id.et_name, "新名字餐馆");
        tap(alter, R.id.tv_commit);
        idleUntil("saved", alter::isFinishing);
        toast("修改成功!");
        // The server record must hold the new name and keep state 1, so editing an approved
        // business does not send it back to review.
        assertEquals("新名字餐馆", server().record("individual", id).get("name"));
        assertEquals("1", server().record("individual", id).get("state"));
        // The details screen that opened the edit reloads by itself after the save.
        idleUntil("the details reloaded", () -> text(d, R.id.et_name).equals("新名字餐馆"));
    }

    @Test
    public void aRefusedBusinessIsResubmittedForReview() {
        String id = business("13900000704", "-1");
        IndividualDetailsActivity d = details(id);
        tap(d, R.id.tv_send);
        IndividualAlterActivity alter = next(d, IndividualAlterActivity.class);
        // A refused business gets the resubmit title, and committing with no changes sets its
        // state back to 0, under review.
        assertEquals("重新提交审核", text(alter, R.id.base_title));
        tap(alter, R.id.tv_commit);
        idleUntil("resubmitted", alter::isFinishing);
        assertEquals("0", server().record("individual", id).get("state"));
        idleUntil("the details reloaded", () -> text(d, R.id.base_title).equals("审核中..."));
    }

    @Test
    public void anEditWithoutANameIsRefused() {
        String id = business("13900000705", "1");
        IndividualDetailsActivity d = details(id);
        tap(d, R.id.tv_send);
        IndividualAlterActivity alter = next(d, IndividualAlterActivity.class);
        type(alter, R.id.et_name, "");
        // An empty name is refused with the returned message, and the server keeps the name
        // business() gave it: the phone number followed by its shop suffix.
        assertEquals("营业户不能为空", tap(alter, R.id.tv_commit));
        assertEquals("13900000705的店", server().record("individual", id).get("name"));
    }
}
