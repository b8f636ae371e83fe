/*
 * Dagger members injector that fills CIActivity.retrofit from a Provider. injectMembers throws
 * NullPointerException for a null instance, while the static injectRetrofit makes the same
 * assignment without that check. Each call asks the provider again, so the provider decides
 * whether the same Retrofit instance comes back.
 */
package com.eltatia.lotte.app.ofline;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CIActivity_MembersInjector implements MembersInjector<CIActivity> {
  private final Provider<Retrofit> retrofitProvider;

  public CIActivity_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<CIActivity> create(Provider<Retrofit> retrofitProvider) {
    return new CIActivity_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(CIActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectRetrofit(CIActivity instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
