/*
 * Backs a ListView of contacts with three kinds of rows: group header rows, letter section rows
 * and contact rows. It also implements SectionIndexer so fast scrolling can jump between letter
 * sections. onContactsLoaded rebuilds all of it in one pass. It clears the rows and the three
 * index lists, then appends a saved-recipients group, a Zelle-ready group and an other-contacts
 * group, and calculateSectionsAndInsertIntoData splits each group by first letter. getView gets a
 * row from newView, which stores its view holder in the view tag, and bindView reads that tag back
 * to fill the row by its item type.
 */
package com.brarario.feature.zelle.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.SectionIndexer
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.adapters.model.ContactListContact
import com.brarario.feature.zelle.adapters.model.ContactListItem
import com.brarario.feature.zelle.adapters.model.ContactListSection
import com.brarario.feature.zelle.adapters.model.ContactListSectionHeader
import com.brarario.feature.zelle.databinding.ListItemContactViewBinding
import com.brarario.feature.zelle.domain.state.ZelleReadyState
import com.brarario.feature.zelle.model.Contact
import com.brarario.feature.zelle.model.Recipient
import viewholder.BindingViewHolder
import listitem.ConnectionLog
import listitem.FTDSListSectionHeaderViewHolder

/**
 * clickListener receives the label of a tapped group header, or an empty string when the label is
 * null.
 */
internal class ContactsListAdapter(
    c: Context,
    val zrcState: ZelleReadyState,
    private var clickListener: (String) -> Unit
) : ArrayAdapter<ContactListItem>(c, 0), SectionIndexer {

    /**
     * One entry per letter section, in the order sections are appended. The same letter can appear
     * again in a later group, because this list is not reset between the groups that
     * onContactsLoaded builds.
     */
    private val sectionsList: MutableList<Char> = mutableListOf()
    /**
     * Holds one entry per adapter row, giving the index into sectionsList of the section that row
     * belongs to.
     */
    private val sectionForPosition: ArrayList<Int> = arrayListOf()
    /**
     * Absolute adapter row of each letter section row, indexed the same way as sectionsList.
     */
    private val positionForSection: ArrayList<Int> = arrayListOf()
    /**
     * Working copy of the loaded contacts; saved recipients are removed from it before the
     * Zelle-ready split.
     */
    private val totalContacts = mutableListOf<Contact>()

    override fun getSections(): Array<String> {
        // A section letter that is a space is shown as an ellipsis in the fast-scroll index.
        return sectionsList.map{ if (it == ' ') "..." else "$it" }.toTypedArray()
    }

    private fun bindView(v: View?, position: Int) {
        if (v == null) {
            // no view to bind
            return
        }

        // bind the item to the view
        val item = getItem(position)
        // The casts rely on newView having tagged the view with the holder type for this item
        // kind. The header branch uses an as? cast, so a tag of another type leaves the header
        // unbound.
        when (item) {
            is ContactListSection -> {
                item.bindView(v.tag as FTDSListSectionHeaderViewHolder)
            }
            is ContactListContact -> {
                item.bindView(v.tag as BindingViewHolder<ListItemContactViewBinding>)
            }
            is ContactListSectionHeader ->  {
                setListHeaderSection(item, v.tag as? ConnectionLog)
            }
        }
    }

    /**
     * Example: Al, Ann, Bo gives [A, Al, Ann, B, Bo], positionForSection [0, 3] and
     * sectionForPosition [0, 0, 0, 1, 1]. The offsets count from the start of the adapter, after the rows already in it.
     */
    private fun calculateSectionsAndInsertIntoData(contacts: List<ContactListContact>): List<ContactListItem> {
        val data = mutableListOf<ContactListItem>()

        // groupBy keeps keys in first-seen order and does not sort, so sections follow the order
        // of the incoming list. Each group holds at least one contact, so items.last() below
        // always has a row.
        val groupedByLetter = contacts.groupBy { it.normalizedFirstLetter }

        groupedByLetter.forEach { (letter, items) ->
            sectionsList.add(letter)
            // count is the number of rows already in the adapter, so this offset stays correct
            // once data is appended with addAll.
            positionForSection.add(count + data.size)

            repeat(items.size + 1) { // +1 for the section
                sectionForPosition.add(sectionsList.size - 1)
            }

            data.add(ContactListSection(letter))
            data.addAll(items)
            items.last().hasDivider = false  // the last item of each section is shown without a divider
        }

        return data
    }

    /**
     * Every contact row starts with a divider; calculateSectionsAndInsertIntoData clears it on the
     * last row of each letter section.
     */
    private fun convertContactsToContactListContacts(contacts: List<Contact>): List<ContactListContact> {
        val list = mutableListOf<ContactListContact>()
        for (contact in contacts) {
            list.add(
                ContactListContact(
                    contact = contact,
                    context = context,
                    zrcState = zrcState,
                    hasDivider = true,
                )
            )
        }

        return list
    }

    /**
     * Recipients become Contact objects so they share the contact row. A null name, token or
     * initials becomes an empty string, while a null thumbnail stays null.
     */
    private fun convertRecipientsToContactListContacts(recipients: List<Recipient>): List<ContactListContact> {
        val list = mutableListOf<ContactListContact>()
        for (recipient in recipients) {
            list.add(
                ContactListContact(
                    contact = Contact(
                        displayName = recipient.name.orEmpty(),
                        token = recipient.recipientToken.orEmpty(),
                        initials = recipient.initials.orEmpty(),
                        thumbnail = recipient.thumbnail
                    ),
                    context = context,
                    zrcState = zrcState,
                    hasDivider = true,
                )
            )
        }

        return list
    }

    /**
     * Fills a group header row with the label text, a trailing tool tip icon and a click handler.
     * The icon is shown unless toolTip is exactly false, so a null toolTip still shows it.
     */
    private fun setListHeaderSection(item: ContactListSectionHeader, viewHolder: ConnectionLog?) {
        viewHolder?.contentHolder?.itemView?.apply {
            val headingView = findViewById<TextView>(R.id.zelleListSectionHeader)
            headingView?.apply {
                text = item.label
                if (item.toolTip != false) {
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tool_tip, 0)
                } else {
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }

                setOnClickListener { onSectionHeaderClick(item, it) }
            }
        }
    }

    private fun onSectionHeaderClick(item: ContactListSectionHeader, view: View) {
        // The view argument is not used; only the label reaches the listener.
        clickListener.invoke(item.label ?: "")
    }

    /**
     * Returning false makes ListView ask isEnabled for each row, so only contact rows can be
     * tapped.
     */
    override fun areAllItemsEnabled(): Boolean {
        return false
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Any item that is neither a contact nor a letter section counts as a group header, matching
     * the else branch of newView.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ContactListContact ->
                ITEM_VIEW_TYPE
            is ContactListSection ->
                SECTION_VIEW_TYPE
            else ->
                SECTION_HEADER_VIEW_TYPE
        }
    }

    override fun getPositionForSection(sectionIndex: Int): Int {
        // Reads the list directly, so sectionIndex must be below the number of sections.
        return positionForSection[sectionIndex]
    }

    override fun getSectionForPosition(position: Int): Int {
        // Group header rows also have an entry here, so every adapter row has a section index.
        return sectionForPosition[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        // A recycled convertView is reused as it is. ListView passes only a view of the same view
        // type, so its tag already holds the matching holder.
        val usableView: View = convertView ?: newView(parent, position)
        bindView(usableView, position)

        return usableView
    }

    override fun getViewTypeCount(): Int {
        // Must match the three distinct values getItemViewType can return.
        return 3
    }

    override fun isEnabled(position: Int): Boolean {
        // The bound check returns false for positions past the end instead of calling getItem.
        return position < count && getItem(position) is ContactListContact
    }

    fun newView(parent: ViewGroup, position: Int): View {
        val holder: RecyclerView.ViewHolder
        // inflate the corresponding layout
        if (getItem(position) is ContactListSection) {
            holder = FTDSListSectionHeaderViewHolder.Factory.create(parent)
            holder.itemView.tag = holder
            return holder.itemView
        } else if (getItem(position) is ContactListContact) {
            val listItemBinding = ListItemContactViewBinding.inflate(LayoutInflater.from(parent.context))
            holder = BindingViewHolder.Factory.create(listItemBinding, parent, null)
            holder.itemView.tag = holder
            return holder.itemView
        } else {
            // Group header rows are wrapped in ConnectionLog. setListHeaderSection later finds the
            // heading text view inside its contentHolder item view.
            holder = ConnectionLog(
                LayoutInflater.from(parent.context).inflate(R.layout.zelle_list_header_section, null),
                LayoutInflater.from(parent.context).inflate(2131493243, parent, false)
            )
            holder.itemView.tag = holder
            return holder.itemView
        }
    }

    fun onContactsLoaded(
        contacts: List<Contact>,
        recipientsList: List<Recipient>
    ) {
        // Rows and all index lists are reset together so positions and section indexes stay
        // aligned with the new data.
        clear()
        sectionsList.clear()
        sectionForPosition.clear()
        positionForSection.clear()

        totalContacts.clear()
        totalContacts.addAll(contacts)

        if (recipientsList.isNotEmpty()) {
            val recipients = convertRecipientsToContactListContacts(recipientsList)
            add(ContactListSectionHeader(context.getString(R.string.my_recipients)))
            // The header row takes the index of the latest letter section, or 0 when no section
            // exists yet, because getSectionForPosition needs an entry for every row.
            sectionForPosition.add((sectionsList.size - 1).coerceAtLeast(0))
            addAll(calculateSectionsAndInsertIntoData(recipients))

            // Contacts whose sortableToken matches a saved recipient are dropped so they are not
            // listed twice.
            totalContacts.removeAll { contact ->
                recipients.any { recipient ->
                    recipient.sortableToken == contact.sortableToken
                }
            }
        }

        // Example: recipients [Al] and contacts [Al, Bo], with matching tokens for Al and Bo Zelle
        // ready. The rows are header 0, A 1, Al 2, header 3, B 4, Bo 5, header 6.
        // positionForSection is [1, 4] and sectionForPosition is [0, 0, 0, 0, 1, 1, 1].
        val allContacts = convertContactsToContactListContacts(totalContacts)
        val zelleReadyContacts = allContacts.filter { contact ->
            zrcState.isZelleReady(contact.sortableToken)
        }
        val nonZelleReadyContacts = allContacts.filter { contact ->
            !zrcState.isZelleReady(contact.sortableToken)
        }

        // The Zelle-ready header is added only when that group has contacts, while the
        // other-recipients header below is always added, even with no rows under it.
        if (zelleReadyContacts.isNotEmpty()) {
            add(ContactListSectionHeader(context.getString(R.string.zelle_recipients)))
            sectionForPosition.add((sectionsList.size - 1).coerceAtLeast(0))
        }
        addAll(calculateSectionsAndInsertIntoData(zelleReadyContacts))
        // toolTip = false hides the tool tip icon on this header.
        add(ContactListSectionHeader(context.getString(R.string.other_recipients), toolTip = false))
        sectionForPosition.add((sectionsList.size - 1).coerceAtLeast(0))
        addAll(calculateSectionsAndInsertIntoData(nonZelleReadyContacts))
    }

    companion object {
        private const val SECTION_VIEW_TYPE = 0
        private const val ITEM_VIEW_TYPE = 1
        private const val SECTION_HEADER_VIEW_TYPE = 2
    }
}
