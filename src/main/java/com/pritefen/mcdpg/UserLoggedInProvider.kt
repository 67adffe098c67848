/*
 * Shared function object reporting AuthSessionStore's login state at each call.
 */
package com.pritefen.mcdpg

import authentication.AuthSessionStore

internal class UserLoggedInProvider private constructor() : () -> Boolean {

    companion object {
        val instance = UserLoggedInProvider()
    }

    override fun invoke(): Boolean {
        return AuthSessionStore.isLoggedIn()
    }
}
