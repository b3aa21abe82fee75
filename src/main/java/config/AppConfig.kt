package config

/**
 * Settings of this white-label build of the app. [appName] is the name shown in texts that name
 * the app; empty means the app's label (R.string.app_name) is used.
 */
object AppConfig {
    var appName: String = ""
}
