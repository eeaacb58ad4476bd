/*
 * Builds a Cipher once for one transformation and key, then reinitializes it with the current
 * params on every init() call.
 */
package app.crypto

import java.security.Key
import java.security.spec.AlgorithmParameterSpec

import javax.crypto.Cipher

class CipherWrapper(
  private val transformation: String,
  val opmode: Int,
  private val key: Key,
) {

  private lateinit var cipher: Cipher

  /**
   * Throws until init() has run at least once.
   */
  fun getCipher() = cipher

  fun init() {
    if (!::cipher.isInitialized) {
      cipher = Cipher.getInstance(transformation)
    }
    when (params) {
      null -> cipher.init(opmode, key)
      else -> cipher.init(opmode, key, params)
    }
  }

  var params: AlgorithmParameterSpec? = null
}
