package ads.banner

/**
 * Supplies the app's environment to the ad SDK; passed to the SDK when it is initialised.
 */
interface AdManagerProvider
