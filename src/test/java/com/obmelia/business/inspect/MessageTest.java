/*
 * Tests a business's message list: a message sent from it is listed and opens in full, and paging
 * recovers after an offline failure. Sending finishes the send screen, and its result is handed
 * back to the list so the list reloads. Paging runs on pull gestures, with false for pull-up to
 * load more and true for pull-down to start over.
 */
package com.obmelia.business.inspect;

import android.app.Activity;

import com.obmelia.business.AppTestSupport;
import com.obmelia.business.R;
import com.obmelia.business.activity.MessageActivity;
import com.obmelia.business.activity.MessageDetailsActivity;
import com.obmelia.business.activity.SendMessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** A business's messages: sending one, reading one, and paging through them. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest extends AppTestSupport {
    private String individualId;

    @Before
    public void login() {
        individualId = business("13700000002", "1");
    }

    private MessageActivity openMessages() {
        Activity home = host();
        MessageActivity.startActivity(home, individualId);
        return next(home, MessageActivity.class);
    }

    @Test
    public void sentMessageIsListedAndOpens() {
        MessageActivity messages = openMessages();
        tap(messages, R.id.tv_send);
        SendMessageActivity send = next(messages, SendMessageActivity.class);
        type(send, R.id.et_title, "本周进货");
        type(send, R.id.et_content, "周三上午进一批冷冻肉");
        tap(send, R.id.tv_send);
        idleUntil("sent", send::isFinishing);
        toast("发布成功");

        // Passes the finished send screen's result to the list, which then reloads and shows the
        // one new message.
        returnResult(messages, send);
        assertEquals(asList("本周进货"), rows(list(messages), R.id.tv_title, 1));
        tap(row(list(messages), 0));
        MessageDetailsActivity details = next(messages, MessageDetailsActivity.class);
        assertEquals("周三上午进一批冷冻肉", text(details, R.id.tv_content));
    }

    @Test
    public void pullUpLoadsTheNextPageAgainAfterAFailureAndPullDownStartsOver() {
        // Twelve messages fill a first page of 10, newest first, so 信息12 is on top. An offline
        // pull-up fails, and back online it loads the last 2 for 12 rows. A further pull-up
        // reports no more data, and a pull-down resets the list to 10 rows.
        for (int i = 1; i <= 12; i++) add("information", "individualId", individualId, "title", "信息" + i);
        MessageActivity messages = openMessages();
        assertEquals("信息12", rows(list(messages), R.id.tv_title, 10).get(0));
        offline(true);
        pull(messages, false);
        replies();
        offline(false);
        pull(messages, false);
        rows(list(messages), R.id.tv_title, 12);
        pull(messages, false);
        toast("没有更多数据");
        pull(messages, true);
        rows(list(messages), R.id.tv_title, 10);
    }
}
