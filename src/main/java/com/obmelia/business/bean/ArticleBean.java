/*
 * Holds one article's id, title, content, cover image address and publish time as read-only
 * strings; nothing in the class assigns them, so they are set from outside by reflection or
 * deserialization.
 */
package com.obmelia.business.bean;

import java.io.Serializable;

/**
 * 文章(法律法规): one article of the articles list.
 */
public class ArticleBean implements Serializable {
    private String id;
    private String title;
    private String content;
    private String coverUrl;
    private String publishTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }
}
