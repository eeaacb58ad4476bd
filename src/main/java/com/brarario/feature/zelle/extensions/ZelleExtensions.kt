/*
 * Gets the activity-scoped global Zelle state view model through a factory that builds it with a
 * new profile repository. The provider reuses an existing instance, so the factory runs only when
 * none exists yet.
 */
package com.brarario.feature.zelle.extensions

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.brarario.feature.zelle.network.ZelleProfileRepository
import com.brarario.feature.zelle.viewmodel.ZelleGlobalStateViewModel

fun ComponentActivity.createZelleViewModel(): ZelleGlobalStateViewModel =
    ViewModelProvider(this, object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ZelleGlobalStateViewModel(ZelleProfileRepository()) as T
        }
    }).get(ZelleGlobalStateViewModel::class.java)
