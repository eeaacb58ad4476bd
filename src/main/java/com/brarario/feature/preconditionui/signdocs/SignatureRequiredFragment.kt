/*
 * Lists the documents that still need a signature, taken from the SignatureRequired precondition
 * the hosting activity is handling, and starts signing through a view model shared with that
 * activity. The lower drawer's right button calls onSignDocs. The fragment then observes viewState
 * to drive the spinner and the error toast, and ssoTokenReceived for a cookie that opens the
 * consent web view. The nested adapter turns the alerts into rows of product name and formatted
 * due date, and drops any entry whose data is incomplete.
 */
package com.brarario.feature.preconditionui.signdocs

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarario.core.preconditions.SignatureRequired
import com.brarario.core.preconditions.dto.PreconditionAlert
import com.brarario.feature.alerts.network.AlertsRepositoryImp
import com.brarario.feature.alerts.network.model.AlertType
import com.brarario.feature.alerts.util.AlertUtils
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.preconditionui.requireSignDocsActivity
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.FragmentSignatureRequiredBinding
import app.render.DateFormatUtils
import java.net.HttpCookie
import java.util.Date
import progressindicator.FTDSSpinner
import toast.FTDSToast
import viewbinding.viewBinding

internal class SignatureRequiredFragment : BaseFragment(R.layout.fragment_signature_required) {
    /**
     * activityViewModels scopes the view model to the activity, so it outlives this fragment's
     * view. The factory creates it with a new AlertsRepositoryImp only when the activity holds no
     * instance yet.
     */
    private val viewModel by activityViewModels<SignatureRequiredViewModel>(factoryProducer = {
        viewModelFactory {
            initializer {
                SignatureRequiredViewModel(AlertsRepositoryImp())
            }
        }
    })

    private val binding by viewBinding(FragmentSignatureRequiredBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppBar(getString(R.string.sign_docs), false, true)
        setupViews()
        setupObservers()
    }

    private fun setupViews() {
        // The activity must be handling a SignatureRequired precondition; any other type makes
        // this cast throw ClassCastException.
        val alerts = (requireSignDocsActivity().preconditionBeingHandled as SignatureRequired).alerts

        binding.apply {
            requiredSignaturesList.adapter = RequiredSignaturesAdapter(
                alerts = alerts,
            )
            requiredSignaturesList.layoutManager = LinearLayoutManager(view?.context)
            lowerDrawer.rightButtonOnClickListener = View.OnClickListener { viewModel.onSignDocs() }
        }
    }

    private fun setupObservers() {
        // The loading flag drives a full-screen spinner, and an error shows a toast when a state
        // with error set is delivered, except the state already held when this view started observing.
        val stateAtObserve = viewModel.viewState.value
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            if (viewState.loading) showSpinner() else hideSpinner()
            if (viewState.error && viewState !== stateAtObserve) showErrorToast()
        }
        viewModel.ssoTokenReceived.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { httpCookie ->
                openWebView(httpCookie)
            }
        }
    }

    // Opens the consent page in a web view, passing the SSO cookie along
    private fun openWebView(cookie: HttpCookie) {
        val successUrl = "https://onlineconsent.bank.example/app/ui/entrance"
        val cookieName = cookie.name
        val cookieValue = cookie.value
        val cookieDomain = cookie.domain
        val cookiePath = cookie.path
        // These keys must match what the webviewCookieFragment destination reads. HttpCookie
        // returns null for a domain or path that was never set, and that null is stored in the
        // bundle as is.
        val bundle = bundleOf(
            "KEY_URL" to successUrl,
            "KEY_COOKIE_NAME" to cookieName,
            "KEY_COOKIE_VALUE" to cookieValue,
            "KEY_COOKIE_DOMAIN" to cookieDomain,
            "KEY_COOKIE_PATH" to cookiePath,
        )
        navController.navigate(R.id.webviewCookieFragment, bundle, null)
    }

    private fun showErrorToast() =
        FTDSToast.Builder(
            context = requireContext(),
        ).apply {
            setType(FTDSToast.Type.ERROR)
            setLabelTextRes(R.string.sign_docs_error)
        }.build().show()

    private fun showSpinner() {
        // The dimmed overlay comes from a color resource resolved against the root view's context,
        // and the label text comes from sign_docs_progress.
        FTDSSpinner.FullScreen.show(
            binding.root.context,
            FTDSSpinner.FullScreenOptions(
                FTDSSpinner.Color.BRAND_PRIMARY,
                requireContext().getString(R.string.sign_docs_progress),
                ColorDrawable(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.ftds_color_background_overlay,
                    )
                ),
            )
        )
    }

    private fun hideSpinner() {
        FTDSSpinner.FullScreen.dismiss()
    }

    internal class RequiredSignaturesAdapter(
        alerts: List<PreconditionAlert>,
    ) : RecyclerView.Adapter<RequiredSignaturesAdapter.RequiredSignatureViewHolder>() {

        /**
         * Built once at construction, so later changes to the alerts are not reflected. Example:
         * two SIGNATURE_REQUIRED alerts whose products lists hold three products. A product
         * missing its name, missing its expiration, or with a date that parseDateString returns
         * null for is skipped, which leaves at most three rows. Alerts of other types or with null
         * products add nothing.
         */
        private val requirements =
            alerts
                .filter { it.type == AlertType.SIGNATURE_REQUIRED_ALERT.type }
                .mapNotNull(PreconditionAlert::products)
                .flatten()
                .mapNotNull { alert ->
                    alert.productName?.let { name ->
                        alert.expiration?.let { expiration ->
                            AlertUtils.parseDateString(expiration)?.let { date ->
                                SignatureRequirement(productName = name, expiration = date)
                            }
                        }
                    }
                }

        data class SignatureRequirement(
            val productName: String,
            val expiration: Date,
        )

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): RequiredSignatureViewHolder {
            return RequiredSignatureViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_required_signature, parent, false)
            )
        }

        override fun onBindViewHolder(
            holder: RequiredSignatureViewHolder,
            position: Int,
        ) {
            // position always falls in range because getItemCount reports requirements.size.
            holder.accountNameTextView.text = requirements[position].productName
            holder.dueDateTextView.run {
                // The formatted expiration fills the placeholder in signature_due_date_template,
                // using the text view's own context for resources.
                text = context.getString(
                    R.string.signature_due_date_template,
                    DateFormatUtils.format(requirements[position].expiration),
                )
            }
        }

        override fun getItemCount(): Int = requirements.size

        internal class RequiredSignatureViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            /**
             * Both lookups run once per holder, so rebinding a recycled row does not search the
             * view tree again.
             */
            val accountNameTextView = itemView.findViewById<TextView>(R.id.accountName)
            val dueDateTextView = itemView.findViewById<TextView>(R.id.dueDate)
        }
    }
}
