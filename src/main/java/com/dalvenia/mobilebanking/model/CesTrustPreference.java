package com.dalvenia.mobilebanking.model;

/**
 * One preference of a trust account; the app only carries it.
 */
public class CesTrustPreference implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
}
