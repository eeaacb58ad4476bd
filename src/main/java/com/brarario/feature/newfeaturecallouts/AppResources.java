package com.brarario.feature.newfeaturecallouts;

/**
 * Holder for this feature's resource id values. The nested classes only group them by resource
 * type, and their private constructors keep them from being instantiated.
 * Each value is read from the R class that the build generates (R.<type>.<name>).
 */
public final class AppResources {

    private AppResources() {}

    public static final class raw {
        /**
         * These are plain static ints, not compile-time constants, so they cannot be used as
         * switch case labels.
         */
        public static int feature_callout = R.raw.feature_callout;

        private raw() {}
    }

    public static final class drawable {
        /**
         * These two values match the drawables of the same names in the pointofentry AppResources.
         * Changing only one class makes the two disagree.
         */
        public static int poe_step_indicator_active = R.drawable.poe_step_indicator_active;
        public static int poe_step_indicator_inactive = R.drawable.poe_step_indicator_inactive;

        public static int smartshield_1 = R.drawable.smartshield_1;
        public static int smartshield_4 = R.drawable.smartshield_4;

        private drawable() {}
    }

    public static final class layout {
        public static int bottom_sheet_callout = R.layout.bottom_sheet_callout;
        public static int new_feature_callout_screen = R.layout.new_feature_callout_screen;

        private layout() {}
    }

    public static final class string {
        public static int got_it = R.string.got_it;

        private string() {}
    }

    public static final class id {
        public static int animationView = R.id.animationView;
        public static int callout_container = R.id.callout_container;
        public static int descriptionText = R.id.descriptionText;
        public static int exploreFeaturesStepIndicator = R.id.exploreFeaturesStepIndicator;
        public static int exploreFeaturesViewPager = R.id.exploreFeaturesViewPager;
        public static int gotItBtn = R.id.gotItBtn;
        public static int guideline11 = R.id.guideline11;
        public static int imageView = R.id.imageView;
        public static int title = R.id.title;

        private id() {}
    }
}
