/*
 * Fills the activity's service field with a Retrofit taken from the provider given at
 * construction; create builds such an injector and injectMembers performs the assignment.
 * injectMembers rejects a null activity with a NullPointerException, while the static
 * injectService assigns without that check. Every injection calls get() on the provider again.
 */
package com.eltatia.lotte.app.ofline;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ListOflineProductActivity_MembersInjector implements MembersInjector<ListOflineProductActivity> {
  private final Provider<Retrofit> serviceProvider;

  public ListOflineProductActivity_MembersInjector(Provider<Retrofit> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ListOflineProductActivity> create(
      Provider<Retrofit> serviceProvider) {
    return new ListOflineProductActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ListOflineProductActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
  }

  public static void injectService(ListOflineProductActivity instance, Provider<Retrofit> serviceProvider) {
    instance.service = serviceProvider.get();
  }
}
