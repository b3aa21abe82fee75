package listeners

/**
 * A list row that shows an image; [clearImage] drops it when the row is recycled, so a reused
 * row never shows the previous item's image.
 */
interface LayoutContainer {
    fun clearImage()
}
