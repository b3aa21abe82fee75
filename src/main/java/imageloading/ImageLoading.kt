package imageloading

import android.widget.ImageView
import coil.ImageLoader
import coil.request.ImageRequest

/**
 * Loads the image of [request] into [view] with [loader]; the request is built with the view as
 * its target and runs in the background.
 */
fun loadInto(request: ImageRequest.Builder, view: ImageView, loader: ImageLoader) {
    loader.enqueue(request.target(view).build())
}
