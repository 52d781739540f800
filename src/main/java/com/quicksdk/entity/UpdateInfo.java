/*
 * A new version as the update info gives it. versionCode is an int and must is a boolean, while
 * isUpdate, updateTime and the message are kept as text. Setters store values unchecked.
 */
package com.quicksdk.entity;

/**
 * A new version as the update info message gives it.
 */
public class UpdateInfo {
    /**
     * Held as an int, so callers compare versions numerically, for example 3 against the installed
     * code.
     */
    private int versionCode;
    private String versionUrl;
    /**
     * This is a String despite its name, read through getIsUpdate, and nothing converts it to a
     * boolean.
     */
    private String isUpdate;
    private String updateMessage;
    /**
     * The boolean getter follows the isX pattern, so it is isMust, not getMust.
     */
    private boolean must;
    private String updateTime;
    private String versionName;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    public void setVersionUrl(String versionUrl) {
        this.versionUrl = versionUrl;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public void setUpdateMessage(String updateMessage) {
        this.updateMessage = updateMessage;
    }

    public boolean isMust() {
        return must;
    }

    public void setMust(boolean must) {
        this.must = must;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
