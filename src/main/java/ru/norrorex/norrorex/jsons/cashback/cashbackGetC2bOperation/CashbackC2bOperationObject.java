/*
 * Describes one C2B operation as an element of the data list in CashbackGetC2bOperationResponse.
 * Gson fills id, amount, ground and status from JSON, all as strings, while Uncheck is a separate
 * flag that is read and written through its own accessors.
 */
package ru.norrorex.norrorex.jsons.cashback.cashbackGetC2bOperation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CashbackC2bOperationObject {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("ground")
    @Expose
    private String ground;
    @SerializedName("status")
    @Expose
    private String status;

    private Boolean Uncheck;

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @return The amount
     */
    public String getAmount() {
        return amount;
    }

    /**
     * @return The ground
     */
    public String getGround() {
        return ground;
    }

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @return The Uncheck
     */
    public Boolean getUncheck() {
        return Uncheck;
    }

    /**
     * @param uncheck  The Uncheck
     */
    public void setUncheck(Boolean uncheck) {
        Uncheck = uncheck;
    }
}
