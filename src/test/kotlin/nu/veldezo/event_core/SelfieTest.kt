/*
 * Runs the selfie and sharing screens inside MainActivity under Robolectric, with the activity
 * launched through AppTest once the camera permission has been granted. Each test navigates
 * straight to a destination through open, which passes its arguments as a bundle, idles and
 * returns the one fragment of the wanted type. The assertions then read views, the activity's next
 * started intent and the requests recorded by AppTest's standIn server.
 */
package nu.veldezo.event_core

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.mylaps.eventapp.granfondohincapieseries.R
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayFragment
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayType
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.selfie.SelfieFragment
import nu.veldezo.event_core.feature.selfie_action.SelfieActionBottomSheetFragment
import nu.veldezo.event_core.feature.share_result.ShareResultFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J12: the selfie action sheet, the selfie screen and the image overlay, as a user opens them. */
@RunWith(RobolectricTestRunner::class)
class SelfieTest : AppTest() {
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // The permission is granted before launch, so the camera permission is already held when
        // the selfie screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        activity = launch(1L)
    }

    /**
     * Navigates with the given arguments, idles for 2000 ms and returns the single fragment of
     * type T under the primary navigation fragment; single throws when there is none or more than
     * one.
     */
    private inline fun <reified T : Fragment> open(destination: Int, vararg args: Pair<String, Any?>): T {
        activity.navController.navigate(destination, bundleOf(*args))
        idle(2000L)
        return activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    @Test
    fun sharesASelfieAndPutsANewOneOnTheTimeline() {
        val sheet = open<SelfieActionBottomSheetFragment>(R.id.selfieActionBottomSheetFragment,
            "imageUrl" to standIn.baseUrl() + "images/profile-1.png", "selfieId" to 7L)
        val actions = sheet.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler)
        // The sheet offers three actions, and position 0 is share.
        assertEquals(3, actions.adapter!!.itemCount)
        // Share: the image is downloaded once and handed to the app the user picks; the sheet closes.
        actions.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle(2000L)
        // The image is downloaded exactly once.
        assertEquals(1, standIn.requests().count { it.path() == "images/profile-1.png" })
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
        // This is null both when the sheet has no dialog and when its dialog is not showing,
        // because takeIf turns false into null.
        assertNull(sheet.dialog?.isShowing?.takeIf { it })

        // A new selfie: the camera's picture shows in the confirmation with the event's overlays.
        val selfie = open<SelfieFragment>(R.id.selfieFragment)
        // The picture is handed to the fragment directly as a 40 by 60 bitmap.
        selfie.onPictureTaken(Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888))
        idle(2000L)
        val binding = selfie.getBinding()
        assertEquals(View.VISIBLE, binding.confirmationContainer.root.visibility)
        // The event offers two overlays for the picture.
        assertEquals(2, binding.overlayRecycler.adapter!!.itemCount)
        binding.confirmationContainer.shareOnTimelineButton.performClick()
        idle(3000L)
        // Exactly one POST reaches the event's selfies path.
        assertEquals(1, standIn.requests().count { it.path() == "events/1/selfies" && it.method() == "POST" })
    }

    @Test
    fun shareResultSharesTheParticipantsResultOnItsRaceMap() {
        val share = open<ShareResultFragment>(R.id.shareResultFragment, "participantId" to 101L)
        idle(2000L)
        // Participant 101 loads together with its race, 10.
        assertEquals(101L, share.viewModel.participant.value?.id)
        assertEquals(10L, share.viewModel.race.value?.id)
        share.binding.shareButton.performClick()
        idle(2000L)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun overlayShowsTheEventForTheTimelineWithoutTopTitleAndForTrackingWithIt() {
        // Each round opens a fresh overlay of one type; the top title is hidden for TIMELINE and
        // shown for TRACKING.
        for ((type, topTitle) in listOf(ImageOverlayType.TIMELINE to View.GONE, ImageOverlayType.TRACKING to View.VISIBLE)) {
            val overlay = open<ImageOverlayFragment>(R.id.imageOverlayFragment, "type" to type)
            assertEquals(topTitle, overlay.getBinding().topTitle.visibility)
            assertEquals("Veldezo City Marathon", overlay.getBinding().title.text.toString())
            assertEquals("Amsterdam", overlay.getBinding().subtitle.text.toString())
            overlay.getBinding().close.performClick()
            idle(250L)
            // Closing leaves the overlay: a destination remains, and it is not the overlay.
            assertNotNull(activity.navController.currentDestination)
            assertEquals(false, activity.navController.currentDestination?.id == R.id.imageOverlayFragment)
        }
    }
}
