/*
 * Sets the retrofit field of an AvarageSalsesActivity from a Provider. create wraps the provider
 * in an injector. injectMembers rejects a null instance with a NullPointerException and then
 * assigns retrofitProvider.get(), while the static injectRetrofit makes the same assignment
 * without the null check.
 */
package com.eltatia.lotte.app.stockproduct;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AvarageSalsesActivity_MembersInjector implements MembersInjector<AvarageSalsesActivity> {
  /**
   * The provider is asked on every injection, so each call stores whatever it returns at that
   * moment.
   */
  private final Provider<Retrofit> retrofitProvider;

  public AvarageSalsesActivity_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<AvarageSalsesActivity> create(
      Provider<Retrofit> retrofitProvider) {
    return new AvarageSalsesActivity_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(AvarageSalsesActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectRetrofit(AvarageSalsesActivity instance,
      Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
