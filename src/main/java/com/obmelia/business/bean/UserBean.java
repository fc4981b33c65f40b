package com.obmelia.business.bean;

/**
 * The signed-in user as the server sends it at login and on refresh; token is what the login
 * keeps for the session.
 */
public class UserBean {
    private String userId;
    private String nickName;
    private String mobile;
    private String imageUrl;
    private String token;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getToken() {
        return token;
    }
}
