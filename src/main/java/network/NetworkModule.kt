/*
 * Hilt builds the network stack in one chain: provideMoshi hands out the shared ApiMoshi instance,
 * provideOkHttpClient a plain client, and provideRetrofit joins both with the base URL from
 * resources. Each api provider then asks that one Retrofit for its interface's implementation.
 * Every provider except provideMoshi is @Singleton, so the singleton component holds one client,
 * one Retrofit and one instance per api interface. A new api interface needs one more provider
 * written the same way.
 */
package network

import android.content.Context
import api.ArticleApi
import api.ContactApi
import api.CountryApi
import api.EventApi
import api.EventSettingsApi
import api.GpsPassingApi
import api.LivePassingApi
import api.NotificationApi
import api.ParticipantApi
import api.ProfileApi
import api.ProgramApi
import api.PushTokenApi
import api.RaceApi
import api.RankingApi
import api.SelfieApi
import api.SponsorApi
import api.TimelineApi
import api.WidgetApi
import com.mylaps.eventapp.granfondohincapieseries.R
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import nu.veldezo.shared.data.network.Enveloped
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The REST API: Moshi, OkHttp and Retrofit, and each api/ interface. The base URL is the string
 * resource api_base_url (res/values/network.xml).
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * Left unscoped, yet every call returns the same ApiMoshi.moshi object, so Retrofit and any
     * other consumer share the same adapters.
     */
    @Provides
    fun provideMoshi(): Moshi = ApiMoshi.moshi

    /**
     * No interceptors, timeouts or cache are set here, so OkHttp's defaults apply to every api
     * call.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient.Builder().build()

    /**
     * Retrofit asks converter factories in the order they were added and takes the first that
     * returns a converter, so Moshi, which accepts any type, has to stay last. baseUrl throws
     * IllegalArgumentException when the resource is not a valid http or https URL, or when its
     * path does not end in a slash.
     */
    @Provides
    @Singleton
    fun provideRetrofit(@ApplicationContext context: Context, client: OkHttpClient, moshi: Moshi): Retrofit =
        Retrofit.Builder()
            .baseUrl(context.getString(R.string.api_base_url))
            .client(client)
            // Before Moshi, so that the replies of @Enveloped calls are unwrapped.
            .addConverterFactory(Enveloped.ConverterFactory())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()

    /**
     * The same for each provider below: Retrofit.create returns a proxy, and by default a method's
     * annotations are parsed on its first call, so a malformed api method fails when it is first
     * used, not when it is injected.
     */
    @Provides
    @Singleton
    fun provideArticleApi(retrofit: Retrofit): ArticleApi = retrofit.create(ArticleApi::class.java)

    @Provides
    @Singleton
    fun provideContactApi(retrofit: Retrofit): ContactApi = retrofit.create(ContactApi::class.java)

    @Provides
    @Singleton
    fun provideCountryApi(retrofit: Retrofit): CountryApi = retrofit.create(CountryApi::class.java)

    @Provides
    @Singleton
    fun provideEventApi(retrofit: Retrofit): EventApi = retrofit.create(EventApi::class.java)

    @Provides
    @Singleton
    fun provideEventSettingsApi(retrofit: Retrofit): EventSettingsApi = retrofit.create(EventSettingsApi::class.java)

    @Provides
    @Singleton
    fun provideGpsPassingApi(retrofit: Retrofit): GpsPassingApi = retrofit.create(GpsPassingApi::class.java)

    @Provides
    @Singleton
    fun provideLivePassingApi(retrofit: Retrofit): LivePassingApi = retrofit.create(LivePassingApi::class.java)

    @Provides
    @Singleton
    fun provideNotificationApi(retrofit: Retrofit): NotificationApi = retrofit.create(NotificationApi::class.java)

    @Provides
    @Singleton
    fun provideParticipantApi(retrofit: Retrofit): ParticipantApi = retrofit.create(ParticipantApi::class.java)

    @Provides
    @Singleton
    fun provideProfileApi(retrofit: Retrofit): ProfileApi = retrofit.create(ProfileApi::class.java)

    @Provides
    @Singleton
    fun provideProgramApi(retrofit: Retrofit): ProgramApi = retrofit.create(ProgramApi::class.java)

    @Provides
    @Singleton
    fun providePushTokenApi(retrofit: Retrofit): PushTokenApi = retrofit.create(PushTokenApi::class.java)

    @Provides
    @Singleton
    fun provideRaceApi(retrofit: Retrofit): RaceApi = retrofit.create(RaceApi::class.java)

    @Provides
    @Singleton
    fun provideRankingApi(retrofit: Retrofit): RankingApi = retrofit.create(RankingApi::class.java)

    @Provides
    @Singleton
    fun provideSelfieApi(retrofit: Retrofit): SelfieApi = retrofit.create(SelfieApi::class.java)

    @Provides
    @Singleton
    fun provideSponsorApi(retrofit: Retrofit): SponsorApi = retrofit.create(SponsorApi::class.java)

    @Provides
    @Singleton
    fun provideTimelineApi(retrofit: Retrofit): TimelineApi = retrofit.create(TimelineApi::class.java)

    @Provides
    @Singleton
    fun provideWidgetApi(retrofit: Retrofit): WidgetApi = retrofit.create(WidgetApi::class.java)
}
