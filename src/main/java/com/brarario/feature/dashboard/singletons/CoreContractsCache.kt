/*
 * Process-wide shared holder whose provider callback is called at once with the stored customer
 * type, which is null until something assigns it.
 */
package com.brarario.feature.dashboard.singletons

import com.brarario.core.contract.dto.CustomerType
import contracts.CustomerTypeProvider

class CoreContractsCache : CustomerTypeProvider {
    companion object {
        val shared = CoreContractsCache()
    }

    var currentCustomerType: CustomerType? = null

    override fun currentCustomerType(completion: (CustomerType?) -> Unit) {
        completion(currentCustomerType)
    }
}
