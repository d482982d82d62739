/*
 * Holds only the title text, which is null until it is set.
 */
package com.dalrario.apilibrary.bean;

/**
 * A help topic.
 */
public class HelpBean {
    public String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
