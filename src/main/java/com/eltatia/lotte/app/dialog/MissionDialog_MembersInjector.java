/*
 * Sets a MissionDialog's retrofit field from a provider, calling the provider on each injection;
 * no other member is set. injectMembers rejects a null dialog with a NullPointerException, while
 * the static injectRetrofit writes the field without that check.
 */
package com.eltatia.lotte.app.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MissionDialog_MembersInjector
    implements MembersInjector<MissionDialog> {
  private final Provider<Retrofit> retrofitProvider;

  public MissionDialog_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<MissionDialog> create(Provider<Retrofit> retrofitProvider) {
    return new MissionDialog_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(MissionDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectRetrofit(MissionDialog instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
