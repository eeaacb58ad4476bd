/*
 * Lets a view state expose its error as an integer resource id.
 */
package com.brarario.feature.common.viewstate

interface ErrorState {
    val errorResource: Int
}
