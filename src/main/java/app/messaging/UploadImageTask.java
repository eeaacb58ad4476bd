/*
 * Prepares an image for upload and starts sending it, all inside the constructor. It reads the
 * EXIF orientation, builds a thumbnail and a full bitmap, compresses and writes both, then calls
 * sendImage, which wraps the paths in an ImageSendCommand and calls send. Each step is an
 * overridable method, so subclasses change the steps while keeping their order. The getters hand
 * the compressed full bytes, the Base64 thumbnail, the bundle and the size limit to
 * FileUploadTask. An IOException in any step reports failure and is rethrown as
 * FileSharingException.
 */
package app.messaging;

import messaging.response.AppComponent;
import messaging.response.MessagingComponents;

import messaging.send.ImageSendCommand;

import app.imagetask.ImageTaskBundle;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.activity.n_2;
import androidx.activity.compose.d_2;

import com.evdedex.infra.Infra;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.utils.ImageUtils;
import com.evdedex.messaging.exception.FileSharingException;

import upload.FileUploadTask;
import upload.ImageUploadParams;

import exif.ExifReader;

import config.FeatureFlags;

import logging.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class UploadImageTask extends FileUploadTask {
    public final ImageTaskBundle bundle;
    /**
     * Set by the thumbnail step; it stays null if that step fails before compressing.
     */
    public String thumbnailBase64 = null;
    /**
     * Set by saveFullImage; it is null before then, or when compression returns null.
     */
    public byte[] fullImageBytes = null;

    public UploadImageTask(ImageTaskBundle bundle, Integer fileRowId) throws FileSharingException {
        super(fileRowId);
        this.bundle = bundle;

        String tag = "UploadImageTask" + Thread.currentThread();
        d_2.g(new StringBuilder("imageTypeExtension = ").append(bundle.imageTypeExtension)
                .append(", imageContentType = "), bundle.contentType, tag);

        Bitmap thumbnailBitmap, originalBitmap;

        // These steps run from the constructor, so subclass overrides execute before the
        // subclass's own constructor body and field initialisers.
        try {
            // read the orientation from the exif data
            int imageOrientation = 0;
            try {
                // Only a missing file is caught here, leaving orientation at 0; any other
                // IOException reaches the outer catch.
                imageOrientation = new ExifReader(bundle.imagePath).getAttributeInt(1, "Orientation");
            } catch (FileNotFoundException e) {
                Logger.logException("UploadImageTask", "UploadImageTask: cannot get orientation from exif. Using default (0)", e);
            }

            // The thumbnail is built first, and the bundle's isCached flag is passed as isPrivate,
            // so it controls the blur.
            thumbnailBitmap = createThumbnailBitmap(imageOrientation, this.bundle.isFullSize, this.bundle.isCached);
            originalBitmap = createOriginalBitmap(imageOrientation, this.bundle.isFullSize);

            String thumbnailFilePath = saveThumbnailAndGetPath(thumbnailBitmap);
            String originalImageFilePath = saveFullImageAndGetPath(originalBitmap);

            Logger.log("UploadImageTask", "UploadImageTask: Image and thumbnail created. Continue to send image to server");

            sendImage(thumbnailFilePath, originalImageFilePath);
        } catch (IOException e) {
            Logger.logErrorWithException("UploadImageTask" + Thread.currentThread(), ErrorCode.ERR_000000B0, "error resizing or saving image", e);
            notifyFailure(e);
            // Only IOException is caught here. A FileSharingException thrown by the save steps
            // propagates directly, without notifyFailure being called.
            throw new FileSharingException("error resizing or saving image");
        }
    }

    @Override
    public final byte[] getImageBytes() {
        return fullImageBytes;
    }

    @Override
    public final ImageUploadParams getUploadInfo() {
        return bundle;
    }

    @Override
    public final int getUploadSizeLimit() {
        return bundle.maxUploadSize;
    }

    @Override
    public final String getThumbnailBase64() {
        return thumbnailBase64;
    }

    public void sendImage(String thumbnailFilePath, String originalImageFilePath) {
        MessagingComponents messagingManager = AppComponent.getInstance().messagingComponents;
        sendCommand = new ImageSendCommand(messagingManager, bundle.formId, bundle.accountId, bundle.contentType,
                thumbnailFilePath, originalImageFilePath, bundle.imageTypeExtension, bundle.contentCategory);
        send();
    }

    public Bitmap createOriginalBitmap(int imageOrientation, boolean isFullScreen) throws IOException {
        // The target size for the full bitmap comes from an integer feature flag and goes to
        // ImageUtils.e along with the orientation.
        int originalSize = FeatureFlags.getIntFlag(2131361808);
        Context applicationContext = Infra.instance.getApplicationContext();
        Bitmap originalBitmap = ImageUtils.e(applicationContext, bundle.imageUri, originalSize,
                imageOrientation, isFullScreen);
        Logger.log("UploadImageTask" + Thread.currentThread(), "originalBitmap size (w, h): " + originalBitmap.getWidth() + ", " +
                originalBitmap.getHeight());

        return originalBitmap;
    }

    public Bitmap createThumbnailBitmap(int imageOrientation, boolean isFullScreen, boolean isPrivate) throws IOException {
        int thumbnailSize = FeatureFlags.getIntFlag(2131361896);
        int blurRadius = FeatureFlags.getIntFlag(2131361814);
        Context applicationContext = Infra.instance.getApplicationContext();
        Bitmap thumbnailBitmap = ImageUtils.e(applicationContext, bundle.imageUri, thumbnailSize,
                imageOrientation, isFullScreen);

        // A failed blur is only logged, and the thumbnail is used unblurred.
        if (isPrivate) {
            try {
                thumbnailBitmap = ImageUtils.c(blurRadius, thumbnailBitmap);
            } catch (Exception e) {
                Logger.logWarning("UploadImageTask", "Failed to add blur effect to an image. Radius: " + blurRadius + " Error: " + e);
            }
        }

        Logger.log("UploadImageTask" + Thread.currentThread(), "thumbnailBitmap size: " + thumbnailBitmap.getWidth()
                + ", " + thumbnailBitmap.getHeight());

        return thumbnailBitmap;
    }

    public String saveFullImageAndGetPath(Bitmap originalBitmap) throws FileSharingException {
        String imageFullFilePath = null;
        String originalLocalUrlPath = bundle.imagePath;
        boolean isFullScreen = bundle.isFullSize;
        String imageExtension = bundle.imageTypeExtension;

        saveFullImage(originalBitmap, imageExtension);
        if (fullImageBytes != null) {
            Logger.log("UploadImageTask", "convertAndSaveFullImage: size of full image file (after compression): " + fullImageBytes.length);
            int maxSize = FeatureFlags.getIntFlag(2131361863);
            // The flag counts thousands of bytes: a flag of 500 allows up to 500000 bytes, and a
            // 600000-byte result leaves the path null.
            if (fullImageBytes.length <= maxSize * 1000) {
                // For full-size images the bytes go to ImageUtils.k with the original file.
                // Otherwise ImageUtils.j is given the account id and the FULL folder type.
                imageFullFilePath = (isFullScreen ? ImageUtils.k(new File(originalLocalUrlPath),
                        fullImageBytes) : ImageUtils.j(Infra.instance.getApplicationContext(), fullImageBytes,
                        bundle.accountId, ImageUtils.ImageFolderType.FULL, imageExtension));
            }
        }

        // Null here covers a failed compression, an oversized result and a failed write, and all
        // three are reported as too large.
        if (imageFullFilePath == null) {
            Logger.log("UploadImageTask", "UploadImageTask: file is too large after compression");
            throw new FileSharingException("File is too large after compression");
        }

        return imageFullFilePath;
    }

    public final void saveFullImage(Bitmap originalBitmap, String imageExtension) {
        int fullImagesCompressionRate = FeatureFlags.getIntFlag(2131361807);
        n_2.h("convertAndSaveFullImage: compression rate for full image: ", fullImagesCompressionRate, "UploadImageTask");
        fullImageBytes = ImageUtils.i(originalBitmap, fullImagesCompressionRate, imageExtension);
    }

    public String saveThumbnailAndGetPath(Bitmap thumbnailBitmap) throws FileSharingException {
        String imageThumbnailFilePath = null;
        int thumbnailCompressionRate = 100;

        byte[] thumbnailBytes = null;
        String imageExtension = bundle.imageTypeExtension;

        // only jpg and png are kept, any other format is written as jpg
        if (imageExtension.equals("jpg") || imageExtension.equals("png")) {
            thumbnailBytes = ImageUtils.i(thumbnailBitmap, thumbnailCompressionRate, imageExtension);
        } else {
            // The replaced extension is also passed to ImageUtils.j, so a "webp" image yields a
            // jpg thumbnail file.
            imageExtension = "jpg";
            thumbnailBytes = ImageUtils.i(thumbnailBitmap, thumbnailCompressionRate, imageExtension);
        }

        if (thumbnailBytes != null) {
            this.thumbnailBase64 = ImageUtils.b(thumbnailBytes);
            String tag = "UploadImageTask" + Thread.currentThread();
            d_2.g(new StringBuilder("run: Thumbnail Base64: "), this.thumbnailBase64, tag);
            imageThumbnailFilePath = ImageUtils.j(Infra.instance.getApplicationContext(), thumbnailBytes, bundle.accountId,
                    ImageUtils.ImageFolderType.PREVIEW, imageExtension);
        }

        // A null path, from a failed compression or a failed write, stops the constructor before
        // the full image is built.
        if (imageThumbnailFilePath == null) {
            Logger.logError("UploadImageTask" + Thread.currentThread(), ErrorCode.ERR_000000B1, "run: Could not save image thumbnail to disk");
            throw new FileSharingException("Could not save thumbnailBitmap image to disk");
        }

        return imageThumbnailFilePath;
    }
}
