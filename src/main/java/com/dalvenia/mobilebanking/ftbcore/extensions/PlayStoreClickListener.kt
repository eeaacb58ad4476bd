/*
 * A dialog listener that opens PLAY_STORE_LINK and then runs the optional callback, whichever
 * button it is attached to.
 */
package com.dalvenia.mobilebanking.ftbcore.extensions

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

class PlayStoreClickListener(val context: Context, val callback: (() -> Unit)?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val intent = Intent(Intent.ACTION_VIEW).setData(
            Uri.parse(PLAY_STORE_LINK)
        )
        // If no app handles the intent, this throws and the callback does not run.
        context.startActivity(intent)
        callback?.invoke()
    }
}
