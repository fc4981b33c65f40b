/*
 * Opens the camera list from its home tile for an approved business and checks that the tapped
 * camera's preview plays. Playback is seen from the outside: the hint view goes away and the
 * player logs the stream address under its tag.
 */
package com.obmelia.business.disinfect;

import android.view.View;

import com.obmelia.business.AppTestSupport;
import com.obmelia.business.R;
import com.obmelia.business.activity.CameraListActivity;
import com.obmelia.business.activity.PreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;

/** Cameras (home tile ll_tab2): the business's cameras; a tap plays the camera's live preview. */
@RunWith(RobolectricTestRunner.class)
public class CameraListTest extends AppTestSupport {

    @Test
    public void listsTheCamerasAndPlaysTheTappedOnesPreview() {
        CameraListActivity list = fromTile(R.id.ll_tab2, CameraListActivity.class, business("13900000002", "1"));
        // rows waits for three rows; the second camera's name becomes the preview's title.
        assertEquals("备餐间", rows(list(list), R.id.tv_name, 3).get(1));
        tap(row(list(list), 1));
        PreviewActivity preview = next(list, PreviewActivity.class);
        assertEquals("备餐间", text(preview, R.id.base_title));
        View hint = preview.findViewById(R.id.tv_hint);
        idleUntil("playing", () -> hint.getVisibility() == View.GONE);
        // The logged stream address ends with the tapped camera's id.
        assertEquals("playing rtsp://127.0.0.1:554/openUrl/cam-002", ShadowLog.getLogsForTag("HikVideoPlayer").get(0).msg);
    }
}
