/*
 * Holds a payee's mutable postal address, which can be passed as a Parcelable or serialized, and
 * either formats it for display or reports which required fields are empty.
 */
package com.brarario.feature.movemoney.model.payee

import android.os.Parcelable
import com.brarario.feature.movemoney.enums.PayeeValidationError
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class PayeeAddress(
    var streetLine1: String? = null,
    var streetLine2: String? = null,
    var city: String? = null,
    var stateOrProvince: String? = null,
    var postalCode: String? = null,
    val badAddressIndicator: Boolean? = null,
    var country: String? = null
) : Parcelable {
    fun toAddressString(): String? {
        if (streetLine1 == null && city == null && stateOrProvince == null && postalCode == null) {
            return null
        }

        var address = streetLine1 ?: ""
        // A blank second street line is left out.
        if (!streetLine2.isNullOrBlank()) {
            address += "\n" + streetLine2
        }

        return (address +
                "\n" + (city ?: "") +
                ", " + (stateOrProvince ?: "") +
                " " + (postalCode ?: ""))
            .trim()
    }

    /**
     * Each null or empty required field adds one error, so an empty set means valid;
     * whitespace-only values pass.
     */
    fun validationErrors(): Set<PayeeValidationError> {
        val errors: MutableSet<PayeeValidationError> = mutableSetOf()

        if (streetLine1.isNullOrEmpty()) {
            errors.add(PayeeValidationError.INVALID_ADDRESS)
        }

        if (city.isNullOrEmpty()) {
            errors.add(PayeeValidationError.INVALID_CITY)
        }

        if (stateOrProvince.isNullOrEmpty()) {
            errors.add(PayeeValidationError.INVALID_STATE)
        }

        if (postalCode.isNullOrEmpty()) {
            errors.add(PayeeValidationError.INVALID_ZIP)
        }

        return errors
    }
}
