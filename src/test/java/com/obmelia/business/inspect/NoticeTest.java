package com.obmelia.business.inspect;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.obmelia.business.AppTestSupport;
import com.obmelia.business.R;
import com.obmelia.business.activity.AnnouncementActivity;
import com.obmelia.business.activity.SendAnnouncementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The notices, and publishing one from them. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest extends InspectTestBase {

    @Test
    public void publishedNoticeIsListed() {
        Activity home = host();
        AnnouncementActivity.startActivity(home);
        AnnouncementActivity notices = follow(home, AnnouncementActivity.class);
        tap(notices, R.id.tv_send);
        SendAnnouncementActivity send = follow(notices, SendAnnouncementActivity.class);
        type(send, R.id.et_title, "端午节检查通知");
        type(send, R.id.et_content, "节前将对各店后厨进行检查");
        tap(send, R.id.tv_send);
        AppTestSupport.idleUntil("published", send::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        returnResult(notices, send);
        RecyclerView list = (RecyclerView) notices.findViewById(R.id.recyclerview);
        AppTestSupport.idleUntil("listed", () -> rows(list, R.id.tv_title).contains("端午节检查通知"));
        assertEquals("端午节检查通知", rows(list, R.id.tv_title).get(0));
    }

    @Test
    public void blankTitleOrContentIsNotSent() {
        Activity home = host();
        SendAnnouncementActivity.startActivity(home);
        SendAnnouncementActivity send = follow(home, SendAnnouncementActivity.class);
        int before = AppTestSupport.server().records("notice").size();
        type(send, R.id.et_title, "   ");
        type(send, R.id.et_content, "内容");
        tap(send, R.id.tv_send);
        String noTitle = ShadowToast.getTextOfLatestToast();
        type(send, R.id.et_title, "标题");
        type(send, R.id.et_content, " ");
        tap(send, R.id.tv_send);
        assertEquals(Arrays.asList("标题不能为空", "内容不能为空"), Arrays.asList(noTitle, ShadowToast.getTextOfLatestToast()));
        assertEquals(before, AppTestSupport.server().records("notice").size());
        assertFalse(send.isFinishing());
    }
}
