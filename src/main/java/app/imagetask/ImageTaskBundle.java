/*
 * Fills in upload metadata for an image URI. resolveImageMetadata stores the conversation id and a
 * file path, then derives an uppercase extension and a MIME type. For content URIs these come from
 * the ContentResolver, and for other URIs from the URI text. It returns this, so the call can be
 * chained.
 */
package app.imagetask;

import filetransfer.ImageUploadParams;

import android.content.ContentResolver;
import android.content.Context;
import android.webkit.MimeTypeMap;

import com.evdedex.infra.utils.ImageUtils;

public class ImageTaskBundle extends ImageUploadParams {
    public boolean isCached;
    public boolean isFullSize;

    @Override
    public ImageUploadParams build(int conversationId) {
        throw null;
    }

    public ImageTaskBundle resolveImageMetadata(Context context, int conversationId) {
        this.conversationId = conversationId;
        filePath = ImageUtils.g(imageUri, context);

        String extension;
        // The resolver's MIME type is read first and the extension is looked up from it; e.g.
        // image/png gives png, stored as PNG. A null lookup leaves the extension at its prior
        // value.
        if (ContentResolver.SCHEME_CONTENT.equals(imageUri.getScheme())) {
            ContentResolver contentResolver = context.getContentResolver();
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            imageContentType = contentResolver.getType(imageUri);
            if (imageContentType != null) {
                extension = mimeTypeMap.getExtensionFromMimeType(imageContentType);
                if (extension != null) {
                    imageTypeExtension = extension.toUpperCase();
                }
            }

        } else {
            // Other schemes take the extension from the URI text and map its lowercase form back
            // to a MIME type, e.g. photo.png gives PNG and image/png.
            extension = MimeTypeMap.getFileExtensionFromUrl(imageUri.toString());
            if (extension != null) {
                imageTypeExtension = extension.toUpperCase();
            }
            if (imageTypeExtension != null) {
                imageContentType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(imageTypeExtension.toLowerCase());
            }
        }
        // only JPG and PNG extensions are kept, anything else is treated as JPG
        if (!"jpg".equalsIgnoreCase(imageTypeExtension) && !"png".equalsIgnoreCase(imageTypeExtension)) {
            imageTypeExtension = "jpg".toUpperCase();
        }
        // GIF images are sent as JPEG
        if ("image/gif".equals(imageContentType)) {
            imageContentType = "image/jpeg";
        }
        return this;
    }
}
