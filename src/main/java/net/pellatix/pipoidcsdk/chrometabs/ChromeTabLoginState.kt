package net.pellatix.pipoidcsdk.chrometabs

/**
 * Represents the current state of the login process with respect to the interactions
 * with the chrome tabs
 */
enum class ChromeTabLoginState {
    // Waiting for the client to launch a custom tab
    INIT,

    // There was an error setting up the chrome custom tabs
    CHROME_TABS_INIT_ERROR,

    // When the user has successfully logged in to the custom tab
    // and chrome tabs launches a deep link - returning back to the app
    DEEPLINK_HANDLING,

    // Chrome tabs has initialized
    CHROME_TABS_READY,

    // LOGIN has been completed
    LOGIN_COMPLETE,

    // Login has been cancelled by the user
    LOGIN_CANCELED
}
