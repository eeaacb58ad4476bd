/*
 * A one-argument function whose branch is fixed by the constructor selector. Each branch casts its
 * argument to one type, so a mismatched argument throws ClassCastException.
 */
package com.dalvenia.mobilebanking.ftbcore.extensions

import android.view.View
import com.brarario.feature.dashboard.ui.identityAlert.IdentityAlertFragment
import com.brarario.feature.pointofentry.support.viewmodel.SupportViewModel
import java.util.Locale
import support.SupportItem

class CapitalizeOrFilterFunction(private val selector: Int) : Function1<Any, Any> {

    override fun invoke(p1: Any): Any {
        return when (selector) {
            0 -> (p1 as String)
                .run {
                    // Only the first char is titlecased, e.g. "hello world" becomes "Hello world";
                    // an empty string is returned as is.
                    if (isNotEmpty()) buildString { append(if (get(0).isLowerCase()) get(0).titlecase(Locale.getDefault()) else get(0)).append(substring(1))
                    } else this
                }
            1 -> IdentityAlertFragment.bindBinding(p1 as View)
            2 -> SupportViewModel.mapSupportItem(p1 as SupportItem)
            else -> "0123456789".contains(p1 as Char)
        }
    }
}
