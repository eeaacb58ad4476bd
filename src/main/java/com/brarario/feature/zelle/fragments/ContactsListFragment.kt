/*
 * Lists the device's contacts together with recipients and lets the user pick one. Contact rows
 * come from a cursor loader over the contacts data table. The cursor goes to
 * SelectRecipientViewModel, whose observed contactsList drives the adapter, the ZRC lookup and the
 * filter-dependent list chrome. The view models have different scopes: ZelleStateViewModel belongs
 * to the zelle navigation graph, SelectRecipientViewModel to the activity, and ZrcViewModel to the
 * graph's back stack entry. A tapped contact is turned into a Recipient and handed to the callback
 * set through setContactClickCallback.
 */
package com.brarario.feature.zelle.fragments

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.adapters.ContactsListAdapter
import com.brarario.feature.zelle.adapters.model.ContactListContact
import com.brarario.feature.zelle.databinding.FragmentContactsListBinding
import com.brarario.feature.zelle.model.Recipient
import com.brarario.feature.zelle.network.ManageRecipientsRepository
import com.brarario.feature.zelle.network.RecipientRepository
import com.brarario.feature.zelle.network.ZelleReadyContactsRepository
import com.brarario.feature.zelle.usecases.GetZelleReadyContactsUseCase
import com.brarario.feature.zelle.usecases.MatchRecipientUseCase
import com.brarario.feature.zelle.utils.DisplayUtil
import com.brarario.feature.zelle.utils.ZelleFeatureFlagProvider
import com.brarario.feature.zelle.utils.ZelleFeatureFlagUtils
import com.brarario.feature.zelle.viewmodel.SelectRecipientViewModel
import com.brarario.feature.zelle.viewmodel.ZelleGlobalStateViewModel
import com.brarario.feature.zelle.viewmodel.ZelleStateViewModel
import com.brarario.feature.zelle.viewmodel.ZrcViewModel
import extensions.toVisibility
import java.util.Locale
import models.sheet.FTDSBottomSheetOptions
import sheet.FTDSBottomSheetListener
import app.viewmodel2.activityViewModelBuilder
import sheet.FTDSBottomSheetDialogFragment
import viewbinding.viewBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

class ContactsListFragment :
    Fragment(R.layout.fragment_contacts_list),
    LoaderManager.LoaderCallbacks<Cursor>,
    AdapterView.OnItemClickListener,
    FTDSBottomSheetListener {

    /**
     * Created in setupContactsList; it stays null until onViewCreated, so the safe calls on it do
     * nothing before then.
     */
    private var cursorAdapter: ContactsListAdapter? = null
    private lateinit var getZelleReadyContactsUseCase: GetZelleReadyContactsUseCase
    /**
     * When no callback is set, tapping a contact only clears the filter focus.
     */
    private var onContactClickCallback: ((Recipient) -> Unit)? = null

    private val zelleStateViewModel: ZelleStateViewModel by navGraphViewModels(R.id.zelle_host_navigation)

    /**
     * Scans every view model held in the activity's store and takes the first
     * ZelleGlobalStateViewModel, or null if there is none; because it is lazy, the result of the
     * first access is reused. When it is null, the view models below get a null global state.
     */
    private val globalStateViewModel: ZelleGlobalStateViewModel? by lazy {
        val activity = requireActivity()
        activity.viewModelStore.keys().map { key ->
            activity.viewModelStore.get(key)
        }.filterIsInstance<ZelleGlobalStateViewModel>().firstOrNull()
    }

    /**
     * Built once per activity store, but it reads the nav-graph zelleStateData, so the first
     * access must happen while the zelle graph is on the back stack. The addCloseable hook cancels
     * the provider's MainScope when the view model is cleared.
     */
    private val selectRecipientViewModel: SelectRecipientViewModel by activityViewModelBuilder {
        // The flag provider's scope lives as long as the view model, not the activity.
        val scope = MainScope()
        SelectRecipientViewModel(
            matchRecipientUseCase = MatchRecipientUseCase(
                recipientRepository = RecipientRepository(),
                manageRecipientsRepository = ManageRecipientsRepository(),
                zelleState = zelleStateViewModel.zelleStateData,
            ),
            zelleState = zelleStateViewModel.zelleStateData,
            featureFlagProvider = ZelleFeatureFlagProvider(scope),
            globalState = globalStateViewModel?.zelleGlobalState,
        ).apply { addCloseable { scope.cancel() } }
    }

    /**
     * getBackStackEntry throws if the zelle host graph is not on the back stack, so first access
     * must come after navigation into it; the resulting instance is shared by every fragment that
     * asks that entry.
     */
    private val zrcViewModel: ZrcViewModel by lazy {
        // back stack entry of the zelle navigation graph
        val navBackStackEntry = findNavController().getBackStackEntry(R.id.zelle_host_navigation)

        // scope the ViewModel to that back stack entry
        ViewModelProvider(
            navBackStackEntry,
            object : ViewModelProvider.Factory {
                // Ignores modelClass and always builds a ZrcViewModel, so this factory is only
                // valid for the get(ZrcViewModel::class.java) call below.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // Initialize dependencies
                    val getZelleReadyContactsUseCase =
                        GetZelleReadyContactsUseCase(zelleReadyContactsRepository = ZelleReadyContactsRepository())

                    // Preferences are stored in a private file named after the app's package.
                    val sharedPrefs = requireContext().getSharedPreferences(
                        requireContext().packageName,
                        Context.MODE_PRIVATE,
                    )
                    @Suppress("UNCHECKED_CAST")
                    return ZrcViewModel(
                        getZelleReadyContactsUseCase = getZelleReadyContactsUseCase,
                        sharedPref = sharedPrefs,
                        zelleState = zelleStateViewModel.zelleStateData,
                        globalState = globalStateViewModel?.zelleGlobalState,
                        zrcState = zelleStateViewModel.zrcState,
                        zellefeatureFlagUtils = ZelleFeatureFlagUtils(),
                    ) as T
                }
            },
        ).get(ZrcViewModel::class.java)
    }

    private val binding by viewBinding(FragmentContactsListBinding::bind)

    /**
     * The cursor may be null; the view model decides how to handle that.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        selectRecipientViewModel.setContacts(data)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        loader.reset()
    }

    /**
     * The adapter must exist before handleContactsChanged starts observing, because the observer
     * feeds contacts into it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getZelleReadyContactsUseCase = GetZelleReadyContactsUseCase(ZelleReadyContactsRepository())
        setupContactsList()

        injectContactListHeaderFragment()

        handleContactsChanged()

        // The adapter was given zrcState directly, so a new ZRC result only needs a redraw, not
        // new data.
        zrcViewModel.contactsZrc.observe(viewLifecycleOwner) { _ ->
            cursorAdapter?.notifyDataSetChanged()
        }
    }

    fun setContactClickCallback(callback: ((Recipient) -> Unit)?) {
        onContactClickCallback = callback
    }

    /**
     * Example: an unfiltered empty list restarts loader 0, which ends in onLoadFinished and a new
     * contactsList; a filtered empty list skips the loader and shows no rows. The loader is
     * started only from this branch.
     */
    private fun handleContactsChanged() {
        selectRecipientViewModel.contactsList.observe(viewLifecycleOwner) { contactsList ->
            contactsList?.let {
                //  If we don't find ANY contacts, restart the loader
                if (it.contacts.isEmpty() && !it.filtered) {
                    LoaderManager.getInstance(this@ContactsListFragment).restartLoader(0, null, this@ContactsListFragment)
                } else {
                    // Inside this let, it is the profile's custom id; the ZRC lookup is skipped
                    // when either the global state or the id is null. Outside it, it is the
                    // contacts list again.
                    globalStateViewModel?.zelleGlobalState?.customIdFromProfile?.let {
                        zrcViewModel.loadZRCForContacts(it)
                    }
                    handleFilterChanged(contactsList.filtered)
                    cursorAdapter?.onContactsLoaded(
                        contacts = it.contacts,
                        recipientsList = selectRecipientViewModel.getFilteredRecipients(),
                    )
                    // Scrolls back to the first row each time new contacts arrive.
                    binding.contactsList.setSelection(0)
                }
            }
        }
    }

    // fast scrolling and the list header are only shown while not filtering
    private fun handleFilterChanged(filtered: Boolean) {
        binding.apply {
            contactsList.isFastScrollEnabled = !filtered
            contactsList.isFastScrollAlwaysVisible = !filtered
            // The header is looked up by tag in the parent manager; if it was never added or has
            // no view yet, only the fast-scroll settings change.
            parentFragmentManager.findFragmentByTag(CONTACT_LIST_HEADER_FRAGMENT)?.run {
                view?.run {
                    findViewById<LinearLayout>(R.id.contactsListHeader).visibility = (!filtered).toVisibility()
                }
            }
        }
    }

    private fun injectContactListHeaderFragment() {
        // don't re-add this dynamically injected fragment if it already exists
        var contactsListHeaderFragment = parentFragmentManager.findFragmentByTag(CONTACT_LIST_HEADER_FRAGMENT)
        if (contactsListHeaderFragment == null) {
            contactsListHeaderFragment = ContactsListHeaderFragment()
            parentFragmentManager.commit {
                // Container id 0 puts the header into no layout container; its view is attached to
                // the ListView as a header instead, which is only possible once the commit has
                // created that view.
                add(0, contactsListHeaderFragment, CONTACT_LIST_HEADER_FRAGMENT)
                // attach the header view once the transaction is committed
                runOnCommit {
                    binding.contactsList.addHeaderView(contactsListHeaderFragment.view)
                }
            }
        } else {
            // This commit changes nothing and exists only to run the header attachment after
            // pending transactions. Each new view gets its own ListView, so the header is added to
            // it again.
            parentFragmentManager.commit {
                runOnCommit {
                    binding.contactsList.addHeaderView(contactsListHeaderFragment.view)
                }
            }
        }
    }

    /**
     * The adapter's click listener receives a section title and opens the matching tooltip. The
     * match is case-insensitive under Locale.ROOT, and titles matching neither string do nothing.
     */
    private fun setupContactsList() {
        cursorAdapter = ContactsListAdapter(
            c = requireActivity(),
            zrcState = zelleStateViewModel.zrcState,
            clickListener = { sectionTitle ->
                val title = sectionTitle.lowercase(Locale.ROOT)
                when (title) {
                    getString(R.string.zelle_recipients).lowercase(Locale.ROOT) -> showZelleRecipientsToolTip()
                    getString(R.string.my_recipients).lowercase(Locale.ROOT) -> showMyRecipientsToolTip()
                }
            },
        )

        binding.apply {
            contactsList.adapter = cursorAdapter
            contactsList.isFastScrollEnabled = true
            contactsList.isFastScrollAlwaysVisible = true
            contactsList.setOnItemClickListener(this@ContactsListFragment)
            contactsList.isNestedScrollingEnabled = true
            contactsList.setOnScrollListener(
                object : AbsListView.OnScrollListener {
                    override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                        // A state of 1 is SCROLL_STATE_TOUCH_SCROLL, so focus leaves the filter
                        // input as soon as the user starts dragging the list.
                        if (scrollState == 1) {
                            DisplayUtil.clearFilterInputTextFocus(requireActivity())
                        }
                    }

                    override fun onScroll(
                        view: AbsListView?,
                        firstVisibleItem: Int,
                        visibleItemCount: Int,
                        totalItemCount: Int,
                    ) = Unit
                },
            )
        }
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // Throws when the fragment is no longer attached to an activity.
        val activity = activity ?: throw IllegalStateException()
        val uri = ContactsContract.Data.CONTENT_URI
        // These arguments are positional, so their order must match the selection built by ContactsCursorLoader.
        val selectionArgs =
            mutableListOf(
                "%%",
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
            ).toTypedArray()
        // For phone and email rows, DATA1 holds the number or the address, and the MIMETYPE column
        // tells which kind a row is.
        val projection = arrayOf(
            ContactsContract.Data._ID,
            ContactsContract.Data.LOOKUP_KEY,
            ContactsContract.Data.MIMETYPE,
            ContactsContract.Data.DATA1,
            ContactsContract.Data.DISPLAY_NAME_PRIMARY,
            ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI,
        )
        return ContactsCursorLoader(
            activity,
            uri,
            projection,
            selectionArgs,
        )
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        DisplayUtil.clearFilterInputTextFocus(requireActivity())
        // Positions count header views, so the header at position 0, and any row that is not a
        // ContactListContact such as a section title, fails the cast and the tap is ignored.
        val row = binding.contactsList.getItemAtPosition(position) as? ContactListContact ?: return
        val contact = row.contact

        // Only the token, the names and the thumbnail come from the contact; the two positional
        // arguments are fixed values.
        onContactClickCallback?.invoke(
            Recipient(
                recipientToken = contact.token,
                firstName = contact.firstName,
                lastName = contact.lastName,
                null,
                "",
                thumbnail = contact.thumbnail,
            ),
        )
    }

    /**
     * This dialog uses a different tag from ZELLE_INTRO_TIP, so onContentViewLoaded does not show
     * a dismiss button for it.
     */
    private fun showMyRecipientsToolTip() =
        FTDSBottomSheetDialogFragment.newInstance(
            buildBottomSheet(
                title = getString(R.string.my_recipients),
                contentsLayoutId = R.layout.fragment_my_recipients_tool_tip,
            ),
        ).run {
            // Lets the user close the sheet with back or an outside tap.
            isCancelable = true
            show(this@ContactsListFragment.childFragmentManager, "ZELLE_INTRO_DIALOG")
        }

    private fun showZelleRecipientsToolTip() =
        FTDSBottomSheetDialogFragment.newInstance(
            buildBottomSheet(
                title = getString(R.string.zelle_tips),
                contentsLayoutId = R.layout.fragment_zelle_feature_intro_bottom_sheet,
            ),
        ).run {
            isCancelable = true
            show(this@ContactsListFragment.childFragmentManager, ZELLE_INTRO_TIP)
        }

    /**
     * Called for every bottom sheet this fragment shows; the dialog's tag selects which one needs
     * its button.
     */
    override fun onContentViewLoaded(
        view: View,
        dialog: FTDSBottomSheetDialogFragment,
    ) {
        if (dialog.tag == ZELLE_INTRO_TIP) {
            // Only the Zelle tips sheet gets its got-it button made visible and wired to dismiss.
            view.findViewById<Button>(R.id.btn_got_it).visibility = View.VISIBLE
            view.findViewById<Button>(R.id.btn_got_it).setOnClickListener { dialog.dismiss() }
        }
    }

    private fun buildBottomSheet(
        title: String,
        contentsLayoutId: Int,
    ): FTDSBottomSheetOptions {
        // fails when the fragment is not attached to a context
        requireContext()
        return FTDSBottomSheetOptions.Builder(
                requireContext(),
                titleText = title,
                contentViewResId = contentsLayoutId
            ).build()
    }

    /**
     * The header tag must stay the same in injectContactListHeaderFragment and
     * handleFilterChanged, because both find the header by it.
     */
    companion object {
        const val CONTACT_LIST_HEADER_FRAGMENT = "contact_list_header_fragment"
        const val ZELLE_INTRO_TIP = "zelle_intro_tip"
    }
}
