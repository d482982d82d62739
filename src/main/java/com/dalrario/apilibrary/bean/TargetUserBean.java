/*
 * Holds the reply of an account lookup: the other user's name, ids and avatar, plus the viewer's
 * own myAesId for the QR card.
 */
package com.dalrario.apilibrary.bean;

/**
 * A user looked up by account id, with the aesId that goes into the QR card.
 */
public class TargetUserBean {
    public String targetUsername;
    /**
     * uniqueId and targetUserAccid are separate ids, and neither is derived from the other here.
     */
    public String uniqueId;
    public String headImage;
    public String targetUserAccid;
    /**
     * Stored exactly as received. This class neither builds nor reads its content; it only carries
     * it to the QR card.
     */
    public String myAesId;

    public String getTargetUsername() {
        return targetUsername;
    }

    public void setTargetUsername(String targetUsername) {
        this.targetUsername = targetUsername;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getTargetUserAccid() {
        return targetUserAccid;
    }

    public void setTargetUserAccid(String targetUserAccid) {
        this.targetUserAccid = targetUserAccid;
    }

    public String getMyAesId() {
        return myAesId;
    }

    public void setMyAesId(String myAesId) {
        this.myAesId = myAesId;
    }
}
