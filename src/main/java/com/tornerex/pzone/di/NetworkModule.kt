/*
 * Builds the application's shared HTTP stack: one singleton OkHttpClient with fixed timeouts and
 * connection retry, and a Retrofit that uses it with Gson conversion against the licence portal
 * (its own address, unless the JVM property pzone.licenceBaseUrl names another).
 * Retrofit itself is unscoped, so each injection builds a new instance over the same client.
 */
package com.tornerex.pzone.di

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerInterceptor
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Singleton
    @Provides
    fun provideOkHttpClient(@ApplicationContext context: Context): OkHttpClient {
        return getOkhttpClient(context)
    }

    /**
     * Callable without Hilt; each call returns a fresh client with its own connection pool.
     */
    fun getOkhttpClient(context: Context): OkHttpClient {
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }
        // Connect, read and write each get an independent 30-second limit; failed connections are
        // retried silently.
        return OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    @Provides
    fun getRetrofit(client: OkHttpClient): Retrofit {
        // The Gson converter decodes responses using @SerializedName keys, as in LicenceResponse.
        return Retrofit.Builder()
            .baseUrl(System.getProperty("pzone.licenceBaseUrl", "https://portal.vendor.example"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    private fun getHttpLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }
    }


    private fun getChuckerInterceptor(@ApplicationContext context: Context): ChuckerInterceptor {
        return ChuckerInterceptor.Builder(context).build()
    }
}
