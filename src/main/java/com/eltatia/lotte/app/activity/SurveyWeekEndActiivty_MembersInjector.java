/*
 * Sets the activity's Retrofit field from the given provider. injectMembers throws a
 * NullPointerException for a null activity, while the static injectService assigns the field
 * without that check; both take a fresh value from the provider on each call.
 */
package com.eltatia.lotte.app.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SurveyWeekEndActiivty_MembersInjector implements MembersInjector<SurveyWeekEndActiivty> {
  private final Provider<Retrofit> serviceProvider;

  public SurveyWeekEndActiivty_MembersInjector(Provider<Retrofit> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<SurveyWeekEndActiivty> create(
      Provider<Retrofit> serviceProvider) {
    return new SurveyWeekEndActiivty_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(SurveyWeekEndActiivty instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
  }

  public static void injectService(SurveyWeekEndActiivty instance, Provider<Retrofit> serviceProvider) {
    instance.service = serviceProvider.get();
  }
}
