package com.evdedex.infra.utils;

import java.util.Locale;

/** The language the conversation uses: the device's, unless the host app set one. */
public final class LocaleManager {
    private static final LocaleManager INSTANCE = new LocaleManager();

    public Locale locale = Locale.getDefault();

    private LocaleManager() {
    }

    public static LocaleManager getInstance() {
        return INSTANCE;
    }

    /** The language tag sent to the service, e.g. "en-US". */
    public String getLanguage() {
        return locale.toLanguageTag();
    }
}
