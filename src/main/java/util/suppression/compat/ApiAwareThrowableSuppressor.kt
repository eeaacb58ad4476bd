/*
 * Adds a suppressed exception by calling Throwable.addSuppressed directly, and uses the parent's
 * reflective lookup only when the SDK level read through reflection is below 19.
 */
package util.suppression.compat

import util.suppression.ThrowableSuppressor

internal open class ApiAwareThrowableSuppressor : ThrowableSuppressor() {

    override final fun addSuppressed(cause: Throwable, exception: Throwable) {
        // When no SDK level is known, for example because the Build class cannot be loaded, the
        // direct call is used.
        SdkVersionHolder.sdkInt?.let {
            if (it < 19) {
                super.addSuppressed(cause, exception)
            } else {
                cause.addSuppressed(exception)
            }
        } ?: cause.addSuppressed(exception)
    }

    object SdkVersionHolder {
        // Android SDK level read through reflection; null when unavailable or not positive.
        @JvmField
        val sdkInt: Int? =
            runCatching {
                (Class.forName("android.os.Build\$VERSION")
                    .getField("SDK_INT")
                    .get(null) as? Int)
            }
                .getOrNull()
                ?.takeIf { it > 0 }
    }
}
