/*
 * Adds a stored image path, folder and file size to ImageTaskBundle. updateMimeType takes the
 * extension and type from filePath alone. Unlike resolveImageMetadata, it keeps the extension as
 * found, with no JPG/PNG or GIF remapping. It then passes the URI, extension and type to d_2.g
 * under the tag ReUploadImageTaskBundle.
 */
package app.imagetask;

import filetransfer.ImageUploadParams;

import android.content.Context;
import android.webkit.MimeTypeMap;

import androidx.activity.compose.d_2;

import logging.Logger;

public final class ReUploadImageTaskBundle extends ImageTaskBundle {
    public String imagePath;
    public String imageFolder;
    public long fileSize;

    @Override
    public final ImageUploadParams build(int conversationId) {
        throw null;
    }

    @Override
    public final ImageTaskBundle resolveImageMetadata(Context context, int conversationId) {
        throw null;
    }

    public final void updateMimeType(int conversationId) {
        this.conversationId = conversationId;
        // For example, a filePath ending in a.png gives PNG and then image/png; an extension
        // unknown to MimeTypeMap leaves imageContentType null.
        imageTypeExtension = MimeTypeMap.getFileExtensionFromUrl(filePath).toUpperCase();
        imageContentType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(imageTypeExtension.toLowerCase());
        d_2.g(new StringBuilder("build: mImageUri: ").append(imageUri).append(" mImageTypeExtension = ").append(imageTypeExtension)
                .append(" mImageContentType = "), imageContentType, "ReUploadImageTaskBundle");
    }
}
