/*
 * One entry of the region list: a name and an oktmo value, both strings taken from capitalised
 * JSON keys.
 */
package ru.norrorex.norrorex.jsons.fns.fnsSpravochniki;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FnsSpravochnikiGetRegionListData {
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * Kept as a String, so any leading zeros in the JSON value survive.
     */
    @SerializedName("Oktmo")
    @Expose
    private String oktmo;

    /**
     * 
     * @return
     *     The oktmo
     */
    public String getOktmo() {
        return oktmo;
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
