package nu.veldezo.event_core.feature.profile.setup

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.observer.ScreenStateObserver
import app.bindings.FragmentObserver
import app.click.ClickHandler
import app.click.ClickHandler2
import app.clicks.ObserverDispatcher
import app.observer.ChangeObserver
import app.observers.ObserverDispatcher as TextObserver
import app.observers.DispatchingObserver
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mylaps.eventapp.granfondohincapieseries.R
import ext.viewBinding
import nu.veldezo.event_core.databinding.FragmentProfileSetupImageBinding
import theme.ColorStatusTints

/**
 * The profile image page of the setup: pick a photo (camera or gallery), see it, and save it to
 * the profile.
 */
class ProfileSetupImageFragment : Hilt_ProfileSetupImageFragment() {

    val binding by viewBinding(FragmentProfileSetupImageBinding::bind)

    val viewModel: ProfileSetupImageViewModel by viewModels()

    /** The lazy of [setupViewModel], as app/observer/ChangeObserver kind 13 reads it. */
    @JvmField
    val setupViewModelLazy: Lazy<ProfileSetupViewModel> = hiltNavGraphViewModels(R.id.profileSetup)

    /** Shared by the pages of the setup (scoped to the profileSetup graph). */
    val setupViewModel: ProfileSetupViewModel by setupViewModelLazy

    /** The lazy of [pageNumber], as app/clicks/ObserverDispatcher kind 15 reads it. */
    @JvmField
    val pageNumberLazy: Lazy<Int> = lazy { arguments?.getInt(EXTRA_PAGE_NUMBER) ?: -1 }

    val pageNumber: Int by pageNumberLazy

    /** The lazy of [isLastPage], as app/observer/ChangeObserver kind 13 reads it. */
    @JvmField
    val isLastPageLazy: Lazy<Boolean> = lazy { arguments?.getBoolean(EXTRA_IS_LAST_PAGE, false) ?: false }

    val isLastPage: Boolean by isLastPageLazy

    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        bitmap?.let { viewModel.setImage(it, PATH_CAMERA) }
    }

    private val pickPicture = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri == null) return@registerForActivityResult
        val bitmap = requireContext().contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        bitmap?.let { viewModel.setImage(it, uri.toString()) }
    }

    /** The choice between taking a photo and picking one from the gallery. */
    @JvmField val dialog: Lazy<AlertDialog> = lazy {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.profile_setup_image_pick)
            .setItems(arrayOf(getString(R.string.profile_setup_image_camera), getString(R.string.profile_setup_image_gallery))) { _, which ->
                if (which == 0) viewModel.takeImageEvent.value = true else pickPicture.launch("image/*")
            }
            .create()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.actionButton.setIconTint(ColorStatusTints.buttonTextColor())
        // Without an image both buttons pick one; with one, the action button takes a photo and
        // continue saves it.
        binding.actionButton.setOnClickListener(ClickHandler2(this, 3))
        binding.continueButton.setOnClickListener(ClickHandler(this, 7))

        viewModel.title.observe(viewLifecycleOwner, ObserverDispatcher(this, 15))
        viewModel.description.observe(viewLifecycleOwner, TextObserver(this, 16))
        viewModel.actionText.observe(viewLifecycleOwner, FragmentObserver(this, 8))
        viewModel.continueText.observe(viewLifecycleOwner, DispatchingObserver(this, 12))
        viewModel.image.observe(viewLifecycleOwner) { bitmap ->
            binding.image.isVisible = bitmap != null
            binding.image.setImageBitmap(bitmap)
        }
        viewModel.pickImageEvent.observe(viewLifecycleOwner, ScreenStateObserver(this, 12))
        viewModel.takeImageEvent.observe(viewLifecycleOwner) { takePicture.launch(null) }
        viewModel.nextEvent.observe(viewLifecycleOwner) { viewModel.onContinueClick() }
        viewModel.loading.observe(viewLifecycleOwner) { binding.continueButton.isLoading = it }
        // Saved: the setup goes on, or finishes on the last page.
        viewModel.done.observe(viewLifecycleOwner, ChangeObserver(this, 13))
    }

    companion object {
        private const val EXTRA_PAGE_NUMBER = "extra_page_number"
        private const val EXTRA_IS_LAST_PAGE = "extra_is_last_page"
        private const val PATH_CAMERA = "camera"
    }
}
