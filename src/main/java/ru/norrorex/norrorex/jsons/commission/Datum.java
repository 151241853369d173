/*
 * Gson reads the single commision value of a reply into a nullable Long; a missing key leaves it
 * null.
 */
package ru.norrorex.norrorex.jsons.commission;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("commision")
    @Expose
    private Long commision;

    public Long getCommision() {
        return commision;
    }

    public void setCommision(Long commision) {
        this.commision = commision;
    }

}
