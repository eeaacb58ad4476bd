/*
 * Builds an LPWelcomeMessage from JSON stored under a key specific to each brand. It falls back to
 * the default provider when the stored text is missing or blank, or when the parsed content is
 * blank. create() builds preferences through ContentPreferences, which reads and writes through
 * the content resolver using URIs from WelcomeMessageUriGenerator. It also supplies a sender that
 * broadcasts response actions and a default message taken from MessagingComponents.
 */
package com.evdedex.messaging.wm

import android.content.SharedPreferences
import com.evdedex.infra.Infra
import com.evdedex.infra.model.LPWelcomeMessage
import messaging.response.MessagingComponents
import org.json.JSONObject
import provider.ContentPreferencesReader
import provider.ContentPreferencesWriter
import storage.ContentPreferences
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

class WelcomeMessageLoader(
    private val preferences: SharedPreferences,
    private val intentSender: (String) -> Unit,
    private val defaultMessageProvider: () -> LPWelcomeMessage,
    private val frequencyProvider: () -> Long,
) {

    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    private val pendingMessages = ArrayList<IntentSenderTask>()

    fun loadWelcomeMessage(brandId: String): LPWelcomeMessage {
        // The brand id is appended with no separator, so brand "123" uses the key
        // "welcome.message123".
        val preferencesKey = "welcome.message$brandId"

        return preferences.getString(preferencesKey, "").let {
            if (it.isNullOrBlank()) {
                defaultMessageProvider()
            } else {
                // Non-blank text that is not valid JSON makes this constructor throw
                // JSONException, which is not caught here.
                val json = JSONObject(it)

                val welcomeMessage =
                    json.let {
                        LPWelcomeMessage(it.optString("content")).apply {
                            // A missing "frequency" field defaults to the ordinal of
                            // FIRST_TIME_CONVERSATION.
                            messageFrequency = LPWelcomeMessage.MessageFrequency.fromOrdinal(
                                it.optInt("frequency", LPWelcomeMessage.MessageFrequency.FIRST_TIME_CONVERSATION.ordinal)
                            )

                            // Each entry of "actions" must be a JSON object, because getJSONObject
                            // throws otherwise. A missing array gives an empty option list.
                            messageOptions =
                                it.optJSONArray("actions")?.let { array ->
                                    (0 until array.length()).asSequence()
                                        .map(JsonObjectAtIndex(array))
                                        .map(MessageOptionFromJson)
                                        .toList()
                                } ?: emptyList()
                        }.takeIf {
                            // Blank content discards the parsed message, including its options, so
                            // the default provider's message is returned instead.
                            it?.welcomeMessage.isNullOrBlank().not()
                        }
                    }

                welcomeMessage ?: defaultMessageProvider()
            }
        }
    }

    /**
     * A Runnable that calls intentSender later with a fixed value, so that the call can be handed
     * to an executor.
     */
    class IntentSenderTask(
        private val value: String,
        private val intentSender: (String) -> Unit,
    ) : Runnable {

        override fun run() {
            intentSender(value)
        }
    }

    companion object {

        @JvmStatic
        fun create(messaging: MessagingComponents): WelcomeMessageLoader {
            val context = Infra.instance.applicationContext
            val uriGenerator = WelcomeMessageUriGenerator(context)
            val contentResolver = context.contentResolver
            val preferencesReader = ContentPreferencesReader(contentResolver, uriGenerator)
            val preferencesWriter = ContentPreferencesWriter(context.contentResolver, uriGenerator)
            val preferences = ContentPreferences(preferencesReader, preferencesWriter)

            // The order of the arguments matters: the broadcast sender, then the default message
            // provider, then the frequency provider.
            return WelcomeMessageLoader(
                preferences,
                WelcomeMessageManagerNewInstanceLambda1(context),
                WelcomeMessageManagerNewInstanceLambda2(messaging),
                WelcomeMessageManagerNewInstanceLambda3
            )
        }
    }
}
