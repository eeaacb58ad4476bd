package com.lanlevel.fth;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
