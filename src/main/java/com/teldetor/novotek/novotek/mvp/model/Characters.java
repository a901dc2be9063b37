/*
 * Stores a name/value text pair as a Realm object, with Gson mapping the "name" and "value" keys.
 * Public getters and setters go through the realmGet$/realmSet$ methods, which here read and write
 * the fields directly.
 */
package com.teldetor.novotek.novotek.mvp.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_teldetor_novotek_novotek_mvp_model_CharactersRealmProxyInterface;

public class Characters extends RealmObject implements com_teldetor_novotek_novotek_mvp_model_CharactersRealmProxyInterface {

    @SerializedName("name")
    private String name;

    @SerializedName("value")
    private String value;

    public Characters(){

    }

    public Characters(String name, String value){
        realmSet$name(name);
        realmSet$value(value);
    }

    /**
     * Reads both keys with getAsString. A missing key makes get return null and the call throws
     * NullPointerException; a value that is not a primitive can also make getAsString throw.
     */
    public Characters(JsonObject jobj){
        realmSet$name(jobj.get("name").getAsString());
        realmSet$value(jobj.get("value").getAsString());
    }

    public String getName() {
        return realmGet$name();
    }

    public String getValue() {
        return realmGet$value();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setValue(String value) {
        realmSet$value(value);
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }
}
