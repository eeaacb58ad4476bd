package registry

import contracts.CustomerTypeProvider

/**
 * Where the dashboard publishes the contracts it fills (the customer type) for other features;
 * [contracts] stays null until the dashboard has loaded.
 */
class ContractsRegistry {
    var contracts: CustomerTypeProvider? = null

    companion object {
        val instance = ContractsRegistry()
    }
}
