/*
 * Holds the current UserInfo for the whole process. getInstance creates the single instance lazily
 * under the class lock, and getUserInfo returns null until something sets it.
 */
package com.quicksdk;

import com.quicksdk.entity.UserInfo;

/**
 * The logged-in user; the login result sets it.
 */
public class User {
    private static User instance;
    private UserInfo userInfo;

    public static synchronized User getInstance() {
        if (instance == null) {
            instance = new User();
        }
        return instance;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
