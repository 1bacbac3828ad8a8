package com.mitevik.santabash;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
