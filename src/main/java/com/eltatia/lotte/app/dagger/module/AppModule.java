/*
 * Supplies the Application given to its constructor as a singleton binding that other providers
 * can take.
 */
package com.eltatia.lotte.app.dagger.module;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return application;
    }
}
