/*
 * Plain getter and setter holder with no checks; callers fill it field by field, so any field not
 * set stays null or 0. Being Serializable, a whole model can go into an Intent or Bundle, which
 * holds only while every field stays serializable.
 */
package com.lantabex.pic.strongbox.entity;

import java.io.Serializable;

/**
 * A media file: its path and name, the size and duration as display text, the duration in ms and
 * the frame size (0 for audio).
 */
public class MediaModel implements Serializable {
    private String path;
    private String name;
    /**
     * Display text such as "1.5KB", not a byte count, so it cannot be compared or summed.
     */
    private String size;
    private String duration;
    /**
     * Milliseconds; the duration text is derived from this value.
     */
    private long durationV;
    private int width;
    private int height;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public long getDurationV() {
        return durationV;
    }

    public void setDurationV(long durationV) {
        this.durationV = durationV;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
