/*
 * Supplies the OkHttp Cache by resolving the Application from its provider and passing it to
 * NetworkModule.provideHttpCache on each get(). The factory holds no Cache of its own, so every
 * call asks the module again.
 */
package com.eltatia.lotte.app.dagger.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NetworkModule_ProvideHttpCacheFactory implements Factory<Cache> {
  private final NetworkModule module;

  /**
   * Read only inside get(), so the Application is looked up when a Cache is requested, not when
   * this factory is built.
   */
  private final Provider<Application> applicationProvider;

  public NetworkModule_ProvideHttpCacheFactory(
      NetworkModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    return Preconditions.checkNotNull(
        module.provideHttpCache(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cache> create(
      NetworkModule module, Provider<Application> applicationProvider) {
    return new NetworkModule_ProvideHttpCacheFactory(module, applicationProvider);
  }

  public static Cache proxyProvideHttpCache(NetworkModule instance, Application application) {
    return instance.provideHttpCache(application);
  }
}
