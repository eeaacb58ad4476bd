package survey

import kotlinx.coroutines.flow.SharedFlow

/**
 * Survey events a screen reports to the app's survey owner (the activity's SurveyViewModel).
 * Written from its callers: SurveyViewModel's overrides and the move-money screens.
 */
interface SurveyEventListener {
    /** True while the transfer survey should be shown. */
    val transferSurveyConditionsFlow: SharedFlow<Boolean>

    /** A transfer finished; the survey may be shown next. */
    fun onTransferSurveyReady()

    /** Starts the transfer survey. */
    fun onLaunchTransferSurvey()

    /** The transfer survey was asked for, so it is not asked again. */
    fun onTransferSurveyRequested()
}
