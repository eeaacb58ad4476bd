package com.dalvenia.mobilebanking.legacy;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Properties;

import server.StandInServer;

/**
 * Runs a test in the older app (src/legacy/AndroidManifest.xml, with the build's resources apk of that manifest,
 * target/resources-legacy.ap_). Tests start the stand-in server with server() (bank.server points the app's
 * Environment.json hosts at it).
 */
public class LegacyRunner extends RobolectricTestRunner {
    static StandInServer server;

    public LegacyRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    /**
     * The stand-in server of the tests (started on first use, in the test's own class loader, so that the test
     * reads the same server state that the app changes); call it before the app first reads its environment.
     */
    static synchronized StandInServer server() {
        if (server == null) {
            server = StandInServer.start(0);
        }
        System.setProperty("bank.server", server.url());
        return server;
    }

    @Override
    protected Properties getBuildSystemApiProperties() {
        Properties p = (Properties) super.getBuildSystemApiProperties().clone();
        File apk = new File(p.getProperty("android_resource_apk"));
        p.setProperty("android_merged_manifest", new File("src/legacy/AndroidManifest.xml").getAbsolutePath());
        p.setProperty("android_resource_apk", new File(apk.getParentFile(), "resources-legacy.ap_").getAbsolutePath());
        return p;
    }
}
