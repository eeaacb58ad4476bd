/*
 * Pairs a BTActivity with its BTCCDetails display data as one BTAdapterDataHolder list entry.
 */
package com.brarario.feature.balancetransfer.fragments.adapters

import com.brarario.feature.balancetransfer.model.BTCCDetails
import com.brarario.feature.balancetransfer.model.network.BTActivity

class BTDataHolderTransferDetails(val transferActivity: BTActivity, val ccDisplayDetails: BTCCDetails) : BTAdapterDataHolder()
