/*
 * Plain data holder with nine string properties, each with a getter and a setter that store and
 * return the value unchanged and without checks. Every field is null until it is set. Values named
 * like counts, such as count and outer_hospital_notarize_count, are held as text, so callers must
 * parse them and handle null or non-numeric text themselves.
 */
package com.dallafen.drmtx.ui.inner.recard_active.bean;

public class CardVolumesBean {

    /**
     * Stored as text: a value such as "3" must go through Integer.parseInt before any arithmetic,
     * and that throws NumberFormatException on null or non-numeric input.
     */
    private String count;
    private String outer_hospital_name;
    private String inner_hospital_name;
    private String inner_hospital_surplus;
    private String outer_hospital_surplus;
    private String outer_hospital_message;
    private String outer_hospital_configuration;
    private String outer_hospital_notarize_count;
    /**
     * Held as a string rather than a boolean, so it can hold any text that was set, and checks on
     * it must compare by string equality.
     */
    private String isComplemented;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getOuter_hospital_name() {
        return outer_hospital_name;
    }

    public void setOuter_hospital_name(String outer_hospital_name) {
        this.outer_hospital_name = outer_hospital_name;
    }

    public String getInner_hospital_name() {
        return inner_hospital_name;
    }

    public void setInner_hospital_name(String inner_hospital_name) {
        this.inner_hospital_name = inner_hospital_name;
    }

    public String getInner_hospital_surplus() {
        return inner_hospital_surplus;
    }

    public void setInner_hospital_surplus(String inner_hospital_surplus) {
        this.inner_hospital_surplus = inner_hospital_surplus;
    }

    public String getOuter_hospital_surplus() {
        return outer_hospital_surplus;
    }

    public void setOuter_hospital_surplus(String outer_hospital_surplus) {
        this.outer_hospital_surplus = outer_hospital_surplus;
    }

    public String getOuter_hospital_message() {
        return outer_hospital_message;
    }

    public void setOuter_hospital_message(String outer_hospital_message) {
        this.outer_hospital_message = outer_hospital_message;
    }

    public String getOuter_hospital_configuration() {
        return outer_hospital_configuration;
    }

    public void setOuter_hospital_configuration(String outer_hospital_configuration) {
        this.outer_hospital_configuration = outer_hospital_configuration;
    }

    public String getOuter_hospital_notarize_count() {
        return outer_hospital_notarize_count;
    }

    public void setOuter_hospital_notarize_count(String outer_hospital_notarize_count) {
        this.outer_hospital_notarize_count = outer_hospital_notarize_count;
    }

    public String getIsComplemented() {
        return isComplemented;
    }

    public void setIsComplemented(String isComplemented) {
        // Accepts null, which returns the property to its initial unset state.
        this.isComplemented = isComplemented;
    }
}
