/*
 * Sets WorkDetailsActivity's retrofit field from a Provider of Retrofit, either through an
 * injector instance made by create or through the static injectRetrofit. Each call asks the
 * provider again, so whether the same Retrofit is reused depends on that provider.
 */
package com.eltatia.lotte.app.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WorkDetailsActivity_MembersInjector implements MembersInjector<WorkDetailsActivity> {
  private final Provider<Retrofit> retrofitProvider;

  public WorkDetailsActivity_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<WorkDetailsActivity> create(Provider<Retrofit> retrofitProvider) {
    return new WorkDetailsActivity_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(WorkDetailsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }

  /**
   * Makes the same assignment without an injector instance and without the null check.
   */
  public static void injectRetrofit(
      WorkDetailsActivity instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
