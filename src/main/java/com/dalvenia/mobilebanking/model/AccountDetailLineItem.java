package com.dalvenia.mobilebanking.model;

import java.io.Serializable;

/**
 * One labelled value of an account's details, shown under its section heading.
 */
public class AccountDetailLineItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String section;
    private String label;
    private String value;

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
