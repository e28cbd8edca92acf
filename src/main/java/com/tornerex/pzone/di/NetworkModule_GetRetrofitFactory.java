/*
 * Produces the Retrofit used by injected code. get asks the held provider for an OkHttpClient and
 * hands it to NetworkModule.INSTANCE.getRetrofit on every call, keeping nothing between calls.
 */
package com.tornerex.pzone.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_GetRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  public NetworkModule_GetRetrofitFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return getRetrofit(clientProvider.get());
  }

  public static NetworkModule_GetRetrofitFactory create(
      javax.inject.Provider<OkHttpClient> clientProvider) {
    // Adapts a javax.inject.Provider so callers with either provider type get the same factory.
    return new NetworkModule_GetRetrofitFactory(Providers.asDaggerProvider(clientProvider));
  }

  public static NetworkModule_GetRetrofitFactory create(Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_GetRetrofitFactory(clientProvider);
  }

  public static Retrofit getRetrofit(OkHttpClient client) {
    // The module's result must be non-null; checkNotNullFromProvides throws NullPointerException
    // otherwise.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.getRetrofit(client));
  }
}
