package com.dalvenia.mobilebanking.model;

/**
 * Class CesPayeeType.
 *
 */
public enum CesPayeeType {

	/** The twofactor. */
	TWOFACTOR,

	/** The threefactor. */
	THREEFACTOR,

	/** The sixfactor. */
	SIXFACTOR,

	/** The personal payee. */
	PERSONAL_PAYEE;
}
