package unnamed

import com.brarario.core.contract.dto.CustomerType

/**
 * Carries the customer type handed to the support flow (the "customerType" argument of the
 * fragment that opens it) over to the explore-features screens, which read it when their view
 * model is first built.
 */
class CustomerTypeHolder {
    var customerType: CustomerType? = null

    companion object {
        /** The one holder of the process. */
        val instance = CustomerTypeHolder()
    }
}
