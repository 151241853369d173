/*
 * Gson-mapped record with name, inn, guid and icon string fields under the same JSON keys, each
 * with a plain getter and setter. Nothing is validated or transformed; absent keys leave fields
 * null, and the setters let callers fill or patch an entry in code.
 */
package ru.norrorex.norrorex.jsons.searchPostavshik14;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchPostavshik14Response {
    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("inn")
    @Expose
    private String inn;

    @SerializedName("guid")
    @Expose
    private String guid;

    @SerializedName("icon")
    @Expose
    private String icon;

    public String getName() {
        return name;
    }

    public String getInn() {
        return inn;
    }

    public String getGuid() {
        return guid;
    }

    public String getIcon() {
        return icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setInn(String inn) {
        this.inn = inn;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
