/*
 * Validates a request to change a user ID made of current, new and confirmation values.
 * setUpdateUser stores the request, mirrors it into the view state asynchronously and runs
 * validate. validate walks an ordered list of rules and publishes the first one that fails as
 * errorState. A flag passed with each request can switch off the two confirmation checks.
 */
package com.brarario.feature.accountsecurity.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.brarario.feature.accountsecurity.network.model.UpdateUser
import com.brarario.feature.accountsecurity.viewstate.UpdateUserViewState
import com.brarario.feature.accountsecurity.viewstate.UserIdErrorState
import com.brarario.feature.common.viewmodel.EditViewModelBase
import com.brarario.feature.common.viewmodel.ValidationInterface
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The bounds are inclusive: lengths 9 through 30 pass both length checks.
 */
private const val MIN_CHARACTER = 9
private const val MAX_CHARACTER = 30
/**
 * Matched against the whole ID, so a letter anywhere in it satisfies the rule, while "123456789"
 * does not.
 */
private val MIN_ONE_LETTER = Regex(".*[a-zA-Z].*")

class UpdateUserIdViewModel :
    EditViewModelBase<UpdateUser, UpdateUserViewState, UserIdErrorState>(),
    ValidationInterface {

    private val _viewState = MutableLiveData(UpdateUserViewState("", "", ""))
    override val viewState: LiveData<UpdateUserViewState>
        get() = _viewState

    private val _updateUser = MutableLiveData(UpdateUser("", "", ""))
    val updateUser: LiveData<UpdateUser>
        get() = _updateUser

    private val _isEditing = MutableLiveData(true)
    override val isEditing: LiveData<Boolean>
        get() = _isEditing

    private val _errorState = MutableLiveData(UserIdErrorState.NONE)
    override val errorState: LiveData<UserIdErrorState>
        get() = _errorState

    private val _errors = MutableStateFlow<Set<UserIdErrorState>?>(null)
    override val errors: StateFlow<Set<UserIdErrorState>?>
        get() = _errors

    private val _ignoreConfirmUserValidation = MutableLiveData(false)

    override val validationErrorResource: LiveData<Int> =
        _errorState.map { if (it != UserIdErrorState.NONE) it.errorResource else UserIdErrorState.NONE.errorResource }

    // Reads come from viewState, which both this setter and setUpdateUser update with postValue. A
    // read straight after a set can therefore still return the previous values.
    override var value: UpdateUser?
        get() = UpdateUser(
            currentUser = viewState.value?.currentUserId,
            newUser = viewState.value?.newUserId,
            confirmUser = viewState.value?.confirmUserId
        )
        set(value) {
        super.value = value

        // Nulls in the incoming request become empty strings in the view state.
        _viewState.postValue(
            UpdateUserViewState(
                value?.currentUser ?: "",
                value?.newUser ?: "",
                value?.confirmUser ?: ""
            )
        )
        }

    override val isModified: Boolean get() {
        return (original ?: "") != viewState.value
    }

    // Reads the request stored by setUpdateUser, not the view state.
    override fun validate(): UserIdErrorState {
        val updateUser = _updateUser.value ?: UpdateUser("", "", "")

        // The first matching rule wins, so order decides the error. "x1" reports BEGIN_WITH_X
        // rather than BAD_LENGTH, and "abc" with a different current ID reports BAD_LENGTH.
        val errorState = when {
            updateUser.newUser == "" -> UserIdErrorState.EMPTY
            updateUser.newUser?.startsWith("X", ignoreCase = true) == true -> UserIdErrorState.BEGIN_WITH_X
            // The duplicate check is case-sensitive, so a change in letter case alone passes it.
            updateUser.currentUser.equals(updateUser.newUser, ignoreCase = false) -> UserIdErrorState.DUPLICATE
            updateUser.newUser?.length?.let { i -> i < MIN_CHARACTER } == true -> UserIdErrorState.BAD_LENGTH
            updateUser.newUser?.length?.let { i -> i > MAX_CHARACTER } == true -> UserIdErrorState.CHAR_LENGTH_EXCEEDED
            updateUser.newUser?.contains(" ") == true -> UserIdErrorState.MISSING_SPACE
            // checks for at least one A-Z or a-z alphabetic character
            updateUser.newUser?.let { MIN_ONE_LETTER.matches(it) } == false -> UserIdErrorState.MIN_ONE_LETTER
            // Both confirmation rules apply only when the flag is exactly false; true or null
            // skips them.
            updateUser.confirmUser == "" && _ignoreConfirmUserValidation.value == false -> UserIdErrorState.CONFIRM_EMPTY
            !updateUser.newUser.equals(
                updateUser.confirmUser,
                ignoreCase = false
            ) && _ignoreConfirmUserValidation.value == false -> UserIdErrorState.MISMATCH
            else -> UserIdErrorState.NONE
        }
        _errorState.value = errorState
        return errorState
    }

    fun setUpdateUser(updateUser: UpdateUser?, ignoreConfirmUserValidation: Boolean? = false) {
        // The flag is stored before the equality check, so it changes even when the request is
        // unchanged and validate is skipped.
        _ignoreConfirmUserValidation.value = ignoreConfirmUserValidation

        if (updateUser == _updateUser.value) return

        _updateUser.value = updateUser

        // The view state is posted rather than set, so it catches up on the main thread after
        // validate has already run on the stored request.
        _viewState.postValue(
            UpdateUserViewState(
                updateUser?.currentUser ?: "",
                updateUser?.newUser ?: "",
                updateUser?.confirmUser ?: ""
            )
        )
        validate()
    }
}
