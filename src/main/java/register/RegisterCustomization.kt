package register

/**
 * The look of the account screens: each of them has a Material and a Veldezo fragment, and the
 * choice travels between the screens as the "extra_customization" extra.
 */
enum class RegisterCustomization {
    MATERIAL,
    VELDEZO;

    companion object {
        const val EXTRA = "extra_customization"
    }
}
