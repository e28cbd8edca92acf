/*
 * Turns a LicenceUseCaseImpl into the LicenceUseCase type handed to dependents. get pulls an
 * implementation from the held provider and passes it to
 * LicenceModule.INSTANCE.provideLicenceUseCase, repeating the lookup on every call.
 */
package com.tornerex.pzone.di;

import com.tornerex.pzone.domain.usecase.LicenceUseCase;
import com.tornerex.pzone.domain.usecase.LicenceUseCaseImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LicenceModule_ProvideLicenceUseCaseFactory implements Factory<LicenceUseCase> {
  /**
   * Supplies the LicenceUseCaseImpl instances passed to the module method.
   */
  private final Provider<LicenceUseCaseImpl> repositoryImplProvider;

  public LicenceModule_ProvideLicenceUseCaseFactory(
      Provider<LicenceUseCaseImpl> repositoryImplProvider) {
    this.repositoryImplProvider = repositoryImplProvider;
  }

  @Override
  public LicenceUseCase get() {
    return provideLicenceUseCase(repositoryImplProvider.get());
  }

  public static LicenceModule_ProvideLicenceUseCaseFactory create(
      javax.inject.Provider<LicenceUseCaseImpl> repositoryImplProvider) {
    return new LicenceModule_ProvideLicenceUseCaseFactory(Providers.asDaggerProvider(repositoryImplProvider));
  }

  public static LicenceModule_ProvideLicenceUseCaseFactory create(
      Provider<LicenceUseCaseImpl> repositoryImplProvider) {
    return new LicenceModule_ProvideLicenceUseCaseFactory(repositoryImplProvider);
  }

  public static LicenceUseCase provideLicenceUseCase(LicenceUseCaseImpl repositoryImpl) {
    // A null from the module method becomes a NullPointerException rather than an injected null.
    return Preconditions.checkNotNullFromProvides(LicenceModule.INSTANCE.provideLicenceUseCase(repositoryImpl));
  }
}
