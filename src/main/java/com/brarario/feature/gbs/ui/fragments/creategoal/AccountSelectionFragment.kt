/*
 * One step of the create-goal flow, where the user picks the savings account for the goal.
 * onViewCreated sets up the app bar with an exit-confirmation menu, sets the title, and then reads
 * createGoalInfo once from the shared createViewModel. If there are no accounts, the fragment pops
 * back. With exactly one account, that account is stored and navigation to the category list
 * starts at once. Otherwise a list is shown, and a click stores the chosen account and takes the
 * same navigation action, with the previously chosen account id passed to the adapter as the
 * selection.
 */
package com.brarario.feature.gbs.ui.fragments.creategoal

import viewbinding.viewBinding
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.brarario.feature.gbs.R
import com.brarario.feature.gbs.databinding.RecyclerWithTitleLayoutBinding
import com.brarario.feature.gbs.model.Account
import com.brarario.feature.gbs.ui.adapters.AccountRecyclerViewAdapter
import com.brarario.feature.gbs.util.setupAppBar
import com.brarario.feature.gbs.util.updateTitleInChildFragment

class AccountSelectionFragment
    : CreateGoalChildFragment(R.layout.recycler_with_title_layout) {

    // The delegate binds against the fragment's view, so it is read only from onViewCreated
    // onward.
    private val binding: RecyclerWithTitleLayoutBinding by viewBinding(
        RecyclerWithTitleLayoutBinding::bind
    )


    private fun setupForAccountSelection() {

        binding.title.text = getString(R.string.account_selection_title)

        // The value is read once, so later changes to createGoalInfo do not refresh this list.
        val goalInfo = createViewModel.createGoalInfo.value
        // A null account list and an empty one both take the else branch, which pops the back
        // stack.
        if (goalInfo?.savingsAccounts != null && goalInfo.savingsAccounts.isNotEmpty()) {
            val adapter = goalInfo.let { createGoalInfo ->
                if (createGoalInfo.savingsAccounts!!.size < 2){
                    createViewModel.updateAccount(createGoalInfo.savingsAccounts.first())
                    findNavController().navigate(R.id.action_accountSelectionFragment_to_goalCategoryListFragment)
                }
                AccountRecyclerViewAdapter(
                    showRadioButtonSelection = false,
                    accounts = createGoalInfo.savingsAccounts,
                    accountClickedListener = { account: Account ->
                        createViewModel.updateAccount(account)
                        findNavController()
                            .navigate(R.id.action_accountSelectionFragment_to_goalCategoryListFragment)
                    }
                )
            }.also { savingsAccountsAdapter ->
                val selectedAccountId = createViewModel.createGoalInfo.value?.account?.accountId ?: ""
                savingsAccountsAdapter.selectedAccountId = selectedAccountId
            }

            binding.recyclerView.adapter = adapter
            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        } else {
            findNavController().popBackStack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lambda attaches the page-title menu, and its action opens the exit confirmation
        // dialog.
        setupAppBar(
            true,
            false,
            {
                hostFragment.attachMenu(getString(R.string.create_savings_goal_page_title)) {
                    showExitConfirmationDialog()
                }
            }
        )
        updateTitleInChildFragment(R.string.create_savings_goal_title)
        // Account setup runs after the app bar and title are configured.
        setupForAccountSelection()
    }
}
