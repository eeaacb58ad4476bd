/*
 * Groups small stateless static helpers for arithmetic, string building, map copying and Compose
 * composer calls, and implements four callback interfaces used elsewhere. The static helpers do
 * not call one another. Of the interface methods, one tests a capture result, one advances a
 * database cursor, one returns a value from the executors registrar to a component container, and
 * one turns a serialized proto key into a CMAC key object. Instances have no fields, so either
 * constructor gives equivalent objects.
 */
package androidx.activity;

import android.database.Cursor;
import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.camera2.internal.Z_2;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.v0_2;

import bytes.ByteWrapper;
import components.ComponentContainer;
import components.ComponentProvider;
import kotlin.jvm.functions.Function2;
import holders.TaggedValue;
import keys.BaseKey;
import mac.CmacKey;
import mac.CmacParameters;
import mac.CmacSerialization;
import persistence.LocalEventStore;
import proto.CmacKeyProto;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class b_2 implements Z_2.e_2.a_2, LocalEventStore.Function, com.google.crypto.tink.internal.c_2.a_2, ComponentProvider {
    /**
     * Maps f linearly by subtracting offset, multiplying by scale and adding base; for f=5,
     * offset=1, scale=2, base=10 the result is (5-1)*2+10 = 18.
     */
    public static float c(float f, float offset, float scale, float base) {
        return (f - offset) * scale + base;
    }

    public b_2(int i) {
    }

    /**
     * Concatenates the message and the throwable's string form; a null throwable is appended as
     * "null".
     */
    public static String e(String str, Throwable th) {
        return new StringBuilder(str).append(th).toString();
    }

    /**
     * Appends the number and then the character to the caller's own builder, so the builder stays
     * changed after the call.
     */
    public static String f(StringBuilder msgBuilder, int a, char b) {
        msgBuilder.append(a);
        msgBuilder.append(b);
        return msgBuilder.toString();
    }

    /**
     * Runs the composable with the composer and i, then passes skipping and changed to the
     * composer's T method in that order.
     */
    public static void h(int i, Function2 composableFunc, ComposerImpl composer, boolean skipping, boolean changed) {
        composableFunc.invoke(composer, i);
        composer.T(skipping);
        composer.T(changed);
    }

    /**
     * Copies the map before wrapping it, so later changes to the argument do not show through the
     * returned read-only map.
     */
    public static Map g(HashMap map) {
        return Collections.unmodifiableMap(new HashMap<>(map));
    }

    /**
     * Invokes the lambda with the marker, the composer and a boxed i, then calls f on the composer
     * with changed.
     */
    public static void i(int i, ComposableLambdaImpl composableLambda, v0_2 marker, androidx.compose.runtime.e_2 composer, int changed) {
        composableLambda.invoke(marker, composer, Integer.valueOf(i));
        composer.f(changed);
    }

    /**
     * Calls E, F, E, E on the composer in exactly this order.
     */
    public static void j(androidx.compose.runtime.e_2 composer) {
        composer.E();
        composer.F();
        composer.E();
        composer.E();
    }

    @Override // androidx.camera.camera2.internal.Z_2.e_2.a_2
    public boolean a(TotalCaptureResult totalCaptureResult) {
        return Z_2.a(totalCaptureResult, true);
    }

    @Override // persistence.LocalEventStore.Function
    public Object apply(Object obj) {
        // Moves the cursor forward one row; the result is true while a row was reached and false
        // once it has passed the end.
        return Boolean.valueOf(((Cursor) obj).moveToNext());
    }

    @Override // components.ComponentProvider
    public Object create(ComponentContainer container) {
        return ExecutorsRegistrar.a.get();
    }

    @Override // com.google.crypto.tink.internal.c_2.a_2
    public BaseKey d(com.google.crypto.tink.internal.v_2 serialization) throws GeneralSecurityException {
        com.google.crypto.tink.internal.t_2 protoSerialization = (com.google.crypto.tink.internal.t_2) serialization;
        com.google.crypto.tink.internal.n_2 parser = CmacSerialization.PARSER;
        // A wrong type URL raises IllegalArgumentException directly, because this check sits
        // before the try that converts errors to GeneralSecurityException.
        if (!protoSerialization.a.equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters");
        }
        try {
            CmacKeyProto keyProto = CmacKeyProto.parseFrom(protoSerialization.c, com.google.crypto.tink.shaded.protobuf.n_2.a());
            // Any version other than 0 is rejected before parameters are built.
            if (keyProto.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            CmacParameters.Builder parametersBuilder = new CmacParameters.Builder();
            parametersBuilder.keySize = null;
            parametersBuilder.tagSize = null;
            parametersBuilder.variant = CmacParameters.Variant.DEFAULT;
            // Key size comes from the length of the stored key bytes, so a 32-byte key value gives
            // key size 32.
            parametersBuilder.setKeySize(keyProto.getKeyValue().size());
            parametersBuilder.setTagSize(keyProto.getParams().getTagSize());
            // The DEFAULT variant set above is replaced by one derived from the serialization's e
            // field.
            parametersBuilder.variant = CmacSerialization.toVariant(protoSerialization.e);
            CmacParameters parameters = parametersBuilder.build();
            CmacKey.Builder keyBuilder = new CmacKey.Builder();
            keyBuilder.keyBytes = null;
            keyBuilder.idRequirement = null;
            keyBuilder.parameters = parameters;
            byte[] byteArray = keyProto.getKeyValue().toByteArray();
            keyBuilder.keyBytes = new TaggedValue(3, ByteWrapper.from(byteArray));
            // The id requirement is taken from the serialization, not from the proto.
            keyBuilder.idRequirement = protoSerialization.f;
            return keyBuilder.build();
        } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
            throw new GeneralSecurityException("Parsing AesCmacKey failed");
        }
    }

    public b_2() {
    }
}
