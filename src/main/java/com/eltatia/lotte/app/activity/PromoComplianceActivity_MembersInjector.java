/*
 * Sets the activity's retrofit field from a Provider; injectMembers rejects a null activity, while
 * the static injectRetrofit assigns the field directly.
 */
package com.eltatia.lotte.app.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PromoComplianceActivity_MembersInjector implements
    MembersInjector<PromoComplianceActivity> {
  private final Provider<Retrofit> retrofitProvider;

  public PromoComplianceActivity_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<PromoComplianceActivity> create(Provider<Retrofit> retrofitProvider) {
    return new PromoComplianceActivity_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(PromoComplianceActivity instance) {
    // Fails at once with a clear message instead of failing later on a null dereference.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether activities share one Retrofit depends on the
    // provider's scope.
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectRetrofit(
      PromoComplianceActivity instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
