package contracts

import com.brarario.core.contract.dto.CustomerType

/**
 * Answers the signed-in customer's type (retail, private bank, ...) to features that adapt their
 * screens to it; the dashboard's CoreContractsCache implements it once the dashboard has loaded.
 */
interface CustomerTypeProvider {
    fun currentCustomerType(completion: (CustomerType?) -> Unit)
}
