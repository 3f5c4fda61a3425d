// Stand-in for the Cocos engine's CocosLocalStorage: the engine's script storage is not rebuilt, so
// opening it does nothing.
package com.cocos.lib;

public class CocosLocalStorage {
    public static void init(String dbName, String tableName) {
    }
}
