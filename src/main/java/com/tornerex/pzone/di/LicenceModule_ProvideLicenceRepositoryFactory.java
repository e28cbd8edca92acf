/*
 * Exposes LicenceRepositoryImpl as the LicenceRepository type for injection. get obtains an
 * implementation from the held provider and runs it through
 * LicenceModule.INSTANCE.provideLicenceRepository. Each get call asks the provider again, so
 * whether instances are shared depends on that provider.
 */
package com.tornerex.pzone.di;

import com.tornerex.pzone.data.repository.LicenceRepository;
import com.tornerex.pzone.data.repository.LicenceRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LicenceModule_ProvideLicenceRepositoryFactory implements Factory<LicenceRepository> {
  private final Provider<LicenceRepositoryImpl> repositoryImplProvider;

  public LicenceModule_ProvideLicenceRepositoryFactory(
      Provider<LicenceRepositoryImpl> repositoryImplProvider) {
    this.repositoryImplProvider = repositoryImplProvider;
  }

  @Override
  public LicenceRepository get() {
    return provideLicenceRepository(repositoryImplProvider.get());
  }

  public static LicenceModule_ProvideLicenceRepositoryFactory create(
      javax.inject.Provider<LicenceRepositoryImpl> repositoryImplProvider) {
    // This overload adapts a javax.inject provider through Providers.asDaggerProvider; otherwise
    // it matches the overload below.
    return new LicenceModule_ProvideLicenceRepositoryFactory(Providers.asDaggerProvider(repositoryImplProvider));
  }

  public static LicenceModule_ProvideLicenceRepositoryFactory create(
      Provider<LicenceRepositoryImpl> repositoryImplProvider) {
    return new LicenceModule_ProvideLicenceRepositoryFactory(repositoryImplProvider);
  }

  public static LicenceRepository provideLicenceRepository(LicenceRepositoryImpl repositoryImpl) {
    // checkNotNullFromProvides rejects a null return from the module method with
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(LicenceModule.INSTANCE.provideLicenceRepository(repositoryImpl));
  }
}
