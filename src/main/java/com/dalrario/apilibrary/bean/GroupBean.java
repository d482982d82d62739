/*
 * Holds two text fields from a team list reply. Either one is null when the reply leaves it out.
 */
package com.dalrario.apilibrary.bean;

/**
 * A team in a list: icon and name.
 */
public class GroupBean {
    public String icon;
    public String tname;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }
}
