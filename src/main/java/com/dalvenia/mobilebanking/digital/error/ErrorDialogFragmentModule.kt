/*
 * Shows error dialogs that cannot be cancelled when a network response fails, and reports the
 * result back through a callback. The enhanced path switches to the main thread and reads and
 * decodes the response body. It then looks up the error code's configured buttons and any text
 * override, and builds a dialog whose buttons report the error code, button type, action code and
 * HTTP code. A missing body, a false shouldUseFullEnhanced flag, a decode failure or a missing
 * error code each fall back to a plain OK dialog. Both paths need an AppCompatActivity in at least
 * the STARTED state; otherwise the callback fires at once and no dialog is shown.
 */
package com.dalvenia.mobilebanking.digital.error

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import app.torrevio.TorreVio
import com.brarario.core.cms.CMS
import com.brarario.core.cms.CmsHolder
import com.brarario.core.network.interceptors.GlobalErrorCallback
import com.brarario.core.network.models.error.BffErrorResponse
import com.brarario.core.network.models.error.GlobalErrorAction
import com.brarario.core.network.models.error.GlobalErrorButtonType
import com.brarario.core.network.models.error.GlobalErrorCallbackData
import com.brarario.core.network.models.error.GlobalErrorDialogProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import customer.CustomerProvider
import okhttp3.Response
import util.DateComparisons

class ErrorDialogFragmentModule : GlobalErrorDialogProvider {
    override suspend fun showEnhancedGlobalErrorDialog(
        activity: Activity,
        errorActions: Map<String, GlobalErrorAction>,
        response: Response,
        shouldUseFullEnhanced: Boolean,
        actionCallback: GlobalErrorCallback,
    ) {
        // Runs on the main thread because the dialog is built and shown here; only the body read
        // below moves to IO.
        withContext(Dispatchers.Main) {
            val body = response.body
            // A null body or a false shouldUseFullEnhanced both go straight to the plain dialog,
            // which reports a null error code.
            if (body == null || !shouldUseFullEnhanced) {
                showDefaultOverrideDialog(activity, response.code, actionCallback)
                return@withContext
            } else {
                // string() consumes the body, so it is read exactly once here, off the main
                // thread.
                val errorResponseBody = withContext(Dispatchers.IO) { body.string() }
                // Any decode failure, such as a body that is not in the expected JSON shape, ends
                // in the plain dialog instead of propagating.
                val errorResponse = try {
                    DateComparisons.createJson(true).decodeFromString(BffErrorResponse.serializer(), errorResponseBody)
                } catch (exception: Exception) {
                    showDefaultOverrideDialog(activity, response.code, actionCallback)
                    return@withContext
                }
                // A decoded response with no error.innerError.code is treated the same as one that
                // could not be parsed.
                val errorCode = errorResponse.error?.innerError?.code ?: run {
                    showDefaultOverrideDialog(activity, response.code, actionCallback)
                    return@withContext
                }
                // Null when the code has no configured action; the dialog then offers a single OK
                // button.
                val errorAction = errorActions.get(errorCode)
                val httpCode = response.code
                // If the activity cannot show a dialog, getStartedActivity has already reported
                // errorCode through the callback, so this only stops.
                val startedActivity = getStartedActivity(activity, errorCode, httpCode, actionCallback) ?: return@withContext
                // Falls back to the raw code when no CMS client is set, when the lookup throws, or
                // when there is no override.
                val errorMessage = try {
                    val cmsClient: CMS = CmsHolder.cms ?: throw RuntimeException("Missing cms client")
                    cmsClient.getTextOverride(errorCode) ?: errorCode
                } catch (exception: Exception) {
                    errorCode
                }
                val dialog = TorreVio.Builder(startedActivity).apply {
                    setTitle(startedActivity.getString(R.string.global_error_title))
                    // An unchanged code means there is no usable override, so the generic
                    // customer-type message is shown. For example, a code with no CMS text shows
                    // global_error_message rather than the code itself; an override equal to the
                    // code counts as no override.
                    message = if (errorCode == errorMessage) getErrorMessage(startedActivity) else errorMessage
                    cancelable = false
                    if (errorAction != null && errorAction.buttons.isNotEmpty()) {
                        // Buttons are added in FIRST, SECOND, THIRD order, and only for types
                        // present in the map; each reports its type name and actionCode, then
                        // dismisses the dialog.
                        errorAction.buttons.get(GlobalErrorButtonType.FIRST)?.let {
                            addButtonText(it.buttonText) { _, errorDialog ->
                                actionCallback(GlobalErrorCallbackData(errorCode, GlobalErrorButtonType.FIRST.name, it.actionCode, httpCode))
                                errorDialog.dismiss()
                            }
                        }
                        errorAction.buttons.get(GlobalErrorButtonType.SECOND)?.let {
                            addButtonText(it.buttonText) { _, errorDialog ->
                                actionCallback(GlobalErrorCallbackData(errorCode, GlobalErrorButtonType.SECOND.name, it.actionCode, httpCode))
                                errorDialog.dismiss()
                            }
                        }
                        errorAction.buttons.get(GlobalErrorButtonType.THIRD)?.let {
                            addButtonText(it.buttonText) { _, errorDialog ->
                                actionCallback(GlobalErrorCallbackData(errorCode, GlobalErrorButtonType.THIRD.name, it.actionCode, httpCode))
                                errorDialog.dismiss()
                            }
                        }
                    } else {
                        // Without configured buttons, the callback gets the error code but a null
                        // button type and a null action code.
                        addButtonText(startedActivity.getString(R.string.dialog_button_ok)) { _, errorDialog ->
                            actionCallback(GlobalErrorCallbackData(errorCode, null, null, httpCode))
                            errorDialog.dismiss()
                        }
                    }
                }.build()
                // The dialogs built in this class are all shown under this same fragment tag.
                dialog.show(startedActivity.supportFragmentManager, "GLOBAL_NETWORK_ERROR_FRAGMENT")
            }
        }
    }

    /**
     * Builds the generic OK dialog used by every fallback on the enhanced path; its callback
     * carries only the HTTP code, for example (null, null, null, 500).
     */
    fun showDefaultOverrideDialog(activity: Activity, httpCode: Int, actionCallback: (GlobalErrorCallbackData) -> Unit) {
        getStartedActivity(activity, null, httpCode, actionCallback)?.let { startedActivity ->
            val errorMessage = getErrorMessage(startedActivity)
            val titleText = startedActivity.getString(R.string.global_error_title)
            val okText = startedActivity.getString(R.string.dialog_button_ok)
            val dialog = TorreVio.Builder(startedActivity).apply {
                setTitle(titleText)
                message = errorMessage
                cancelable = false
                addButtonText(okText) { _, errorDialog ->
                    actionCallback(GlobalErrorCallbackData(null, null, null, httpCode))
                    errorDialog.dismiss()
                }
            }.build()
            dialog.show(startedActivity.supportFragmentManager, "GLOBAL_NETWORK_ERROR_FRAGMENT")
        }
    }

    // Returns the activity when it can show a dialog; otherwise reports the error through the callback.
    private fun getStartedActivity(activity: Activity, error: String?, httpCode: Int, callback: (GlobalErrorCallbackData) -> Unit): AppCompatActivity? {
        // A non-AppCompat activity, or one below STARTED such as a stopped activity, yields null.
        // It first invokes the callback with the given error and HTTP code and null button fields.
        return (activity as? AppCompatActivity)?.takeIf { it.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) } ?: run {
            callback(GlobalErrorCallbackData(error, null, null, httpCode))
            null
        }
    }

    private fun getErrorMessage(activity: AppCompatActivity): String {
        val customerProvider = activity.application as? CustomerProvider
        // The comparison is case-sensitive; a null provider or a null customerType matches neither
        // value and gives the generic message.
        return if (customerProvider?.customerType.equals("PRIVATE_BANK", false) || customerProvider?.customerType.equals("MIRADOR", false)) {
            activity.getString(R.string.global_error_message_unsuccessful_request)
        } else {
            activity.getString(R.string.global_error_message)
        }
    }

    /**
     * Unlike the other paths, this one reports nothing through a callback. It returns silently
     * when the activity is not a started AppCompatActivity, and its OK button action is empty.
     */
    override fun showDialog(activity: Activity) {
        (activity as? AppCompatActivity)?.takeIf { it.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) }?.apply activity@{
            val preferences = getSharedPreferences(packageName, Activity.MODE_PRIVATE)
            // Picks the message from a saved private_bank_customer flag in preferences named after
            // the package, and uses the generic message when the flag is unset.
            val errorMessage = if(preferences?.getBoolean("private_bank_customer", false) == true) getString(R.string.global_error_message_unsuccessful_request) else getString(R.string.global_error_message)
            val dialog = TorreVio.Builder(this).apply {
                title = this@activity.getString(R.string.global_error_title)
                message = errorMessage
                cancelable = false
                addButtonText(this@activity.getString(R.string.dialog_button_ok), { _, _ -> })
            }.build()
            dialog.show(this@activity.supportFragmentManager, "GLOBAL_NETWORK_ERROR_FRAGMENT")
        }
    }
}
