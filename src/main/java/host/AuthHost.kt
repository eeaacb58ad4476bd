package host

import app.badge.BadgeHost
import com.brarario.core.contract.messaging.MessagingProvider

/**
 * What the app's screens get from the application that hosts the signed-in session: the
 * messaging badge counter and the messaging account data.
 */
interface AuthHost : BadgeHost, MessagingProvider
