package nu.veldezo.event_core.feature.profile.setup

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mylaps.eventapp.granfondohincapieseries.R
import ext.viewBinding
import nu.veldezo.event_core.databinding.FragmentProfileSetupImageBinding
import theme.ColorStatusTints

/**
 * The profile image page of the setup: pick a photo (camera or gallery), see it, and save it to
 * the profile; or skip the page.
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
        binding.actionButton.setOnClickListener { viewModel.onActionClick() }
        binding.continueButton.setOnClickListener { viewModel.onContinueClick() }

        viewModel.title.observe(viewLifecycleOwner) { textRes ->
            // Before an image the title is numbered like the other pages; with one it greets the
            // user by name.
            binding.titleText.text = if (viewModel.imagePath.value.isNullOrEmpty()) {
                String.format("%d. %s", pageNumber, getString(textRes))
            } else {
                getString(textRes, viewModel.profile.value?.name.orEmpty())
            }
        }
        viewModel.description.observe(viewLifecycleOwner) { textRes ->
            binding.descriptionText.text = getString(textRes, getString(R.string.app_name))
        }
        viewModel.actionText.observe(viewLifecycleOwner) { textRes ->
            binding.actionButton.setText(textRes)
            // The camera icon shows only until an image is picked.
            binding.actionButton.setIcon(if (viewModel.imagePath.value == null) R.drawable.ic_camera else null)
        }
        viewModel.continueText.observe(viewLifecycleOwner) { binding.continueButton.setText(it) }
        viewModel.image.observe(viewLifecycleOwner) { bitmap ->
            binding.image.isVisible = bitmap != null
            binding.image.setImageBitmap(bitmap)
        }
        viewModel.pickImageEvent.observe(viewLifecycleOwner) { dialog.value.show() }
        viewModel.takeImageEvent.observe(viewLifecycleOwner) { takePicture.launch(null) }
        viewModel.loading.observe(viewLifecycleOwner) { binding.continueButton.isLoading = it }
        // Saved or skipped: the setup goes on, or finishes on the last page.
        viewModel.done.observe(viewLifecycleOwner) { setupViewModel.connectOrSkip(isLastPage) }
    }

    companion object {
        private const val EXTRA_PAGE_NUMBER = "extra_page_number"
        private const val EXTRA_IS_LAST_PAGE = "extra_is_last_page"
        private const val PATH_CAMERA = "camera"
    }
}
