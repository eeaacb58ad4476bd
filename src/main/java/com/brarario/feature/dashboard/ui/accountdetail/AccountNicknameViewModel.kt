package com.brarario.feature.dashboard.ui.accountdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.accounts.models.AccountDetailsData
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.dashboard.network.accountdetails.AccountDetailsRepository
import com.brarario.feature.dashboard.network.model.NicknameBody
import com.brarario.feature.dashboard.network.model.NicknameData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** Longest nickname the account profile takes. */
private const val NICKNAME_MAX_LENGTH = 30

/** Letters, digits, spaces and the punctuation a name may hold. */
private val NICKNAME_CHARS = Regex("[A-Za-z0-9 '&.,#/-]*")

/**
 * Checks a nickname as it is typed and saves it to the account profile.
 */
class AccountNicknameViewModel internal constructor(
    private val repo: AccountDetailsRepository,
) : ViewModel() {

    enum class NicknameState { EMPTY, TOO_LONG, WRONG_CHARS, OK }

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    /** One value a save: true when the profile took the nickname. */
    private val _nicknameSuccess = MutableSharedFlow<Boolean>(replay = 1)
    val nicknameSuccess: SharedFlow<Boolean> = _nicknameSuccess

    fun checkNicknameState(nickname: String): NicknameState = when {
        nickname.isBlank() -> NicknameState.EMPTY
        nickname.length > NICKNAME_MAX_LENGTH -> NicknameState.TOO_LONG
        !NICKNAME_CHARS.matches(nickname) -> NicknameState.WRONG_CHARS
        else -> NicknameState.OK
    }

    /**
     * Sends [nickname] for [accountId]; the other profile fields come from the account's
     * [accountDetails].
     */
    fun setAccountNickname(nickname: String, accountId: String, accountDetails: AccountDetailsData?) {
        viewModelScope.launch {
            _loading.value = true
            val body = NicknameBody(
                listOf(
                    NicknameData(
                        accountId = accountId,
                        displayName = accountDetails?.accountDescription,
                        displayAccountNumber = accountDetails?.displayAccountNumber,
                        productName = accountDetails?.accountDescription,
                        nickName = nickname.trim(),
                    ),
                ),
            )
            val result = repo.setAccountNickname(body)
            _loading.value = false
            _nicknameSuccess.emit(result is NetworkResult.Success)
        }
    }
}
