/*
 * Supplies the activity's Retrofit field from a provider. The instance method rejects a null
 * activity, while the static helper sets the field directly.
 */
package com.eltatia.lotte.app.stockproduct;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ActivationActivity_MembersInjector implements MembersInjector<ActivationActivity> {
  private final Provider<Retrofit> retrofitProvider;

  public ActivationActivity_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<ActivationActivity> create(Provider<Retrofit> retrofitProvider) {
    return new ActivationActivity_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(ActivationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectRetrofit(
      ActivationActivity instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
