/*
 * Sets an app bar title and navigation icon by nullable resource IDs.
 */
package com.brarario.feature.zelle.interfaces

interface ZelleBaseFragment {

    fun setAppBarTitle(resId: Int?)

    fun setNavigationIcon(drawableId: Int?)
}
