/*
 * Gives the selfie action sheet a local Uri for a remote selfie image. The image is downloaded
 * once, and that copy is reused on later share requests. The Uri reaches the fragment through
 * imageUri.
 */
package nu.veldezo.event_core.feature.selfie_action

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ext.mirror
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.SelfieRepository

@HiltViewModel
class SelfieActionViewModel @Inject constructor(
    private val selfieRepository: SelfieRepository
) : BaseViewModel() {
    /**
     * Holds the local [Uri] of the selfie image.
     */
    private var localImageUri: Uri? = null

    private val mutableImageUri = MutableLiveData<Uri>()
    val imageUri = mutableImageUri.mirror()

    private val mutableIsUploading = MutableLiveData<Boolean>()
    val isUploading = mutableIsUploading.mirror()

    // Reuses the local copy when present, otherwise fetches the image first
    fun shareImage(context: Context, imageUrl: String) {
        val localUri = localImageUri
        if (localUri != null) {
            // setValue needs the main thread, which is where the click handler calls this.
            mutableImageUri.value = localUri
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val uri = selfieRepository.downloadImage(context, imageUrl)
            localImageUri = uri
            // Uses postValue because this runs on the IO dispatcher; the cached Uri makes later
            // calls skip the download.
            mutableImageUri.postValue(uri)
        }
    }

}
