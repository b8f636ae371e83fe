/*
 * Builds an OkHttpClient by taking a Cache from its provider and handing it to
 * NetworkModule.provideOkhttpClient. Each get() repeats both steps, and a null client becomes a
 * NullPointerException carrying the message below.
 */
package com.eltatia.lotte.app.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkhttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Cache> cacheProvider;

  public NetworkModule_ProvideOkhttpClientFactory(
      NetworkModule module, Provider<Cache> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.provideOkhttpClient(cacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(NetworkModule module, Provider<Cache> cacheProvider) {
    return new NetworkModule_ProvideOkhttpClientFactory(module, cacheProvider);
  }

  /**
   * Takes an already built Cache and calls the module straight, with no provider lookup and no
   * null check on the result.
   */
  public static OkHttpClient proxyProvideOkhttpClient(NetworkModule instance, Cache cache) {
    return instance.provideOkhttpClient(cache);
  }
}
