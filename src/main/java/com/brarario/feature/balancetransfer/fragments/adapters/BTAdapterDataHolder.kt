package com.brarario.feature.balancetransfer.fragments.adapters

import kotlinx.serialization.Serializable

/**
 * Open, field-free base so that all row kinds share one adapter list type.
 */
@Serializable
/**
 * Base class for BalanceTransfer Activity RecyclerView
 */
open class BTAdapterDataHolder
