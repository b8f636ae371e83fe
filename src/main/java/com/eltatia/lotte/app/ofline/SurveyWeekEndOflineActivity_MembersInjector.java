/*
 * Supplies the activity's Retrofit field from a Dagger Provider. injectMembers rejects a null
 * activity and then assigns retrofitProvider.get(). The static injectRetrofit makes the same
 * assignment without the null check.
 */
package com.eltatia.lotte.app.ofline;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SurveyWeekEndOflineActivity_MembersInjector implements MembersInjector<SurveyWeekEndOflineActivity> {
  private final Provider<Retrofit> retrofitProvider;

  public SurveyWeekEndOflineActivity_MembersInjector(Provider<Retrofit> retrofitProvider) {  
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<SurveyWeekEndOflineActivity> create(Provider<Retrofit> retrofitProvider) {  
      return new SurveyWeekEndOflineActivity_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(SurveyWeekEndOflineActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so whether activities share one Retrofit depends on
    // how the provider is scoped.
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectRetrofit(SurveyWeekEndOflineActivity instance, Provider<Retrofit> retrofitProvider) {  
    instance.retrofit = retrofitProvider.get();
  }
}
