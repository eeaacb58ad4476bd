/*
 * Gives ViewModelProvider a ContactMethodLearnMoreViewModel backed by a new use case and a new
 * repository on each create call.
 */
package com.brarario.feature.zelle.fragments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brarario.feature.zelle.network.ContactMethodRepository
import com.brarario.feature.zelle.usecases.GetContactMethodLearnMoreUseCase
import com.brarario.feature.zelle.viewmodel.ContactMethodLearnMoreViewModel

class ContactMethodLearnMoreViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ContactMethodLearnMoreViewModel(GetContactMethodLearnMoreUseCase(ContactMethodRepository())) as T
}
