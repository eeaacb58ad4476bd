package com.dalvenia.mobilebanking.model;

/**
 * Class CesPayeeEstablishedType.
 *
 */
public enum CesPayeeEstablishedType {

	/** The personal. */
	PERSONAL,

	/** The business personal. */
	BUSINESS_PERSONAL,

	/** The business. */
	BUSINESS,

	/** The member billing. */
	MEMBER_BILLING,

	/** The convenience fee. */
	CONVENIENCE_FEE;
}
