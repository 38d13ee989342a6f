package com.solvifen.s.game.saisdj;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
