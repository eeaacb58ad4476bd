package files;

/** File extensions the conversation shares, by kind (lowercase, without the dot). */
public final class FileExtensions {
    public static final String[] imageExtensions = {"jpg", "jpeg", "png", "gif"};
    public static final String[] documentExtensions = {"pdf", "docx", "pptx", "xlsx"};
    public static final String[] voiceExtensions = {"m4a"};

    private FileExtensions() {
    }
}
