package com.brarario.feature.featureflags;

public final class AppResources {
    private AppResources() {
    }

    public static final class layout {
        /**
         * Non-final id, read at runtime by ActivityMainBinding.inflate.
         */
        public static int activity_main = 2131492898;

        private layout() {
        }
    }
}
