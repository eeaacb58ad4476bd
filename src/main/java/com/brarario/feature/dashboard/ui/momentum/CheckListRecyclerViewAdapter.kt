/*
 * Builds and renders one account's onboarding checklist in a RecyclerView. Assigning
 * mmtOnboardData calls notifyDataAdapterChange, which runs populateCheckListItems. That pass
 * resets the four state buckets, reads each onboarding item's status using the account's last four
 * digits, and sorts completed items by time. parseOnBoardItem then fills the buckets, and
 * setCheckListItems flattens them with section headers into itemViewList. onCreateViewHolder and
 * onBindViewHolder dispatch on each entry's viewType to the top, header, error or list-row holder.
 * Assigning account does not rebuild the list; only assigning mmtOnboardData does.
 */
package com.brarario.feature.dashboard.ui.momentum

import alert.FTDSAlertView
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dalvenia.mobilebanking.ftbcore.extensions.toSnakeCase
import com.brarario.core.contract.accounts.models.Account
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardContent.ItemContent
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardData
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardItem
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardItemState
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardItemState.COMPLETE
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardItemState.NOT_STARTED
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardItemState.PENDING
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardItemState.UPCOMING
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardItemTimeComparator
import com.brarario.feature.dashboard.R
import com.brarario.feature.dashboard.ui.momentum.model.CheckListAccountData
import java.time.LocalDateTime

/**
 * cardClickedListener receives the tapped row's data and may be null, in which case taps do
 * nothing; context supplies the strings and builds the error alert.
 */
class CheckListRecyclerViewAdapter(private val cardClickedListener: ((checkListAccountData: CheckListAccountData) -> Unit)?, account: Account? = null, val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every assignment, including null, rebuilds the whole list. With null data and a non-null
     * account the result is the top row followed by the error row.
     */
    var mmtOnboardData: MMTOnboardData? = null
        set(value) {
            field = value
            notifyDataAdapterChange()
        }

    /**
     * Read during a rebuild and when binding the top row.
     */
    var account: Account? = account

    /**
     * State buckets are cleared by initChecklist and refilled by parseOnBoardItem on each rebuild;
     * pendingList also takes any state not matched by the other branches.
     */
    private val notStartedList = mutableListOf<CheckListAccountData>()
    private val completedList = mutableListOf<CheckListAccountData>()
    private val upcomingList = mutableListOf<CheckListAccountData>()
    private val pendingList = mutableListOf<CheckListAccountData>()
    /**
     * These sentinel entries are reused across rebuilds; their viewType selects the top and error
     * holders.
     */
    private val topView = CheckListAccountData(TOP_VIEW)
    private val errorView = CheckListAccountData(ERROR)
    /**
     * Holds only the top row until the first rebuild.
     */
    private var itemViewList: List<CheckListAccountData> = listOf(topView)

    /**
     * Returns the live not-started bucket itself, so its contents change on every rebuild.
     */
    val notStartedCheckListItems: List<CheckListAccountData>
        get() = notStartedList


    /**
     * An entry with a null viewType is treated as ERROR.
     */
    override fun getItemViewType(position: Int): Int = itemViewList[position].viewType ?: ERROR

    override fun getItemCount(): Int = itemViewList.size

    @SuppressLint("DiscouragedApi")
    private fun bindAccountsViewHolder(viewHolder: ListViewHolder, position: Int) {
        val context = viewHolder.binding.root.context
        // Entries with content are drawn as checklist cards; entries with no content but a
        // headerRes show only the text line, which is how the empty-state messages appear.
        itemViewList[position].let { item ->
            item.content?.let {
                viewHolder.binding.defaultTextView.isVisible = false
                viewHolder.binding.cardview.isVisible = true
                // Completed items always show the check icon and no divider, whatever image they
                // carry.
                if (item.itemState == COMPLETE) {
                    viewHolder.binding.divider.isVisible = false
                    viewHolder.binding.itemIcon.setImageDrawable(
                        AppCompatResources.getDrawable(
                            context,
                            R.drawable.ic_check_circle
                        )
                    )
                } else {
                    viewHolder.binding.divider.isVisible = true
                    // The image name has hyphens replaced by underscores and is passed through
                    // toSnakeCase to form a drawable name in the app package; getIdentifier
                    // returns 0 when nothing matches, and only an id above 0 is applied.
                    item.image?.takeIf { it.isNotEmpty() }?.let { image ->
                        val id = context.resources.getIdentifier(
                            image.replace("-","_").toSnakeCase(),
                            "drawable",
                            viewHolder.binding.root.context.packageName
                        )
                        if (id > 0) {
                            viewHolder.binding.itemIcon.setImageDrawable(
                                AppCompatResources.getDrawable(
                                    context, id
                                )
                            )
                        }
                    }
                }
                viewHolder.binding.description.text = it.title

                // A null or empty subtitle is hidden so it takes no space.
                if (it.subtitle.isNullOrEmpty()) {
                    viewHolder.binding.subtitle.isVisible = false
                } else {
                    viewHolder.binding.subtitle.text = it.subtitle
                    viewHolder.binding.subtitle.isVisible = true
                }

                // Only incomplete, clickable items get the arrow and a click handler; otherwise
                // the handler is cleared so a recycled card does not keep the previous item's
                // listener.
                if (item.itemState != COMPLETE && it.clickable) {
                    viewHolder.binding.btnNext.visibility = View.VISIBLE
                    viewHolder.binding.cardview.setOnClickListener {
                        cardClickedListener?.invoke(item)
                    }
                } else {
                    viewHolder.binding.cardview.setOnClickListener(null)
                    viewHolder.binding.btnNext.visibility = View.GONE
                }
            } ?: run {
                // Text-only entries hide the card; an entry with neither content nor headerRes
                // changes nothing in the view.
                item.headerRes?.let { headerRes ->
                    viewHolder.binding.cardview.visibility = View.GONE
                    viewHolder.binding.defaultTextView.text =
                        context.getString(headerRes)
                    viewHolder.binding.defaultTextView.isVisible = true
                }
            }
        }
    }

    companion object {
        /**
         * Any other view type code creates a ListViewHolder.
         */
        const val TOP_VIEW = 1
        const val HEADER = 2
        const val ERROR = 3
    }



    /**
     * Each bind builds a new alert; removeAllViews first keeps rebinding from stacking alerts, and
     * tapping the alert shows its title in a toast.
     */
    private fun bindErrorViewHolder(viewHolder: ErrorViewHolder) {
        val alert = FTDSAlertView.Builder(context).apply {
            type = FTDSAlertView.Type.ERROR
            leftIconContentDescription = context.getString(R.string.todo)
            showCloseButton = false
            actionIconContentDescription = context.getString(R.string.todo)
            title = context.getString(R.string.alert_title_checklist)
            message = context.getString(R.string.alert_message_checklist)
            onAlertPressed = { alert ->
                Toast.makeText(context, alert.title ?: "", Toast.LENGTH_SHORT).show()
            }
        }.build()


        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        layoutParams.bottomMargin = context.resources.getDimensionPixelSize(
            R.dimen.ui_8x
        )

        viewHolder.binding.alertsContainer.removeAllViews()
        alert.show(viewHolder.binding.alertsContainer, layoutParams)
    }

    private fun bindHeaderViewHolder(viewHolder: HeaderViewHolder, position: Int) {
        itemViewList[position].headerRes?.let { headerRes ->
            viewHolder.binding.headerTextView.text = viewHolder.rootView.context.resources.getString(headerRes)
        }
    }

    private fun bindTopViewHolder(viewHolder: TopViewHolder) {
        // Missing parts become empty, e.g. a name and "1234" give "Name 1234", and a null account
        // gives a single space.
        val textToShow = "${account?.accountDisplayName.orEmpty()} ${account?.accountNumberLastFour.orEmpty()}"
        viewHolder.binding.accountName.text = textToShow
    }

    private fun clearCheckListData() {
        notStartedList.clear()
        completedList.clear()
        upcomingList.clear()
        pendingList.clear()
    }

    /**
     * Starts each rebuild: a fresh list holding the top row, emptied buckets, and an
     * always-complete account-opened entry at the head of completedList, so it comes before the
     * real completed items.
     */
    private fun initChecklist(): MutableList<CheckListAccountData> {
        val items = mutableListOf<CheckListAccountData>()
        items.add(topView)
        clearCheckListData()
        val accountOpened = ItemContent(context.getString(R.string.open_account_title))
        completedList.add(0, CheckListAccountData(content = accountOpened, itemState = COMPLETE))
        return items
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TopViewHolder -> bindTopViewHolder(holder)
            is HeaderViewHolder -> bindHeaderViewHolder(holder, position)
            is ListViewHolder -> bindAccountsViewHolder(holder, position)
            is ErrorViewHolder -> bindErrorViewHolder(holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TOP_VIEW -> TopViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_topview_checklist, parent, false
            )
        )
        HEADER -> HeaderViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_view_checklist_header, parent, false
            )
        )
        ERROR -> ErrorViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_errorview_checklist, parent,false
            )
        )

        else -> ListViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_view_checklist, parent, false
            )
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun notifyDataAdapterChange() {
        itemViewList = populateCheckListItems()
        notifyDataSetChanged()
    }

    private fun parseOnBoardItem(itemState: MMTOnboardItemState, mmtOnboardItem: MMTOnboardItem) {
        // Image and state-specific content both come from checklistItems keyed by the item; a
        // missing entry gives null content, so the row renders only a headerRes, if any.
        val image = mmtOnboardData?.content?.checklistItems?.get(mmtOnboardItem)?.imageName
        val itemContent = mmtOnboardData?.content?.checklistItems?.let { content ->
            when (itemState) {
                NOT_STARTED -> content[mmtOnboardItem]?.notStarted
                PENDING -> content[mmtOnboardItem]?.pending
                COMPLETE -> content[mmtOnboardItem]?.complete
                UPCOMING -> content[mmtOnboardItem]?.upcoming
            }

        }
        // Appending keeps the state map's order within each bucket, so the time sort of COMPLETE
        // items survives.
        when (itemState) {
            NOT_STARTED -> notStartedList.add(CheckListAccountData(content = itemContent, image = image, itemState = itemState, itemName = mmtOnboardItem))
            UPCOMING -> upcomingList.add(CheckListAccountData(content = itemContent, image = image, itemState = itemState, itemName = mmtOnboardItem))
            COMPLETE -> completedList.add(CheckListAccountData(content = itemContent, image = image, itemState = itemState, itemName = mmtOnboardItem))
            else -> pendingList.add(CheckListAccountData(content = itemContent, image = image, itemState = itemState, itemName = mmtOnboardItem))
        }
    }

    private fun populateCheckListItems(): List<CheckListAccountData> {
        // Without an account the list is empty, with not even the top row.
        val account = this.account ?: return listOf()
        val items = initChecklist()
        // Group the onboarding items of this account by their state
        val allMMTItems: Map<MMTOnboardItemState, List<MMTOnboardItem>>? = mmtOnboardData?.let { onboardData ->
            val accountNumberLastFour = account.accountNumberLastFour
            if (accountNumberLastFour != null) {
                // An empty list is created for every state up front, so this map is never empty
                // when the account number is present; the LinkedHashMap keeps enum order for the
                // later parse pass.
                val itemsByState = LinkedHashMap<MMTOnboardItemState, MutableList<MMTOnboardItem>>()
                for (state in MMTOnboardItemState.values()) {
                    itemsByState[state] = mutableListOf()
                }
                val itemTimes = LinkedHashMap<MMTOnboardItem, LocalDateTime>()
                for (item in MMTOnboardItem.values().toList()) {
                    // Items with no status for this account are skipped; the time is optional and
                    // only recorded when present.
                    val (state, time) = onboardData.getItemStatus(accountNumberLastFour, item) ?: continue
                    itemsByState[state]?.add(item)
                    if (time != null) {
                        itemTimes[item] = time
                    }
                }
                // Only COMPLETE items are ordered, by their recorded times.
                itemsByState[COMPLETE]?.sortWith(MMTOnboardItemTimeComparator<MMTOnboardItem>(itemTimes))
                itemsByState
            } else {
                emptyMap()
            }
        }
        var isAllItemsComplete = false
        // Because every state gets a list above, this is empty only when mmtOnboardData or the
        // account number is null, which leads to the error row.
        if (!allMMTItems.isNullOrEmpty()) {
            // The synthetic account-opened entry is not counted, since it lives only in
            // completedList; e.g. 5 enum values and 5 complete items give true.
            isAllItemsComplete = (allMMTItems[COMPLETE]?.size ?: 0) >= MMTOnboardItem.values().size
            allMMTItems.forEach { accountItem ->
                accountItem.value.forEach { mmtOnboardItem ->
                    parseOnBoardItem(accountItem.key, mmtOnboardItem)
                }
            }

            items.addAll(setCheckListItems(isAllItemsComplete))
            return items
        }
        items.add(errorView)
        return items
    }

    /**
     * Order: to-do header, then not-started items or an empty message, pending only if any,
     * completed always (it holds at least account-opened), upcoming only if any. E.g. 2 not
     * started and 1 completed give [to-do, n1, n2, completed header, account-opened, c1], after
     * the top row.
     */
    private fun setCheckListItems(isAllItemsComplete: Boolean): List<CheckListAccountData> {
        val items = mutableListOf<CheckListAccountData>()
        items.add(CheckListAccountData(HEADER, headerRes = R.string.todo_title))
        if (notStartedList.isNotEmpty()) {
            items.addAll(items.size, notStartedList)
        } else {
            // With no not-started items, the message depends on whether every item is complete.
            items.add(
                items.size, CheckListAccountData(
                    headerRes = if (isAllItemsComplete) {
                        R.string.empty_items_to_display
                    } else {
                        R.string.partial_empty_items_to_display
                    }
                )
            )
        }

        if (pendingList.isNotEmpty()) {
            items.add(CheckListAccountData(HEADER, headerRes = R.string.pending_title))
            items.addAll(items.size, pendingList)
        }


        items.add(CheckListAccountData(HEADER, headerRes = R.string.completed_title))
        items.addAll(items.size, completedList)

        if (upcomingList.isNotEmpty()) {
            items.add(CheckListAccountData(HEADER, headerRes = R.string.upcoming_title))
            items.addAll(items.size, upcomingList)
        }

        return items
    }

}
