/*
 * Shows a list of support entries in a RecyclerView and turns each SupportListItem into one of
 * five row kinds. getItemViewType picks a ViewType for each item. onCreateViewHolder builds the
 * matching holder from that ViewType's integer. onBindViewHolder casts the holder back and fills
 * it from the item at the same position. Navigation and contact rows report taps as a position,
 * which is looked up in supportItems and passed to onItemSelected, while FAQ section rows are both
 * created and bound by one shared FaqSectionItemViewHolderHelper.
 */
package com.brarario.feature.pointofentry.support.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.pointofentry.R
import com.brarario.feature.pointofentry.databinding.PoeContactListItemBinding
import com.brarario.feature.pointofentry.support.model.SupportListItem
import compat.ColorResources
import kotlin.NoWhenBranchMatchedException
import listitem.FTDSListItemViewHolder
import listitem.FTDSListSectionHeaderViewHolder
import models.listitem.FTDSListItem

/**
 * supportItems is a read-only list, and each tap handler indexes into it, so the rows and the
 * click lookups always use the same list.
 */
internal class SupportItemsRecyclerViewAdapter(
    private val supportItems: List<SupportListItem>,
    context: Context,
    private val onItemSelected: (SupportListItem) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One helper per adapter is reused for every FAQ section row, both to create and to bind it;
     * the context parameter is used only here, in this initializer.
     */
    private val faqSectionItemViewHolderHelper: FaqSectionItemViewHolderHelper = FaqSectionItemViewHolderHelper(
        linkColor = ColorResources.ColorLookup.getColor(context, 2131100855),
    )

    init {
        // RecyclerView waits until the adapter has at least one item before restoring saved scroll
        // state, so the state is not used up on an empty first layout.
        stateRestorationPolicy = StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    /**
     * The Int returned here is what onCreateViewHolder receives, so each branch must name a
     * ViewType whose holder the matching cast in selectAppropriateHolder expects.
     */
    override fun getItemViewType(position: Int): Int =
        when (supportItems[position]) {
            is SupportListItem.HeaderItem -> ViewType.SECTION_HEADER
            is SupportListItem.ContactItem -> ViewType.SUPPORT_CONTACT_LIST_ITEM
            // Five plain navigation objects share NAV_ITEM, so they share one holder type and
            // differ only in the text bound later.
            SupportListItem.ScheduleAppointmentNavItem -> ViewType.NAV_ITEM
            SupportListItem.FaqsNavItem -> ViewType.NAV_ITEM
            is SupportListItem.FaqSectionItem -> ViewType.FAQ_SECTION_ITEM
            is SupportListItem.VersionItem -> ViewType.VERSION_ITEM
            SupportListItem.WelcomeKitItem -> ViewType.NAV_ITEM
            SupportListItem.ExploreFeaturesItem -> ViewType.NAV_ITEM
            SupportListItem.CallUs -> ViewType.NAV_ITEM
        }.type

    override fun getItemCount(): Int = supportItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item kind is read again at bind time; if the kind at this position differs from the
        // one used when the holder was created, the cast below throws ClassCastException.
        selectAppropriateHolder(supportItems[position], holder)
    }

    private fun selectAppropriateHolder(
        supportItem: SupportListItem,
        holder: RecyclerView.ViewHolder,
    ) {
        // Each branch casts the holder to the class that onCreateViewHolder built for the same
        // ViewType.
        when (supportItem) {
            is SupportListItem.HeaderItem -> (holder as FTDSListSectionHeaderViewHolder).bind(
                headerText = holder.view.context.getString(supportItem.titleResourceId),
            )
            is SupportListItem.ContactItem -> bindContactItemViewHolder(
                holder,
                supportItem,
            )

            // Navigation rows bind only a string resource; the selected item comes from the click
            // callback's position lookup.
            SupportListItem.ScheduleAppointmentNavItem -> bindNavItemViewHolder(
                holder,
                R.string.poe_schedule_appointment,
            )

            SupportListItem.FaqsNavItem -> bindNavItemViewHolder(
                holder,
                R.string.poe_faqs,
            )

            is SupportListItem.FaqSectionItem -> faqSectionItemViewHolderHelper.bind(
                viewHolder = holder,
                sectionItem = supportItem,
            )

            is SupportListItem.VersionItem -> bindVersionItemViewHolder(
                holder,
                supportItem,
            )

            SupportListItem.WelcomeKitItem -> bindNavItemViewHolder(
                holder,
                R.string.poe_welcome_kit,
            )

            SupportListItem.ExploreFeaturesItem -> bindNavItemViewHolder(
                holder,
                R.string.poe_explore_features,
            )

            SupportListItem.CallUs -> bindNavItemViewHolder(
                holder,
                R.string.poe_call_us,
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        when (ViewType.fromType(viewType)) {
            ViewType.SECTION_HEADER -> FTDSListSectionHeaderViewHolder.Factory.create(
                parent = parent,
            )

            ViewType.SUPPORT_CONTACT_LIST_ITEM -> createContactItemViewHolder(
                parent = parent,
            )

            ViewType.NAV_ITEM -> FTDSListItemViewHolder.Factory.create(
                parent,
            ) {
                // The position is looked up at click time, so a tap on position 3 sends whatever
                // supportItems[3] holds to onItemSelected.
                onItemSelected(supportItems[it])
            }

            ViewType.FAQ_SECTION_ITEM -> faqSectionItemViewHolderHelper.createViewHolder(
                parent = parent,
            )

            // The version row gets a null click callback and a non-clickable root, so tapping it
            // never reaches onItemSelected.
            ViewType.VERSION_ITEM -> FTDSListItemViewHolder.Factory.create(
                parent,
                null,
            )
                .also { holder -> holder.binding.rootView.setClickable(false) }
        }

    /**
     * Binds the text with a right chevron, then sets the right icon's tint after bindItem, so this
     * tint is the one left on the icon.
     */
    private fun bindNavItemViewHolder(
        holder: RecyclerView.ViewHolder,
        textResId: Int,
    ) {
        (holder as FTDSListItemViewHolder).apply {
            bindItem(
                FTDSListItem(
                    null,
                    2131101468,
                    binding.rootView.context.getString(textResId),
                    null,
                    null,
                    null,
                    null,
                    null,
                    R.drawable.ic_chevron_right_24,
                ),
                true,
            )
            binding.rightIcon.imageTintList =
                ColorResources.getColorStateList(holder.itemView.context, 2131101474)
        }
    }

    private fun bindContactItemViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        contactItem: SupportListItem.ContactItem,
    ) {
        (viewHolder as ContactViewHolder).bind(contactItem = contactItem)
    }

    /**
     * The layout is inflated without attaching to parent, since RecyclerView attaches item views
     * itself; taps resolve their position against supportItems, as navigation rows do.
     */
    private fun createContactItemViewHolder(
        parent: ViewGroup,
    ): RecyclerView.ViewHolder =
        ContactViewHolder(
            binding = PoeContactListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
            onItemClicked = { position ->
                onItemSelected(supportItems[position])
            },
        )

    /**
     * Shows the title string and passes versionItem.version as the fifth argument, with null where
     * navigation rows pass the chevron drawable.
     */
    private fun bindVersionItemViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        versionItem: SupportListItem.VersionItem,
    ) {
        val holder = viewHolder as FTDSListItemViewHolder
        with(holder) {
            bindItem(
                FTDSListItem(
                    null,
                    2131101468,
                    binding.rootView.context.getString(versionItem.titleResourceId),
                    null,
                    versionItem.version,
                    null,
                    null,
                    null,
                    null,
                ),
                true,
            )
        }
    }

    /**
     * These integers are the view types RecyclerView sees, so they must stay unique; code 4 is not
     * used.
     */
    enum class ViewType(val type: Int) {
        SECTION_HEADER(1),
        NAV_ITEM(2),
        SUPPORT_CONTACT_LIST_ITEM(3),
        FAQ_SECTION_ITEM(5),
        VERSION_ITEM(6),
        ;

        companion object {
            /**
             * Searches the entries in order, so fromType(5) returns FAQ_SECTION_ITEM and
             * fromType(4) throws.
             */
            fun fromType(type: Int) = values().find {
                it.type == type
            } ?: error("Could not determine ViewType")
        }
    }
}
