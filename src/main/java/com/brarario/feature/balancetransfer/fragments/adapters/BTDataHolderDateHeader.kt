package com.brarario.feature.balancetransfer.fragments.adapters

/**
 * An implementation of [BTAdapterDataHolder] that represents a holder for a date header
 * @param headerText the header to display for a given date group
 */
class BTDataHolderDateHeader(val headerText: String) : BTAdapterDataHolder()
