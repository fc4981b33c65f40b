package com.obmelia.business.bean;

import java.util.List;

/**
 * A group found by search: its name and its members' photos.
 */
public class GroupBean {
    private String groupName;
    private List<UserVoListBean> userVoList;

    public String getGroupName() {
        return groupName;
    }

    public List<UserVoListBean> getUserVoList() {
        return userVoList;
    }

    public static class UserVoListBean {
        private String photo;

        public String getPhoto() {
            return photo;
        }
    }
}
