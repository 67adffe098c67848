/*
 * Immutable snapshot of the super menu screen: loading and error flags, menu items and user
 * details.
 */
package com.pritefen.supermenu

import app.error.ErrorType2
import com.dallania.module.network.model.SuperMenuBasic

data class SuperMenuState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val superMenuData: List<SuperMenuBasic>? = emptyList(),
    val userName: String? = null,
    val userEmail: String? = null,
    val isUserLoggedIn: Boolean = false,
    val error: ErrorType2? = null
) {
    /**
     * Returns this same instance, not a copy.
     */
    fun getSelf() = this
}
