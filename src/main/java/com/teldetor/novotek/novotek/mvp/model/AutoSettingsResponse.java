/*
 * Mirrors AutoSettingsRequest field for field, with the same JSON keys "dateStart", "dateEnd" and
 * "volume", as a separate type. Dates are kept as unparsed strings, and the constructor sets all
 * three values at once.
 */
package com.teldetor.novotek.novotek.mvp.model;

import com.google.gson.annotations.SerializedName;

public class AutoSettingsResponse {

    public AutoSettingsResponse(String dateStart, String dateEnd, int volume) {
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
        this.volume = volume;
    }

    @SerializedName("dateStart")
    String dateStart;

    @SerializedName("dateEnd")
    String dateEnd;

    @SerializedName("volume")
    int volume;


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
