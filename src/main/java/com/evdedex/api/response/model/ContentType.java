package com.evdedex.api.response.model;

/** Content type of a dialog message, named as the service names it ("text/plain" is text_plain). */
public enum ContentType {
    text_plain("text/plain"),
    text_html("text/html"),
    hosted_file("hosted/file"),
    forms_secure_invitation("forms/secure-invitation"),
    forms_secure_submission("forms/secure-submission"),
    structured_content("structured-content");

    private final String text;

    ContentType(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /** True for file content, which is typed by the file's extension. */
    public boolean isFile() {
        return this == hosted_file;
    }

    /** Unknown or empty text gives text_plain. */
    public static ContentType parse(String text) {
        for (ContentType type : values()) {
            if (type.text.equalsIgnoreCase(text)) {
                return type;
            }
        }
        return text_plain;
    }
}
