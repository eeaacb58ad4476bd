// Stand-in for Play Core's SplitCompat (its loader, shrunk under this name; not needed on a host without split
// APKs): the app ships no dynamic feature splits, so there is never a loader instance and install has nothing to
// load.
package splitcompat;

import android.content.Context;

import java.io.File;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class SplitLoader {
    /** The installed loader; stays empty, as no split is ever installed. */
    public static final AtomicReference<SplitLoader> instance = new AtomicReference<>();

    public final Set<String> loadedSplits = Collections.emptySet();
    public final Installer installer = new Installer();

    private SplitLoader() {
    }

    /** Installs the downloaded splits into the context; there are none, so nothing is installed. */
    public static boolean install(Context context, boolean verify) {
        return false;
    }

    /** Installs split APK files into a context's class loader and resources. */
    public static final class Installer {
        public final SplitStorage storage = new SplitStorage();

        public void installSplits(Context context, Set<File> splitApks) {
        }
    }
}
