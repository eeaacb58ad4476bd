// Stand-in for Play Core's SplitCompat file storage (shrunk under this name): where downloaded split APKs would be
// kept, a folder under the temp directory here.
package splitcompat;

import java.io.File;
import java.io.IOException;

public final class SplitStorage {
    public File baseDir() {
        return new File(System.getProperty("java.io.tmpdir"), "splitcompat");
    }

    public static void ensureDir(File dir) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
    }

    public static File resolveFile(File dir, String name) {
        return new File(dir, name);
    }
}
