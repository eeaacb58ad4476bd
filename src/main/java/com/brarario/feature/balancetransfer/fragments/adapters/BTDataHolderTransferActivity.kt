/*
 * Wraps one BTActivity as a BTAdapterDataHolder entry for the activity list.
 */
package com.brarario.feature.balancetransfer.fragments.adapters

import com.brarario.feature.balancetransfer.model.network.BTActivity

class BTDataHolderTransferActivity(val transferActivity: BTActivity) : BTAdapterDataHolder()
