package com.brarario.core.marketing.survey

import android.content.Context
import android.util.Log

import com.qualtrics.digital.Qualtrics

const val customerSegmentationPrivateBank = "PRIVATE_BANK"
const val customerSegmentationMirador = "MIRADOR"
const val customerSegmentationPreferred = "PREFERRED"

/**
 * The debug flag set at initialization picks every intercept ID and the environment property, so
 * surveys and properties always target the same environment.
 */
class SurveyManager {
    private val qualtricsBrandID = "fifththirdbank"
    private val qualtricsProjectID = "ZN_6KeooiWhepxy8gC"
    private var qualtricsPropertyDirectoryId = "directoryID"
    private var qualtricsPropertyCustomerSegment = "customerSegment"
    private var qualtricsPropertyEnvironment = "environment"
    /**
     * Stays false until initializeQualtrics runs, so earlier calls use the production intercepts
     * and report "prd".
     */
    private var isDebug = false

    private val dev = "dev"
    private val prod = "prd"

    private val interceptTransferPayDev = "SI_aXBi23totikJ0WO"
    private val interceptTransferPayProd = "SI_e2JtLMNybZqJjme"
    private val interceptOverallExpDev = "SI_8BxmWP2ePiIK60K"
    private val interceptOverallExpProd = "SI_42WC2NVrso6EaOy"

    /**
     * Initializes our survey manager tool.
     */
    fun initializeQualtrics(isDebug: Boolean, context: Context) {
        this.isDebug = isDebug
        Qualtrics.instance().initializeProject(qualtricsBrandID, qualtricsProjectID, context)
    }

    /**
     * Updates Qualtrics properties for targeting and filtering.
     *
     * @param directoryId Unique identifier for the directory.
     * @param customerSegment Customer segmentation code.
     */
    fun updateQualtricsProperties(directoryId: String?, customerSegment: String?) {
        // Call only after initializeQualtrics, or the environment property is sent as "prd" even
        // in debug builds.
        Qualtrics.instance().resetTimer()
        Qualtrics.instance().properties.apply {
            // A null directory ID is sent as "unknown" rather than left unset.
            setString(qualtricsPropertyDirectoryId, directoryId ?: "unknown")
            setString(
                qualtricsPropertyCustomerSegment,
                evaluateCustomerSegment(customerSegment)
            )
            setString(qualtricsPropertyEnvironment, getEnvironment(isDebug))
        }
    }

    /**
     * Returns the transfer intercept ID based on the current environment.
     */
    private fun getQualtricsInterceptIDTransferExperience(): String =
        getTransferIntercept(isDebug)

    /**
     * Returns the appropriate transfer intercept ID for the given environment.
     */
    private fun getTransferIntercept(isDebug: Boolean): String = if (isDebug) {
        interceptTransferPayDev
    } else {
        interceptTransferPayProd
    }

    /**
     * Returns the overall site intercept ID based on the current environment.
     */
    private fun getQualtricsInterceptIDOverallExperience(): String =
        getOverallSiteIntercept(isDebug)

    /**
     * Returns the appropriate overall site intercept ID for the given environment.
     */
    private fun getOverallSiteIntercept(isDebug: Boolean): String = if (isDebug) {
        interceptOverallExpDev
    } else {
        interceptOverallExpProd
    }

    /**
     * Evaluates the intercept for overall site experience.
     *
     * @param context Context used to display the survey.
     * @param onSurveyDisplayed Callback invoked when the survey is displayed.
     */
    fun interceptOverallSurvey(context: Context, onSurveyDisplayed: () -> Unit) {
        // The same ID is used to evaluate and to display, so the survey shown is always the one
        // that passed targeting.
        Qualtrics.instance().evaluateIntercept(getQualtricsInterceptIDOverallExperience()) { result ->
            when {
                result.passed() -> {
                    Qualtrics.instance()
                        .displayIntercept(context, getQualtricsInterceptIDOverallExperience())
                    // Runs right after the display request, not on confirmation that the survey
                    // actually appeared.
                    onSurveyDisplayed()
                }

                // A result that neither passes nor carries a targeting status is dropped without
                // any log.
                result.targetingResultStatus != null ->
                    // Only print error if there was really an error (result.getError() != null)
                    if (result.getError() != null) {
                        Log.e("Qualtrics", result.getError().message ?: "Unspecified survey error")
                    } else {
                        Log.d("Qualtrics", result.targetingResultStatus.toString())
                    }
            }
        }
    }

    /**
     * Evaluates the transfer intercept.
     *
     * @param context Context used to display the survey.
     * @param onSurveyDisplayed Callback invoked when the survey is displayed.
     */
    fun interceptTransferSurvey(context: Context, onSurveyDisplayed: () -> Unit) {
        Qualtrics.instance().evaluateIntercept(getQualtricsInterceptIDTransferExperience()) { result ->
            when {
                result.passed() -> {
                    Qualtrics.instance()
                        .displayIntercept(context, getQualtricsInterceptIDTransferExperience())
                    onSurveyDisplayed()
                }

                result.targetingResultStatus != null ->
                    // Only print error if there was really an error (result.getError() != null)
                    if (result.getError() != null) {
                        Log.e("Qualtrics", result.getError().message ?: "Unspecified survey error")
                    } else {
                        Log.d("Qualtrics", result.targetingResultStatus.toString())
                    }
            }
        }
    }

    /**
     * Maps client side customer segmentation codes to string representations used in Qualtrics.
     *
     * A missing code maps to "unknown"; default for any other segs is "Retail".
     */
    private fun evaluateCustomerSegment(customerSegment: String?): String = when (customerSegment) {
        // Matching is exact and case-sensitive, so "private_bank" or an empty string falls through
        // to "Retail".
        null -> "unknown"
        customerSegmentationPrivateBank, customerSegmentationMirador -> "Private"
        customerSegmentationPreferred -> "Preferred"
        else -> "Retail"
    }

    /**
     * Returns the environment string ("dev" or "prd").
     */
    private fun getEnvironment(isDebug: Boolean): String = if (isDebug) dev else prod
}
