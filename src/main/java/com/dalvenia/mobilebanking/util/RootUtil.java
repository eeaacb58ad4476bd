package com.dalvenia.mobilebanking.util;

import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * This class is to be used to check for different suspicious conditions which
 * may indicate the device is rooted.
 */
public class RootUtil {

    /**
     * Method that runs various tests and checks to determine if the device is
     * rooted and returns 'true' if root has been detected, and 'false' if root
     * is not detected.
     * 
     * @return boolean. Whether root was detected on the device.
     */
    public static boolean isRooted() {
    	
    	// This check is for the Android emulator in order to prevent
    	// false positives.
    	boolean isEmulator = Build.HARDWARE.contains("goldfish");
    	
        // On emulator hardware no check runs. Otherwise any single positive check counts as
        // rooted, and the remaining checks are skipped.
        return !isEmulator &&
        		(hasTestKeysInBuildTags() || hasSuperUser() || hasSuperSU()
        		|| whichSU() || packagesContainRooted());
    }

    /**
     * Check if the build tags contain "test-keys", which may indicate its a
     * test/debug build.
     * 
     * @return True is the build tags do contain "test-keys", otherwise False is
     *         returned.
     */
    private static boolean hasTestKeysInBuildTags() {
        String buildTags = Build.TAGS;
        // Release builds are normally signed with release-keys, so test-keys suggests a custom
        // build.
        return buildTags != null && buildTags.contains("test-keys");
    }

    /**
     * Check for the Superuser app on the file system of the device.
     * 
     * @return True if the Superuser.apk exists, otherwise False is returned.
     */
    private static boolean hasSuperUser() {
        boolean ret = false;
        try {
            // Only this fixed path is checked.
            File file = new File("/system/app/Superuser.apk");
            ret = file.exists();
        } catch (Exception ex) {
            ret = false;
        }

        return ret;
    }
    
    /**
     * Check for the SuperSU app on the file system of the device.
     * 
     * @return True if the SuperSU.apk exists, otherwise False is returned.
     */
    private static boolean hasSuperSU() {
        boolean ret = false;
        try {
            File file = new File("/system/app/SuperSU.apk");
            ret = file.exists();
        } catch (Exception ex) {
            ret = false;
        }

        return ret;
    }

    /**
     * Check using the "which" command to see if the superuser "su" is present
     * on the file system. If so, then assume the device has been rooted.
     * 
     * @return True if su is found on the system, otherwise False is returned.
     */
    private static boolean whichSU() {

        ArrayList<String> fullResponse = new ArrayList<String>();

        Process localProcess = null;
        try {
            // If the command cannot be started, the device is treated as not rooted.
            localProcess = Runtime.getRuntime().exec(new String[]{"which", "su"});
        } catch (Exception e) {
            return false;
        }

        BufferedReader in = new BufferedReader(new InputStreamReader(localProcess.getInputStream()));

        String line = null;
        try {
            while ((line = in.readLine()) != null) {
                fullResponse.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            localProcess.destroy();
        }

        // which prints a line only for each match, so any output means su was found.
        return fullResponse.isEmpty() ? false : true;
    }

    /**
     * Check using the pm list packages and look for suspicious packages which
     * are really root-related apps.
     * 
     * @return True if the packages are found, otherwise False is returned.
     */
    private static boolean packagesContainRooted() {

        // Double-brace initialization creates an anonymous subclass holding these names.
        ArrayList<String> suspiciousPackages = new ArrayList<String>() {
            {
                add("com.noshufou.android.su");
                add("com.thirdparty.superuser");
                add("eu.chainfire.supersu");
                add("com.koushikdutta.superuser");
                add("com.zachspong.temprootremovejb");
                add("com.ramdroid.appquarantine");
            }
        };

        // Matches any output line that contains the given package name.
        ArrayList<String> fullResponse = new ArrayList<String>() {

            // Substring matching is used because pm prints each entry with a "package:" prefix. A
            // name also matches longer names that contain it.
            @Override
            public boolean contains(Object obj) {
                for (String entry : this) {
                    if (entry.contains((String) obj)) {
                        return true;
                    }
                }
                return false;
            }
        };

        Process localProcess = null;
        try {
            localProcess = Runtime.getRuntime().exec(new String[]{"pm", "list", "packages"});
        } catch (Exception e) {
            return false;
        }

        BufferedReader in = new BufferedReader(new InputStreamReader(localProcess.getInputStream()));

        String line = "";
        try {
            // Reads until end of stream. A read error keeps the lines collected so far.
            while ((line = in.readLine()) != null) {
                fullResponse.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            localProcess.destroy();
        }

        for (String app : suspiciousPackages) {
            if (fullResponse.contains(app)) {
                return true;
            }
        }
        return false;
    }
}
