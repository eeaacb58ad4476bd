package app.oauth

import android.os.Build
import android.os.LocaleList
import java.util.UUID

/**
 * A base class for representing HTTP request headers.
 */
sealed class RequestHeader {
    /**
     * A method for getting the key of the header.
     */
    abstract fun key(): String

    /**
     * A method for getting the value of the header.
     */
    abstract fun value(): String

    /** The key, as a property. */
    val key: String
        get() = key()

    /** The value, as a property. */
    val value: String
        get() = value()

    /**
     * A header for providing a custom key and value.
     *
     * @property headerKey The key.
     * @property headerValue The value.
     */
    data class CustomHeader(private val headerKey: String, private val headerValue: String) : RequestHeader() {

        /** @suppress */
        override fun key(): String {
            // CustomHeader is a data class, so it is equal to another with the same key and value.
            // The key is passed as given; HTTP treats header names case-insensitively, so
            // "accept-language" and "Accept-Language" name the same header.
            return headerKey
        }

        /** @suppress */
        override fun value(): String {
            // The value is sent verbatim. Unlike the Authorization headers, no "Bearer " or "Basic
            // " prefix is added, so a custom Authorization header must already include its scheme.
            return headerValue
        }
    }

    /**
     * A header for representing the device fingerprint.
     *
     * @property fingerprint The device fingerprint value.
     */
    class DeviceFingerprintHeader(private val fingerprint: String) : RequestHeader() {
        /** @suppress */
        override fun key(): String = "X-Device-Fingerprint"
        /** @suppress */
        override fun value(): String = fingerprint
    }

    /**
     * A header for representing the carrier.
     *
     * @property carrier The carrier.
     */
    class CarrierHeader(private val carrier: String) : RequestHeader() {
        /** @suppress */
        override fun key() = "X-Carrier"
        /** @suppress */
        override fun value() = carrier
    }

    /**
     * A header for representing the device name.
     */
    class DeviceNameHeader : RequestHeader() {
        /** @suppress */
        override fun key(): String = "X-Device-Name"
        /** @suppress */
        override fun value(): String = Build.MODEL
    }

    /**
     * A header for representing the device UID.
     *
     * @property deviceUid The device UID.
     */
    class DeviceUidHeader(private val deviceUid: String) : RequestHeader() {
        /** @suppress */
        override fun key(): String = "X-Device-UID"
        /** @suppress */
        override fun value(): String = deviceUid
    }

    /**
     * A header for representing the client mode.
     *
     * @property clientMode The client mode.
     */
    class ClientModeHeader(private val clientMode: String) : RequestHeader() {
        /** @suppress */
        override fun key(): String = "X-Client-Mode"
        /** @suppress */
        override fun value(): String = clientMode
    }

    /**
     * A header for representing a vendor UID.
     *
     * @property vendorUid The vendor UID.
     */
    class VendorUidHeader(private val vendorUid: String) : RequestHeader() {
        /** @suppress */
        override fun key() = "X-Vendor-UID"
        /** @suppress */
        override fun value() = vendorUid
    }

    /**
     * A header for representing the OS.
     */
    class PlatformHeader : RequestHeader() {
        /** @suppress */
        override fun key() = "X-Platform"
        /** @suppress */
        override fun value() = "Android"
    }

    /**
     * A header for representing the OS version.
     */
    class PlatformVersionHeader : RequestHeader() {
        /** @suppress */
        override fun key() = "X-Platform-Version"
        /** @suppress */
        override fun value() = Build.VERSION.SDK_INT.toString()
    }

    /**
     * A header for representing the manufacturer.
     */
    class ManufacturerHeader : RequestHeader() {
        /** @suppress */
        override fun key() = "X-Manufacturer"
        /** @suppress */
        override fun value() = Build.MANUFACTURER
    }

    /**
     * A header for representing the model.
     */
    class ModelHeader : RequestHeader() {
        /** @suppress */
        override fun key() = "X-Model"
        /** @suppress */
        override fun value() = Build.MODEL
    }

    /**
     * A header for representing the bearer token for `Authorization` headers.
     *
     * @property accessToken The bearer token.
     */
    class AuthorizationBearerHeader(private val accessToken: String) : RequestHeader() {
        /** @suppress */
        override fun key() = "Authorization"
        /** @suppress */
        override fun value() = "Bearer $accessToken"
    }

    /**
     * A header for representing the basic token for `Authorization` headers.
     *
     * @property accessToken The basic token.
     */
    class AuthorizationBasicHeader(private val accessToken: String) : RequestHeader() {
        /** @suppress */
        override fun key() = "Authorization"
        /** @suppress */
        override fun value() = "Basic $accessToken"
    }

    /**
     * A header for representing the `Content-Type` header.
     */
    class ContentTypeHeader : RequestHeader() {
        /** @suppress */
        override fun key() = "Content-Type"
        /** @suppress */
        override fun value() = "application/vnd.pingidentity.checkUsernamePassword+json"
    }

    /**
     * A header for representing the `Client-Version` header.
     *
     * @property clientVersion The client version.
     */
    class ClientVersionHeader(private val clientVersion: String) : RequestHeader() {
        /** @suppress */
        override fun key() = "X-Client-Version"
        /** @suppress */
        override fun value() = clientVersion
    }

    /**
     * A header for representing the `Xsrf` header.
     */
    class XsrfHeader : RequestHeader() {
        /** @suppress */
        override fun key() = "X-XSRF-Header"
        /** @suppress */
        override fun value() = "test"
    }

    /**
     * A header for representing the `Request-Guid` header.
     * The value is a new random UUID string on every call.
     */
    class RequestGuidHeader : RequestHeader() {
        /** @suppress */
        override fun key() = "X-Request-Guid"
        /** @suppress */
        override fun value() = UUID.randomUUID().toString()
    }

    /**
     * A header for representing the `Accept-Language` header.
     * The language tags are read once, when the header is created.
     */
    class AcceptLanguageHeader: RequestHeader() {
        /**
         * This is captured when the object is constructed, so a system locale change afterwards is
         * not reflected until a new header is created. The tags are comma-separated in preference
         * order, e.g. "en-US,fr-FR" for a device with English (US) first and French second.
         */
        private val languageTags: String = LocaleList.getDefault().toLanguageTags()

        /** @suppress */
        override fun key() = "accept-language"
        /** @suppress */
        override fun value() = languageTags
    }
}
