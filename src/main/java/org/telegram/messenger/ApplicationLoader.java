/*
 * Keeps the application context and a light sans-serif typeface in static fields when the process
 * starts, before any activity runs. It also puts the default server from string resources into the
 * shared server list, marked as checked.
 */
package org.telegram.messenger;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import com.golden.graf.o.R;

import org.telegram.ui.tools.model.ServerModel;

public class ApplicationLoader extends Application {
    public static volatile Context applicationContext;
    public static Typeface typeFaceLight;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
        typeFaceLight = Typeface.create("sans-serif-light", Typeface.NORMAL);
        // The app's own server is a setting in res/values/strings.xml; it is added once a process.
        if (ServerModel.serverList.isEmpty()) {
            ServerModel.serverList.add(new ServerModel(getString(R.string.server_address), getString(R.string.server_number), true));
        }
    }
}
