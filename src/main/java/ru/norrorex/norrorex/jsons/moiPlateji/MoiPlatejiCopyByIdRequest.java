package ru.norrorex.norrorex.jsons.moiPlateji;

/**
 * Copies the template with the given id to the wallet of toPhone.
 */
public class MoiPlatejiCopyByIdRequest {
    private String id;
    private String phone;
    private String toPhone;
    private String sessionId;

    public void setId(String id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setToPhone(String toPhone) {
        this.toPhone = toPhone;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
