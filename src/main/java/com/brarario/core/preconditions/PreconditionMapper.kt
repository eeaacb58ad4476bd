package com.brarario.core.preconditions

import com.brarario.core.preconditions.dto.PreconditionDto
import com.brarario.core.preconditions.dto.description
import com.brarario.feature.featureflags.FFLDProvider
import okhttp3.Request

/**
 * This class maps our [PreconditionDto] objects from the network level to their model representation
 * @param flagsProvider the class responsible for determining if native feature flags are enabled or disabled for our respective domains
 */
internal class PreconditionMapper(private val flagsProvider: FFLDProvider) {

    /**
     * Implementation of how to map a [PreconditionDto] to it's respective [Precondition] model
     * @param preconditionType the type specified by the BFF to handle appropriately
     * @param preconditionDto the dto received from the BFF
     * @param originalRequest the original API request that triggered the flow
     */
    private fun mapPrecondition(
        preconditionType: String,
        preconditionDto: PreconditionDto,
        originalRequest: Request? = null
    ) =
        when (preconditionType) {
            EMAIL_HARD_BOUNCE ->
                EmailHardBounce(
                    currentEmail = preconditionDto.currentEmailAddress
                )

            OVERDRAFT_COVERAGE ->
                OverdraftCoverage()

            // Uses only the first alert and its first transaction; missing or empty lists give an
            // empty id and "Description Unavailable".
            PRIVATE_BANK_WIRE_ALERT ->
                PrivateBankWireAlert(
                    alertId =
                        preconditionDto.actionableAlerts?.firstOrNull()?.id ?: "",
                    transactionDescription =
                        preconditionDto.actionableAlerts
                            ?.firstOrNull()
                            ?.transactions
                            ?.firstOrNull()
                            ?.description()
                            ?: "Description Unavailable"
                )

            // A null alert list becomes empty.
            SIGNATURE_REQUIRED ->
                SignatureRequired(preconditionDto.actionableAlerts ?: listOf())

            PAPERLESS_STATEMENTS ->
                PaperlessStatements()

            // Both types map to MFA; isDeviceRegistration lets PreconditionActivity force a logout
            // when registration is left incomplete.
            DEVICE_REGISTRATION ->
                MFA(preconditionDto = preconditionDto, originalRequest = originalRequest, isDeviceRegistration = true)

            MFA_CHALLENGE ->
                MFA(preconditionDto = preconditionDto, originalRequest = originalRequest, isDeviceRegistration = false)

            CREATE_DEFAULT_CONTACT ->
                CreateDefaultContact()

            TERMS_AND_CONDITIONS ->
                TermsAndConditions()

            else -> throw PreconditionNotHandledNatively(preconditionType)
        }

    /**
     * The method that determines whether we should map the incoming precondition to it's respective [Precondition]
     * @param preconditionType the type specified by the BFF to handle appropriately
     */
    private fun shouldHandleNatively(preconditionType: String) =
        when (preconditionType) {
            // These three skip the feature flag. Any other type needs a flag named from it, e.g.
            // EMAIL_HARD_BOUNCE checks NATIVE_EMAIL_HARD_BOUNCE_UI, which defaults to off.
            RISK_SCORING_REQUIRED -> true
            MFA_CHALLENGE -> true
            DEVICE_REGISTRATION -> true
            else -> flagsProvider.enabledFor("NATIVE_${preconditionType}_UI", false)
        }


    /**
     * Maps a [PreconditionDto] to it's respective [Precondition] model or returns null if the type doesn't exist
     * @param preconditionDto the dto received from the BFF
     * @param originalRequest the original API request that triggered the flow
     */
    fun toPrecondition(preconditionDto: PreconditionDto, originalRequest: Request? = null): Precondition<*>? =
        preconditionDto.type?.let { preconditionType ->
            if (shouldHandleNatively(preconditionType)) {
                // Throws PreconditionNotHandledNatively when a type passes the check but has no
                // branch in mapPrecondition. A null dto type gives null.
                mapPrecondition(preconditionType, preconditionDto, originalRequest)
            } else {
                // Flag-off types still yield a non-null placeholder, unlike a missing type.
                UnhandledPrecondition()
            }
        }
}
