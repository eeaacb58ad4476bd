package com.evdedex.messaging.utils;

import com.evdedex.messaging.background.filesharing.FileSharingType;

/**
 * What the message list knows of a shared file's type.
 */
public final class FileTypeUtils {
    private FileTypeUtils() {
    }

    /** Documents and voice messages are shown by an icon of their type; images by the picture itself. */
    public static boolean isKnownType(FileSharingType type) {
        return type != null && type.getCommonFileType() != FileSharingType.CommonFileType.IMAGE
                && type.getCommonFileType() != FileSharingType.CommonFileType.UNKNOWN;
    }
}
