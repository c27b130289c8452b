/*
 * Mutable holder for one capture setup: the constructor sets size, frame rate, camera id and
 * rotation, while zoom limits, current zoom and push size are filled in later through setters, and
 * no setter checks its value against any other field.
 */
package com.alivc.component.live_pusher.capture;

/**
 * 视频采集参数
 */

public class VideoParam {
    private int width;
    private int height;
    private int fps;
    private int cameraId;
    private int rotation;
    /**
     * Stays 0 until setMaxZoom runs, so a zoom range read before that is 0 to 0.
     */
    private int maxZoom;
    private int minZoom = 0;
    private int currentZoom = 0;
    /**
     * Push size is kept apart from the capture width and height, and it stays 0 until its setters
     * run; nothing here ties the two sizes together.
     */
    private int pushWidth;
    private int pushHeight;

    public VideoParam(int width, int height, int fps, int cameraId, int rotation) {
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.cameraId = cameraId;
        this.rotation = rotation;
    }


    public int getCameraId() {
        return cameraId;
    }

    public int getCurrentZoom() {
        return currentZoom;
    }

    public int getFps() {
        return fps;
    }

    public int getHeight() {
        return height;
    }

    public int getMaxZoom() {
        return maxZoom;
    }

    public int getMinZoom() {
        return minZoom;
    }

    public int getPushHeight() {
        return pushHeight;
    }

    public int getPushWidth() {
        return pushWidth;
    }

    public int getRotation() {
        return rotation;
    }

    public int getWidth() {
        return width;
    }

    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    /**
     * Stored as given with no clamp to the minZoom to maxZoom range; for example, 15 is kept even
     * when maxZoom is 10.
     */
    public void setCurrentZoom(int currentZoom) {
        this.currentZoom = currentZoom;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMaxZoom(int maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void setMinZoom(int minZoom) {
        this.minZoom = minZoom;
    }

    public void setPushHeight(int pushHeight) {
        this.pushHeight = pushHeight;
    }

    public void setPushWidth(int pushWidth) {
        this.pushWidth = pushWidth;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
