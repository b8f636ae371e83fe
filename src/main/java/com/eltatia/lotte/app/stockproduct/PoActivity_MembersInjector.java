/*
 * Dagger members injector for PoActivity: it fills the activity's retrofit field with a new get()
 * from the Provider given at construction. It does this either through injectMembers, which
 * rejects a null activity, or through the static injectRetrofit helper, which skips the null
 * check.
 */
package com.eltatia.lotte.app.stockproduct;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PoActivity_MembersInjector implements MembersInjector<PoActivity> {
  private final Provider<Retrofit> retrofitProvider;

  public PoActivity_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<PoActivity> create(Provider<Retrofit> retrofitProvider) {
    return new PoActivity_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(PoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectRetrofit(PoActivity instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
