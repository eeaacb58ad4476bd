package driver;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Robolectric's AssetManager.list(dir) returns every file below dir, with sub-paths ("js/fp_AA.js"); Android
 * returns only the names directly in dir ("js"), which is what apps that walk their assets (the older app's
 * ResourceManagerService) rely on. This shadow gives Android's answer.
 */
@Implements(AssetManager.class)
public class ShadowAssetList extends ShadowArscAssetManager14 {
    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] all = ShadowArscAssetManager14.nativeList(ptr, path);
        if (all == null) {
            return null;
        }
        Set<String> names = new LinkedHashSet<>();
        for (String s : all) {
            int slash = s.indexOf('/');
            names.add(slash < 0 ? s : s.substring(0, slash));
        }
        return names.toArray(new String[0]);
    }
}
