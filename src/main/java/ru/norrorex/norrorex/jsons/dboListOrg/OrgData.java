/*
 * Holds one organization entry from the list reply. Gson fills the private fields from the keys
 * named in @SerializedName, and there are no setters, so the getters give read-only access.
 */
package ru.norrorex.norrorex.jsons.dboListOrg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrgData {

    /**
     * organization_id and organization_type are snake_case keys, so these fields rely on the
     * annotation rather than the Java field name.
     */
    @SerializedName("organization_id")
    @Expose
    private String organizationId;
    @SerializedName("role")
    @Expose
    private String role;
    @SerializedName("orgName")
    @Expose
    private String orgName;
    @SerializedName("organization_type")
    @Expose
    private String organizationType;
    @SerializedName("orgNameExt")
    @Expose
    private String orgNameExt;

    public String getOrganizationId() {
        return organizationId;
    }

    public String getOrganizationType() {
        return organizationType;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getRole() {
        return role;
    }

    public String getOrgNameExt() {
        return orgNameExt;
    }
}
