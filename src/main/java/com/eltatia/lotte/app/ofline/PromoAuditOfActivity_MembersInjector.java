/*
 * Assigns the activity's retrofit field from a Provider. create wraps a provider in a new
 * injector. injectMembers throws NullPointerException for a null instance before it reads the
 * provider, while injectRetrofit does the same assignment without that check. Each assignment
 * calls get, so the provider decides whether the instance is new or shared.
 */
package com.eltatia.lotte.app.ofline;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PromoAuditOfActivity_MembersInjector implements MembersInjector<PromoAuditOfActivity> {
  private final Provider<Retrofit> retrofitProvider;

  public PromoAuditOfActivity_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<PromoAuditOfActivity> create(
      Provider<Retrofit> retrofitProvider) {
    return new PromoAuditOfActivity_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(PromoAuditOfActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectRetrofit(PromoAuditOfActivity instance,
      Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
