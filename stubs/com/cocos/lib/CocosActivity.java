// Stand-in for the Cocos engine's game activity (the engine is not served): an AppCompatActivity that
// publishes itself as the running game activity; no renderer.
package com.cocos.lib;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class CocosActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalObject.setActivity(this);
    }
}
