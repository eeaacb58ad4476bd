/*
 * Sealed hierarchy of three part kinds, each with the same three private, null-initialised slots
 * for a byte array, an okio ByteString or a file.
 */
package com.brarario.core.network.models

sealed class MultiPartBody() {
    class File() : MultiPartBody() {
        private var byteArray: kotlin.ByteArray? = null
        private var byteString: okio.ByteString? = null
        private var file: java.io.File? = null
    }

    class ByteString() : MultiPartBody() {
        /**
         * Fully qualified names keep these fields pointing at the Kotlin and okio types, not the
         * sibling nested classes with the same names.
         */
        private var byteArray: kotlin.ByteArray? = null
        private var byteString: okio.ByteString? = null
        private var file: java.io.File? = null
    }

    class ByteArray() : MultiPartBody() {
        private var byteArray: kotlin.ByteArray? = null
        private var byteString: okio.ByteString? = null
        private var file: java.io.File? = null
    }
}
