/*
 * Hosts the appointment scheduler screen. onCreateView reads the LPAppointmentInfo argument,
 * builds the view model and list adapter from it, attaches observer objects that copy LiveData
 * values into the binding, and wires the close and confirm buttons. onStart pins the activity to
 * its current orientation, and close() ends the scheduler and restores the orientation saved on
 * the first start. The observers and listeners reach back into this fragment's internal binding,
 * viewModel, appointmentListAdapter and appointmentInfo, so those must be assigned before the
 * observers are attached.
 */
package app.appointments

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.evdedex.lpappointmentscheduler.adapters.LPAppointmentListAdapter
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo
import databinding.FragmentAppointmentBinding
import appointment.logging.AppointmentLogger
import viewmodel.AppointmentViewModel
import viewmodel.AppointmentViewModelFactory

class AppointmentSchedulerFragment : Fragment() {

    private var _binding: FragmentAppointmentBinding? = null

    /**
     * Taken from the fragment arguments in onCreateView; when it is null the scheduler closes
     * itself and no view model, adapter or observers are created.
     */
    internal var appointmentInfo: LPAppointmentInfo? = null

    /**
     * Both lateinit fields are assigned only on the non-null appointmentInfo path, so reading them
     * after a null argument throws.
     */
    internal lateinit var viewModel: AppointmentViewModel
    internal lateinit var appointmentListAdapter: LPAppointmentListAdapter
    
    /**
     * The activity's own orientation, saved by the first start; close() restores it only once
     * orientationSaved is set.
     */
    private var oldOrientation : Int = -1

    // Set once the activity's own orientation has been saved in oldOrientation.
    private var orientationSaved = false

    // This property is only valid between onCreateView and
    // onDestroyView.
    internal val binding get() = _binding!!

    companion object {
        const val DEFAULT_INDEX : Int = 0
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAppointmentBinding.inflate(inflater, container, false)
        // The host must put the parcelable under this exact key.
        appointmentInfo = arguments?.getParcelable("LPAppointmentInitInfo")
        if (this.appointmentInfo == null) {
            AppointmentLogger.logWarning("AppointmentSchedulerFragment","LPAppointmentInfo is null. Closing Appointment Scheduler")
            // Closes right away; the inflated but unwired root is still returned below.
            close()
        } else {
            // ViewModelProvider keeps one view model per fragment, so the factory and its
            // appointmentInfo are used only when none exists yet.
            viewModel = ViewModelProvider(
                this,
                AppointmentViewModelFactory(this.appointmentInfo!!)
            )[AppointmentViewModel::class.java]
            appointmentListAdapter = LPAppointmentListAdapter(this.appointmentInfo!!)
            binding.appointmentList.adapter = appointmentListAdapter
            binding.appointmentList.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

            // Attached after the adapter is set because AppointmentListObserver submits into
            // appointmentListAdapter.
            addViewModelObservers()
            initViews()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding keeps it from outliving the view; any access through binding after
        // this throws.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Orientation is only pinned when the scheduler has data to show.
        if (appointmentInfo != null) {
            holdCurrentOrientation()
        }
    }

    /**
     * Pins the activity to the orientation it has now: ORIENTATION_PORTRAIT requests
     * SCREEN_ORIENTATION_PORTRAIT, ORIENTATION_LANDSCAPE requests SCREEN_ORIENTATION_LANDSCAPE,
     * and any other value leaves the request unchanged.
     */
    private fun holdCurrentOrientation() {
        val config = resources.configuration.orientation
        AppointmentLogger.logDebug("AppointmentSchedulerFragment","holdCurrentOrientation: config = ${if(config == Configuration.ORIENTATION_PORTRAIT) "Configuration.ORIENTATION_PORTRAIT" else "Configuration.ORIENTATION_LANDSCAPE"}")
        AppointmentLogger.logDebug("AppointmentSchedulerFragment","holdCurrentOrientation: old orientation = ${requireActivity().requestedOrientation}")

        // Saved only once: on a later start requestedOrientation already holds the value pinned
        // below, and saving it then would lose the activity's own orientation.
        if (!orientationSaved) {
            oldOrientation = requireActivity().requestedOrientation
            orientationSaved = true
        }
        AppointmentLogger.logDebug("AppointmentSchedulerFragment","holdCurrentOrientation: Getting old orientation: $oldOrientation")

        when (config) {
            Configuration.ORIENTATION_PORTRAIT -> {
                // It got Portrait.
                requireActivity().requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                // It got Landscape.
                requireActivity().requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
    }

    // Lets the host close the scheduler when it supplied operations; otherwise removes this fragment itself.
    internal fun close() {
        // A null appointmentInfo also takes this branch, as in the early close from onCreateView.
        if (appointmentInfo?.appointmentSchedulerOperations == null) {
            val managerFragment = activity?.supportFragmentManager
            managerFragment?.beginTransaction()?.remove(this)?.commit()
        } else {
            appointmentInfo?.appointmentSchedulerOperations?.close()
        }

        // If nothing was saved yet, the activity's orientation is left as it is.
        AppointmentLogger.logDebug("AppointmentSchedulerFragment","restoreOriginalOrientation: oldOrientation = $oldOrientation")

        // Set the original orientation.
        if (orientationSaved) {
            requireActivity().requestedOrientation = oldOrientation
        }

    }

    private fun addViewModelObservers() {
        AppointmentLogger.logDebug("AppointmentSchedulerFragment","addViewModelObservers: Setting LiveData observers")

        viewModel.headerTitle.observe(viewLifecycleOwner, HeaderTitleObserver(this))
        viewModel.headerDate.observe(viewLifecycleOwner, HeaderDateObserver(this))
        viewModel.confirmEnabled.observe(viewLifecycleOwner, ConfirmButtonObserver(this))
        viewModel.weekDate.observe(viewLifecycleOwner, WeekDateObserver(this))
        viewModel.appointments.observe(viewLifecycleOwner, AppointmentListObserver(this))
    }

    private fun initViews() {
        AppointmentLogger.logDebug("AppointmentSchedulerFragment","initViews: Initializing views")

        // Reads the binding getter once, which throws if the view is gone.
        val binding = binding

        if (context == null) {
            AppointmentLogger.logError("AppointmentSchedulerFragment","initViews: context is null. Closing Appointment Scheduler")
            close()
        } else {

            binding.weekView.initWeekView(requireContext(), viewModel, appointmentInfo)

            val closeClickListener = OwnerClickListener(this)
            binding.closeButton.setOnClickListener(closeClickListener)

            val confirmClickListener = ConfirmClickListener(this)
            // Confirming also closes the scheduler, through ConfirmClickListener.
            binding.buttonConfirm.setOnClickListener(confirmClickListener)

        }

    }
}
