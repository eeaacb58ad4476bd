package com.dalvenia.mobilebanking.model;

/**
 * The asset of a trust holding; the app only carries it.
 */
public class CesTrustAsset implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
}
