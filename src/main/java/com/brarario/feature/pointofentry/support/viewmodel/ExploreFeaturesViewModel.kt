/*
 * Drives the explore-features pager. The customer type picks a fixed list of five screens once, at
 * construction. goForward and pageSelected both publish a new current-screen state that carries
 * the index and whether it is the last one, and goForward raises a completion event when it is
 * called on the last screen.
 */
package com.brarario.feature.pointofentry.support.viewmodel

import event.Event
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brarario.core.contract.dto.CustomerType
import com.brarario.feature.pointofentry.support.model.CurrentExploreScreen
import com.brarario.feature.pointofentry.support.model.ExploreFeatureScreen

internal class ExploreFeaturesViewModel(customerType: CustomerType?) : ViewModel() {

    private val _exploreScreens = MutableLiveData<List<ExploreFeatureScreen>>(
        when (customerType) {
            CustomerType.LOAN_ONLY ->
                listOf(
                    ExploreFeatureScreen.LOAN_ONLY_NAV,
                    ExploreFeatureScreen.LOAN_ONLY_QUICK_ACTION,
                    ExploreFeatureScreen.LOAN_ONLY_MOVE_MONEY,
                    ExploreFeatureScreen.LOAN_ONLY_ACCOUNT_SUMMARY,
                    ExploreFeatureScreen.LOAN_ONLY_JEANIE
                )
            CustomerType.MIXED_ACCTS ->
                listOf(
                    ExploreFeatureScreen.NON_MOMENTUM_STANDARD_NAV,
                    ExploreFeatureScreen.NON_MOMENTUM_STANDARD_QUICK_ACTION,
                    ExploreFeatureScreen.NON_MOMENTUM_STANDARD_MOVE_MONEY,
                    ExploreFeatureScreen.NON_MOMENTUM_STANDARD_TRANSACTION_DETAILS,
                    ExploreFeatureScreen.NON_MOMENTUM_STANDARD_CHECK_DEPOSIT
                )
            CustomerType.MOMENTUM_SAVINGS ->
                listOf(
                    ExploreFeatureScreen.MOMENTUM_NAV,
                    ExploreFeatureScreen.MOMENTUM_QUICK_ACTION,
                    ExploreFeatureScreen.MOMENTUM_MOVE_MONEY,
                    ExploreFeatureScreen.MOMENTUM_TRANSACTION_DETAILS,
                    ExploreFeatureScreen.MOMENTUM_CHECK_DEPOSIT
                )
            else ->
                listOf(
                    ExploreFeatureScreen.MOMENTUM_NAV,
                    ExploreFeatureScreen.MOMENTUM_QUICK_ACTION,
                    ExploreFeatureScreen.MOMENTUM_MOVE_MONEY,
                    ExploreFeatureScreen.MOMENTUM_TRANSACTION_DETAILS,
                    ExploreFeatureScreen.MOMENTUM_CHECK_DEPOSIT
                )
        }
    )
    val exploreScreens = _exploreScreens as LiveData<List<ExploreFeatureScreen>>

    /**
     * Starts on index 0 and not marked last; this matches the five-screen lists, since index 0 is
     * never the last of them.
     */
    private val _currentExploreScreen = MutableLiveData(
        CurrentExploreScreen(
            index = 0,
            isLastScreen = false,
            shouldUpdatePage = true
        )
    )
    val currentExploreScreen = _currentExploreScreen as LiveData<CurrentExploreScreen>

    private val _completedExploration = MutableLiveData<Event<Unit>>()
    val completedExploration = _completedExploration as LiveData<Event<Unit>>

    /**
     * With five screens, lastIndex is 4: from index 3 this moves to 4 with isLastScreen true, and
     * a further call at 4 emits completedExploration instead of moving.
     */
    fun goForward() {
        val currentIndex = _currentExploreScreen.value?.index ?: 0
        val lastIndex = _exploreScreens.value?.size?.minus(1)
        // If the screen list were null, lastIndex is null and the index keeps rising on each call
        // without ever completing.
        if (lastIndex == null || currentIndex != lastIndex) {
            val index = currentIndex + 1
            _currentExploreScreen.setValue(
                CurrentExploreScreen(
                    index = index,
                    isLastScreen = lastIndex != null && index == lastIndex,
                    shouldUpdatePage = true
                )
            )
        } else {
            _completedExploration.setValue(Event(Unit))
        }
    }

    /**
     * True only when the current index equals the last index; a null screen list makes the
     * comparison with null, so it returns false.
     */
    fun handleGoForwardFromFirstTimeLogin() =
        (_currentExploreScreen.value?.index ?: 0) == _exploreScreens.value?.size?.minus(1)

    /**
     * pageIndex is not range-checked. shouldUpdatePage is false here, unlike in goForward, so
     * observers can tell a page change reported by the pager from one requested by goForward.
     */
    fun pageSelected(pageIndex: Int) {
        val lastIndex = _exploreScreens.value?.size?.minus(1)
        _currentExploreScreen.setValue(
            CurrentExploreScreen(
                index = pageIndex,
                isLastScreen = lastIndex != null && pageIndex == lastIndex,
                shouldUpdatePage = false
            )
        )
    }
}
