/*
 * Holds a message's title, time and content as read-only strings; Serializable lets the whole
 * message be written as one object.
 */
package com.obmelia.business.bean;

import java.io.Serializable;

/**
 * 信息/公告: one message or notice.
 */
public class MessageBean implements Serializable {
    private String title;
    private String time;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
