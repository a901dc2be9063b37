/*
 * Carries a start date, an end date and an integer volume under the JSON keys "dateStart",
 * "dateEnd" and "volume". The dates are plain strings, so the caller's format is sent unchanged.
 * The only constructor requires all three values.
 */
package com.teldetor.novotek.novotek.mvp.model;

import com.google.gson.annotations.SerializedName;

public class AutoSettingsRequest {

    @SerializedName("dateStart")
    String dateStart;

    @SerializedName("dateEnd")
    String dateEnd;

    @SerializedName("volume")
    int volume;

    public AutoSettingsRequest(String dateStart, String dateEnd, int volume) {
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
        this.volume = volume;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public String getDateStart() {
        return dateStart;
    }

    public int getVolume() {
        return volume;
    }

    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }

    public void setDateStart(String dateStart) {
        this.dateStart = dateStart;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
