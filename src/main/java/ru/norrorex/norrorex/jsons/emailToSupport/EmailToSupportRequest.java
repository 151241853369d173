package ru.norrorex.norrorex.jsons.emailToSupport;

/**
 * Message to support. mime1 and screen1 carry an optional screenshot and stay out of the JSON
 * when unset.
 */
public class EmailToSupportRequest {
    private String email;
    private String phone;
    private String title;
    private String text;
    private String mime1;
    private String screen1;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setMime1(String mime1) {
        this.mime1 = mime1;
    }

    public void setScreen1(String screen1) {
        this.screen1 = screen1;
    }
}
