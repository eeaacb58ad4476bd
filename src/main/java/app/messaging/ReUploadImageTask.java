/*
 * Re-sends an image whose files already exist on disk, reusing the UploadImageTask pipeline that
 * the superclass constructor runs but overriding each step. Bitmaps are decoded straight from the
 * bundle's imagePath and imageFolder and kept at their own size rather than resized. The full
 * image is compressed into fullImageBytes while its original path is kept. The thumbnail is
 * compressed only to produce its Base64 text. The send step builds an ImageMessageUpload that also
 * carries the bundle's file size and event id.
 */
package app.messaging;

import messaging.response.AppComponent;
import messaging.response.MessagingComponents;

import messaging.send.ImageMessageUpload;

import app.imagetask.ReUploadImageTaskBundle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.activity.compose.d_2;

import com.evdedex.infra.utils.ImageUtils;
import com.evdedex.messaging.exception.FileSharingException;

import upload.ImageUploadParams;

import logging.Logger;

public final class ReUploadImageTask extends UploadImageTask {
    public ReUploadImageTask(ReUploadImageTaskBundle bundle, Integer fileRowId) throws FileSharingException {
        super(bundle, fileRowId);
        // This assignment runs only after super() returns, and by then the superclass constructor
        // has already run every step, including sendImage. sendImage therefore reads the size from
        // the bundle rather than from this field.
        this.fileSize = bundle.fileSize;

        String tag = "ReUploadImageTask" + Thread.currentThread();
        d_2.g(new StringBuilder("imageTypeExtension = ").append(this.bundle.imageTypeExtension)
                .append(", imageContentType = "), this.bundle.contentType, tag);

    }

    @Override
    public final void sendImage(String thumbnailFilePath, String originalImageFilePath) {
        MessagingComponents messagingManager = AppComponent.getInstance().messagingComponents;
        // The bundle field is typed ImageTaskBundle, so a cast is needed to reach the re-upload
        // fields; the constructor's parameter type makes it a ReUploadImageTaskBundle.
        ReUploadImageTaskBundle reUploadBundle = (ReUploadImageTaskBundle) bundle;
        ImageMessageUpload imageSendCommand = new ImageMessageUpload(messagingManager, bundle.formId, bundle.accountId, bundle.contentType, thumbnailFilePath,
                originalImageFilePath, bundle.imageTypeExtension, bundle.contentCategory);

        imageSendCommand.fileSize = reUploadBundle.fileSize;
        imageSendCommand.eventId = reUploadBundle.eventId;
        this.sendCommand = imageSendCommand;

        send();
    }

    @Override
    public final Bitmap createOriginalBitmap(int imageOrientation, boolean isFullScreen) {
        Bitmap sourceBitmap = BitmapFactory.decodeFile(bundle.imagePath, new BitmapFactory.Options());
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        // Scaling to the bitmap's own width and height keeps its size. The orientation and
        // isFullScreen arguments are not used, so no EXIF rotation is applied on re-upload.
        Bitmap originalBitmap = Bitmap.createScaledBitmap(sourceBitmap, width, height, true);
        Logger.log("ReUploadImageTask" + Thread.currentThread(), "originalBitmap size (w, h): " + originalBitmap.getWidth() + ", " +
                originalBitmap.getHeight());

        return originalBitmap;
    }

    @Override
    public final Bitmap createThumbnailBitmap(int imageOrientation, boolean isFullScreen, boolean isPrivate) {
        ReUploadImageTaskBundle reUploadBundle = (ReUploadImageTaskBundle) bundle;
        Bitmap sourceBitmap = BitmapFactory.decodeFile(reUploadBundle.imageFolder, new BitmapFactory.Options());
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        Bitmap thumbnailBitmap = Bitmap.createScaledBitmap(sourceBitmap, width, height, true);

        return thumbnailBitmap;
    }

    @Override
    public final String saveFullImageAndGetPath(Bitmap originalBitmap) {
        ImageUploadParams uploadParams = this.bundle;

        // The compressed bytes land in fullImageBytes for getImageBytes. Unlike the superclass, no
        // size limit is checked here and no new file is written; the existing path is returned.
        super.saveFullImage(originalBitmap, uploadParams.imageTypeExtension);

        return uploadParams.imagePath;
    }

    @Override
    public final String saveThumbnailAndGetPath(Bitmap thumbnailBitmap) {
        ImageUploadParams uploadParams = this.bundle;

        int thumbnailCompressionRate = 100;
        byte[] thumbnailBytes = ImageUtils.i(thumbnailBitmap, thumbnailCompressionRate, uploadParams.imageTypeExtension);
        // A failed compression is retried as jpg; if that also fails, null is returned rather
        // than throwing.
        if (thumbnailBytes == null) thumbnailBytes = ImageUtils.i(thumbnailBitmap, thumbnailCompressionRate, "jpg");
        if (thumbnailBytes == null) return null;
        // The Base64 text is what getThumbnailBase64 returns; the thumbnail file itself is not
        // rewritten.
        this.thumbnailBase64 = ImageUtils.b(thumbnailBytes);

        String tag = "ReUploadImageTask" + Thread.currentThread();
        d_2.g(new StringBuilder("processThumbnailImage: Thumbnail Base64: "), thumbnailBase64, tag);

        return ((ReUploadImageTaskBundle) uploadParams).imageFolder;
    }

}
