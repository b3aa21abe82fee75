package nu.veldezo.event_core

import android.os.Looper
import android.widget.TextView
import apistandin.ApiStandIn
import app.prefs.PreferenceStore
import com.mylaps.eventapp.granfondohincapieseries.R
import java.net.URI
import java.nio.file.Path
import java.time.Duration
import nu.veldezo.event_core.feature.main.MainActivity
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The README's start for a test: the API stand-in with its data file, then MainActivity with an event selected or none. */
abstract class AppTest {
    lateinit var standIn: ApiStandIn

    @Before
    fun startStandIn() {
        val baseUrl = RuntimeEnvironment.getApplication().getString(R.string.api_base_url)
        standIn = ApiStandIn.start(URI(baseUrl).port, Path.of("stubs/api-data.json"))
    }

    @After
    fun stopStandIn() = standIn.stop()

    fun launch(eventId: Long?): MainActivity {
        PreferenceStore.setSelectedEventId(eventId)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    }

    /** Lets the stand-in answer and the main looper run what the answers start. */
    fun idle(millis: Long = 1500) {
        repeat((millis / 50).toInt()) {
            Thread.sleep(50)
            // The looper's clock moves on with the wait, so delayed work (debounces, polls) falls due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** Lets the stand-in answer and the main looper run until [condition] holds, a minute at most. */
    fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        shadowOf(Looper.getMainLooper()).idle()
        while (!condition() && System.currentTimeMillis() < deadline) idle(50)
    }

    fun paths(): List<String> = standIn.requests().map { it.path() }

    /** The message of the activity's error dialog while it shows, else null. */
    fun shownError(activity: MainActivity): String? = activity.errorDialog.takeIf { it.isInitialized() }?.value
        ?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()
}
