package com.dalvenia.mobilebanking.model;

/**
 * A bank contact of a trust account (relationship manager, advisor, ...); the app only carries it.
 */
public class CesBankContact implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
}
