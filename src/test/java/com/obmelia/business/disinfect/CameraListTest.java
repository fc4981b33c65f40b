package com.obmelia.business.disinfect;

import android.app.Activity;
import android.view.View;

import com.obmelia.business.AppTestSupport;
import com.obmelia.business.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;

/** Cameras (home tile ll_tab2): the business's cameras; a tap plays the camera's live preview. */
@RunWith(RobolectricTestRunner.class)
public class CameraListTest {

    @Test
    public void listsTheCamerasAndPlaysTheTappedOnesPreview() {
        AppTestSupport.server();
        AppTestSupport.loginAs("13900000002", "123456");
        String individualId = AppTestSupport.addBusiness("监控测试店", "1");
        Activity list = Ui.fromTile(R.id.ll_tab2, individualId);
        View row = Ui.row(list, 3, 1);
        assertEquals("备餐间", Ui.text(row, R.id.tv_name));
        row.performClick();
        Activity preview = Ui.next(list);
        assertEquals("备餐间", Ui.text(preview.getWindow().getDecorView(), R.id.base_title));
        View hint = preview.findViewById(R.id.tv_hint);
        AppTestSupport.idleUntil("playing", () -> hint.getVisibility() == View.GONE);
        assertEquals("playing rtsp://127.0.0.1:554/openUrl/cam-002", ShadowLog.getLogsForTag("HikVideoPlayer").get(0).msg);
    }
}
