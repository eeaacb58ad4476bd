/*
 * Three states of a load: in progress, finished, or failed.
 */
package com.brarario.feature.gbs.model

enum class LoadingState {
    LOADING,
    COMPLETE,
    ERROR,
}
