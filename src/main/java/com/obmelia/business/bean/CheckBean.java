/*
 * Carries one inspection as plain strings plus its list of ReformBean replies; because ReformBean
 * is Serializable too, the whole record, replies included, can be written by Java serialization.
 */
package com.obmelia.business.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 检查记录(整改): one inspection of a business with its rectification replies.
 */
public class CheckBean implements Serializable {
    private String id;
    private String individualId;
    private String checkTypeName;
    private String processTypeName;
    private String description;
    private String createTime;
    private String imageUrl;
    /**
     * Null until filled from outside, since no empty list is set by default, so check it before
     * iterating.
     */
    private List<ReformBean> reforms;

    public String getId() {
        return id;
    }

    public String getIndividualId() {
        return individualId;
    }

    public String getCheckTypeName() {
        return checkTypeName;
    }

    public String getProcessTypeName() {
        return processTypeName;
    }

    public String getDescription() {
        return description;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<ReformBean> getReforms() {
        return reforms;
    }
}
