/*
 * Holds the registration reply that Gson fills from JSON: a success flag, a description, and two
 * flags for which authentication routes apply.
 */
package ru.norrorex.norrorex.jsons.cProfile.registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegistrationResponse {

    /**
     * This and the other Boolean fields stay null when the key is absent, so callers must handle
     * null as well as true and false.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("descr")
    @Expose
    private String descr;
    /**
     * Read from the JSON key authByPhone; authByEsia below is read the same way from its own key.
     */
    @SerializedName("authByPhone")
    @Expose
    private Boolean authByPhone;
    @SerializedName("authByEsia")
    @Expose
    private Boolean authByEsia;

    /**
     * @return The status
     */
    public Boolean getStatus() {
        return status;
    }

    /**
     * @return The descr
     */
    public String getDescr() {
        return descr;
    }

    /**
     * @return The authByPhone
     */
    public Boolean getAuthByPhone() {
        return authByPhone;
    }

    /**
     * @return The authByEsia
     */
    public Boolean getAuthByEsia() {
        return authByEsia;
    }
}
