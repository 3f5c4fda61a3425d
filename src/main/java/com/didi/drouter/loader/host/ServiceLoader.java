/*
 * Gives DRouter an empty service table, so no service is found through it.
 */
package com.didi.drouter.loader.host;

import com.didi.drouter.store.MetaLoader;

import java.util.Map;

/** The service table: the project declares no @Service. */
public class ServiceLoader extends MetaLoader {
    @Override
    public void load(Map data) {
    }
}
