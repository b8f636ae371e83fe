/*
 * Sets an OOSActivity's retrofit field from a Provider, taking a fresh value from the provider
 * each time injection runs.
 */
package com.eltatia.lotte.app.stockproduct;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class OOSActivity_MembersInjector
    implements MembersInjector<OOSActivity> {
  private final Provider<Retrofit> retrofitProvider;

  public OOSActivity_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<OOSActivity> create(Provider<Retrofit> retrofitProvider) {
    return new OOSActivity_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(OOSActivity instance) {
    // A null target is rejected with an explicit exception before the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }

  /**
   * Static form that writes the same field without needing an injector instance.
   */
  public static void injectRetrofit(OOSActivity instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
