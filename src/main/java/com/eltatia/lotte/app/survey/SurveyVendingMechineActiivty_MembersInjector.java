/*
 * A Dagger MembersInjector that fills the activity's retrofit field from a Provider, fetching a
 * fresh value each time it injects.
 */
package com.eltatia.lotte.app.survey;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SurveyVendingMechineActiivty_MembersInjector implements MembersInjector<SurveyVendingMechineActiivty> {
  private final Provider<Retrofit> retrofitProvider;

  public SurveyVendingMechineActiivty_MembersInjector(Provider<Retrofit> retrofitProvider) {  
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<SurveyVendingMechineActiivty> create(Provider<Retrofit> retrofitProvider) {  
      return new SurveyVendingMechineActiivty_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(SurveyVendingMechineActiivty instance) {  
    // Rejects a null target with an explicit message instead of failing later.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }
  
  /**
   * Static variant that assigns the field from the given provider without a null check.
   */
  public static void injectRetrofit(SurveyVendingMechineActiivty instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
