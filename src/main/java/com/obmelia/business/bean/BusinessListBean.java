/*
 * Wraps a town's merchant list: getList returns the held list itself, null when nothing filled it,
 * and each ListBean gives one merchant's id, name and person.
 */
package com.obmelia.business.bean;

import java.util.List;

/**
 * The merchants of one town, as appGetIndividuals answers them.
 */
public class BusinessListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;
        private String person;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPerson() {
            return person;
        }
    }
}
