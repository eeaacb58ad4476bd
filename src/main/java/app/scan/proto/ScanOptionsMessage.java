/*
 * Holds a mode int, an A0_2 items list, a label and unknown fields, and is built mainly through
 * parseFrom. parseFrom takes a fresh instance from t(4, null), runs the class's m1_2 schema over
 * the whole byte array and then checks s0_2.q(message, true). Every failure along that path
 * becomes a zzeo that carries the partly filled message. The t object table names ScanResult.class
 * and StatusVerifier, which accepts 0 to 2.
 */
package app.scan.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.A0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.I_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.Q_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.X0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.m1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeo;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzgx;

import java.io.IOException;

public final class ScanOptionsMessage extends s0_2<ScanOptionsMessage, I_2> implements X0_2 {
    private static final ScanOptionsMessage DEFAULT_INSTANCE = new ScanOptionsMessage();
    private int bitField0;
    private int mode;
    private A0_2 items = g1_2.d;
    private String label = "";
    private byte memoizedIsInitialized = 2;
    private zzdb unknownFields = zzdb.zzb;

    static {
        s0_2.o(ScanOptionsMessage.class, DEFAULT_INSTANCE);
    }

    public ScanOptionsMessage() {
    }

    public static ScanOptionsMessage parseFrom(byte[] bytes, g0_2 registry) throws zzeo {
        ScanOptionsMessage defaultInstance = DEFAULT_INSTANCE;
        // A null array fails here with a NullPointerException before the try block starts, so none
        // of the zzeo handling below applies to it.
        int length = bytes.length;
        // t(4, null) returns a new ScanOptionsMessage, so parsing fills a private copy and
        // DEFAULT_INSTANCE is left untouched.
        s0_2 message = (s0_2) defaultInstance.t(4, null);
        try {
            m1_2 schema = f1_2.c.b(message.getClass());
            // Covers offset 0 through length, the whole array; a zero-length array still goes on
            // to schema.a and the q check below.
            schema.h(message, bytes, 0, length, new Q_2(registry));
            schema.a(message);
        } catch (zzeo e) {
            // Attaching the message with zzf lets the caller reach whatever was filled in before
            // the failure.
            e.zzf(message);
            throw e;
        } catch (zzgx e) {
            zzeo exception = e.zza();
            exception.zzf(message);
            throw exception;
        } catch (IOException e) {
            // An IOException that wraps a zzeo rethrows that cause as it is, without attaching
            // this message; any other IOException is wrapped in a new zzeo.
            if (e.getCause() instanceof zzeo) {
                throw ((zzeo) e.getCause());
            }
            zzeo exception = new zzeo(e);
            exception.zzf(message);
            throw exception;
        } catch (IndexOutOfBoundsException e) {
            // An index that runs past the array is reported through zzeo.zzg instead of escaping
            // as an unchecked exception.
            zzeo exception = zzeo.zzg();
            exception.zzf(message);
            throw exception;
        }
        // Runs only after the schema calls threw nothing; a false result is turned into a zzeo
        // through zzgx, the same way the zzgx catch above does it.
        if (!s0_2.q(message, true)) {
            zzeo exception = new zzgx(message).zza();
            exception.zzf(message);
            throw exception;
        }
        return (ScanOptionsMessage) message;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2
    public final Object t(int i, s0_2 message) {
        int i2 = i - 1;
        if (i2 == 0) {
            return Byte.valueOf(this.memoizedIsInitialized);
        }
        if (i2 == 2) {
            Object[] objects = {"", "", ScanResult.class, "", StatusVerifier.VERIFIER, "", ""};
            return new h1_2(DEFAULT_INSTANCE, "", objects);
        }
        if (i2 != 3) {
            if (i2 == 4) {
                // i = 5 gives an I_2 over DEFAULT_INSTANCE, the same I_2 type named in the class's
                // s0_2 type arguments.
                return new I_2(DEFAULT_INSTANCE);
            }
            if (i2 != 5) {
                this.memoizedIsInitialized = message == null ? (byte) 0 : (byte) 1;
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        return new ScanOptionsMessage();
    }

    /**
     * Returns the stored list field directly; until it is replaced, it is the shared g1_2.d.
     */
    public final A0_2 getItems() {
        return this.items;
    }
}
