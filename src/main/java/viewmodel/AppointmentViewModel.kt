package viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.appointments.SlotSelectionListener
import com.evdedex.lpappointmentscheduler.models.AppointmentSlot
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo

/**
 * The appointment scheduler's state: the title, the chosen day's header and week label, the slots
 * of the chosen day (selectedDateKey), the selected slot, and whether confirming is possible.
 */
class AppointmentViewModel(val appointmentInfo: LPAppointmentInfo) : ViewModel(), SlotSelectionListener {
    val headerTitle = MutableLiveData(appointmentInfo.title)
    val headerDate = MutableLiveData<String?>()
    val weekDate = MutableLiveData<String?>()
    val slots = MutableLiveData<List<AppointmentSlot>?>()
    val slotSelected = MutableLiveData(false)
    val selectedSlot = MutableLiveData<AppointmentSlot?>()
    var selectedDateKey: String? = null

    /** The slots shown: those of the chosen day. */
    val appointments = MediatorLiveData<List<AppointmentSlot>?>().apply { addSource(slots) { value = it } }

    /** Confirming needs a selected slot. */
    val confirmEnabled = MediatorLiveData(false).apply { addSource(slotSelected) { value = it == true } }

    init {
        appointmentInfo.subscribeToAppointmentSelectionChange(this)
    }

    override fun onSlotSelected(slot: AppointmentSlot) {
        selectedSlot.value = slot
        slotSelected.value = true
    }

    override fun onCleared() {
        appointmentInfo.unsubscribeFromAppointmentSelectionChange(this)
    }
}

/** Makes the scheduler's view model for its appointment list. */
class AppointmentViewModelFactory(private val appointmentInfo: LPAppointmentInfo) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AppointmentViewModel(appointmentInfo) as T
}
