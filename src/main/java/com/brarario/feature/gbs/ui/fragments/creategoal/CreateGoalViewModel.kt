package com.brarario.feature.gbs.ui.fragments.creategoal

import android.os.Build
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.gbs.model.Account
import com.brarario.feature.gbs.model.CreateGoalInfo
import com.brarario.feature.gbs.model.GbsDateFormat
import com.brarario.feature.gbs.model.Goal
import com.brarario.feature.gbs.model.GoalCategory
import com.brarario.feature.gbs.model.ImageUploadResponse
import com.brarario.feature.gbs.model.LoadingState
import com.brarario.feature.gbs.network.GoalBasedSavingsRepository
import com.brarario.feature.gbs.util.formatToDateString
import com.brarario.feature.gbs.util.getFileElseNull
import com.brarario.feature.gbs.viewstate.AmountErrorState
import com.brarario.feature.gbs.viewstate.NameErrorState
import logging.Logger
import java.io.File
import java.math.BigDecimal
import java.time.LocalDate
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * View model for create savings goal screen.
 */
internal class CreateGoalViewModel(private val repo: GoalBasedSavingsRepository) : ViewModel() {

    //region Private Variables

    // LiveData for Creation variables
    private var _categories = MutableStateFlow(listOf<GoalCategory>())
    val categoriesFlow: StateFlow<List<GoalCategory>> = _categories
    private val _createGoalInfo: MutableLiveData<CreateGoalInfo>
    private val _goalCategory: MutableLiveData<GoalCategory?>
    private val _goalName: MutableLiveData<String?>
    private val _goalAmount: MutableLiveData<BigDecimal>
    private val _goalDate: MutableLiveData<String?>
    private val _goalImagePath: MutableLiveData<String?>

    // Error states
    private val _nameErrorState: MutableLiveData<NameErrorState>
    private val _amountErrorState: MutableLiveData<AmountErrorState>

    // Loading state of the network calls
    private val _loadState: MutableLiveData<LoadingState> = MutableLiveData(LoadingState.COMPLETE)
    val loadState: LiveData<LoadingState> = _loadState

    // Exception handler for coroutines, reports failures through the loading state.
    private val coroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Uncaught exceptions in coroutines launched with this handler surface as an ERROR
            // loading state instead of crashing.
            _loadState.postValue(LoadingState.ERROR)
        }
    }

    // endregion Private Variables

    // region Initialization

    init {
        _createGoalInfo = MutableLiveData(CreateGoalInfo())
        _goalCategory = MutableLiveData()
        _goalName = MutableLiveData()
        _goalAmount = MutableLiveData(BigDecimal.ZERO)
        _goalDate = MutableLiveData()
        _goalImagePath = MutableLiveData()
        _nameErrorState = MutableLiveData(NameErrorState.EMPTY)
        // The initial error states match the initial null name and zero amount, so an untouched
        // form reports errors.
        _amountErrorState = MutableLiveData(AmountErrorState.OUT_OF_RANGE)
    }

    // endregion Initialization

    //region Public Variables

    val createGoalInfo: LiveData<CreateGoalInfo> = _createGoalInfo
    val goalCategory: LiveData<GoalCategory?> = _goalCategory
    val goalName: LiveData<String?> = _goalName
    val goalAmount: LiveData<BigDecimal> = _goalAmount
    val goalDate: LiveData<String?> = _goalDate
    val goalImagePath: MutableLiveData<String?> = _goalImagePath
    val nameErrorState: LiveData<NameErrorState> = _nameErrorState
    val amountErrorState: LiveData<AmountErrorState> = _amountErrorState

    //endregion Public Variables

    // region Private Methods

    private fun clearValues() {
        _createGoalInfo.value = CreateGoalInfo()
        _goalCategory.value = null
        _goalName.value = null
        _goalAmount.value = BigDecimal.ZERO
        _goalDate.value = null
        _goalImagePath.value = null
        // Error states are not reset here. hasErrors and the update methods recompute them.
        _loadState.value = LoadingState.COMPLETE
    }

    /**
     *   Three possible scenarios being handled for image upload:
     *  1. post image
     *  2. use default image
     *  3. use previous image
     *
     * This function will call the postImage API endpoint if there is a user image selected (first scenario)
     *      will use default image (second scenario)
     *      or will return the previous image key (third scenario)
     */
    private suspend fun uploadImageAndGetKey(): String? {
        return when (val file = goalImagePath.value.getFileElseNull()) {
            // No file resolved from the path means the image was not changed, so the goal keeps
            // its previous key, or an empty key when it never had one.
            null -> createGoalInfo.value?.goalImageKey ?: "" // No image has been changed
            else -> // if default image has been selected return empty string. Or if image has been updated
                if (file.path == DEFAULT_ICON_PATH) {
                    ""
                } else {
                    // perform image upload rest call to retrieve the key
                    when (val result = repo.postImage(file)) {
                        is NetworkResult.Success -> result.response.key

                        is NetworkResult.Error -> {
                            // Returning null makes createGoal and updateGoal stop. An empty string
                            // would instead save the goal with the default image.
                            _loadState.postValue(LoadingState.ERROR)
                            null
                        }
                    }
                }
        }
    }

    // endregion Private Methods

    // region Public Methods

    /**
     * Resets the loading state to complete.
     */
    fun completeLoadingState() {
        _loadState.postValue(LoadingState.COMPLETE)
    }

    /**
     * Create a new goal using the values in LiveData and invokes onSuccess callback.
     * @param onSuccess passes on the newly created goal.
     * @return the coroutine running the functions
     */
    fun createGoal(onSuccess: (newGoal: Goal) -> Unit) = viewModelScope.launch(coroutineExceptionHandler) {
        _loadState.postValue(LoadingState.LOADING)
        // A null key means the upload failed and the loading state is already ERROR, so the goal
        // is not sent at all.
        val imageKey = uploadImageAndGetKey() ?: return@launch // An error occurred, view already has error state
        // getGoal does not carry an image key, so the key from the upload step is set here and
        // overrides whatever the copy held.
        val result = repo.createGoal(getGoal().copy(goalImageKey = imageKey))

        when (result) {
            is NetworkResult.Success -> {
                _loadState.value = LoadingState.COMPLETE
                onSuccess(result.response)
            }

            is NetworkResult.Error -> {
                _loadState.value = LoadingState.ERROR
            }
        }
    }

    /**
     * Check if we have a custom image to show
     */
    fun customGoalImageShowing(): Boolean {
        // A custom image shows in two cases: the goal already has a server image and no local
        // choice was made, or a local file other than the default sentinel was chosen.
        return (createGoalInfo.value?.presignedUrl != null && goalImagePath.value == null) ||
            (goalImagePath.value != null && goalImagePath.value != DEFAULT_ICON_PATH)
    }

    /**
     * Get goal category options.
     */
    fun fetchGoalCategories() = viewModelScope.launch(coroutineExceptionHandler) {
        _loadState.postValue(LoadingState.LOADING)
        when (val result = repo.getGoalCategories()) {
            is NetworkResult.Success -> {
                // The category list is only replaced on success; on error the previous list stays.
                _categories.value = result.response
                _loadState.value = LoadingState.COMPLETE
            }

            is NetworkResult.Error -> {
                _loadState.value = LoadingState.ERROR
            }
        }
    }

    /**
     * Returns a [Goal] object made from the [CreateGoalInfo] object and form values.
     */
    fun getGoal(): Goal = createGoalInfo.value.let { goalInfo ->
        Goal(
            id = goalInfo?.goalId,
            accountId = goalInfo?.account?.accountId,
            name = goalName.value,
            amount = goalAmount.value,
            goalCategory = goalCategory.value,
            targetDate = goalDate.value,
            progressPercentage = goalInfo?.progress,
            presignedImageUrl = goalInfo?.presignedUrl
        )
    }

    /**
     * Gets the category id of provided category name.
     */
    fun getGoalCategoryId(goalName: String): String {
        // The first category whose name matches wins. No match, or a match without an id, gives an
        // empty string.
        val goalCategory = _categories.value.find { it.name == goalName }
        return if (goalCategory != null) {
            goalCategory.id ?: ""
        } else {
            ""
        }
    }

    /**
     * Runs validation on the info in LiveData, updates error state, and returns true if errors are found.
     */
    fun hasErrors(): Boolean {
        // Force check for invalid values
        updateName(goalName.value ?: "")
        // The stored amount is checked again. A null amount becomes the text "null", which fails
        // to parse and gives INVALID_ENTRY.
        updateAmount(goalAmount.value.toString())

        // True if any field is invalid or the date is missing
        return (nameErrorState.value != NameErrorState.NONE ||
            amountErrorState.value != AmountErrorState.NONE ||
            goalDate.value == null)
    }

    /**
     * Clears all values and assigns the available accounts to be selected during creation.
     * @param savingsAccounts list of available accounts to choose from when creating the goal.
     */
    fun prepareVMForGoalCreation(savingsAccounts: List<Account>) {
        clearValues()
        // clearValues must run first so the copy starts from a fresh CreateGoalInfo rather than a
        // previous goal's info.
        _createGoalInfo.value = createGoalInfo.value?.copy(
            savingsAccounts = savingsAccounts
        )
    }

    /**
     * Clears all values and assigns the id and account of the goal to be edited.
     */
    fun prepareVMForGoalEditing(account: Account, goalId: String) {
        clearValues()
        // clearValues must run first so the copy starts from a fresh CreateGoalInfo rather than a
        // previous goal's info.
        _createGoalInfo.value = createGoalInfo.value?.copy(
            goalId = goalId,
            account = account
        )
    }

    /**
     * Restore viewModel state from saved bundle
     * @return Bundle the given saved instance state bundle.
     */
    fun restoreViewModelState(bundle: Bundle): Bundle {
        bundle.apply {
            // API 33 and up use the type-safe getParcelable overload, and older versions fall back
            // to the deprecated untyped one.
            _createGoalInfo.value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.getParcelable(SAVED_CREATE_GOAL_INFO, CreateGoalInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                this.getParcelable(SAVED_CREATE_GOAL_INFO)
            }

            _goalCategory.value =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    this.getParcelable(SELECTED_CATEGORY, GoalCategory::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    this.getParcelable(SELECTED_CATEGORY)
                }

            _goalName.value = this.getString(SELECTED_NAME)
            // A missing key leaves the amount null rather than zero. The text is the BigDecimal
            // toString written by saveViewModelState.
            _goalAmount.value = this.getString(SELECTED_AMOUNT)?.toBigDecimal()
            _goalDate.value = this.getString(SELECTED_DATE)
            _goalImagePath.value = this.getString(SELECTED_IMAGE_PATH)
        }
        return bundle
    }

    /**
     * Save viewModel values for restoring state after destruction.
     * @return bundle with saved values for reinstatement.
     */
    fun saveViewModelState(bundle: Bundle): Bundle {
        bundle.apply {
            this.putParcelable(SAVED_CREATE_GOAL_INFO, _createGoalInfo.value)
            this.putParcelable(SELECTED_CATEGORY, _goalCategory.value)
            this.putString(SELECTED_NAME, _goalName.value)
            this.putString(SELECTED_AMOUNT, _goalAmount.value.toString())
            this.putString(SELECTED_DATE, _goalDate.value)
            this.putString(SELECTED_IMAGE_PATH, _goalImagePath.value)
        }
        return bundle
    }

    /**
     * Sets the goal category.
     */
    fun setGoalCategory(goalCategory: GoalCategory) {
        _goalCategory.value = goalCategory
    }

    /**
     * Updates goal date with new date.
     */
    fun setGoalDate(goalDate: LocalDate) {
        _goalDate.value = goalDate.formatToDateString(GbsDateFormat.DASH_DIGIT)
    }

    /**
     * Update all values for editing a goal.
     */
    fun setGoalValues(goal: Goal, account: Account) {
        clearValues()
        // The info is rebuilt rather than copied, so any savingsAccounts set earlier take the
        // constructor defaults.
        _createGoalInfo.value = CreateGoalInfo(
            goalId = goal.id,
            account = account,
            progress = goal.progressPercentage,
            presignedUrl = goal.presignedImageUrl,
            goalImageKey = goal.goalImageKey
        )
        // A goal without an amount starts at zero, which validates as OUT_OF_RANGE.
        _goalAmount.value = goal.amount ?: BigDecimal.ZERO
        _goalCategory.value = goal.goalCategory
        _goalDate.value = goal.targetDate
        _goalName.value = goal.name
    }

    /**
     * Updates create goal info with new account.
     */
    fun updateAccount(account: Account) {
        _createGoalInfo.value = createGoalInfo.value?.copy(
            account = account
        )
    }

    /**
     * Sets the goal amount and updates error state.
     */
    fun updateAmount(amountText: String): AmountErrorState? {
        try {
            // A whitespace-only entry trims to "" and fails to parse. On any parse failure the
            // previous amount stays in goalAmount and only the error state changes.
            val amount = amountText.trim().toBigDecimal() // trim ensures whitespace entry will fail.
            _goalAmount.value = amount

            // The range uses compareTo and is inclusive at both ends, so 1, 1.00 and 999000000
            // pass, while 0.99 and 999000000.01 are OUT_OF_RANGE.
            _amountErrorState.value = when (amount) {
                // Valid input: from 1 up to 999,000,000
                in BigDecimal.ONE..BigDecimal.valueOf(999000000L) -> AmountErrorState.NONE
                else -> AmountErrorState.OUT_OF_RANGE
            }
        } catch (ex: NumberFormatException) {
            Logger.e(ex, "Failed to parse goal amount : $amountText")
            _amountErrorState.value = AmountErrorState.INVALID_ENTRY
        }

        return amountErrorState.value
    }

    /**
     * Updates a goal with new values and calls the onSuccess callback.
     * @return the coroutine running the functions
     */
    fun updateGoal(onSuccess: (updatedGoal: Goal) -> Unit) = viewModelScope.launch(coroutineExceptionHandler) {
        _loadState.postValue(LoadingState.LOADING)
        // A null key means the upload failed and the loading state is already ERROR, so the goal
        // is not sent at all.
        val imageKey = uploadImageAndGetKey() ?: return@launch // An error occurred, view already has error state
        val result = repo.updateGoal(getGoal().copy(goalImageKey = imageKey))

        when (result) {
            is NetworkResult.Success -> onSuccess(result.response)
            is NetworkResult.Error -> {
                _loadState.value = LoadingState.ERROR
            }
        }
    }

    /**
     * Update the new goal image, or to the default image when no image is given
     */
    fun updateGoalImage(image: File?) {
        // A null file stores the DEFAULT_ICON_PATH sentinel rather than null. That lets
        // uploadImageAndGetKey tell "reset to default" (empty key) apart from "unchanged"
        // (previous key).
        _goalImagePath.value = image?.path ?: DEFAULT_ICON_PATH
    }

    /**
     * Sets the goal name and updates error state.
     * @param name submitted name to be set.
     */
    fun updateName(name: String): NameErrorState? {
        _goalName.value = name
        _nameErrorState.value = when {
            name.isEmpty() -> NameErrorState.EMPTY
            // Length counts UTF-16 chars, so 40 is allowed and 41 is not. The name is not trimmed,
            // so "   " passes as NONE.
            name.length > 40 -> NameErrorState.MAX_CHAR_EXCEEDED
            else -> NameErrorState.NONE
        }

        return nameErrorState.value
    }

    // endregion Public Methods

    // region SavedInstanceStateKeys

    companion object SavedInstanceStateKeys {
        internal const val SAVED_CREATE_GOAL_INFO = "SAVED_CREATE_GOAL_INFO"
        internal const val SELECTED_CATEGORY = "SELECTED_CATEGORY"
        internal const val SELECTED_NAME = "SELECTED_NAME"
        internal const val SELECTED_AMOUNT = "SELECTED_AMOUNT"
        internal const val SELECTED_DATE = "SELECTED_DATE"
        internal const val SELECTED_IMAGE_PATH = "SELECTED_IMAGE_PATH"
        /**
         * This is a sentinel image path value compared against goalImagePath, not a bundle key.
         */
        internal const val DEFAULT_ICON_PATH = "DEFAULT_ICON_PATH"
    }

    // endregion SavedInstanceStateKeys

}
