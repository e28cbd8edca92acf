/*
 * Hilt bindings that build the chain from Retrofit to LicenseApi, repository and use case, each
 * interface resolved to its injectable implementation.
 */
package com.tornerex.pzone.di

import com.tornerex.pzone.data.remote.api.LicenseApi
import com.tornerex.pzone.data.repository.LicenceRepository
import com.tornerex.pzone.data.repository.LicenceRepositoryImpl
import com.tornerex.pzone.domain.usecase.LicenceUseCase
import com.tornerex.pzone.domain.usecase.LicenceUseCaseImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object LicenceModule {

    /**
     * Singleton scope makes Retrofit create the API proxy once per application component.
     */
    @Provides
    @Singleton
    fun provideApiService(retrofit: Retrofit): LicenseApi = retrofit.create(LicenseApi::class.java)

    /**
     * Unscoped, so each injection gets whatever instance Hilt makes for LicenceRepositoryImpl.
     */
    @Provides
    fun provideLicenceRepository(
        repositoryImpl: LicenceRepositoryImpl
    ): LicenceRepository = repositoryImpl

    @Provides
    fun provideLicenceUseCase(
        useCaseImpl: LicenceUseCaseImpl
    ): LicenceUseCase = useCaseImpl
}
