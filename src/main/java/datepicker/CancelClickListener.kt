package datepicker

import android.app.Activity
import android.view.View
import com.evdedex.lpdatepicker.DatePickerActivity

/** Leaves the date picker without a date. */
class CancelClickListener(private val pickerActivity: DatePickerActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        pickerActivity.setResult(Activity.RESULT_CANCELED)
        pickerActivity.finish()
    }
}
