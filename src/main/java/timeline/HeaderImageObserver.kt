/*
 * Reacts to each observed value by loading the event's header image URL and logo URL into the
 * fragment's two bound image views, each through a Coil loader and the shared loadInto helper.
 */
package timeline

import androidx.lifecycle.Observer
import coil.Coil
import coil.request.ImageRequest
import imageloading.loadInto
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.timeline.TimelineFragment

/**
 * Observes the header image data and bind it to the header image and logo views
 */
class HeaderImageObserver<T>(val fragment: TimelineFragment) : Observer<T> {
    override fun onChanged(value: T) {
        value?.let {
            // T is cast without a check, so a non-null value that is not an Event throws
            // ClassCastException; null values skip the whole block.
            val event = it as Event

            val headerImage = fragment.binding.headerImage
            val headerImageLoader = Coil.imageLoader(headerImage.context)
            val headerImageRequest =
                ImageRequest.Builder(headerImage.context).data(event.headerImageUrl)
            loadInto(headerImageRequest, headerImage, headerImageLoader)

            val headerLogo = fragment.binding.headerLogo
            val headerLogoLoader = Coil.imageLoader(headerLogo.context)
            val headerLogoRequest =
                ImageRequest.Builder(headerLogo.context).data(event.headerLogoUrl)
            loadInto(headerLogoRequest, headerLogo, headerLogoLoader)
        }
    }
}
