package nu.veldezo.event_core

import androidx.lifecycle.ViewModelProvider
import app.prefs.PreferenceStore
import cache.CacheModule
import entities.ParticipantStatsCacheEntity
import java.nio.file.Files
import java.nio.file.Path
import kotlinx.coroutines.runBlocking
import network.ApiMoshi
import nu.veldezo.event_core.data.model.MultiSportStatsItem
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.program.ProgramViewModel
import nu.veldezo.shared.data.network.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The data layer as the app joins it: a Hilt view model, its repository, Retrofit and the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest : AppTest() {
    private val dataFile = Path.of("stubs/api-data.json")
    private fun programViewModel(): ProgramViewModel {
        PreferenceStore.setSelectedEventId(1L)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[ProgramViewModel::class.java]
        // The view model loads the races when it is created; wait until they arrive.
        viewModel.races.observeForever { }
        idleUntil { viewModel.races.value != null }
        return viewModel
    }

    @Test
    fun viewModelLoadsTheSelectedEventsRacesFromTheDataFile() {
        val viewModel = programViewModel()
        @Suppress("UNCHECKED_CAST")
        val data = ApiMoshi.moshi.adapter(Map::class.java).fromJson(Files.readString(dataFile)) as Map<String, Any>
        @Suppress("UNCHECKED_CAST")
        val expected = (data["races"] as List<Map<String, Any>>).filter { it["_eventId"] == 1.0 }.map { it["name"] }
        assertEquals(expected, viewModel.races.value?.map { it.name })
        assertTrue(standIn.requests().any { it.path() == "events/1/races" })
    }

    @Test
    fun failedCallGivesTheServersNetworkError() {
        val viewModel = programViewModel()
        // Another event than the selected one, whose races the open screens don't ask for.
        standIn.failNext("events/2/races", 503, """{"strCode":"maintenance","title":"Down","message":"Back soon"}""")
        val result = runBlocking { viewModel.raceRepository.fetchRaces(2L, true) }
        assertEquals(Status.ERROR, result.status)
        assertNull(result.data)
        // The error body's strCode and message come through as the result's error, and data stays
        // null.
        assertEquals("maintenance", result.error?.strCode)
        assertEquals("Back soon", result.error?.message)
    }

    @Test
    fun statsCacheKeepsNullStatsReplacesAndHasNothingForAnUnknownParticipant() {
        // The cache store is built straight from CacheModule, outside Hilt, with the app's Moshi
        // instance.
        val dao = CacheModule.provideCacheStore(RuntimeEnvironment.getApplication(), ApiMoshi.moshi).participantStatsCacheDao()
        val swim = MultiSportStatsItem(Sport.values().first(), 1500.0, "0:25:00", "1:40")
        runBlocking {
            dao.insert(ParticipantStatsCacheEntity(1L, null))
            dao.insert(ParticipantStatsCacheEntity(2L, listOf(swim)))
            // A second insert for participant 2 replaces the first, so reading it back gives two
            // items, not one.
            dao.insert(ParticipantStatsCacheEntity(2L, listOf(swim, swim)))
        }
        fun stored(id: Long): ParticipantStatsCacheEntity? {
            val read = mutableListOf<ParticipantStatsCacheEntity?>()
            dao.getStats(id).observeForever { read += it }
            // Waits for the first emission. single() then checks that exactly one value had
            // arrived by then.
            idleUntil { read.isNotEmpty() }
            return read.single()
        }
        assertEquals(ParticipantStatsCacheEntity(1L, null), stored(1L))
        assertEquals(listOf(swim, swim), stored(2L)?.stats)
        // An unknown participant still emits once, with null, which is why the list is not empty
        // and single() returns null.
        assertNull(stored(3L))
    }
}
