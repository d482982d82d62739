/*
 * Carries one incoming application as public fields plus matching accessors, so a mapper can fill
 * it through either the fields or the setters.
 */
package com.dalrario.apilibrary.bean;

/**
 * A friend or team application; createDate is "yyyy-MM-dd HH:mm:ss".
 */
public class ApplyBean {
    public String headImage;
    public String username;
    public String msg;
    /**
     * Kept as the server's text, so anything that sorts or formats it must first parse it with
     * that pattern.
     */
    public String createDate;
    /**
     * The server decides which values type can take, and nothing here checks them. It stays 0 when
     * the reply leaves it out.
     */
    public int type;

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
