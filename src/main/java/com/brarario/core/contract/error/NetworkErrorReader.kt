/*
 * Reads the bundled networkErrors.json asset as UTF-8 text on the IO dispatcher and returns it as
 * the raw error-message source.
 */
package com.brarario.core.contract.error

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.nio.charset.Charset

class NetworkErrorReader(val context: Context): ErrorMessageSource {
    override suspend fun loadMessages(): String? = withContext(Dispatchers.IO) {
        val charset: Charset = Charsets.UTF_8
        try {
            val file = this@NetworkErrorReader.context.assets.open("networkErrors.json")
                .bufferedReader(charset).use { it.readText() }
            file

        }catch (ie: IOException) {
            // A missing or unreadable asset returns null, and the loader then keeps the existing
            // messages.
            ie.printStackTrace()
            null
        }
    }


}
