/*
 * Fills the retrofit field of SurveyWeekDaysOflineActivity from a Dagger Provider. injectMembers
 * rejects a null activity with NullPointerException before assigning. The static injectRetrofit
 * does the same assignment without that check. Each call takes the value from provider.get(), so
 * whether it is a shared instance depends on the provider's scope.
 */
package com.eltatia.lotte.app.ofline;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SurveyWeekDaysOflineActivity_MembersInjector implements MembersInjector<SurveyWeekDaysOflineActivity> {
  private final Provider<Retrofit> retrofitProvider;

  public SurveyWeekDaysOflineActivity_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<SurveyWeekDaysOflineActivity> create(Provider<Retrofit> retrofitProvider) {
    return new SurveyWeekDaysOflineActivity_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(SurveyWeekDaysOflineActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectRetrofit(SurveyWeekDaysOflineActivity instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
