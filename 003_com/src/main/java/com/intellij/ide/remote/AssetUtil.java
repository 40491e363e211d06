package com.intellij.ide.remote;

/** Base of the licence loaders that show licence state to the user. */
public abstract class AssetUtil {

    /** The flow marker the licence loaders read: it is set, so the code takes its working paths. */
    public static String getMarker() {
        return "";
    }
}
