/*
 * Sets the activity's retrofit field from a Provider. injectMembers, reached through create or the
 * constructor, rejects a null instance with NullPointerException and then assigns one provider
 * result. injectRetrofit makes the same assignment without the null check.
 */
package com.eltatia.lotte.app.ofline;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SurveyVendingMechineOfflineActiivty_MembersInjector
    implements MembersInjector<SurveyVendingMechineOfflineActiivty> {
  /**
   * Queried on every injection, so each activity gets whatever instance the provider returns at
   * that moment.
   */
  private final Provider<Retrofit> retrofitProvider;

  public SurveyVendingMechineOfflineActiivty_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<SurveyVendingMechineOfflineActiivty> create(
      Provider<Retrofit> retrofitProvider) {
    return new SurveyVendingMechineOfflineActiivty_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(SurveyVendingMechineOfflineActiivty instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectRetrofit(
      SurveyVendingMechineOfflineActiivty instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
