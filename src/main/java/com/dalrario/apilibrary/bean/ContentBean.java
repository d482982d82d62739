/*
 * One help entry: a title, its body, and a flag the list flips to show or hide the body.
 */
package com.dalrario.apilibrary.bean;

/**
 * A help centre entry; selected is the unfolded state in the list.
 */
public class ContentBean {
    public String title;
    public String content;
    /**
     * Starts false, so every entry is folded until the list sets it. The flag lives in this
     * object, so the list keeps the state only while it reuses the same instances.
     */
    public boolean selected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
