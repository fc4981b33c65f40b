/*
 * Wraps one page: getJlist returns the held list, null if absent.
 */
package com.obmelia.business.bean;

import java.util.List;

/**
 * One page of messages.
 */
public class MessageBase {
    private List<MessageBean> jlist;

    public List<MessageBean> getJlist() {
        return jlist;
    }
}
