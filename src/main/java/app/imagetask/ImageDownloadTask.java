/*
 * DownloadFileTask built from an ImageFileInfo; d passes the given bytes, the context and
 * imageName from b, and the FULL folder type to ImageUtils.j and returns its string.
 */
package app.imagetask;

import filetransfer.ImageFileInfo;

import com.evdedex.infra.utils.ImageUtils;
import com.evdedex.messaging.background.DownloadFileTask;

public final class ImageDownloadTask extends DownloadFileTask {

    public ImageDownloadTask(ImageFileInfo imageFileInfo) {
        super(imageFileInfo);
    }

    @Override
    public final String d(byte[] bytes) {
        return ImageUtils.j(b.context, bytes, b.imageName, ImageUtils.ImageFolderType.FULL, null);
    }
}
