/*
 * Tests the notices: a long notice published from the list is shown whole in its row, and blank
 * fields block sending. The publish test runs with Robolectric's native graphics, so the TextView
 * layout has real line breaks that can be counted. The second test opens the send form directly
 * and checks that nothing is stored and the form stays open.
 */
package com.obmelia.business.inspect;

import android.app.Activity;
import android.text.Layout;
import android.widget.TextView;

import com.obmelia.business.AppTestSupport;
import com.obmelia.business.R;
import com.obmelia.business.activity.AnnouncementActivity;
import com.obmelia.business.activity.SendAnnouncementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The notices, and publishing one from them. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest extends AppTestSupport {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void publishedNoticeIsListedWhole() {
        business("13700000003", "1");
        Activity home = host();
        AnnouncementActivity.startActivity(home);
        AnnouncementActivity notices = next(home, AnnouncementActivity.class);
        tap(notices, R.id.tv_send);
        SendAnnouncementActivity send = next(notices, SendAnnouncementActivity.class);
        type(send, R.id.et_title, "端午节检查通知");
        // Sixty copies of one sentence make text long enough to span many lines, which would
        // expose any line limit or ellipsis.
        String content = String.join("", Collections.nCopies(60, "节前将对各店后厨进行检查。"));
        type(send, R.id.et_content, content);
        tap(send, R.id.tv_send);
        idleUntil("published", send::isFinishing);
        toast("发布成功");

        returnResult(notices, send);
        assertEquals(asList("端午节检查通知"), rows(list(notices), R.id.tv_title, 1));
        Layout shown = ((TextView) row(list(notices), 0).findViewById(R.id.tv_content)).getLayout();
        // Together these checks show the row is not cut off: there are more than two lines, the
        // last line ends at the full content length, and that line has no ellipsis.
        assertTrue(shown.getLineCount() > 2);
        assertEquals(content.length(), shown.getLineEnd(shown.getLineCount() - 1));
        assertEquals(0, shown.getEllipsisCount(shown.getLineCount() - 1));
    }

    @Test
    public void blankTitleOrContentIsNotSent() {
        business("13700000004", "1");
        Activity home = host();
        SendAnnouncementActivity.startActivity(home);
        SendAnnouncementActivity send = next(home, SendAnnouncementActivity.class);
        // Counting the stored notices first keeps the check independent of notices stored by other
        // tests.
        int before = server().records("notice").size();
        // A title of spaces counts as blank, and so, below, does content of one space.
        type(send, R.id.et_title, "   ");
        type(send, R.id.et_content, "内容");
        String noTitle = tap(send, R.id.tv_send);
        type(send, R.id.et_title, "标题");
        type(send, R.id.et_content, " ");
        assertEquals(asList("标题不能为空", "内容不能为空"), asList(noTitle, tap(send, R.id.tv_send)));
        assertEquals(before, server().records("notice").size());
        // After both refusals the send screen has not finished.
        assertFalse(send.isFinishing());
    }
}
