package com.evdedex.infra

import logging.Logger

/**
 * The SDK's remote log uploader. Uploading is off in this app: upload() is called once analytics
 * finds data to send, and only notes that nothing goes out.
 */
class Loggos {
    fun upload() {
        Logger.debug("Loggos", "Remote logging is off; nothing is uploaded")
    }
}
