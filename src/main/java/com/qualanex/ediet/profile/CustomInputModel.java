/*
 * Holds one field of a form whose fields come from the server, and keeps the user's answer in
 * value through setValue. The constructor takes title, value, name, the required flag and type.
 * defaultVal, placeholder and values are set afterwards and start as empty strings rather than
 * null.
 */
package com.qualanex.ediet.profile;

// One field of a server-defined input form: label, current value, key, required flag and input type.
public class CustomInputModel {
    public String title, value, name, type;
    public boolean required;
    /**
     * Because of these empty-string defaults, callers can test isEmpty() without a null check when
     * no setter was called.
     */
    public String defaultVal = "", placeholder = "", values = "";

    public CustomInputModel(String title, String value, String name, boolean required, String type) {
        this.title = title;
        this.value = value;
        this.name = name;
        this.required = required;
        this.type = type;
    }

    public String getTitle() { return title; }
    public String getType() { return type; }
    public boolean isRequired() { return required; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public String getDefaultVal() { return defaultVal; }
    public void setDefaultVal(String defaultVal) { this.defaultVal = defaultVal; }
    public String getPlaceholder() { return placeholder; }
    public void setPlaceholder(String placeholder) { this.placeholder = placeholder; }
    public String getValues() { return values; }
    public void setValues(String values) { this.values = values; }
}
