package com.dalvenia.mobilebanking.model;

import java.io.Serializable;

/**
 * A phone number in its parts (country code, area code, prefix, line number) as the services send and take it; phoneNumber is the national number as one string.
 */
public class CesPhoneNumber implements Serializable {

    private static final long serialVersionUID = 1L;

    private String countryCode;
    private String areaCode;
    private String prefix;
    private String lineNumber;
    private String phoneNumber;
    private String extension;
    private PhoneNumberType type;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(String lineNumber) {
        this.lineNumber = lineNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public PhoneNumberType getType() {
        return type;
    }

    public void setType(PhoneNumberType type) {
        this.type = type;
    }

}
