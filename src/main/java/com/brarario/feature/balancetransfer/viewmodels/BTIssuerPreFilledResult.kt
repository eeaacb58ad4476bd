/*
 * Enum of three outcomes, with no fields or behavior.
 */
package com.brarario.feature.balancetransfer.viewmodels

enum class BTIssuerPreFilledResult {
	NAME_AND_MAILING_FOUND,
	PARTIAL_MAILING_FOUND,
	NO_RESULT
}
