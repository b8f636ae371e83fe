/*
 * Fills the Retrofit field that ListNearbyOutletActivity marks with @Inject. injectMembers rejects
 * a null activity and assigns retrofitProvider.get() to it. The static injectRetrofit makes the
 * same assignment for a given provider but skips the null check, and create wraps a provider in a
 * new injector.
 */
package com.eltatia.lotte.app.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ListNearbyOutletActivity_MembersInjector
    implements MembersInjector<ListNearbyOutletActivity> {
  private final Provider<Retrofit> retrofitProvider;

  public ListNearbyOutletActivity_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<ListNearbyOutletActivity> create(
      Provider<Retrofit> retrofitProvider) {
    return new ListNearbyOutletActivity_MembersInjector(retrofitProvider);
  }

  @Override public void injectMembers(ListNearbyOutletActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectRetrofit(ListNearbyOutletActivity instance,
      Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
