/*
 * Config holds the options for starting a session and turns them into a Base64-encoded JSON token.
 * Constructing a Config immediately builds a private TokenData from its own fields. TokenData and
 * the nested Deeplink and Search classes mark their enum-typed fields as @Transient and copy each
 * enum's string form into a private property that carries the original serial name, so the JSON
 * holds those strings. When no token is passed in, encodedToken serializes that TokenData with
 * kotlinx Json and Base64-encodes the result.
 */
package financial.atomic.transact

import android.os.Build
import android.util.Base64
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.json.JSONObject
import app.serialization2.JsonObjectSerializer

/**
 *  Configuration class
 *
 * @property publicToken A public token
 * @property product the product of the aggregation
 */
data class Config internal constructor(
    val publicToken: String,
    val product: Product,
    val operation: Product? = null,
    val environment: Environment,
    val tasks: List<Task>? = null,
    val linkedAccount: String? = null,
    val additionalProduct: Product? = null,
    val distribution: Distribution? = null,
    val theme: Theme? = null,
    val deeplink: Deeplink? = null,
    val metadata: JSONObject? = null,
    val language: Language? = null,
    val search: Search? = null,
    val handoff: List<Handoff>? = null,
    val experiments: Experiments? = null,
    val nativeAuthentication: Boolean,
    val clearCookies: Boolean,
    val webContentsDebuggingEnabled: Boolean,
    val scope: Scope = Scope.NONE,
    val sessionContext: String? = null,
    private val token: String? = null
) {
    /**
     * Built once at construction, so later reads of encodedToken always encode the same snapshot.
     * Each Task becomes a TaskData with lowercased enum names, e.g. Task(DEPOSIT, operation =
     * SWITCH) becomes product "deposit" and operation "switch". inSdk is always true, and Platform
     * receives the SDK_INT string for both version and systemVersion.
     */
    private val tokenData = TokenData(
        publicToken = this.publicToken,
        product = this.product,
        operation = this.operation,
        scope = this.scope,
        tasks = this.tasks?.map { TaskData(product = it.product.name.lowercase(), distribution = it.distribution, operation = it.operation?.name?.lowercase(), forms = it.forms) },
        additionalProduct = this.additionalProduct,
        linkedAccount = this.linkedAccount,
        distribution = this.distribution,
        deeplink = this.deeplink,
        theme = this.theme,
        language = this.language,
        sessionContext = this.sessionContext,
        metadata = this.metadata,
        search = this.search,
        experiments = this.experiments,
        inSdk = true,
        platform = Platform(systemVersion = Build.VERSION.SDK_INT.toString(), version = Build.VERSION.SDK_INT.toString()),
        handoff = this.handoff
    )

    // Falls back to the Base64-encoded JSON of the token data when no token was given
    val encodedToken: String? = token
        get() = field ?: String(Base64.encode(Json.encodeToString(tokenData).toByteArray(), Base64.NO_WRAP))

    /**
     Properties that describe the user's distribution choice
     */
    @Serializable
    data class Distribution(
        val type: Type,
        val amount: Double? = null,
        val action: Action? = null,
        val canUpdate: Boolean? = null
    ) {
        // The constants are lowercase, so kotlinx serializes them by name directly as "total",
        // "fixed" or "percent"; renaming them changes the JSON.
        enum class Type { total, fixed, percent }
        enum class Action { create, update, delete }
    }

    @Serializable
    private data class TokenData(
        val publicToken: String,
        @Transient val product: Product = Product.NONE,
        @Transient val operation: Product? = Product.NONE,
        @Transient val scope: Scope = Scope.NONE,
        val tasks: List<TaskData>? = null,
        val additionalProduct: Product? = null,
        val linkedAccount: String? = null,
        val distribution: Distribution? = null,
        val deeplink: Deeplink? = null,
        val theme: Theme? = null,
        val language: Language? = null,
        val sessionContext: String? = null,
        @Serializable(with = JsonObjectSerializer::class)
        val metadata: JSONObject? = null,
        val search: Search? = null,
        @Transient private val handoff: List<Handoff>? = null,
        val experiments: Experiments? = null,
        val inSdk: Boolean? = null,
        val platform: Platform
    ) {
        /**
         * With the default Json settings, a value equal to its declared default is omitted, so a
         * NONE product writes no "product" key.
         */
        @SerialName("product") private var productValue: String = Product.NONE.name.lowercase()
        @SerialName("operation") private var operationValue: String = Product.NONE.name.lowercase()
        @SerialName("handoff") private var handoffValues: List<String>? = null
        @SerialName("scope") private var scopeValue: String = Scope.NONE.value

        init {
            productValue = product.name.lowercase()
            // A null operation falls back to the product string, e.g. product VERIFY with no
            // operation writes "verify" for both keys.
            operationValue = operation?.name?.lowercase() ?: productValue
            scopeValue = scope.value
            // When handoff is null, handoffValues stays null, and with default Json settings no
            // "handoff" key is written.
            if (handoff != null) {
                handoffValues = handoff.map { it.value }
            }
        }
    }

    /**
     * The Step enum is written under the "step" key through its value string, not its constant
     * name.
     */
    @Serializable
    data class Deeplink(
        @Transient val step: Step = Step.EMPTY,
        val companyId: String? = null,
        val connectorId: String? = null,
        val companyName: String? = null
    ) {
        @SerialName("step") private var stepValue: String = step.value

        /**
         * Reassigns stepValue from the constructor's step, matching the value set by the property
         * initializer.
         */
        init {
            stepValue = step.value
        }

        enum class Step(val value: String) {
            SEARCH_COMPANY("search-company"),
            SEARCH_PAYROLL("search-payroll"),
            LOGIN_COMPANY("login-company"),
            LOGIN_PAYROLL("login-payroll"),
            EMPTY("")
        }
    }

    /**
     Tags to include in and exclude from the search
     */
    @Serializable
    data class Search(
        @Transient val tags: List<Tag> = emptyList(),
        @Transient val excludedTags: List<Tag> = emptyList()
    ) {
        /**
         * Filled only in init, in the same order as the constructor lists, with duplicates kept.
         */
        @SerialName("tags") private val tagValues: MutableList<String> = mutableListOf()
        @SerialName("excludedTags") private val excludedTagValues: MutableList<String> = mutableListOf()

        init {
            for (tag in tags) {
                tagValues.add(tag.value)
            }
            for (tag in excludedTags) {
                excludedTagValues.add(tag.value)
            }
        }
        /**
         * Only the value strings reach the JSON, e.g. GIG_ECONOMY is sent as "gig-economy".
         */
        enum class Tag(val value: String) {
            PAYROLL_PROVIDER("payroll-provider"),
            UNEMPLOYMENT("unemployment"),
            GIG_ECONOMY("gig-economy")
        }
    }

    /**
     * TokenData lowercases these names for the JSON, and NONE is the default used when no product
     * is set.
     */
    enum class Product {
        NONE, BALANCE, DEPOSIT, ENROLL, PRESENT, TAX, SWITCH, VERIFY, IDENTIFY, WITHHOLD
    }

    /**
     * Each environment carries its base URL, which is read through url.
     */
    enum class Environment(val url: String) {
        PRODUCTION("https://app.vendor.example"),
        SANDBOX("https://app-sandbox.vendor.example"),
        LOCAL("http://local.vendor.example:4545")
    }

    @Serializable
    data class Platform(
        @Required val name: String = "android",
        @Required val sdkVersion: String = "3.3.1-21",
        val version: String,
        val systemVersion: String
    )

    @Serializable
    data class Theme(
        val brandColor: String? = null,
        val overlayColor: String? = null,
        val dark: Boolean? = null
    )

    @Serializable
    data class TaskData(
        val product: String,
        val distribution: Distribution? = null,
        val operation: String? = null,
        val forms: List<String>? = null
    )

    @Serializable
    data class Task(
        val product: Product,
        val distribution: Distribution? = null,
        val operation: Product? = null,
        val forms: List<String>? = null
    )

    /**
     Enum that sets the language for the component UI.
     */
    enum class Language {
        /**
         * Serialized by constant name, so the JSON carries "en" or "es".
         */
        en, es
    }

    @Serializable
    data class Experiments internal constructor(
        val fractionalDeposits: Boolean? = null,
        val unemploymentCarousel: Boolean? = null,
        val manualFallback: Boolean? = null
    )

    /**
     * TokenData writes each constant's value string into the "handoff" array, not the constant
     * name.
     */
    enum class Handoff(val value: String) {
        EXIT_PROMPT("exit-prompt"),
        AUTHENTICATION_SUCCESS("authentication-success"),
        HIGH_LATENCY("high-latency")
    }

    /**
     * TokenData writes the value string under "scope", e.g. USER_LINK becomes "user-link".
     */
    enum class Scope(val value: String) {
        NONE("none"),
        USER_LINK("user-link"),
        EMPLOYER_LINK("employer-link"),
        PAY_LINK("pay-link")
    }
}
