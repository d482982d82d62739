/*
 * Describes the newest release the server offers: a numeric code, a name, the package address and
 * the change notes.
 */
package com.dalrario.apilibrary.bean;

/**
 * The latest app version; isForce 0 lets the user skip it.
 */
public class VersionBean {
    /**
     * Being an int, the code can be compared as a number against the installed one; for example,
     * 12 is newer than 11.
     */
    public int versionCode;
    public String downloadUrl;
    public String versionName;
    /**
     * Stays 0 when the reply leaves it out, which is the case where the user may skip the update.
     */
    public int isForce;
    public String updateContent;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getIsForce() {
        return isForce;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }
}
