/*
 * Dagger member injector for EXActivity: it sets the activity's Retrofit field from the given
 * provider, either through injectMembers or the static injectService.
 */
package com.eltatia.lotte.app.stockproduct;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class EXActivity_MembersInjector implements MembersInjector<EXActivity> {
  private final Provider<Retrofit> serviceProvider;

  public EXActivity_MembersInjector(Provider<Retrofit> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<EXActivity> create(Provider<Retrofit> serviceProvider) {
    return new EXActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(EXActivity instance) {
    // A null activity is rejected with NullPointerException before the provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
  }

  public static void injectService(EXActivity instance, Provider<Retrofit> serviceProvider) {
    instance.service = serviceProvider.get();
  }
}
