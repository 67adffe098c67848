/*
 * Reads the sub from AuthSessionStore's user info per call; null if either is missing.
 */
package com.pritefen.mcdpg

import authentication.AuthSessionStore

internal class UserSubProvider private constructor() : () -> String? {

    companion object {
        val instance = UserSubProvider()
    }

    override fun invoke(): String? {
        return AuthSessionStore.getUserInfo()?.sub
    }
}
