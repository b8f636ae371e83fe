/*
 * Fills the retrofit field of a VisibilityActivity from a Retrofit provider, calling the provider
 * once on each injection.
 */
package com.eltatia.lotte.app.stockproduct;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class VisibilityActivity_MembersInjector
    implements MembersInjector<VisibilityActivity> {

  private final Provider<Retrofit> retrofitProvider;

  public VisibilityActivity_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<VisibilityActivity> create(Provider<Retrofit> retrofitProvider) {
    return new VisibilityActivity_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(VisibilityActivity instance) {
    // A null instance is rejected here with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }

  /**
   * Static form of the same injection, with no null check on instance.
   */
  public static void injectRetrofit(VisibilityActivity instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
