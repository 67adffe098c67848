/*
 * Reports tracking as enabled exactly when the auth session store says logged in.
 */
package com.pritefen.mcdpg

import authentication.AuthSessionStore

internal object TrackingEnabledProvider : () -> Boolean {
    override fun invoke() = AuthSessionStore.isLoggedIn()
}
