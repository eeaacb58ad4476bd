package com.dalvenia.mobilebanking.model;

/**
 * The kind of a phone number.
 */
public enum PhoneNumberType {
    MOBILE, HOME, WORK
}
