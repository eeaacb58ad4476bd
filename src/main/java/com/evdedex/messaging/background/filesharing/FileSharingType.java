package com.evdedex.messaging.background.filesharing;

/**
 * Type of a shared file, from its extension. Sent between threads by ordinal, so the order stays
 * fixed.
 */
public enum FileSharingType {
    GIF("gif", CommonFileType.IMAGE),
    JPEG("jpeg", CommonFileType.IMAGE),
    JPG("jpg", CommonFileType.IMAGE),
    PNG("png", CommonFileType.IMAGE),
    PDF("pdf", CommonFileType.DOCUMENT),
    DOCX("docx", CommonFileType.DOCUMENT),
    PPTX("pptx", CommonFileType.DOCUMENT),
    XLSX("xlsx", CommonFileType.DOCUMENT),
    VOICE("m4a", CommonFileType.AUDIO),
    UNKNOWN("", CommonFileType.UNKNOWN);

    /** The broad family of a file type. */
    public enum CommonFileType {
        IMAGE, DOCUMENT, AUDIO, UNKNOWN
    }

    public final String extension;
    public final CommonFileType commonFileType;

    FileSharingType(String extension, CommonFileType commonFileType) {
        this.extension = extension;
        this.commonFileType = commonFileType;
    }

    public CommonFileType getCommonFileType() {
        return commonFileType;
    }

    /** A lowercase extension ("png"); unknown ones give UNKNOWN. */
    public static FileSharingType getFileTypeFromExtension(String extension) {
        for (FileSharingType type : values()) {
            if (type != UNKNOWN && type.extension.equalsIgnoreCase(extension)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
