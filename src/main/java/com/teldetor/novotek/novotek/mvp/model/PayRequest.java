/*
 * Payment instruction from the server, read by Gson: type, target URL, headers object, data string
 * and backref. It can be passed through a Parcel, which carries type, url, data and backref but
 * not headers. getHeadersList turns the headers object into a list of Header pairs.
 */
package com.teldetor.novotek.novotek.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class PayRequest implements Serializable, Parcelable {
    @SerializedName("type")
    private int type;
    @SerializedName("url")
    private String url;
    /**
     * Kept as a raw JsonObject; it is not written to the parcel, so it is unset after unparceling.
     */
    @SerializedName("headers")
    private JsonObject headers;
    @SerializedName("data")
    private String data;
    @SerializedName("backref")
    private String backref;

    public PayRequest() {
    }

    /**
     * Reads type, url, data, backref in the order writeToParcel writes them; headers is not read.
     */
    protected PayRequest(Parcel in) {
        type = in.readInt();
        url = in.readString();
        data = in.readString();
        backref = in.readString();
    }

    public static final Creator<PayRequest> CREATOR = new Creator<PayRequest>() {
        @Override
        public PayRequest createFromParcel(Parcel in) {
            return new PayRequest(in);
        }

        @Override
        public PayRequest[] newArray(int size) {
            return new PayRequest[size];
        }
    };

    public String getBackref() {
        return backref;
    }

    public String getData() {
        return data;
    }

    public JsonObject getHeaders() {
        return headers;
    }

    /**
     * Builds one Header per entry, in the object's iteration order. headers must be non-null, and
     * each value must be a JSON primitive, since getAsString throws on a nested object. For
     * example, {"A":"1","B":"2"} gives Header("A","1") and Header("B","2").
     */
    public ArrayList<Header> getHeadersList() {
        ArrayList<Header> listOfHeaders = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : headers.entrySet()) {
            listOfHeaders.add(new Header(entry.getKey(), entry.getValue().getAsString()));
        }
        return listOfHeaders;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setBackref(String backref) {
        this.backref = backref;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setHeaders(JsonObject headers) {
        this.headers = headers;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order here must match the Parcel constructor.
        parcel.writeInt(type);
        parcel.writeString(url);
        parcel.writeString(data);
        parcel.writeString(backref);
    }
}
