/*
 * Injects a Retrofit instance into SurveyWeekdaysActivity's service field, taken from the given
 * provider. injectMembers throws NullPointerException for a null activity. The static
 * injectService makes the same assignment without that null check.
 */
package com.eltatia.lotte.app.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SurveyWeekdaysActivity_MembersInjector implements MembersInjector<SurveyWeekdaysActivity> {
  private final Provider<Retrofit> serviceProvider;

  public SurveyWeekdaysActivity_MembersInjector(Provider<Retrofit> serviceProvider) {  
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<SurveyWeekdaysActivity> create(Provider<Retrofit> serviceProvider) {  
      return new SurveyWeekdaysActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(SurveyWeekdaysActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
  instance.service = serviceProvider.get();
  }

  public static void injectService(SurveyWeekdaysActivity instance, Provider<Retrofit> serviceProvider) {  
    instance.service = serviceProvider.get();
  }
}
