package com.dalvenia.mobilebanking.digital

/**
 * Feature switches MainActivity reads after start-up: the key of the Spanish-language switch (none
 * until one is set) and the value last read for it.
 */
object FFLDWrapper {
    class Switches(var spanishSwitch: String? = null)

    val switches = Switches()

    var spanishEnabled: Boolean = false
}
