/*
 * Suspending helper that opens a PDF from a Uri on the IO dispatcher, passing the Uri, context,
 * TorreVio instance and callback to a coroutine body.
 */
package com.dalvenia.mobilebanking.ftbcore.extensions;

import android.content.Context;
import android.net.Uri;

import app.torrevio.TorreVio;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class UriPdfExtensionsKt {
    public static final Object openPdfFromUri(Uri uri, Context context, TorreVio torreVio, Function0 callback,
            Continuation continuation) {
        Object object = BuildersKt.withContext(Dispatchers.getIO(), new UriKtKt$openPdfFromUri$2(uri, context, torreVio, callback, null),
                continuation);
        // Returns COROUTINE_SUSPENDED to signal suspension; otherwise it returns Unit and drops
        // whatever value the body produced.
        return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
    }
}
