package com.brarario.feature.featureflags;

/** This module's resource ids, taken from the app's generated R class. */
public final class AppResources {
    private AppResources() {
    }

    public static final class layout {
        /**
         * Non-final id, read at runtime by ActivityMainBinding.inflate.
         */
        public static int activity_main = com.dalvenia.mobilebanking.digital.R.layout.activity_main;

        private layout() {
        }
    }
}
