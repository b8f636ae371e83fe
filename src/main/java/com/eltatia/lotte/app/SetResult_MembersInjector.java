/*
 * A Dagger members injector that sets SetResult.retrofit from a Provider. injectMembers rejects a
 * null instance with NullPointerException. The static injectRetrofit performs the same assignment
 * without that check. Each injection takes a fresh value from the provider, so whether instances
 * share one Retrofit depends on the provider's scope.
 */
package com.eltatia.lotte.app;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SetResult_MembersInjector implements MembersInjector<SetResult> {
  private final Provider<Retrofit> retrofitProvider;

  public SetResult_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<SetResult> create(Provider<Retrofit> retrofitProvider) {
    return new SetResult_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(SetResult instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls the provider on every injection instead of caching the result.
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectRetrofit(SetResult instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
