/*
 * Builds the app's identity record from the Android package manager and falls back to the parent
 * chain for values it cannot read. Device and OS details come directly from Build and the resource
 * configuration. getAppInfo fills an AppInfoBuilder field by field. The id and the version code
 * are replaced and checked here, while the label and the version name go through
 * AppInfoBuilder.setSanitized.
 */
package device.info;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.fragment.app.t_2;
import androidx.fragment.app.u_2;

import builders.AppInfoBuilder;

import com.launchdarkly.sdk.android.Y_2;

import java.util.Locale;

public final class ApplicationInfoProvider extends DelegatingInfoProvider {

    public final Application application;

    public ApplicationInfoProvider(Application application) {
        this.application = application;
    }

    @Override
    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    @Override
    public com.dynatrace.android.compose.a_2 getAppInfo() {
        AppInfoBuilder builder = new AppInfoBuilder();

        // The package name is used as the application id, with spaces replaced and validated first
        String packageName = application.getPackageName();
        // A null package name is stored as is, and this later makes getAppInfo return the parent's
        // record. Otherwise spaces become hyphens, so "my app" becomes "my-app". If Y_2.d returns
        // a non-null message, the value is logged and left unset.
        if (packageName == null) {
            builder.applicationId = packageName;
        } else {
            String sanitizedId = packageName.replace(' ', '-');
            String idError = Y_2.d(sanitizedId);
            if (idError != null) {
                builder.logger.warn("Issue setting {} value '{}'. {}", new Object[] {"applicationId", sanitizedId, idError});
            } else {
                builder.applicationId = sanitizedId;
            }
        }

        // Try to retrieve the version code of the application
        String versionName = null;
        String versionCode = null;
        // If the package is not found, versionCode stays null and so does applicationVersion.
        // Otherwise String.valueOf turns a code such as 42 into "42" before the same replace and
        // check.
        try {
            versionCode = String.valueOf(application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), /* flags: */ 0).getLongVersionCode());
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        if (versionCode == null) {
            builder.applicationVersion = versionCode;
        } else {
            String sanitizedVersion = versionCode.replace(' ', '-');
            String versionError = Y_2.d(sanitizedVersion);
            if (versionError != null) {
                builder.logger.warn("Issue setting {} value '{}'. {}",
                        new Object[] {"applicationVersion", sanitizedVersion, versionError});
            } else {
                builder.applicationVersion = sanitizedVersion;
            }
        }

        // Try to retrieve the name of the application
        String appName;
        try {
            PackageManager packageManager = application.getPackageManager();
            appName = packageManager.getApplicationLabel(
                    packageManager.getApplicationInfo(application.getPackageName(), /* flags: */ 0)).toString();
        } catch (PackageManager.NameNotFoundException ignore) {
            // Use parent provider's value if this value is not available
            appName = (String) super.getAppInfo().b;
        }
        // The label is passed to setSanitized in both cases, even when it comes from the parent's
        // record.
        AppInfoBuilder.setSanitized("applicationName", new u_2(1, builder), appName, builder.logger);

        // The package info is fetched a second time here to read the version name. If that fails,
        // versionName stays null and is passed to setSanitized as null.
        try {
            versionName = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), /* flags: */ 0).versionName;
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        AppInfoBuilder.setSanitized("applicationVersionName", new t_2(1, builder), versionName, builder.logger);

        String buildId = builder.applicationId;
        com.dynatrace.android.compose.a_2 info = new com.dynatrace.android.compose.a_2(buildId,
                builder.applicationVersion, builder.applicationName, builder.applicationVersionName);
        // The record is built before this check but discarded when no id was set, either because
        // the package name was null or because it failed the check. In that case the whole parent
        // record is used instead of mixing in partial values.
        if (buildId == null) {
            return super.getAppInfo();
        }
        return info;
    }

    @Override
    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getPlatform() {
        return "Android";
    }

    @Override
    public String getDeviceModel() {
        return Build.MODEL;
    }

    @Override
    public String getOsLevel() {
        // There is no separator, so SDK level 24 yields "Android24".
        return "Android" + Build.VERSION.SDK_INT;
    }

    @Override
    public String getLocale() {
        // Only the first locale in the configuration's list is reported.
        Locale l = application.getResources().getConfiguration().getLocales().get(0);
        return l.toLanguageTag();
    }
}
