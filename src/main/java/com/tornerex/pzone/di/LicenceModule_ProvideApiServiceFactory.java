/*
 * Supplies the LicenseApi instance for dependency injection. get fetches a Retrofit from the held
 * provider and passes it to LicenceModule.INSTANCE.provideApiService; every get call does this
 * again, with no caching in this class.
 */
package com.tornerex.pzone.di;

import com.tornerex.pzone.data.remote.api.LicenseApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit2.Retrofit;

public final class LicenceModule_ProvideApiServiceFactory implements Factory<LicenseApi> {
  private final Provider<Retrofit> retrofitProvider;

  public LicenceModule_ProvideApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LicenseApi get() {
    return provideApiService(retrofitProvider.get());
  }

  public static LicenceModule_ProvideApiServiceFactory create(
      javax.inject.Provider<Retrofit> retrofitProvider) {
    // Wraps a javax.inject.Provider so both provider kinds build the same factory.
    return new LicenceModule_ProvideApiServiceFactory(Providers.asDaggerProvider(retrofitProvider));
  }

  public static LicenceModule_ProvideApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new LicenceModule_ProvideApiServiceFactory(retrofitProvider);
  }

  public static LicenseApi provideApiService(Retrofit retrofit) {
    // A null result from the module throws NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(LicenceModule.INSTANCE.provideApiService(retrofit));
  }
}
