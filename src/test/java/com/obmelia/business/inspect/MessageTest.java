package com.obmelia.business.inspect;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obmelia.business.AppTestSupport;
import com.obmelia.business.R;
import com.obmelia.business.activity.MessageActivity;
import com.obmelia.business.activity.MessageDetailsActivity;
import com.obmelia.business.activity.SendMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** A business's messages: sending one, reading one, and paging through them. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest extends InspectTestBase {

    private MessageActivity openMessages() {
        Activity home = host();
        MessageActivity.startActivity(home, individualId);
        return follow(home, MessageActivity.class);
    }

    @Test
    public void sentMessageIsListedAndOpens() {
        MessageActivity messages = openMessages();
        tap(messages, R.id.tv_send);
        SendMessageActivity send = follow(messages, SendMessageActivity.class);
        type(send, R.id.et_title, "本周进货");
        type(send, R.id.et_content, "周三上午进一批冷冻肉");
        tap(send, R.id.tv_send);
        AppTestSupport.idleUntil("sent", send::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        returnResult(messages, send);
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.recyclerview);
        waitForRows(list, R.id.tv_title, 1);
        assertEquals(Arrays.asList("本周进货"), rows(list, R.id.tv_title));

        list.getChildAt(0).performClick();
        MessageDetailsActivity details = follow(messages, MessageDetailsActivity.class);
        assertEquals("周三上午进一批冷冻肉", ((TextView) details.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void pullUpLoadsTheNextPageAndPullDownStartsOver() {
        for (int i = 1; i <= 12; i++) {
            Map<String, Object> m = new HashMap<>();
            m.put("individualId", individualId);
            m.put("title", "信息" + i);
            AppTestSupport.server().add("information", m);
        }
        MessageActivity messages = openMessages();
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.recyclerview);
        AppTestSupport.idleUntil("first page", () -> list.getAdapter().getItemCount() == 10);
        assertEquals("信息12", rows(list, R.id.tv_title).get(0));

        list.scrollToPosition(9);
        pull(messages.findViewById(R.id.mRefreshLayout), -400);
        AppTestSupport.idleUntil("second page", () -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        pull(messages.findViewById(R.id.mRefreshLayout), -400);
        AppTestSupport.idleUntil("no more", () -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));

        list.scrollToPosition(0);
        pull(messages.findViewById(R.id.mRefreshLayout), 400);
        AppTestSupport.idleUntil("first page again", () -> list.getAdapter().getItemCount() == 10);
    }
}
