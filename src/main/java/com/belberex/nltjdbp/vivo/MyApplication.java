package com.belberex.nltjdbp.vivo;

import android.app.Application;

import com.belberex.nltjdbp.vivo.util.SettingSp;

public class MyApplication extends Application {
    @Override public void onCreate() {
        super.onCreate();
        // UnityPlayerActivity reads settings in its field initialisers, so SettingSp needs the
        // context before any activity is constructed.
        SettingSp.getInstance().init(this);
    }
}
