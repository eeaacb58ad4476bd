package state

import unnamed.CustomerTypeHolder

/**
 * Where the support flow publishes the holder it filled (SupportFragment sets it before it opens
 * the explore-features pager).
 */
object CustomerTypeState {
    var holder: CustomerTypeHolder? = null
}
