package datepicker

import android.app.Activity
import android.content.Intent
import android.view.View
import com.evdedex.lpdatepicker.DatePickerActivity
import databinding.DatePickerBinding

/**
 * Returns the chosen date (or range) to the conversation: START_DATE and END_DATE in epoch seconds.
 * Without a selection it does nothing.
 */
class ConfirmClickListener(
    private val views: DatePickerBinding,
    private val pickerActivity: DatePickerActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val start = pickerActivity.selectedStart ?: return
        val end = pickerActivity.selectedEnd ?: start
        pickerActivity.setResult(
            Activity.RESULT_OK,
            Intent().putExtra(START_DATE, start).putExtra(END_DATE, end)
        )
        pickerActivity.finish()
    }

    companion object {
        const val START_DATE = "START_DATE"
        const val END_DATE = "END_DATE"
    }
}
