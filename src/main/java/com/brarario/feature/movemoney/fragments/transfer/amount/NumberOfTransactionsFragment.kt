/*
 * Lets the user choose whether a repeating transfer runs until cancelled or for a set number of
 * transactions, and type that number. A NumberOfTransactionsViewModel is built around the
 * flow-wide TransferAndPayGlobalViewModel held by the grandparent fragment. Radio changes, text
 * edits and confirm clicks go to that view model, and its LiveData (text, error, selection,
 * completion, app bar) are drawn back into the view. prepare() runs before any observer is
 * attached.
 */
package com.brarario.feature.movemoney.fragments.transfer.amount

import viewbinding.viewBinding
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.databinding.FragmentMmTransactionEndDateBinding
import com.brarario.feature.movemoney.fragments.MoveMoneyBaseFragment
import com.brarario.feature.movemoney.helpers.toString
import com.brarario.feature.movemoney.viewmodel.TransferAndPayGlobalViewModel
import com.brarario.feature.movemoney.viewmodel.transfer.amount.NumberOfTransactionsViewModel

class NumberOfTransactionsFragment :
    MoveMoneyBaseFragment(R.layout.fragment_mm_transaction_end_date) {

    /**
     * Created in setupHowManyTransactionsEditText; the text observer removes and re-adds this same
     * instance.
     */
    private var numberOfTransactionsTextWatcher: TextWatcher? = null

    // Shared with the grandparent fragment that hosts the transfer flow
    val numberOfTransactionsUIStateCoordinator: TransferAndPayGlobalViewModel by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )

    /**
     * Lazy, so the coordinator, and with it both parent fragments, is resolved only on first use.
     * With this fragment as owner, the factory runs only when no instance is stored yet, so the
     * view model outlives view recreation.
     */
    private val numberOfTransactionsViewModel: NumberOfTransactionsViewModel by lazy {
        ViewModelProvider(
            this, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return NumberOfTransactionsViewModel(numberOfTransactionsUIStateCoordinator) as T
                }
            }
        ).get(NumberOfTransactionsViewModel::class.java)
    }
    private val binding by viewBinding(FragmentMmTransactionEndDateBinding::bind)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        numberOfTransactionsViewModel.prepare()
        // Only the two known radio ids are forwarded; any other id, such as a cleared group, is
        // ignored.
        binding.endDateGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.radioButtonUntilCancel) {
                numberOfTransactionsViewModel.selectedUntilICancel()
            } else if (checkedId == R.id.radioButtonNumberOfTransactions) {
                numberOfTransactionsViewModel.selectedCustomNumberOfTransactions()
            }
        }

        // The keyboard is hidden before confirming, since confirming may lead to editingComplete
        // and popSelf.
        binding.endDateLowerDrawer.rightButtonOnClickListener = View.OnClickListener {
            dismissKeyboard()
            numberOfTransactionsViewModel.confirmNumberOfTransactions()
        }

        // Detach the watcher while setting the text so the update is not echoed back
        numberOfTransactionsViewModel.numberOfTransactionsTextValue.observe(viewLifecycleOwner) {
            // Null values leave the field as it is. LiveData delivers only once the view lifecycle
            // is started, after setupHowManyTransactionsEditText has created the watcher.
            if (it != null) {
                binding.textInputNumberOfTransactions.editText?.removeTextChangedListener(
                    numberOfTransactionsTextWatcher
                )
                binding.textInputNumberOfTransactions.editText?.setText(it)
                binding.textInputNumberOfTransactions.editText?.addTextChangedListener(
                    numberOfTransactionsTextWatcher
                )
            }
        }

        numberOfTransactionsViewModel.numberOfTransactionsError.observe(viewLifecycleOwner) {
            if (it != null) {
                // The error is resolved to text against the context by the helper toString; null
                // clears it.
                binding.textInputNumberOfTransactions.error = it.toString(context)
            } else {
                binding.textInputNumberOfTransactions.error = ""
            }
        }

        numberOfTransactionsViewModel.editingComplete.observe(viewLifecycleOwner) {
            // Only true closes the screen; false or null keeps it open.
            if (it == true) {
                popSelf()
            }
        }

        setNumberOfTransactionsLayoutObservable()

        setupHowManyTransactionsEditText()
    }

    /**
     * Hook from the base fragment; the app bar is set up only for non-null info.
     */
    override fun setObserveForAppBarInfo() {
        numberOfTransactionsViewModel.appBarInfo.observe(viewLifecycleOwner) { appBarInfo ->
            appBarInfo?.let {
                setupAppBar(it)
            }
        }
    }

    /**
     * Both selections drive the same layout, so the last emission decides its visibility. For
     * example, custom true shows the count field, and until-cancel true hides it.
     */
    private fun setNumberOfTransactionsLayoutObservable() {
        numberOfTransactionsViewModel.customNumberOfTransactionsSelected.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.radioButtonNumberOfTransactions.setChecked(it)
                binding.layoutHowManyTransactions.visibility = if (it) View.VISIBLE else View.GONE
            }
        }

        numberOfTransactionsViewModel.untilICancelSelected.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.radioButtonUntilCancel.setChecked(it)
                binding.layoutHowManyTransactions.visibility = if (it) View.GONE else View.VISIBLE
            }
        }
    }

    private fun setupHowManyTransactionsEditText() {
        val editText = binding.textInputNumberOfTransactions.editText
        // Each change sends the field's whole current text to the view model, not just the changed
        // range.
        numberOfTransactionsTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                numberOfTransactionsViewModel.numberOfTransactionsChanged(editText?.text.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }
        editText?.addTextChangedListener(numberOfTransactionsTextWatcher)

        // Enter key clears focus and hides the soft keyboard
        editText?.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                editText.clearFocus()
                val imm =
                    v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                true
            } else false
        }
    }
}
