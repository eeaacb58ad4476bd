package com.brarario.feature.newfeaturecallouts;

/**
 * Holder for this feature's resource id values. The nested classes only group them by resource
 * type, and their private constructors keep them from being instantiated.
 */
public final class AppResources {

    private AppResources() {}

    public static final class raw {
        /**
         * These are plain static ints, not compile-time constants, so they cannot be used as
         * switch case labels.
         */
        public static int feature_callout = 2131886081;

        private raw() {}
    }

    public static final class drawable {
        /**
         * These two values match the drawables of the same names in the pointofentry AppResources.
         * Changing only one class makes the two disagree.
         */
        public static int poe_step_indicator_active = 2131231826;
        public static int poe_step_indicator_inactive = 2131231827;

        public static int smartshield_1 = 2131231885;
        public static int smartshield_4 = 2131231886;

        private drawable() {}
    }

    public static final class layout {
        public static int bottom_sheet_callout = 2131492916;
        public static int new_feature_callout_screen = 2131493515;

        private layout() {}
    }

    public static final class string {
        public static int got_it = 2131953440;

        private string() {}
    }

    public static final class id {
        public static int animationView = 2131296731;
        public static int callout_container = 2131296915;
        public static int descriptionText = 2131297249;
        public static int exploreFeaturesStepIndicator = 2131297445;
        public static int exploreFeaturesViewPager = 2131297446;
        public static int gotItBtn = 2131297695;
        public static int guideline11 = 2131297719;
        public static int imageView = 2131297800;
        public static int title = 2131299429;

        private id() {}
    }
}
