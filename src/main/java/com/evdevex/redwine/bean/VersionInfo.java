/*
 * Release info from the server; versionCode is compared with the installed one.
 */
package com.evdevex.redwine.bean;

/**
 * 最新发布的版本
 */
public class VersionInfo {
    public int versionCode;
    public String url;
    public String content;
}
