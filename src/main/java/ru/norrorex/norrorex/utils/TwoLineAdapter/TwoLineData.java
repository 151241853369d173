package ru.norrorex.norrorex.utils.TwoLineAdapter;

/**
 * One suggestion: line1 is the text put into the field, line2 a hint under it (may be null), and
 * valueId the id reported when it is picked.
 */
public class TwoLineData {
    private String line1;
    private String line2;
    private String valueId;
    private String imageUrl;

    public String getLine1() {
        return line1;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public String getLine2() {
        return line2;
    }

    public void setLine2(String line2) {
        this.line2 = line2;
    }

    public String getValueId() {
        return valueId;
    }

    public void setValueId(String valueId) {
        this.valueId = valueId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
