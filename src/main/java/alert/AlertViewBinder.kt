package alert

import android.content.Context
import android.view.ViewGroup

/**
 * Puts an alert with the given type, title and message into a container (list rows that stand in
 * for content that could not load). A tap on the alert calls alertClickListener.
 */
object AlertViewBinder {

    @JvmStatic
    fun bind(
        context: Context,
        alertView: ViewGroup,
        alertType: FTDSAlertView.Type?,
        alertTitle: String?,
        alertDesc: String?,
        containerPaddingBottom: Float,
        alertClickListener: (() -> Unit)?,
    ) {
        FTDSAlertView.Builder(context).apply {
            type = alertType ?: FTDSAlertView.Type.INFORMATIONAL
            title = alertTitle.orEmpty()
            message = alertDesc.orEmpty()
            action = FTDSAlertView.Action.NONE
            showCloseButton = false
            onAlertPressed = { alertClickListener?.invoke() }
        }.build().show(alertView)
        alertView.setPadding(alertView.paddingLeft, alertView.paddingTop, alertView.paddingRight, containerPaddingBottom.toInt())
    }
}
