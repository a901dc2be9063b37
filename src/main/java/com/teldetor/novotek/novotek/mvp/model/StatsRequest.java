/*
 * Request body for statistics; Gson sends a start date and an end date as strings, plus integer
 * type and theme codes.
 */
package com.teldetor.novotek.novotek.mvp.model;

import com.google.gson.annotations.SerializedName;

public class StatsRequest {

    @SerializedName("dateStart")
    private String dateStart;

    @SerializedName("dateEnd")
    private String dateEnd;

    @SerializedName("type")
    private int type;

    @SerializedName("theme")
    private int theme;


    /**
     * All four values are stored as given and the dates are not parsed, so their format and
     * whether the start comes before the end are left to the caller.
     */
    public StatsRequest(String dateStart, String dateEnd, int type, int theme) {
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
        this.type = type;
        this.theme = theme;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public String getDateStart() {
        return dateStart;
    }

    public int getTheme() {
        return theme;
    }

    public int getType() {
        return type;
    }

    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }

    public void setDateStart(String dateStart) {
        this.dateStart = dateStart;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public void setType(int type) {
        this.type = type;
    }
}
