/*
 * Builds the HTTP stack from a base URL: the Application's cache directory backs a disk Cache, the
 * Cache goes into an OkHttpClient with 60-second timeouts, and that client plus a lenient Gson
 * make the Retrofit instance; each is a singleton.
 */
package com.eltatia.lotte.app.dagger.module;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class NetworkModule {

    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes of cached responses, kept under the cache directory's
     * "http" folder.
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    private final String baseUrl;

    /** baseUrl must end with "/", e.g. "http://host/folder/". */
    public NetworkModule(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Provides
    @Singleton
    Gson provideGson() {
        // Lenient parsing lets Gson accept some JSON that strict mode rejects.
        return new GsonBuilder().setLenient().create();
    }

    @Provides
    @Singleton
    Cache provideHttpCache(Application application) {
        return new Cache(new File(application.getCacheDir(), "http"), CACHE_SIZE);
    }

    @Provides
    @Singleton
    OkHttpClient provideOkhttpClient(Cache cache) {
        return new OkHttpClient.Builder()
                .cache(cache)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient) {
        // Retrofit.Builder throws here if the base URL path lacks the trailing slash.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
    }
}
