/*
 * Opens the article list from the host activity and checks that three articles load, with the food
 * safety law first. It then opens the second article and checks its title and the opening of its
 * text.
 */
package com.obmelia.business.inspect;

import android.app.Activity;
import android.widget.TextView;

import com.obmelia.business.AppTestSupport;
import com.obmelia.business.R;
import com.obmelia.business.activity.ArticleActivity;
import com.obmelia.business.activity.ArticleDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The articles (相关法律法规) and one of them in full. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest extends AppTestSupport {

    @Test
    public void articlesAreListedAndOneOpensInFull() {
        Activity home = host();
        ArticleActivity.startActivity(home);
        ArticleActivity articles = next(home, ArticleActivity.class);
        assertEquals("中华人民共和国食品安全法(摘要)", rows(list(articles), R.id.tv_title, 3).get(0));

        tap(row(list(articles), 1));
        ArticleDetailsActivity details = next(articles, ArticleDetailsActivity.class);
        TextView content = details.findViewById(R.id.tv_content);
        // The text arrives after the details screen opens, so the test waits for non-empty content
        // before asserting on it.
        idleUntil("article", () -> content.getText().length() > 0);
        assertEquals("餐饮服务食品安全操作规范", text(details, R.id.tv_title));
        assertTrue(content.getText().toString().startsWith("餐饮服务提供者应建立从业人员健康管理制度"));
    }
}
