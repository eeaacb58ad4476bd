/*
 * Holds the add/edit payee form as process-wide mutable fields in a singleton. setPayeeForEdit
 * copies an existing Payee into the fields and keeps that Payee as the original. Screens then
 * change the individual fields, and getPayeeForEditRequest builds a fresh Payee from their current
 * values. getOriginalPayeeForEdit hands back the stored original so it can be compared with the
 * edited one. The state lives until reset() is called, so a new flow that skips reset can see
 * values left over from the previous one.
 */
package com.brarario.feature.movemoney.repository

import com.brarario.feature.movemoney.enums.PayeeType
import com.brarario.feature.movemoney.model.payee.BillingReminder
import com.brarario.feature.movemoney.model.payee.BillingRule
import com.brarario.feature.movemoney.model.payee.Payee
import com.brarario.feature.movemoney.model.payee.PayeeAddress
import com.brarario.feature.movemoney.model.payee.Payment

import java.math.BigDecimal
import java.time.LocalDate

object PayeeState {
    /**
     * Neither flag is changed by setPayeeForEdit or read by getPayeeForEditRequest, so callers set
     * and read them directly. reset() restores them to false and true.
     */
    var isEditing: Boolean = false
    var isGlobalPayee: Boolean = true

    var accountNumber: String? = null
    var id: String? = null
    var name: String? = null
    var cesAccountType: String? = null
    var phoneNumber: String? = null
    var address: PayeeAddress? = null
    var nickname: String? = null
    var paymentCutoffTime: String? = null
    var nearestNewPaymentDate: String? = null
    var categoryTypeId: String? = null
    var fisPayeeType: String? = null
    var electronicBillingEnabled: Boolean? = null
    var payeeType: PayeeType? = null
    var recurringPayment: Payment? = null

    var eBillReminder: BillingReminder? = null
    var eBillRule: BillingRule? = null

    var lastPaymentAmount: BigDecimal? = null
    var lastPaymentDate: LocalDate? = null

    /**
     * Returns every field to its declared default, including the private original payee, so
     * getOriginalPayeeForEdit returns null afterwards.
     */
    fun reset() {
        isEditing = false
        isGlobalPayee = true
        this.accountNumber = null
        this.id = null
        this.name = null
        this.cesAccountType = null
        this.phoneNumber = null
        this.address = null
        this.nickname = null
        this.paymentCutoffTime = null
        this.nearestNewPaymentDate = null
        this.categoryTypeId = null
        this.fisPayeeType = null
        this.electronicBillingEnabled = null
        this.payeeType = null
        this.recurringPayment = null
        this.eBillReminder = null
        this.eBillRule = null
        this.lastPaymentAmount = null
        this.lastPaymentDate = null
        this.payeeForEdit = null
    }

    /**
     * Copies each field from the given payee but leaves isEditing and isGlobalPayee as they are.
     */
    fun setPayeeForEdit(payee: Payee) {
        this@PayeeState.accountNumber = payee.accountNumber
        this@PayeeState.id = payee.id
        this@PayeeState.name = payee.name
        this@PayeeState.cesAccountType = payee.cesAccountType
        this@PayeeState.phoneNumber = payee.phoneNumber
        this@PayeeState.address = payee.address
        this@PayeeState.nickname = payee.nickname
        this@PayeeState.paymentCutoffTime = payee.paymentCutoffTime
        this@PayeeState.nearestNewPaymentDate = payee.nearestNewPaymentDate
        this@PayeeState.categoryTypeId = payee.categoryTypeId
        this@PayeeState.fisPayeeType = payee.fisPayeeType
        this@PayeeState.electronicBillingEnabled = payee.electronicBillingEnabled
        this@PayeeState.payeeType = payee.payeeType
        this@PayeeState.recurringPayment = payee.recurringPayment
        this@PayeeState.eBillReminder = payee.eBillReminder
        this@PayeeState.eBillRule = payee.eBillRule
        this@PayeeState.lastPaymentAmount = payee.lastPaymentAmount
        this@PayeeState.lastPaymentDate = payee.lastPaymentDate
        // Stores the same Payee reference, not a copy, so the address reassignment below also
        // shows up through getOriginalPayeeForEdit.
        this@PayeeState.payeeForEdit = payee
        // Replaces the payee's address with a new PayeeAddress built from the copied values, so
        // the payee and this state no longer share one address object. If the payee had no
        // address, it now gets a PayeeAddress whose five fields are all null.
        payee.address =
            PayeeAddress(
                streetLine1 = this@PayeeState.address?.streetLine1,
                streetLine2 = this@PayeeState.address?.streetLine2,
                city = this@PayeeState.address?.city,
                stateOrProvince = this@PayeeState.address?.stateOrProvince,
                postalCode = this@PayeeState.address?.postalCode,
            )
    }

    /**
     * Builds a new Payee from the current field values. When nickname is null or empty it falls
     * back to name, so nickname "" with name "Water Co" produces nickname "Water Co".
     */
    fun getPayeeForEditRequest() =
        Payee(
            accountNumber = this.accountNumber,
            id = this.id,
            name = this.name,
            cesAccountType = this.cesAccountType,
            phoneNumber = this.phoneNumber,
            address = this.address,
            nickname = if (this.nickname.isNullOrEmpty()) this.name else this.nickname,
            paymentCutoffTime = this.paymentCutoffTime,
            nearestNewPaymentDate = this.nearestNewPaymentDate,
            categoryTypeId = this.categoryTypeId,
            fisPayeeType = this.fisPayeeType,
            electronicBillingEnabled = this.electronicBillingEnabled,
            payeeType = this.payeeType,
            recurringPayment = this.recurringPayment,
            eBillReminder = this.eBillReminder,
            eBillRule = this.eBillRule,
            lastPaymentAmount = this.lastPaymentAmount,
            lastPaymentDate = this.lastPaymentDate,
        )

    /**
     * Set only by setPayeeForEdit and cleared by reset.
     */
    private var payeeForEdit: Payee? = null

    /**
     * Returns null before any setPayeeForEdit call or after reset().
     */
    fun getOriginalPayeeForEdit() = payeeForEdit
}
