package com.brarario.feature.accountsecurity.ui.fragments.smartshieldquiz

/**
 * Phases of a quiz network call: in flight, finished, or failed.
 */
enum class LoadingState {LOADING, COMPLETE, ERROR}
