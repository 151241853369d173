/*
 * One service line of an operation, with quantity, amount and name as received strings; the
 * setters allow the same object to be filled by hand.
 */
package ru.norrorex.norrorex.jsons.fns.fnsOperations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FnsServices {
    @SerializedName("Quantity")
    @Expose
    private String Quantity;
    @SerializedName("Amount")
    @Expose
    private String Amount;
    @SerializedName("Name")
    @Expose
    private String Name;

    /**
     * Amount is a String here, so callers must parse it before summing.
     */
    public String getAmount() {
        return Amount;
    }

    public String getName() {
        return Name;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }
}
