/*
 * Holds one bank entry with member_id and member_name_rus from JSON. Unlike the reply classes it
 * also has setters, so entries can be built or changed in code as well as parsed.
 */
package ru.norrorex.norrorex.jsons.norrorexSbp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NorrorexSbpBanks {

    @SerializedName("member_id")
    @Expose
    private String memberId;
    @SerializedName("member_name_rus")
    @Expose
    private String memberNameRus;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberNameRus() {
        return memberNameRus;
    }

    public void setMemberNameRus(String memberNameRus) {
        this.memberNameRus = memberNameRus;
    }
}
