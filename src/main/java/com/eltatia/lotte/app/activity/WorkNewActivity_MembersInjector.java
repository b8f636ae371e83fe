/*
 * Assigns WorkNewActivity's retrofit field from a Provider of Retrofit, through an instance from
 * create or through the static injectRetrofit, and asks the provider again on every call.
 */
package com.eltatia.lotte.app.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WorkNewActivity_MembersInjector implements MembersInjector<WorkNewActivity> {
  private final Provider<Retrofit> retrofitProvider;

  public WorkNewActivity_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<WorkNewActivity> create(Provider<Retrofit> retrofitProvider) {
    return new WorkNewActivity_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(WorkNewActivity instance) {
    // Rejects a null activity with a NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }

  /**
   * Makes the same assignment but skips the null check that injectMembers makes.
   */
  public static void injectRetrofit(
      WorkNewActivity instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
