/*
 * Carries the server's reply to an update check as two int flags and a message for the user, all
 * three read from a JsonObject.
 */
package com.teldetor.novotek.novotek.mvp.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class UpdatesInfoResponse {
    /**
     * Обновление доступно
     */
    @SerializedName("updated")
    private int updated = 2;

    /**
     * Обновление обязательно
     */
    @SerializedName("critical")
    private int critical = 2;

    /**
     * Сообщение пользователю
     */
    @SerializedName("message")
    private String message = null;

    public UpdatesInfoResponse(JsonObject jsonObject) {
        updated = jsonObject.get("updated").getAsInt();
        critical = jsonObject.get("critical").getAsInt();
        // A null or missing JSON "message" makes this accessor throw, so the reply must carry a
        // string here even when there is nothing to say.
        message = jsonObject.get("message").getAsString();
    }

    public int getCritical() {
        return critical;
    }

    public String getMessage() {
        return message;
    }

    public int getUpdated() {
        return updated;
    }

    public void setCritical(int critical) {
        this.critical = critical;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUpdated(int updated) {
        this.updated = updated;
    }
}
