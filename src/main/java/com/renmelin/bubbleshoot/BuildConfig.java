package com.renmelin.bubbleshoot;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
