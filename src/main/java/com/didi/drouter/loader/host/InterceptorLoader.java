/*
 * Gives DRouter an empty interceptor table, so routes run with no interceptor.
 */
package com.didi.drouter.loader.host;

import com.didi.drouter.store.MetaLoader;

import java.util.Map;

/** The interceptor table: the project declares no @Interceptor. */
public class InterceptorLoader extends MetaLoader {
    @Override
    public void load(Map data) {
    }
}
