// Stand-in for the Cocos engine's GlobalObject: holds the running game activity.
package com.cocos.lib;

import android.app.Activity;

public class GlobalObject {
    private static Activity activity;

    static void setActivity(Activity running) {
        activity = running;
    }

    public static Activity getActivity() {
        return activity;
    }
}
