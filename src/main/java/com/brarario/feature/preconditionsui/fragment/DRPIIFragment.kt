/*
 * Asks a user registering a device to confirm either the last six digits of their SSN or their
 * date of birth, then submits the answer through a shared view model and reacts to the result. The
 * argument under dr_attribute decides the question: one fixed question, or a random pick between
 * the two for dob_ssn. The continue button calls onContinue, which posts a request body. Two flow
 * collectors then drive the full-screen spinner and route the string result to navigation, an
 * inline error or a dialog. The isDob and count fields are shared across these paths to choose
 * error texts and limit retries.
 */
package com.brarario.feature.preconditionsui.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.brarario.feature.accountopen.extensions.android.viewModelFactory
import com.brarario.feature.preconditionsui.AppResources
import com.brarario.feature.preconditionsui.databinding.FragmentPreconditionsEnterSsnBinding
import com.brarario.feature.preconditionsui.model.ValidatePIIQuestionsRequestBody
import com.brarario.feature.preconditionsui.network.DeviceRegistrationRepository
import com.brarario.feature.preconditionsui.utils.deviceRegistrationAlertDialog
import com.brarario.feature.preconditionsui.utils.ssnInvalidAttempts
import com.brarario.feature.preconditionsui.utils.ssnServiceError
import com.brarario.feature.preconditionsui.viewmodel.DRPIIViewModel
import com.google.android.material.textfield.TextInputEditText
import java.util.Random
import kotlinx.coroutines.launch
import models.sheet.FTDSBottomSheetOptions
import progressindicator.FTDSSpinner
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener
import textformatter.DateFormatter
import textinput.FTDSTextInputLayout
import viewbinding.viewBinding

class DRPIIFragment :
  BaseFragment(AppResources.layout.fragment_preconditions_enter_ssn), FTDSBottomSheetListener {
  private val binding: FragmentPreconditionsEnterSsnBinding by viewBinding(FragmentPreconditionsEnterSsnBinding::bind)
  /**
   * Obtained through the companion delegate, so it is scoped to the host activity and created only
   * on first access.
   */
  private val drpiiViewModel: DRPIIViewModel by lazy { drpiiViewModelDelegate(this) }
  /**
   * Read from the arguments in onViewCreated and passed on to the next destination on success;
   * null if the argument is absent.
   */
  private var riskToken: String? = null
  /**
   * Set only by setupDOBViews; it picks the DOB or SSN error text and the bottom sheet copy.
   */
  private var isDob = false
  private var drAttribute: String? = null
  /**
   * Counts inline error attempts for handleSSNInvalidAttempt; reset to zero when the limit dialog
   * is shown.
   */
  private var count = 0

  private fun setupValidatePiiQuestionsResponseObserver() {
    // Collection runs in the view lifecycle scope and, through flowWithLifecycle, pauses while the
    // lifecycle is below STARTED.
    viewLifecycleOwner.lifecycleScope.launch {
      drpiiViewModel.validatePiiQuestionsResponse
        .flowWithLifecycle(lifecycle)
        .collect { validatePIIResponse ->
          validatePIIResponse?.let {
            when (validatePIIResponse) {
              "success" -> {
                // The risk token is forwarded under the same key it was received with, so the next
                // screen can read it the same way.
                val bundle = Bundle()
                bundle.putString("riskToken", riskToken)
                Navigation.findNavController(binding.root).navigate(
                  AppResources.id.action_enterSSNFragment_to_remember_me_device,
                  bundle,
                  null
                )
              }
              "invalid_attempts" -> {
                handleSSNInvalidAttempt()
              }
              else -> {
                // Any value other than the two known strings ends here and shows the service error
                // dialog.
                showDialog(ssnServiceError)
              }
            }
          }
        }
    }
  }

  private fun setupDOBViews() {
    isDob = true
    binding.enterSsnNumber.hint = getString(AppResources.string.enter_dob_hint)
    // No length filter is set on this path; DateFormatter shapes the input instead.
    binding.enterSsnInputText.setInputType(InputType.TYPE_CLASS_DATETIME)
    binding.enterSsnInputText.textFormatter = DateFormatter
    binding.enterSsnNumber.placeholderText = getString(AppResources.string.enter_dob_placeholdertext)

    businessAccountInfo()
    lowerDrawerSSNObserver("dob")
  }

  private fun setupTaxIdViews() {
    binding.enterSsnNumber.hint = getString(AppResources.string.enter_ssn_hint)
    // Caps typing at six characters, matching the last-six hint in SSN_VALIDATION_ERROR.
    binding.enterSsnInputText.filters =
      arrayOf<InputFilter>(InputFilter.LengthFilter(SSN_LENGTH_LIMIT))

    businessAccountInfo()

    lowerDrawerSSNObserver("ssn")
  }

  private fun lowerDrawerSSNObserver(piiData: String) {
    // The piiData string is captured here and later decides which field of the request body
    // carries the typed text.
    binding.ssnContinueButton.rightButtonOnClickListener = View.OnClickListener { lowerDrawerSSNClick(this, piiData, it) }
  }

  private fun onContinue(piiData: String) {
    hideSoftKeyboard(binding.enterSsnInputText)
    binding.enterSsnInputText.clearFocus()
    // An empty field only shows the error; the post below is guarded by the same check, so no
    // request is sent.
    if (binding.enterSsnInputText.text.toString().isEmpty()) {
      if (isDob) {
        binding.enterSsnNumber.updateFeedback(
          FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR,
          DOB_VALIDATION_ERROR
        )
      } else {
        binding.enterSsnNumber.updateFeedback(
          FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR,
          SSN_VALIDATION_ERROR
        )
      }
    }

    // Example: with piiData "ssn" and text 123456 the body is ("123456", ""); for "dob" the text
    // goes into the second argument instead.
    val piiQuestions = if ("ssn" == piiData) {
      ValidatePIIQuestionsRequestBody(binding.enterSsnInputText.text.toString(), "")
    } else {
      ValidatePIIQuestionsRequestBody("", binding.enterSsnInputText.text.toString())
    }

    if (binding.enterSsnInputText.text.toString().isNotEmpty()) {
      drpiiViewModel.postPIIQuestions(piiQuestions)
    }
  }

  private fun businessAccountInfo() {
    // Looks up the inner TextView by id inside the bound businessAccountText view and opens the
    // bottom sheet through the companion helper.
    binding.businessAccountText.findViewById<TextView>(AppResources.id.business_account_text)
      .setOnClickListener { businessAccountInfoClick(this, it) }
  }

  private fun buildBottomSheetConfirmation(): FTDSBottomSheetOptions {
    // The sheet uses a preconditions layout as its content, which onContentViewLoaded fills once
    // it is inflated.
    return FTDSBottomSheetOptions.Builder(
      requireContext(),
      headerRightIconDrawable = 2131231052,
      titleText = requireContext().resources.getString(AppResources.string.enter_ssn_business_account_title),
      contentViewResId = AppResources.layout.preconditions_ssn_botton_sheet_layout
    ).build()
  }

  override fun onContentViewLoaded(view: View, dialog: FTDSBottomSheetDialogFragment) {
    // Chooses the DOB or SSN explanation by isDob, so it matches the question chosen at setup.
    view.findViewById<TextView>(AppResources.id.business_account_info).text =
      if (isDob) {
        getString(AppResources.string.enter_dob_business_account_info)
      } else {
        getString(AppResources.string.enter_ssn_business_account_info)
      }
    view.findViewById<TextView>(AppResources.id.business_account_info).setOnClickListener {
      onSheetInfoTextClick(it, dialog)
    }
  }

  private fun setupViewStateObserver() {
    viewLifecycleOwner.lifecycleScope.launch {
      drpiiViewModel.viewState
        .flowWithLifecycle(lifecycle)
        .collect { viewState ->
          when (viewState.loading) {
            true -> {
              FTDSSpinner.FullScreen.show(
                binding.root.context,
                FTDSSpinner.FullScreenOptions(
                  FTDSSpinner.Color.BRAND_PRIMARY,
                  requireContext().getString(AppResources.string.loading_generic),
                  ColorDrawable(
                    ContextCompat.getColor(
                      binding.root.context,
                      2131100868
                    )
                  )
                )
              )
            }
            false -> {
              FTDSSpinner.FullScreen.dismiss()
            }
          }
        }
    }
  }

  private fun setupObservers() {
    setupViewStateObserver()
    setupValidatePiiQuestionsResponseObserver()
  }

  private fun addTextChangedListenerOTPCode() {
    addTextChangedListener(binding.enterSsnInputText) { ignoreOtpTextChange(it) }
  }

  private fun handleSSNInvalidAttempt() {
    // Example: starting from 0, the first three invalid results show the inline error and raise
    // count to 1, 2, then 3. The fourth finds count at 3, resets it to 0 and shows the
    // invalid-attempts dialog, whose action cancels the flow.
    if (count <= 2) {
      if (isDob) {
        binding.enterSsnNumber.updateFeedback(
          FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR,
          DOB_VALIDATION_ERROR
        )
        count += 1
      } else {
        binding.enterSsnNumber.updateFeedback(
          FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR,
          SSN_VALIDATION_ERROR
        )
        count += 1
      }
    } else {
      count = 0
      showDialog(ssnInvalidAttempts) {
        handleSSNInvalidAttemptCancel(this)
      }
    }
  }

  private fun addTextChangedListener(
    textInput: TextInputEditText,
    textChangeAction: (code: String) -> Unit
  ) {
    // Only onTextChanged does work; the before and after callbacks are empty.
    textInput.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
      }
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        textChangeAction(s.toString())
        // Clears any error set by onContinue or handleSSNInvalidAttempt on every text change,
        // including text set in code.
        binding.enterSsnNumber.feedbackText = ""
      }
    })
  }

  // 0 asks for the SSN, anything else for the date of birth
  private fun randomizePIIQuestions(): Int {
    val random = Random()
    return random.nextInt(2)
  }

  private fun setupViews(view: Int) {
    // Maps the random pick: 0 shows the SSN views and 1, the only other value, shows the DOB
    // views.
    when (view) {
      0 -> {
        setupTaxIdViews()
      }
      else -> {
        setupDOBViews()
      }
    }
  }

  private fun setUpDRAttributesListeners(drAttribute: String?) {
    // Views and observers are set up only for these three values; for a null or other attribute
    // the continue button gets no listener and no observers start.
    if ("dob_ssn" == drAttribute) {
      setupViews(randomizePIIQuestions())
      setupObservers()
    } else if ("dob" == drAttribute) {
      setupDOBViews()
      setupObservers()
    } else if ("ssn" == drAttribute) {
      setupTaxIdViews()
      setupObservers()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupAppBar(getString(AppResources.string.enter_ssn_title), false, true)
    riskToken = arguments?.getString("riskToken")
    // Both arguments must be read before setUpDRAttributesListeners, which branches on
    // drAttribute.
    drAttribute = arguments?.getString(DR_ATTRIBUTE)
    setUpDRAttributesListeners(drAttribute)
    addTextChangedListenerOTPCode()
  }

  private fun showConfirmationDialog() {
    showExitConfirmationDialog(deviceRegistrationAlertDialog)
  }

  override fun onDismissed(dialog: FTDSBottomSheetDialogFragment) {
  }

  override fun onRightIconClicked(dialog: FTDSBottomSheetDialogFragment) {
    // The header right icon closes the sheet; dismissal and the other callbacks need no action.
    dialog.dismiss()
  }

  override fun onLeftIconClicked(dialog: FTDSBottomSheetDialogFragment) {}

  override fun onCanceled(dialog: FTDSBottomSheetDialogFragment) {}

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      // Returning true marks the exit item as handled; other items go to the base implementation.
      AppResources.id.exit_flow -> {
        showConfirmationDialog()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  companion object {
    private const val DR_ATTRIBUTE = "dr_attribute"
    private const val SSN_VALIDATION_ERROR = "Please check and try again. (Last 6 of SSN)"
    private const val DOB_VALIDATION_ERROR = "Please check and try again. (MM/DD/YYYY)"
    private const val SSN_LENGTH_LIMIT = 6

    @JvmStatic
    fun drpiiViewModelDelegate(fragment: DRPIIFragment): DRPIIViewModel =
      ViewModelProvider(fragment.requireActivity(), viewModelFactory { DRPIIViewModel(DeviceRegistrationRepository()) }).get(
        DRPIIViewModel::class.java
      )

    @JvmStatic
    fun businessAccountInfoClick(fragment: DRPIIFragment, view: View?) {
      // Shown in the child fragment manager under the tag business_info.
      FTDSBottomSheetDialogFragment.newInstance(
        options = fragment.buildBottomSheetConfirmation()
      ).show(fragment.childFragmentManager, "business_info")
    }

    @JvmStatic
    fun onSheetInfoTextClick(view: View?, dialog: FTDSBottomSheetDialogFragment) {
      dialog.dismiss()
    }

    @JvmStatic
    fun handleSSNInvalidAttemptCancel(fragment: DRPIIFragment) {
      // Used as the action of the invalid-attempts dialog, so that path leaves the flow through
      // cancelMFAFlow.
      fragment.cancelMFAFlow()
    }

    /**
     * Typing needs no handling here; errors are cleared by the text watcher itself.
     */
    @JvmStatic
    fun ignoreOtpTextChange(text: String): Any = Unit

    @JvmStatic
    fun lowerDrawerSSNClick(fragment: DRPIIFragment, piiData: String, view: View?) {
      // Delegates to onContinue, which reads the current text at click time.
      fragment.onContinue(piiData)
    }
  }
}
