/*
 * Suspending helpers for PDF files. Each one moves its work to the IO dispatcher with withContext
 * and runs it in a coroutine body object that receives the arguments.
 */
package com.dalvenia.mobilebanking.ftbcore.extensions;

import android.content.Context;

import app.torrevio.TorreVio;
import kotlin.jvm.functions.Function0;

import java.io.File;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class PdfFileExtensionsKt {
    public static final Object createPdf(Context context, String string, InputStream inputStream,
            Continuation continuation) {
        // The result of withContext is returned as is: the created value once done, or
        // COROUTINE_SUSPENDED while the work is in progress.
        return BuildersKt.withContext(Dispatchers.getIO(), new FileExtensionsKt$createPdf$2(context, string, inputStream, null), continuation);
    }

    public static final Object openPdf(Context context, File file, TorreVio torreVio, Function0 callback,
            Continuation continuation) {
        Object object = BuildersKt.withContext(Dispatchers.getIO(), new FileExtensionsKt$openPdf$2(file, context, torreVio, callback, null),
                continuation);
        // The body's result is discarded: the caller gets the suspension marker while suspended,
        // and Unit after the PDF is opened.
        return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : Unit.INSTANCE;
    }
}
