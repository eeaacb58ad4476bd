/*
 * Four bare constants naming kinds of terms; they carry no data or behaviour.
 */
package com.dalvenia.mobilebanking.model;

public enum BankingTermsType {
    BANKING,
    ALERTS,
    CASHADVANCE,
    RDC;
}
