/*
 * Shows each calendar event as a list row whose primary text is the event title and whose
 * secondary text is a description chosen from the current selection. The description is filled
 * from the event's push date template only for a single date push selection on a blackout event
 * that has a template. Every row except the last gets a section divider.
 */
package calendar

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.midario.DateSelection
import app.midario.FTDSCalendarEvent
import app.midario.FTDSSingleDatePushSelection
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import listitem.FTDSListItemViewHolder
import models.listitem.FTDSListItem

internal class CalendarEventAdapter() : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Must be assigned before the RecyclerView first asks for the item count, or reading it
     * throws.
     */
    lateinit var events: List<FTDSCalendarEvent>
    /**
     * While this is null, every row's description is null.
     */
    var selection: DateSelection? = null

    override fun getItemCount() = events.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FTDSListItemViewHolder.Factory.create(parent, null)

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates FTDSListItemViewHolder instances.
        val holder = viewHolder as FTDSListItemViewHolder
        val event = events[position]

        val description = selection?.let { selection ->
            when (selection) {
                is FTDSSingleDatePushSelection -> {
                    val isBlackout = event.isBlackout
                    val template = event.pushDateDescriptionTemplate
                    if (isBlackout && template != null) {
                        val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)

                        // The selected date, in long localized form, is the only argument passed
                        // into the event's template.
                        String.format(template, selection.actualDate.format(formatter))
                    } else {
                        event.rawDescription
                    }
                }
                else -> {
                    event.rawDescription
                }
            }
        }

        // The divider flag is false only for the final row: with 3 events, positions 0 and 1 get a
        // divider and position 2 does not.
        holder.bindItem(
            FTDSListItem(
                leftIconDrawable = R.drawable.ic_calendar_red,
                primaryText = event.title,
                primaryTextResId = null,
                secondaryText = description,
                secondaryTextResId = null,
                statusText = null,
                statusTextResId = null,
                rightIconDrawable = null
            ),
            showSectionDivider = position < events.size - 1
        )
    }


}
