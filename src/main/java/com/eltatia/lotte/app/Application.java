/*
 * Initializes LitePal when the process starts and builds the Dagger component lazily on the first
 * obtain call, then returns that same instance on every later call, so every screen injected from
 * it shares one Retrofit.
 */
package com.eltatia.lotte.app;

import com.eltatia.lotte.app.dagger.component.DaggerGrabModule;
import com.eltatia.lotte.app.dagger.component.GrabModule;
import com.eltatia.lotte.app.dagger.module.AppModule;
import com.eltatia.lotte.app.dagger.module.NetworkModule;

import org.litepal.LitePal;

/**
 * Sets up the local LitePal database and holds the one Dagger component whose Retrofit every
 * injected screen shares.
 */
public class Application extends android.app.Application {

    private GrabModule grabModule;

    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(this);
    }

    public GrabModule obtain() {
        if (grabModule == null) {
            // The trailing slash makes relative endpoint paths such as "InsertOutlet.php" resolve
            // inside the folder.
            String baseUrl = "http://" + getString(R.string.url) + "/" + getString(R.string.folder) + "/";
            grabModule = DaggerGrabModule.builder()
                    .appModule(new AppModule(this))
                    .networkModule(new NetworkModule(baseUrl))
                    .build();
        }
        return grabModule;
    }
}
