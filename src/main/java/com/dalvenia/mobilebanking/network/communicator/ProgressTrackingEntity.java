package com.dalvenia.mobilebanking.network.communicator;

import com.dalvenia.mobilebanking.manager.ImageManager;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A check image upload body that reports how much of it has been written to ImageManager's front or back
 * progress (0..1), so the deposit progress screen can show it.
 */
public class ProgressTrackingEntity extends HttpEntityWrapper {
    private final boolean isFrontImage;

    public ProgressTrackingEntity(HttpEntity wrapped, boolean isFrontImage) {
        super(wrapped);
        this.isFrontImage = isFrontImage;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        final long total = getContentLength();
        super.writeTo(new FilterOutputStream(out) {
            private long written;

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                out.write(b, off, len);
                progress(len);
            }

            @Override
            public void write(int b) throws IOException {
                out.write(b);
                progress(1);
            }

            private void progress(int len) {
                written += len;
                if (total > 0) {
                    float percent = Math.min(1f, (float) written / total);
                    if (isFrontImage) {
                        ImageManager.getInstance().frontProgressChanged(percent);
                    } else {
                        ImageManager.getInstance().backProgressChanged(percent);
                    }
                }
            }
        });
    }
}
