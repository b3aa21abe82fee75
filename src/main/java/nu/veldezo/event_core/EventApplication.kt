package nu.veldezo.event_core

import android.app.Application
import app.prefs.PreferenceStore
import cache.CacheStore
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

/**
 * The app's Application; Hilt generates its base Hilt_EventApplication (long form, no Gradle
 * plugin). It gives PreferenceStore the app's preferences and cache before anything reads them.
 */
@HiltAndroidApp(Application::class)
class EventApplication : Hilt_EventApplication() {

    @Inject
    lateinit var cacheStore: CacheStore

    override fun onCreate() {
        // Set before super.onCreate(), where Hilt injects this class and builds what it needs.
        PreferenceStore.defaultPreferences = getSharedPreferences(packageName + "_preferences", MODE_PRIVATE)
        super.onCreate()
        PreferenceStore.cache = cacheStore
    }
}
