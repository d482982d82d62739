/*
 * Groups the sender's avatar and name, their message, the list of grabs, and the two counters.
 */
package com.dalrario.apilibrary.bean;

import java.util.List;

/**
 * A red packet as RedPacketResponseBean carries it: sender, message, who grabbed and how many of total are used.
 */
public class RedPacketBean {
    public String headImage;
    public String username;
    public String msg;
    /**
     * receivers is null when the reply carries no list, so callers must check it before iterating.
     */
    public List<RedPacketReceiverBean> receivers;
    /**
     * used counts the shares grabbed so far, out of total. For example, used 3 and total 5 leave 2
     * shares unopened. Both default to 0, so "0 of 0" means the reply sent no counts.
     */
    public int used;
    public int total;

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

    public List<RedPacketReceiverBean> getReceivers() {
        return receivers;
    }

    public void setReceivers(List<RedPacketReceiverBean> receivers) {
        this.receivers = receivers;
    }

    public int getUsed() {
        return used;
    }

    public void setUsed(int used) {
        this.used = used;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
