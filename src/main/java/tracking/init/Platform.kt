package tracking.init

/**
 * Define the provided platforms
 *
 * @property profileName name of the platform
 */
internal class Platform(val profileName: String)
