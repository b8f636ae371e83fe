/*
 * Fills COActivity's injected Retrofit field from a Provider. injectMembers rejects a null
 * activity with a NullPointerException and then assigns retrofitProvider.get() to the field. The
 * static injectRetrofit makes the same assignment without the null check.
 */
package com.eltatia.lotte.app.ofline;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class COActivity_MembersInjector implements MembersInjector<COActivity> {
  private final Provider<Retrofit> retrofitProvider;

  public COActivity_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<COActivity> create(Provider<Retrofit> retrofitProvider) {
      return new COActivity_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(COActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectRetrofit(COActivity instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
