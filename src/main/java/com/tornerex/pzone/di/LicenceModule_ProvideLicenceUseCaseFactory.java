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
  private final Provider<LicenceUseCaseImpl> useCaseImplProvider;

  public LicenceModule_ProvideLicenceUseCaseFactory(
      Provider<LicenceUseCaseImpl> useCaseImplProvider) {
    this.useCaseImplProvider = useCaseImplProvider;
  }

  @Override
  public LicenceUseCase get() {
    return provideLicenceUseCase(useCaseImplProvider.get());
  }

  public static LicenceModule_ProvideLicenceUseCaseFactory create(
      javax.inject.Provider<LicenceUseCaseImpl> useCaseImplProvider) {
    return new LicenceModule_ProvideLicenceUseCaseFactory(Providers.asDaggerProvider(useCaseImplProvider));
  }

  public static LicenceModule_ProvideLicenceUseCaseFactory create(
      Provider<LicenceUseCaseImpl> useCaseImplProvider) {
    return new LicenceModule_ProvideLicenceUseCaseFactory(useCaseImplProvider);
  }

  public static LicenceUseCase provideLicenceUseCase(LicenceUseCaseImpl useCaseImpl) {
    // A null from the module method becomes a NullPointerException rather than an injected null.
    return Preconditions.checkNotNullFromProvides(LicenceModule.INSTANCE.provideLicenceUseCase(useCaseImpl));
  }
}
