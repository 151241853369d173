/*
 * One service line sent with an income check, held in typed fields; unlike FnsServices it carries
 * no Gson annotations.
 */
package ru.norrorex.norrorex.jsons.fns.fnsPostIncome;

public class Services {
    /** Количество */
    private int Quantity;
    /** Наименование */
    private String Name;
    /** Сумма */
    private Long Amount;

    public void setAmount(Long amount) {
        Amount = amount;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public Long getAmount() {
        return Amount;
    }

    public String getName() {
        return Name;
    }

    public int getQuantity() {
        return Quantity;
    }
}
