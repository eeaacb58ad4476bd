/*
 * Shows a document as a PDF, either opened straight from a URL or downloaded as a stream and saved
 * to a file first. In onCreate the base64 `url` navigation argument is decoded: a non-empty result
 * is opened as a URI, otherwise the view model is asked to fetch the document. The view model's
 * response flow hands a stream to parsePdfData, and both of its error flows show a toast and leave
 * the screen. Successful opens, the dialog buttons and each error branch all end in navigateAway.
 */
package com.brarario.feature.idproof.ui.openDocument

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.torrevio.TorreVio
import com.dalvenia.mobilebanking.ftbcore.extensions.base64Decode
import com.dalvenia.mobilebanking.ftbcore.extensions.createPdf
import com.dalvenia.mobilebanking.ftbcore.extensions.openPdf
import com.dalvenia.mobilebanking.ftbcore.extensions.openPdfFromUri
import com.brarario.feature.idproof.R
import com.brarario.feature.idproof.databinding.FragmentOpenDocumentBinding
import com.brarario.feature.idproof.network.StatementRepository
import com.brarario.feature.idproof.ui.base.IDProofBaseFragment
import com.brarario.feature.idproof.viewmodel.OpenDocumentViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import toast.FTDSToast
import java.io.InputStream
import viewbinding.viewBinding
import review.ReviewViewModelProvider

/**
 * Key for the document date argument; the view model factory reads the same text as a literal
 * string rather than through this constant.
 */
const val DOCUMENT_DATE = "document_date"

const val DOCUMENT_NAME = "document_name"

class OpenDocumentFragment : IDProofBaseFragment(R.layout.fragment_open_document) {
    private val binding by viewBinding(FragmentOpenDocumentBinding::bind)
    val args: OpenDocumentFragmentArgs by navArgs()
    /**
     * Lazy, so the view model is first built in onCreate when it is first used. Each argument
     * missing from the bundle reaches the view model as null.
     */
    private val openDocumentViewModel: OpenDocumentViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            // The factory ignores modelClass and always returns an OpenDocumentViewModel, so the
            // cast only holds because it is requested with that class below.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return OpenDocumentViewModel(
                    arguments?.getString("DOCUMENT_ID"),
                    arguments?.getString("document_name"),
                    arguments?.getString("document_date"),
                    StatementRepository()
                ) as T
            }
        })[OpenDocumentViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Three cases: a null url argument, or a null decode result, falls through to the elvis
        // fetch. A decoded empty string also fetches. Any non-empty decoded text is opened
        // directly, and no fetch is made.
        args.url?.base64Decode()?.let { decodedUrl ->
            if (decodedUrl.isNotEmpty()) {
                openDocumentFromUrl(decodedUrl)
            } else {
                openDocumentViewModel.fetchDocumentUrl()
            }
        } ?: openDocumentViewModel.fetchDocumentUrl()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppBar(showBackIcon = true)
        setupSpinner()
        configureObservers()
    }

    private fun configureObservers() {
        // Open the downloaded document
        lifecycleScope.launch {
            // Collected only while the fragment is at least RESUMED. getContentIfNotHandled yields
            // null for an event that is already handled, and such events are skipped.
            openDocumentViewModel.openDocumentURLResponse
                .flowWithLifecycle(this@OpenDocumentFragment.lifecycle, Lifecycle.State.RESUMED)
                .collect { result ->
                    result.getContentIfNotHandled()?.let {
                        parsePdfData(it)
                    }
                }
        }
        // All errors for fetching the URL
        lifecycleScope.launch {
            // Merging lets a failure from either request take the same toast-then-leave path.
            merge(openDocumentViewModel.openDocumentURLError, openDocumentViewModel.fetchDocumentURLError)
                .flowWithLifecycle(this@OpenDocumentFragment.lifecycle, Lifecycle.State.RESUMED)
                .collect { result ->
                    result.getContentIfNotHandled()?.let {
                        FTDSToast.Builder(requireContext()).apply {
                            setLabelTextRes(R.string.error_downloading_document)
                            duration = 4000L
                        }.build().show()
                        navigateAway()
                    }
                }
        }
    }

    // Saves the stream to a PDF file and opens it; a failed save shows an error
    private fun parsePdfData(pdfStream: InputStream) {
        lifecycleScope.launch {
            // Any exception from createPdf turns into null, which sends control to the error toast
            // below.
            val pdfResult = try {
                // File name example: name "Stmt" and date "d1" give "Stmt-d1". If either value is
                // null the name is "Bank Statement".
                pdfStream.createPdf(
                    context = requireContext(),
                    fileName = openDocumentViewModel.documentName?.let { name ->
                        openDocumentViewModel.documentDate?.let { date -> "$name-$date" }
                    } ?: "Bank Statement",
                )
            } catch (e: Exception) {
                null
            }
            // On a successful open, the host activity is asked for a review prompt; that activity
            // must implement ReviewViewModelProvider or the cast throws.
            pdfResult?.let { file ->
                file.openPdf(
                    context = requireContext(),
                    dialogFragment = playStoreDialog(),
                    intentHandledCallback = {
                        (requireActivity() as ReviewViewModelProvider).viewModel.onSignificantAction()
                        navigateAway()
                    }
                )
            } ?: run {
                FTDSToast.Builder(requireContext()).apply {
                    setLabelTextRes(R.string.error_downloading_document)
                    duration = 4000L
                }.build().show()
                navigateAway()
            }
        }
    }

    // Opens the document directly from its URL
    private fun openDocumentFromUrl(url: String) = lifecycleScope.launch {
        // The parsed URI goes to openPdfFromUri with the same Play Store dialog and review
        // callback as the downloaded-file path.
        val uri = Uri.parse(url)
        uri?.let {
            uri.openPdfFromUri(
                context = requireContext(),
                dialogFragment = playStoreDialog(),
                intentHandledCallback = {
                    (requireActivity() as ReviewViewModelProvider).viewModel.onSignificantAction()
                    navigateAway()
                }
            )
        } ?: run {
            FTDSToast.Builder(requireContext()).apply {
                setLabelTextRes(R.string.error_downloading_document)
                duration = 4000L
            }.build().show()
            navigateAway()
        }
    }

    /**
     * Built fresh for each open call and passed to openPdf or openPdfFromUri.
     */
    private fun playStoreDialog() = TorreVio.Builder(requireContext()).apply {
        setCancelable(true)
        setTitle(getString(R.string.idProof_openDocumentPdfReader))
        setMessage(getString(R.string.idProof_downloadingPdfViewerApp))
        // Yes launches a Play Store search for PDF apps, dismisses the dialog and then leaves. No
        // only leaves.
        addButtonText(getString(R.string.button_yes)) { _, dialog ->
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("http://play.google.com/store/search?q=pdf&c=apps")
            }
            requireContext().startActivity(intent)

            dialog.dismiss()
            navigateAway()
        }
        addButtonText(getString(R.string.button_no)) { _, _ ->
            navigateAway()
        }
    }.build()

    /**
     * Observed with viewLifecycleOwner, so updates stop when the view is destroyed and start again
     * with a new view.
     */
    private fun setupSpinner() {
        openDocumentViewModel.progressSpinnerIsVisible.observe(viewLifecycleOwner) { isVisible ->
            binding.progressSpinner.root.isVisible = isVisible
        }
    }

    private fun navigateAway() {
        // navigateUp runs in a coroutine on the main thread tied to the fragment's lifecycle, so
        // it is cancelled if the fragment is destroyed before it runs.
        lifecycleScope.launch(Dispatchers.Main) {
            findNavController().navigateUp()
        }
    }
}
