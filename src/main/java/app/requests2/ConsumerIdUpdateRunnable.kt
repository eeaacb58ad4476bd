package app.requests2

import android.os.Bundle
import android.text.TextUtils
import app.messaging.db.ConsumerIdProvider
import app.messaging.db.ProfileResponse
import logging.Logger
import utils.AppUtils

/**
 * Runnable that performs one of several actions, chosen by [type], on [target] with [argument].
 * 9: the consumer-id task after GetUserProfileRequest stored a profile: the consumer's id for the
 * profile's brand (userKey) is announced (BROADCAST_CONSUMER_ID_ACTION) when it changed.
 */
class ConsumerIdUpdateRunnable(
  val type: Int,
  val target: Any,
  val argument: Any
) : Runnable {

  override fun run() {
    when (type) {
      9 -> {
        val consumerIdProvider = target as ConsumerIdProvider
        val brandId = (argument as ProfileResponse).userKey
        val consumerId = consumerIdProvider.getConsumerId(brandId)
        if (!TextUtils.equals(consumerIdProvider.consumerIds[brandId], consumerId)) {
          consumerIdProvider.consumerIds[brandId] = consumerId
          Logger.debug("AmsUsers", "Adding consumer Id " + Logger.mask(consumerId) + " for brand " + brandId)
          AppUtils.sendBroadcast(Bundle().apply { putString("BRAND_ID_EXTRA", brandId) }, "BROADCAST_CONSUMER_ID_ACTION")
        }
      }
    }
  }
}
