/*
 * Dagger members injector that sets SurveyTokpedOflineActivity.retrofit from a Provider when
 * onCreate injects the activity through the application component.
 */
package com.eltatia.lotte.app.ofline;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SurveyTokpedOflineActivity_MembersInjector implements MembersInjector<SurveyTokpedOflineActivity> {
  private final Provider<Retrofit> retrofitProvider;

  public SurveyTokpedOflineActivity_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<SurveyTokpedOflineActivity> create(Provider<Retrofit> retrofitProvider) {
      return new SurveyTokpedOflineActivity_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(SurveyTokpedOflineActivity instance) {
    // A null instance is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }

  /**
   * Static variant that assigns the field directly, with no null check.
   */
  public static void injectRetrofit(SurveyTokpedOflineActivity instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
