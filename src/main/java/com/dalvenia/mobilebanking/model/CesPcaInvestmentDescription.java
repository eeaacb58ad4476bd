package com.dalvenia.mobilebanking.model;

/**
 * One investment of a deposit account's sweep; the app only carries it.
 */
public class CesPcaInvestmentDescription implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
}
