/*
 * Static helpers for rounding and string building, plus one instance that implements several
 * unrelated callback interfaces: building an AES-CMAC primitive from a key, wrapping text for a
 * text input, and classifying the device type from system features. The static methods are
 * independent of each other and keep no state.
 */
package app.render;

import android.content.Context;

import androidx.compose.ui.text.input.L_2;
import androidx.compose.ui.text.input.M_2;

import com.evdedex.infra.ui.view.uicomponents.BaseEnterMessage;

import java.math.BigDecimal;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class SharedUtils implements M_2, com.google.crypto.tink.internal.q_2.a_2, platform.LibraryVersion.ValueExtractor, com.evdedex.infra.ui.view.uicomponents.e_2 {
    /**
     * The sum is taken before scaling, so roundScaledSum(1.2f, 0.3f, 2f) rounds about 3.0 to 3;
     * the rounding rule itself is that of numeric.Rounding.roundToInt.
     */
    public static int roundScaledSum(float first, float second, float scale) {
        return numeric.Rounding.roundToInt((first + second) * scale);
    }

    // Fixed list of main dispatcher factories used instead of a service loader lookup.
    public static Iterator dispatcherFactories() {
        // Any failure while building the list, including loading AndroidDispatcherFactory, is
        // rethrown as ServiceConfigurationError, the error type a ServiceLoader lookup raises.
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    /**
     * Each BigDecimal is appended through its toString, which can use exponent notation: new
     * BigDecimal("1E+3") appends 1E+3, not 1000.
     */
    public static void appendDecimals(StringBuilder builder, BigDecimal first, String separator, BigDecimal second, String suffix) {
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        builder.append(suffix);
    }

    /**
     * Booleans append as the words true and false, so (true, ", ", false, ")") appends true,
     * false).
     */
    public static void appendBooleans(StringBuilder builder, boolean first, String separator, boolean second, String suffix) {
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        builder.append(suffix);
    }

    public static String concat(String prefix, int value, String suffix) {
        // For example concat("w=", 5, "px") returns w=5px.
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    /**
     * The list appends through its toString, such as [a, b] for a two-element ArrayList, and the
     * returned string holds everything already in the builder, not only the added part.
     */
    public static String appendList(StringBuilder builder, List list, String suffix) {
        builder.append(list);
        builder.append(suffix);
        return builder.toString();
    }

    @Override // com.google.crypto.tink.internal.q_2.a_2
    public Object b(keys.Key input) throws GeneralSecurityException {
        // The cast throws ClassCastException for any key that is not an AesCmacKey.
        cmac.AesCmacKey cmacKey = (cmac.AesCmacKey) input;
        prf.AesCmacPrf primitive = new prf.AesCmacPrf(cmacKey);
        // The primitive is built first and the FIPS compatibility check follows; when the check
        // fails, the primitive is dropped and GeneralSecurityException is thrown instead.
        if (!prf.AesCmacPrf.FIPS.isCompatible()) {
            throw new GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.");
        }
        return primitive;
    }

    @Override // androidx.compose.ui.text.input.M_2
    public L_2 d(androidx.compose.ui.text.a_2 text) {
        return new L_2(text, androidx.compose.ui.text.input.z_2.a_2.a);
    }

    @Override // platform.LibraryVersion.ValueExtractor
    public String getDeviceType(Context context) {
        // Features are tested in a fixed order, so a device reporting both television and watch is
        // classed as tv; a device with none of the four gets the final default value.
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
    }

    @Override // com.evdedex.infra.ui.view.uicomponents.e_2
    public void c() {
        int i = BaseEnterMessage.N;
    }
}
