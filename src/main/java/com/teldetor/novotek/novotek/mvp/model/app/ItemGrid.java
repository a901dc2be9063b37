/*
 * Describes one tile of a grid: an id, a label, an image resource, an on/off status and two
 * optional extras, an additional image and a notification count. Each constructor first sets both
 * extras to the -1 markers and then overwrites only the one its arguments supply, so a tile built
 * without an extra reports -1 from that extra's getter.
 */
package com.teldetor.novotek.novotek.mvp.model.app;

public class ItemGrid {
    private String name;
    private int id;
    private int imgResID;
    private int additionalImgID;
    private int countNotification;
    /**
     * Both markers equal -1, so a getter returning -1 means that extra was never given for the
     * tile.
     */
    public static int NO_IMAGE_RES = -1;
    public static int NO_NOTIFICATIONS = -1;

    private boolean status;

    /**
     * Leaves additionalImgID at NO_IMAGE_RES; the passed count replaces the default, so passing -1
     * here still means no notifications.
     */
    public ItemGrid(int id, String name, int imgResID, boolean status, int countNotification) {
        this.additionalImgID = NO_IMAGE_RES;
        this.countNotification = NO_NOTIFICATIONS;
        this.id = id;
        this.name = name;
        this.imgResID = imgResID;
        this.status = status;
        this.countNotification = countNotification;
    }

    /**
     * Sets the additional image and leaves countNotification at NO_NOTIFICATIONS.
     */
    public ItemGrid(int id, String name, int imgResID, int additionalImgID, boolean status) {
        this.additionalImgID = NO_IMAGE_RES;
        this.countNotification = NO_NOTIFICATIONS;
        this.id = id;
        this.name = name;
        this.imgResID = imgResID;
        this.status = status;
        this.additionalImgID = additionalImgID;
    }

    /**
     * Leaves both extras at their -1 markers.
     */
    public ItemGrid(int id, String name, int imgResID, boolean status) {
        this.additionalImgID = NO_IMAGE_RES;
        this.countNotification = NO_NOTIFICATIONS;
        this.id = id;
        this.name = name;
        this.imgResID = imgResID;
        this.status = status;
    }

    public int getAdditionalImgID() {
        return this.additionalImgID;
    }

    public int getCountNotification() {
        return this.countNotification;
    }

    public int getId() {
        return this.id;
    }

    public int getImgResID() {
        return this.imgResID;
    }

    public String getName() {
        return this.name;
    }

    public boolean isStatus() {
        return this.status;
    }

    public void setAdditionalImgID(int additionalImgID) {
        this.additionalImgID = additionalImgID;
    }

    public void setCountNotification(int countNotification) {
        this.countNotification = countNotification;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgResID(int imgResID) {
        this.imgResID = imgResID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
