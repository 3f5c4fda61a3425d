/*
 * Fills DRouter's route table with three activity routes: the settings path, the custom game
 * scheme and any web link.
 */
package com.didi.drouter.loader.host;

import com.didi.drouter.store.MetaLoader;
import com.didi.drouter.store.RouterMeta;
import com.lanrolio.heartland.AppActivity;
import com.lanrolio.heartland.settings.SettingsActivity;
import com.lanrolio.heartland.webview.WebViewActivity;

import java.util.Map;

/**
 * The route table of the @Router annotations (what DRouter's Gradle plugin would generate): exact
 * routes under scheme@@host$$path, regex routes through put.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class RouterLoader extends MetaLoader {
    @Override
    public void load(Map data) {
        // Empty scheme and host make the exact key for the bare /settings path, which is stored
        // directly in the map.
        data.put("@@$$/settings", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/settings", SettingsActivity.class, null, null, null, 0, 0, false));
        // put registers a regex route, so any path under this scheme and host opens AppActivity.
        put("heartland@@game$$.*", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("heartland", "game", ".*", AppActivity.class, null, null, null, 0, 0, false), data);
        // https? takes both http and https, and the .* host and path send every web link to
        // WebViewActivity.
        put("https?@@.*$$.*", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("https?", ".*", ".*", WebViewActivity.class, null, null, null, 0, 0, false), data);
    }
}
