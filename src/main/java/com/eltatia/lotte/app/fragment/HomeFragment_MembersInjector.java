/*
 * Supplies HomeFragment's Retrofit field from a Dagger provider. injectMembers throws
 * NullPointerException for a null fragment and otherwise assigns serviceProvider.get(). The static
 * injectService does the same assignment without the null check. Each injection calls get() again,
 * so whether fragments share one Retrofit depends on the provider's scope.
 */
package com.eltatia.lotte.app.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<Retrofit> serviceProvider;

  public HomeFragment_MembersInjector(Provider<Retrofit> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<Retrofit> serviceProvider) {
    return new HomeFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
  }

  public static void injectService(HomeFragment instance, Provider<Retrofit> serviceProvider) {
    instance.service = serviceProvider.get();
  }
}
