/*
 * Declares an empty class with no members, state or behavior.
 */
package com.brarario.feature.zelle.adapters

class UpdateZelleAccountRecyclerViewAdapterKt {
}
