/*
 * Fills the service field of a SurveyTokpedFragment with a Retrofit taken from the provider, once
 * per injectMembers call.
 */
package com.eltatia.lotte.app.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SurveyTokpedFragment_MembersInjector implements MembersInjector<SurveyTokpedFragment> {
  private final Provider<Retrofit> serviceProvider;

  public SurveyTokpedFragment_MembersInjector(Provider<Retrofit> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<SurveyTokpedFragment> create(Provider<Retrofit> serviceProvider) {
    return new SurveyTokpedFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(SurveyTokpedFragment instance) {
    // A null fragment is refused with NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
  }

  /**
   * Static variant with no explicit null check; a null instance fails with NullPointerException on
   * the assignment.
   */
  public static void injectService(SurveyTokpedFragment instance, Provider<Retrofit> serviceProvider) {
    instance.service = serviceProvider.get();
  }
}
