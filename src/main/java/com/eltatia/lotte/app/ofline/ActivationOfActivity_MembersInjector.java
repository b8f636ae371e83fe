/*
 * Fills the retrofit field of ActivationOfActivity from a Provider; the instance method rejects a
 * null target, while the static helper assigns directly. Each call asks the provider again, so
 * whether instances are shared depends on the provider's binding.
 */
package com.eltatia.lotte.app.ofline;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ActivationOfActivity_MembersInjector implements MembersInjector<ActivationOfActivity> {
  private final Provider<Retrofit> retrofitProvider;

  public ActivationOfActivity_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<ActivationOfActivity> create(Provider<Retrofit> retrofitProvider) {
    return new ActivationOfActivity_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(ActivationOfActivity instance) {
    // A null target fails with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }

  /**
   * Assigns the field with no null check, so a null instance fails at the assignment instead.
   */
  public static void injectRetrofit(ActivationOfActivity instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
