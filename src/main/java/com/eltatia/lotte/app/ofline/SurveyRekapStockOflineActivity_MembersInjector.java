/*
 * Dagger members injector that assigns the activity's Retrofit field from a provider; onCreate
 * runs it before any upload can build its service.
 */
package com.eltatia.lotte.app.ofline;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SurveyRekapStockOflineActivity_MembersInjector implements MembersInjector<SurveyRekapStockOflineActivity> {
  private final Provider<Retrofit> retrofitProvider;

  public SurveyRekapStockOflineActivity_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<SurveyRekapStockOflineActivity> create(Provider<Retrofit> retrofitProvider) {
    return new SurveyRekapStockOflineActivity_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(SurveyRekapStockOflineActivity instance) {
    // A null target fails at once with a clear message rather than on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }

  /**
   * Static form that injects one activity from a given provider without creating an injector
   * instance.
   */
  public static void injectRetrofit(SurveyRekapStockOflineActivity instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
