package com.evdedex.api.request.message;

/** A published file: caption, the file's name (with its extension) and its path on the file store. */
public class FilePublishMessage extends BasePublishMessage {
    public String fileName;
    public String relativePath;
    public String preview;

    public FilePublishMessage(String caption, String fileName, String relativePath, String preview) {
        super(caption);
        this.fileName = fileName;
        this.relativePath = relativePath;
        this.preview = preview;
    }
}
