/*
 * Assigns a ListPresentationActivity's retrofit field from a Retrofit provider. create wraps the
 * provider; injectMembers rejects a null activity, then reads one value from the provider per
 * call; injectRetrofit does the same assignment statically, without the null check.
 */
package com.eltatia.lotte.app.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ListPresentationActivity_MembersInjector implements MembersInjector<ListPresentationActivity> {
  private final Provider<Retrofit> retrofitProvider;

  public ListPresentationActivity_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<ListPresentationActivity> create(Provider<Retrofit> retrofitProvider) {
    return new ListPresentationActivity_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(ListPresentationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again; whether it returns the same Retrofit depends on the
    // provider's scope.
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectRetrofit(ListPresentationActivity instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
