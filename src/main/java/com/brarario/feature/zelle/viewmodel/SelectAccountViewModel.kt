/*
 * Holds the shared profile's eligible accounts, read once when the view model is built.
 */
package com.brarario.feature.zelle.viewmodel

import androidx.lifecycle.ViewModel

import com.brarario.feature.zelle.domain.state.ZelleGlobalState
import com.brarario.feature.zelle.model.Account

class SelectAccountViewModel(private val globalState: ZelleGlobalState?) : ViewModel(){
    val accounts : List<Account>?
    init {
        // Null when the state or its profile is missing, and never refreshed afterwards.
        accounts = globalState?.profile?.eligibleAccounts
    }
}
