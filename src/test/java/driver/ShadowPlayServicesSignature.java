package driver;

import android.content.pm.PackageInfo;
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
}
