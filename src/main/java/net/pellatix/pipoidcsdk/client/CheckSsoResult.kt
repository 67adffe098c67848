package net.pellatix.pipoidcsdk.client

/**
 * Result of PipOidc.checkSso: either [NoSessionsDetected] or one of the [SessionsDetected] cases.
 */
sealed interface CheckSsoResult
