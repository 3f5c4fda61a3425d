// Stand-in for the Cocos engine's SDKWrapper: holds the SDKs added for the running game activity and
// passes each lifecycle call on to every one of them.
package com.cocos.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class SDKWrapper {
    public interface SDKInterface {
        default void init(Context context) {}
        default void onStart() {}
        default void onStop() {}
        default void onBackPressed() {}
        default void onConfigurationChanged(Configuration newConfig) {}
        default void onActivityResult(int requestCode, int resultCode, Intent data) {}
        default void onDestroy() {}
        default void onLowMemory() {}
        default void onRestart() {}
        default void onNewIntent(Intent intent) {}
        default void onPause() {}
        default void onResume() {}
        default void onSaveInstanceState(Bundle outState) {}
        default void onRestoreInstanceState(Bundle savedInstanceState) {}
    }

    private static final SDKWrapper INSTANCE = new SDKWrapper();

    private final List<SDKInterface> sdks = new ArrayList<>();
    private Context context;

    public static SDKWrapper shared() {
        return INSTANCE;
    }

    /** Starts over for a new game activity: SDKs added from here on are initialised with it. */
    public void init(Context context) {
        this.context = context;
        sdks.clear();
    }

    public void addSDK(SDKInterface sdk) {
        sdks.add(sdk);
        sdk.init(context);
    }

    public void onStart() { for (SDKInterface sdk : sdks) sdk.onStart(); }
    public void onStop() { for (SDKInterface sdk : sdks) sdk.onStop(); }
    public void onBackPressed() { for (SDKInterface sdk : sdks) sdk.onBackPressed(); }
    public void onConfigurationChanged(Configuration newConfig) { for (SDKInterface sdk : sdks) sdk.onConfigurationChanged(newConfig); }
    public void onActivityResult(int requestCode, int resultCode, Intent data) { for (SDKInterface sdk : sdks) sdk.onActivityResult(requestCode, resultCode, data); }
    public void onDestroy() { for (SDKInterface sdk : sdks) sdk.onDestroy(); }
    public void onLowMemory() { for (SDKInterface sdk : sdks) sdk.onLowMemory(); }
    public void onRestart() { for (SDKInterface sdk : sdks) sdk.onRestart(); }
    public void onNewIntent(Intent intent) { for (SDKInterface sdk : sdks) sdk.onNewIntent(intent); }
    public void onPause() { for (SDKInterface sdk : sdks) sdk.onPause(); }
    public void onResume() { for (SDKInterface sdk : sdks) sdk.onResume(); }
    public void onSaveInstanceState(Bundle outState) { for (SDKInterface sdk : sdks) sdk.onSaveInstanceState(outState); }
    public void onRestoreInstanceState(Bundle savedInstanceState) { for (SDKInterface sdk : sdks) sdk.onRestoreInstanceState(savedInstanceState); }
}
