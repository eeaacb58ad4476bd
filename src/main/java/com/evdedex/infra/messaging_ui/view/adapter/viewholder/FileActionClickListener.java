/*
 * Click handler that passes download arguments, captured at construction, to the voice holder's
 * downloadVoiceFile. A click therefore uses the values from when the listener was made, even if
 * the holder's fields have changed since.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.view.View;

public final class FileActionClickListener implements View.OnClickListener {
    public final AmsConsumerVoiceViewHolder holder;
    public final String fileName;
    public final long fileSize;
    public final long downloadedBytes;
    public final String filePath;

    public FileActionClickListener(AmsConsumerVoiceViewHolder holder, String fileName, long fileSize, long downloadedBytes, String filePath) {
        this.holder = holder;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.downloadedBytes = downloadedBytes;
        this.filePath = filePath;
    }

    @Override
    public final void onClick(View v) {
        // The delegate call sits between two calls in a try/finally, so the closing call runs even
        // when downloadVoiceFile throws.
        com.dynatrace.android.callback.a_2.e(v);
        try {
            this.holder.downloadVoiceFile(this.fileName, this.fileSize, this.downloadedBytes, this.filePath);
        } finally {
            com.dynatrace.android.callback.a_2.f();
        }
    }
}
