package logging

import com.brarario.core.network.logging.ExternalLogger
import com.brarario.core.network.providers.NetworkClientProvider

/**
 * The app's shared external logger (the one ServerLogger and the flag logger are attached to in
 * MainApplication), or null while none is set.
 */
fun externalLogger(): ExternalLogger? = NetworkClientProvider.getLogger().logger
