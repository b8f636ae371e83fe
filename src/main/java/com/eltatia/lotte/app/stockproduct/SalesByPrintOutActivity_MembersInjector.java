/*
 * Supplies the Retrofit field of SalesByPrintOutActivity from a Dagger Provider; the activity
 * triggers this through its inject call in onCreate, and each call to injectMembers or
 * injectService asks the provider again for the value.
 */
package com.eltatia.lotte.app.stockproduct;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SalesByPrintOutActivity_MembersInjector implements MembersInjector<SalesByPrintOutActivity> {
  private final Provider<Retrofit> serviceProvider;

  public SalesByPrintOutActivity_MembersInjector(Provider<Retrofit> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<SalesByPrintOutActivity> create(Provider<Retrofit> serviceProvider) {
    return new SalesByPrintOutActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(SalesByPrintOutActivity instance) {
    // A null instance is rejected with NullPointerException before any field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
  }

  /**
   * Static form that sets the field on a given instance directly, without the null check.
   */
  public static void injectService(SalesByPrintOutActivity instance, Provider<Retrofit> serviceProvider) {
    instance.service = serviceProvider.get();
  }
}
