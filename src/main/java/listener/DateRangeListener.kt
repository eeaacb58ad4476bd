package listener

import java.util.Calendar

/** Told when the consumer picks the first date, and when the selection is complete. */
interface DateRangeListener {
    fun onStartDateSelected(startDate: Calendar)

    /** lastDay is the end of a range, or startDate again for a single date. */
    fun onRangeSelected(startDate: Calendar, lastDay: Calendar?)
}
