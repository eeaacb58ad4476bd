package com.dalvenia.mobilebanking.util;

import java.io.Serializable;

/**
 * A width and height (of an image or a camera picture).
 */
public class Size implements Serializable {
    private static final long serialVersionUID = 1L;

    private final float width;
    private final float height;

    public Size(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /** Bigger in area than the other size. */
    public boolean isBiggerThan(Size other) {
        return width * height > other.width * other.height;
    }

    @Override
    public String toString() {
        return "{" + (int) width + "," + (int) height + "}";
    }
}
