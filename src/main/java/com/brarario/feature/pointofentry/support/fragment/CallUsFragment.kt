/*
 * Shows a call-us support screen made of an intro text and a list of support items supplied by
 * CallUsViewModel. The view model is built lazily through an inline factory that takes a content
 * repository from SupportServiceLocator and a system-default clock. Items arrive as a flow that is
 * collected only while the view is at least STARTED, and each emission installs a fresh adapter.
 * Tapping a list item first records a service-number analytics event when it is a contact item,
 * then hands it to the shared support click handler. Tapping the intro opens the FAQs with the
 * hours of operation shown.
 */
package com.brarario.feature.pointofentry.support.fragment

import viewbinding.viewBinding
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.auth.Authentication
import com.brarario.core.marketing.analytics.contracts.AnalyticsProviding
import com.brarario.core.marketing.analytics.providers.AnalyticsProvider
import com.brarario.feature.pointofentry.R
import com.brarario.feature.pointofentry.analytics.trackServiceNumberClick
import com.brarario.feature.pointofentry.databinding.PoeFragmentCallUsBinding
import com.brarario.feature.pointofentry.support.SupportServiceLocator
import com.brarario.feature.pointofentry.support.adapter.SupportItemsRecyclerViewAdapter
import com.brarario.feature.pointofentry.support.model.SupportListItem
import com.brarario.feature.pointofentry.support.viewmodel.CallUsViewModel
import kotlinx.coroutines.launch

class CallUsFragment : BaseSupportFragment(R.layout.poe_fragment_call_us){
    private val binding: PoeFragmentCallUsBinding by viewBinding(PoeFragmentCallUsBinding::bind)

    private val viewModel: CallUsViewModel by lazy {
        // The factory ignores modelClass and always builds a CallUsViewModel, so the unchecked
        // cast holds only because get asks for that class. Being lazy, requireContext runs on
        // first access, which must come after the fragment is attached.
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val supportContentRepository =
                    SupportServiceLocator.provideSupportContentRepository(
                        requireContext()
                    )
                @Suppress("UNCHECKED_CAST")
                return CallUsViewModel(
                    supportContentRepository,
                    java.time.Clock.systemDefaultZone()
                ) as T
            }
        }).get(CallUsViewModel::class.java)
    }

    /**
     * The application must be an AuthApplication, or this cast throws ClassCastException on first
     * use.
     */
    private val authViewModel: Authentication by lazy {
        (requireActivity().application as AuthApplication).resolveAuthentication()
    }

    private val analytics: AnalyticsProviding by lazy { AnalyticsProvider() }

    override fun getTitleResId(): Int? = R.string.poe_call_us

    private fun onPoeIntroClick(view: View) {
        // Opens the FAQs with the hours of operation shown
        parentFragment?.let{
            // Navigation goes through the parent fragment's controller, and with no parent
            // fragment the click does nothing.
            val navController = NavHostFragment.findNavController(it)
            val bundle = Bundle().apply {
                // The flag travels as a destination argument under this exact key, so the
                // receiving screen must read the same key.
                putBoolean("showHoursOfOperation", true)
            }
            navController.navigate(R.id.faqs_support_action, bundle, null)
        }
    }

    /**
     * Tracks a service number click as a side effect when the item is a contact item
     */
    private fun trackCallUsAnalytics(item: SupportListItem): SupportListItem.ContactItem? {
        val contactItem = item as? SupportListItem.ContactItem
        if (contactItem != null) {
            // The item's title is what gets reported as the service number.
            val serviceNumber = contactItem.title
            // The LiveData value can be null before anything has been posted.
            val loginEvent = authViewModel.loginInProgressLiveData().value
            // No value counts as logged out. Otherwise the user is logged in only when no login is
            // in progress.
            val isLoggedIn = loginEvent != null && !loginEvent
            this.analytics.trackServiceNumberClick(isLoggedIn, serviceNumber)
        }
        // Non-contact items give null, and the click lambda ignores the returned value anyway.
        return contactItem
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.callUsRecyclerView.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)

        // Create a spannable string to style the "hours of operation." link
        val staticText = binding.poeCallUsIntro.text.toString()
        val spannableText = SpannableString(staticText)

        // Apply underline to the "hours of operation." portion
        val underlineText = "hours of operation."
        // The match is case-sensitive and only the first occurrence is styled. If the intro text
        // lacks the phrase, it stays plain but is still clickable.
        if (spannableText.contains(underlineText)) {
            val underlineStart = spannableText.indexOf(underlineText)
            val underlineEnd = underlineStart + underlineText.length
            spannableText.setSpan(
                UnderlineSpan(),
                underlineStart,
                underlineEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Apply color to the "hours of operation." portion
        val colorPrimary =  binding.root.context.getColor(R.color.off_filled_button_color_primary)
        // The same search runs again so that the color covers exactly the range that was
        // underlined.
        if (spannableText.contains(underlineText)) {
            val underlineStart = spannableText.indexOf(underlineText)
            val underlineEnd = underlineStart + underlineText.length
            val colorSpan = ForegroundColorSpan(colorPrimary) // Use off_filled_button_color_primary
            spannableText.setSpan(colorSpan, underlineStart, underlineEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Set the styled text to the TextView
        binding.poeCallUsIntro.text = spannableText

        // The whole TextView reacts to clicks, not only the styled phrase.
        binding.poeCallUsIntro.setOnClickListener{
            onPoeIntroClick(it)
        }

        // The view lifecycle scope cancels the job when the view is destroyed. flowWithLifecycle
        // stops collecting below STARTED and starts again on return, which avoids touching the
        // binding while the view is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.callUsItems
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { it ->
                    // Item clicks are tracked, then handled by the shared support click handler
                    binding.callUsRecyclerView.adapter =  SupportItemsRecyclerViewAdapter(
                        it, requireContext()) { supportListItem ->
                        trackCallUsAnalytics(supportListItem)
                        // Tracking runs first, so the analytics event is sent even when the shared
                        // handler navigates away.
                        SupportFragmentListItemClickHandler.onSupportItemClick(supportListItem, this@CallUsFragment, commonSupportViewModel)
                    }
                }
        }
    }
}
