package driver;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import com.google.android.gms.common.GoogleSignatureVerifier;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Play services' check that a package is signed with Google's certificate (which the library holds and the host's
 * packages lack): the Play services and Play Store packages that Device.setUp installs on the host's device count
 * as Google's own, as on a phone. Named in robolectric.properties.
 */
@Implements(value = GoogleSignatureVerifier.class, isInAndroidSdk = false)
public class ShadowPlayServicesSignature {
    /** The library's static check (shrunk to this name): package info, and whether debug certificates count. */
    @Implementation
    protected static boolean zzb(PackageInfo info, boolean debugCertificates) {
        return Device.isGoogleSigned(info);
    }

    @Implementation
    protected boolean isGooglePublicSignedPackage(PackageInfo info) {
        return Device.isGoogleSigned(info);
    }

    /** Play Core review's check that the Play Store is Google's (its certificate's digest): the one Device.setUp installs counts. Named in AppDriver's config. */
    @Implements(className = "com.google.android.play.core.review.internal.zzw", isInAndroidSdk = false)
    public static class PlayStore {
        @Implementation
        protected static boolean zza(Context context) {
            try {
                return Device.isGoogleSigned(context.getPackageManager().getPackageInfo(Device.PLAY_STORE, PackageManager.GET_SIGNATURES));
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }
}
