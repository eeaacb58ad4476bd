/*
 * Wraps the static bind method of the fragment's view binding as a one-argument function object,
 * so code that expects a View-to-binding function can build the binding from an already inflated
 * view.
 */
package com.brarario.feature.alerts.ui.fragments

import android.view.View
import com.brarario.feature.profile.databinding.FragmentSubscribedAlertDetailsBinding
import kotlin.jvm.internal.FunctionReferenceImpl

private object SubscribedAlertDetailsFragmentBinding2 : FunctionReferenceImpl(
    1,
    FragmentSubscribedAlertDetailsBinding::class.java,
    "bind",
    "bind(Landroid/view/View;)Lcom/brarario/feature/profile/databinding/FragmentSubscribedAlertDetailsBinding;",
    0
), Function1<View, FragmentSubscribedAlertDetailsBinding> {
    override fun invoke(p0: View): FragmentSubscribedAlertDetailsBinding = FragmentSubscribedAlertDetailsBinding.bind(p0)
}
