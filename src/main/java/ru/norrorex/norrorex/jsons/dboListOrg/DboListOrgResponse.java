/*
 * Holds the organization list reply: status, cnt and the OrgData entries, each field bound to its
 * JSON key.
 */
package ru.norrorex.norrorex.jsons.dboListOrg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DboListOrgResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("cnt")
    @Expose
    private Integer cnt;
    @SerializedName("orgData")
    @Expose
    private List<OrgData> orgData = null;

    public Boolean getStatus() {
        return status;
    }

    public Integer getCnt() {
        return cnt;
    }

    public List<OrgData> getOrgData() {
        return orgData;
    }
}
