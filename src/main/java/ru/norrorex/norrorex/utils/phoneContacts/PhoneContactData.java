package ru.norrorex.norrorex.utils.phoneContacts;

/**
 * One phone number of a contact with the contact's display name.
 */
public class PhoneContactData {
    private String name;
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
