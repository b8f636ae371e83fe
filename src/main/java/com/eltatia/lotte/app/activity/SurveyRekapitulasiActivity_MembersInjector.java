/*
 * Sets the activity's Retrofit field from a provider. injectMembers rejects a null activity, while
 * the static injectService assigns the field without that check.
 */
package com.eltatia.lotte.app.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SurveyRekapitulasiActivity_MembersInjector implements MembersInjector<SurveyRekapitulasiActivity> {
  private final Provider<Retrofit> serviceProvider;

  public SurveyRekapitulasiActivity_MembersInjector(Provider<Retrofit> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<SurveyRekapitulasiActivity> create(Provider<Retrofit> serviceProvider) {
    return new SurveyRekapitulasiActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(SurveyRekapitulasiActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls the provider each time an activity is injected.
    instance.service = serviceProvider.get();
  }

  public static void injectService(SurveyRekapitulasiActivity instance, Provider<Retrofit> serviceProvider) {
    instance.service = serviceProvider.get();
  }
}
