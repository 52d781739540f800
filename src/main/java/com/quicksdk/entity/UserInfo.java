/*
 * The logged-in user from the login result: ID, name, token and the stop-create-role flag with its
 * time text. The ID accessors are named getUID and setUID.
 */
package com.quicksdk.entity;

/**
 * The logged-in user as the login result gives it.
 */
public class UserInfo {
    private String uID;
    private String userName;
    private String token;
    /**
     * Defaults to false; SdkExample sets it true only for the "u200" user.
     */
    private boolean stopCreateRole;
    /**
     * Kept as text, unparsed, and not checked against the flag.
     */
    private String stopCreateTime;

    public String getUID() {
        return uID;
    }

    public void setUID(String uID) {
        this.uID = uID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isStopCreateRole() {
        return stopCreateRole;
    }

    public void setStopCreateRole(boolean stopCreateRole) {
        this.stopCreateRole = stopCreateRole;
    }

    public String getStopCreateTime() {
        return stopCreateTime;
    }

    public void setStopCreateTime(String stopCreateTime) {
        this.stopCreateTime = stopCreateTime;
    }
}
