/*
 * Shows the support FAQs as a collapsible Compose list inside the fragment's view. onViewCreated
 * reads a raw JSON resource, decodes it into FaqAnswer entries and keeps only those whose
 * answerSet names the current sign-in state. It then passes them to FaqAnswersList, which tracks
 * which rows are open. A button inside an answer first logs an analytics event and then routes
 * through navigationKeyOnClick. For sign-up that route starts an activity through the signUp
 * launcher, whose result code decides which toast appears.
 */
package com.brarario.feature.pointofentry.support.fragment

import viewbinding.viewBinding
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.fragment.app.Fragment
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.compose.style.ApplyTheme
import com.brarario.core.compose.style.NormalButton
import com.brarario.core.compose.style.TitleSection
import com.brarario.core.compose.style.loadingSpinner
import com.brarario.core.contract.auth.Authentication
import com.brarario.core.contract.deeplinking.DeepLink
import com.brarario.core.contract.deeplinking.DeepLinkDestination
import com.brarario.core.contract.deeplinking.deepLinkThroughHostActivityNavGraph
import com.brarario.core.contract.dto.QuickActionTransactionType
import com.brarario.core.marketing.analytics.contracts.AnalyticsProviding
import com.brarario.core.marketing.analytics.providers.AnalyticsProvider
import com.brarario.feature.pointofentry.R
import com.brarario.feature.pointofentry.analytics.trackFaqButtonClick
import com.brarario.feature.pointofentry.databinding.PoeFragmentFaqsBinding
import com.brarario.feature.pointofentry.firsttimelogin.activity.FirstTimeLoginActivity
import com.brarario.feature.pointofentry.support.model.FaqAnswer
import com.brarario.feature.pointofentry.support.model.NavigationKeys
import com.brarario.feature.pointofentry.support.model.SupportListItem
import com.brarario.feature.pointofentry.support.navigation.SupportNavigator
import kotlinx.serialization.decodeFromString
import window.AppBarHostActivity
import toast.FTDSToast
import com.brarario.core.contract.NavDeepLinkActivity
import app.ui.util.UiHelpers.createBodyTextStyle
import util.DateComparisons

internal class FaqsFragment : BaseSupportFragment(
    R.layout.poe_fragment_faqs
) {

    private val binding by viewBinding(PoeFragmentFaqsBinding::bind)

    /**
     * Created on first use, so a fragment that never logs a button click never builds a provider.
     */
    private val analytics: AnalyticsProviding by lazy { AnalyticsProvider() }

    /**
     * Resolved lazily from the application, so it can only be read while the fragment is attached
     * to an activity.
     */
    private val authViewModel: Authentication by lazy {
        (requireActivity().application as AuthApplication).resolveAuthentication()
    }

    /**
     * Registered as a field while the fragment is constructed, so the launcher already exists by
     * the time a sign-up button can launch it.
     */
    private val signUp = registerForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        callback = {
            val snackType = when (it?.resultCode) {
                // Result code 2 maps to an error toast and 3 to a success toast. Any other code,
                // or a null result, leaves both values null and shows nothing.
                2 -> FTDSToast.Type.ERROR
                3 -> FTDSToast.Type.SUCCESS
                else -> null
            }
            val text = when (it?.resultCode) {
                2 -> "There was an issue signing up"
                3 -> "You're all signed up and ready to go"
                else -> null
            }
            if (snackType != null && text != null) {
                FTDSToast.Builder(requireContext())
                    .apply {
                        setType(snackType)
                        labelText = text
                    }
                    .build()
                    .show()
            }
        }
    )

    override fun getTitleResId(): Int? = R.string.poe_faqs

    /**
     * Buttons inside answers take this fraction of the available width, so 0.6 gives 60 percent.
     */
    val buttonScreenWidth: Float = 0.6f

    @Composable
    fun FaqAnswersList(faqAnswers: List<FaqAnswer>, scrollToHours: Boolean) {
        val listState = rememberLazyListState()
        // Holds the indices of open sections and survives recreation through saveable state. For
        // example, with [1, 3] open, tapping row 3 gives [1] and tapping row 0 gives [1, 0].
        var expandedItems by rememberSaveable { mutableStateOf(emptyList<Int>()) }
        // Keyed on Unit, so it runs once when the list first enters composition. When
        // scrollToHours is set, it jumps straight to the final entry.
        LaunchedEffect(Unit) {
            if (scrollToHours) {
                listState.scrollToItem(index = faqAnswers.lastIndex)
            }
        }
        val activityContext = LocalContext.current
        LazyColumn(
            state = listState,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            itemsIndexed(faqAnswers) { index, qna ->
                val answerText = qna.title ?: ""
                // A row shows as expanded only while its index is in the saved list; the click
                // handler below adds or removes that index.
                val isExpanded = index in expandedItems

                TitleSection(
                    title = answerText,
                    enabled = isExpanded,
                    onTitleSectionClick = {
                        expandedItems =
                            if (index in expandedItems) expandedItems - index else expandedItems + index
                    },
                    content = { activityContext.FaqExpandableContent(qna) }
                )

                // Draws loadingSpinner after every row except the one at the final index. For a
                // four-item list, rows 0, 1 and 2 are followed by it and row 3 is not.
                val lastIndex = faqAnswers.indexOf(qna)
                if (lastIndex != faqAnswers.lastIndex) {

                    loadingSpinner()
                }
            }
        }
    }

    @Composable
    fun Context.FaqExpandableContent(answer: FaqAnswer) {
        Text(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(bottom = dimensionResource(R.dimen.margins_between_items)),
            style = createBodyTextStyle(this, R.color.color_on_surface_medium_emphasis),
            text = answer.body ?: "",
        )
        // A button is drawn only for non-blank buttonText. Its click logs the event first and
        // navigates only when navKey is non-null.
        if (!answer.buttonText.isNullOrBlank()) {
            NormalButton(
                modifier = Modifier
                    .fillMaxWidth(buttonScreenWidth)
                    .padding(bottom = dimensionResource(R.dimen.small_margins)),
                onClick = {
                    trackFaqAnalytics(answer.buttonText)
                    answer.navKey?.let { navigationKeyOnClick(it, this@FaqsFragment) }
                },
                text = answer.buttonText
            )
        }
    }

    /**
     * Converts the stored key string to a NavigationKeys constant, so the key must match a
     * constant name exactly; otherwise valueOf throws IllegalArgumentException.
     */
    private fun navigationKeyOnClick(navKey: String, fragment: Fragment) {

        when (NavigationKeys.valueOf(navKey)) {
            // Finishes the hosting activity instead of navigating, which returns to whatever
            // screen lies beneath it.
            NavigationKeys.LOGIN -> requireActivity().finish()
            NavigationKeys.SIGN_UP -> {
                val intent = Intent(requireContext(), FirstTimeLoginActivity::class.java)
                // Passes the base URL from SupportNavigator under the "olbBaseUrl" extra.
                // Launching through signUp means the returned result code drives the toast above.
                intent.putExtra(
                    "olbBaseUrl",
                    SupportNavigator.getOlbBaseUrl(requireActivity())
                )
                signUp.launch(intent)
            }
            // Casts the host activity to NavDeepLinkActivity, so any other host would throw
            // ClassCastException here.
            NavigationKeys.MANAGE_CARDS -> {
                (requireActivity() as NavDeepLinkActivity).startQuickAction(
                    QuickActionTransactionType.MANAGE_CARD
                )
            }
            NavigationKeys.MANAGE_ALERTS -> {
                deepLinkThroughHostActivityNavGraph(
                    DeepLink(
                        deepLink = DeepLinkDestination.PROFILE_MANAGE_ALERTS
                    )
                )
            }
            NavigationKeys.CHECK_DEPOSIT_LANDING -> {
                deepLinkThroughHostActivityNavGraph(
                    DeepLink(
                        deepLink = DeepLinkDestination.CHECK_DEPOSIT_LANDING
                    )
                )
            }
            NavigationKeys.CUSTOMER_SERVICE -> {
                // Builds a contact item and hands it to the shared support click handler, together
                // with commonSupportViewModel from the base class, just as a tapped support list
                // row would be.
                SupportFragmentListItemClickHandler.onSupportItemClick(
                    SupportListItem.ContactItem(
                        "customer service",
                        "1-800-555-0100"
                    ),
                    fragment,
                    this.commonSupportViewModel
                )
            }
        }


    }

    /**
     * A null buttonText is logged as an empty string.
     */
    private fun trackFaqAnalytics(buttonText: String?) {
        // Signed in, the FAQs were opened from the profile; signed out, from the login screen.
        val fromProfile = authViewModel.isAuthenticated()
        analytics.trackFaqButtonClick(fromProfile, buttonText.orEmpty())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val container = binding.composeView

        val json = DateComparisons.createJson(true)
        // Reads the whole raw resource into one string; use closes the reader even if reading
        // fails.
        val jsonStr = requireContext().resources.openRawResource(R.raw.faq_answers)
            .bufferedReader()
            .use { it.readText() }
        // Decodes the JSON top-level array as Array<FaqAnswer> and then turns it into a list for
        // the Compose code.
        val faqAnswers = json.decodeFromString<Array<FaqAnswer>>(jsonStr).toList()

        // These two strings are the values matched against each entry's answerSet below. An entry
        // whose answerSet is null, or names neither state, is filtered out.
        val isAuthString =
            if ((requireActivity().application as AuthApplication).resolveAuthentication().isAuthenticated()) {
                "authenticated"
            } else "unauthenticated"

        // Missing arguments or a missing key both give false, so by default the list opens at the
        // top.
        val showHoursOfOperation = arguments?.getBoolean("showHoursOfOperation") ?: false

        (requireActivity() as? AppBarHostActivity)?.appBar?.setExpanded(false)

        // The filtered list is computed once here. If the user signs in or out while this view
        // stays open, the shown entries do not change.
        container.setContent {
            ApplyTheme {
                Column(
                    modifier = Modifier.padding(dimensionResource(R.dimen.margins_between_items))
                ) {
                    FaqAnswersList(
                        faqAnswers.filter { it.answerSet?.contains(isAuthString) == true },
                        scrollToHours = showHoursOfOperation
                    )
                }
            }
        }
    }
}
