/*
 * Wraps the single address text that an upload reply returns. It is null until set.
 */
package com.dalrario.apilibrary.bean;

/**
 * An uploaded image's address.
 */
public class ImageBean {
    public String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
