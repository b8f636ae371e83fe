/*
 * Fills ManageOutletActivity's injected Retrofit field from a Provider, asking it for a value on
 * each injection.
 */
package com.eltatia.lotte.app.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ManageOutletActivity_MembersInjector implements MembersInjector<ManageOutletActivity> {
  private final Provider<Retrofit> retrofitProvider;

  public ManageOutletActivity_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<ManageOutletActivity> create(Provider<Retrofit> retrofitProvider) {
    return new ManageOutletActivity_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(ManageOutletActivity instance) {
    // A null instance is rejected before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }

  /**
   * Performs the same assignment as injectMembers, without the null check.
   */
  public static void injectRetrofit(ManageOutletActivity instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
