package com.teldetor.novotek.novotek.mvp.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class TariffDetail {
    @SerializedName("tariff")
    private String tariff;

    public TariffDetail(JsonObject jsonObject) {
        tariff = jsonObject.get("tariff").getAsString();
    }

    public String getTariff() {
        return tariff;
    }

    public void setTariff(String tariff) {
        this.tariff = tariff;
    }
}
