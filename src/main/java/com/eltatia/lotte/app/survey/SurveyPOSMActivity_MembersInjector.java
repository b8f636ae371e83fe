/*
 * Sets SurveyPOSMActivity's retrofit field from a Provider, asking the provider again on every
 * call.
 */
package com.eltatia.lotte.app.survey;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SurveyPOSMActivity_MembersInjector implements MembersInjector<SurveyPOSMActivity> {
  private final Provider<Retrofit> retrofitProvider;

  public SurveyPOSMActivity_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<SurveyPOSMActivity> create(Provider<Retrofit> retrofitProvider) {
    return new SurveyPOSMActivity_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(SurveyPOSMActivity instance) {
    // injectMembers rejects a null activity; the static injectRetrofit below skips that check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectRetrofit(SurveyPOSMActivity instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
