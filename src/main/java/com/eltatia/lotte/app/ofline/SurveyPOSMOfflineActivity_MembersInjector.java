/*
 * Puts a Retrofit instance into SurveyPOSMOfflineActivity's retrofit field from a Dagger Provider.
 * injectMembers rejects a null activity with NullPointerException, while injectRetrofit sets the
 * same field without that check. Each call asks the provider again, so whether instances are
 * shared depends on how the provider is bound.
 */
package com.eltatia.lotte.app.ofline;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SurveyPOSMOfflineActivity_MembersInjector implements MembersInjector<SurveyPOSMOfflineActivity> {
  private final Provider<Retrofit> retrofitProvider;

  public SurveyPOSMOfflineActivity_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<SurveyPOSMOfflineActivity> create(Provider<Retrofit> retrofitProvider) {
    return new SurveyPOSMOfflineActivity_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(SurveyPOSMOfflineActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectRetrofit(SurveyPOSMOfflineActivity instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
