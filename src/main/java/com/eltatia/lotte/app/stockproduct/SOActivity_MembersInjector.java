/*
 * Fills the Retrofit field "service" of an SOActivity from a provider, calling get() again on each
 * injection.
 */
package com.eltatia.lotte.app.stockproduct;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SOActivity_MembersInjector implements MembersInjector<SOActivity> {
  private final Provider<Retrofit> serviceProvider;

  public SOActivity_MembersInjector(Provider<Retrofit> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<SOActivity> create(Provider<Retrofit> serviceProvider) {
    return new SOActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(SOActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
  }

  /**
   * Static form of injectMembers without the null check, so a null instance fails at the field
   * assignment.
   */
  public static void injectService(SOActivity instance, Provider<Retrofit> serviceProvider) {
    instance.service = serviceProvider.get();
  }
}
