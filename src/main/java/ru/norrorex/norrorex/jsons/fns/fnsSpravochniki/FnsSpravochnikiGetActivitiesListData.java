/*
 * One entry of the activities list, holding a name and an id read from capitalised JSON keys.
 */
package ru.norrorex.norrorex.jsons.fns.fnsSpravochniki;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FnsSpravochnikiGetActivitiesListData {
    /**
     * The keys are "Name" and "Id" with capital letters, so lowercase keys would leave both fields
     * null.
     */
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Id")
    @Expose
    private String id;

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        return id;
    }

    /**
     * 
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }
}
