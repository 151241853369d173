/*
 * Holds one catalog entry as Gson reads it, keeping every server value as a raw String keyed by
 * @SerializedName, including numeric-looking ones such as level and length. Besides the server
 * fields it carries a client-side commonButtonState, which starts as DISABLE and changes only
 * through its setter. Getters return values unchanged, so any key missing from the JSON comes back
 * null. Setters let other code build or edit an entry without Gson.
 */
package ru.norrorex.norrorex.jsons.catalog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.norrorex.norrorex.view.CommonButtonState;

public class CatalogJsonResponse {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("noactive")
    @Expose
    private String noactive;
    @SerializedName("level")
    @Expose
    private String level;

    private CommonButtonState commonButtonState = CommonButtonState.DISABLE;

    public CommonButtonState getCommonButtonState() {
        return commonButtonState;
    }

    public void setCommonButtonState(CommonButtonState commonButtonState) {
        this.commonButtonState = commonButtonState;
    }

    @SerializedName("requestField")
    @Expose
    private String requestField;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("inn")
    @Expose
    private String inn;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Kept as text, so callers that need a number must parse it and deal with null or non-numeric
     * values themselves.
     */
    @SerializedName("length")
    @Expose
    private String length;
    /**
     * Stored exactly as received; this class never compiles or checks it.
     */
    @SerializedName("regexp")
    @Expose
    private String regexp;
    /**
     * A single String, not a list, so any splitting into choices happens outside this class.
     */
    @SerializedName("selectVariants")
    @Expose
    private String selectVariants;
    @SerializedName("guid")
    @Expose
    private String guid;
    @SerializedName("parentguid")
    @Expose
    private String parentguid;
    @SerializedName("placeholder")
    @Expose
    private String placeholder;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("main")
    @Expose
    private String main;
    @SerializedName("req")
    @Expose
    private String req;

    public String getId() {
        return id;
    }

    public String getNoactive() {
        return noactive;
    }

    public String getLevel() {
        return level;
    }

    public String getRequestField() {
        return requestField;
    }

    public String getName() {
        return name;
    }

    public String getInn() {
        return inn;
    }

    public String getType() {
        return type;
    }

    public String getLength() {
        return length;
    }

    public String getRegexp() {
        return regexp;
    }

    public String getSelectVariants() {
        return selectVariants;
    }

    public String getGuid() {
        return guid;
    }

    public String getParentguid() {
        return parentguid;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getLink() {
        return link;
    }

    public String getMain() {
        return main;
    }

    public String getReq() {
        return req;
    }

    /**
     * Setters only assign; no value is validated or trimmed.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setNoactive(String noactive) {
        this.noactive = noactive;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setRequestField(String requestField) {
        this.requestField = requestField;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setInn(String inn) {
        this.inn = inn;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setRegexp(String regexp) {
        this.regexp = regexp;
    }

    public void setSelectVariants(String selectVariants) {
        this.selectVariants = selectVariants;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setParentguid(String parentguid) {
        this.parentguid = parentguid;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMain(String main) {
        this.main = main;
    }

    public void setReq(String req) {
        this.req = req;
    }
}
