package nu.veldezo.event_core

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

/** The app's Application; Hilt generates its base Hilt_EventApplication (long form, no Gradle plugin). */
@HiltAndroidApp(Application::class)
class EventApplication : Hilt_EventApplication()
