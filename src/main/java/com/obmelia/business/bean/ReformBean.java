package com.obmelia.business.bean;

import java.io.Serializable;

/**
 * 整改回复: one reply to an inspection; replyType "1" is the business's own reply.
 */
public class ReformBean implements Serializable {
    private String replyType;
    private String reformContent;
    private String reformImg;
    private String createTime;

    public String getReplyType() {
        return replyType;
    }

    public String getReformContent() {
        return reformContent;
    }

    public String getReformImg() {
        return reformImg;
    }

    public String getCreateTime() {
        return createTime;
    }
}
