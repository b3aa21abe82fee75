package config

import com.mylaps.eventapp.granfondohincapieseries.R
import java.time.Instant

/**
 * The licence check of the app's package: a package runs unexpired only up to the end of its
 * licence. A package without a licence counts as expired. This build issues no licence, so the
 * gate reports expired; nothing lets a package past it.
 */
object ExpiredGate {

    /** The end of each package's licence, by package name. */
    private val licences: Map<String, Instant> = emptyMap()

    /** The package of this app (the package of its R class). */
    private val appPackage: String = R::class.java.name.substringBeforeLast('.')

    fun hasExpiredForPackage(packageName: String = appPackage): Boolean {
        val end = licences[packageName] ?: return true
        return !Instant.now().isBefore(end)
    }
}
