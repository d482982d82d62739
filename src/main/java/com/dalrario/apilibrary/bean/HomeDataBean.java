/*
 * componentContent is kept as plain Object, so each canvas position can convert it into its own
 * shape.
 */
package com.dalrario.apilibrary.bean;

/**
 * One component of the home canvas; its content is read by position.
 */
public class HomeDataBean {
    public Object componentContent;

    public Object getComponentContent() {
        return componentContent;
    }

    public void setComponentContent(Object componentContent) {
        this.componentContent = componentContent;
    }
}
