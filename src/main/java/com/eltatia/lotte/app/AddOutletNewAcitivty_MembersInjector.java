/*
 * Supplies the activity's Retrofit field from a provider, so each injection stores whatever the
 * provider returns at that moment. injectMembers rejects a null instance before writing the field.
 */
package com.eltatia.lotte.app;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AddOutletNewAcitivty_MembersInjector implements MembersInjector<AddOutletNewAcitivty> {
  private final Provider<Retrofit> serviceProvider;

  public AddOutletNewAcitivty_MembersInjector(Provider<Retrofit> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<AddOutletNewAcitivty> create(Provider<Retrofit> serviceProvider) {
    return new AddOutletNewAcitivty_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(AddOutletNewAcitivty instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
  }

  /**
   * Writes the same field as injectMembers but without the null check, so a null instance fails on
   * the assignment itself.
   */
  public static void injectService(AddOutletNewAcitivty instance, Provider<Retrofit> serviceProvider) {
    instance.service = serviceProvider.get();
  }
}
