/*
 * Holds the account section's menu texts read from JSON, tagged as MenuSectionType.ACCOUNT through
 * its SuperMenuBasic parent. The raw fields keep JSON nulls, while the text getters turn null into
 * an empty string for display.
 */
package com.dallania.module.network.model

import app.feed.model.MenuSectionType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountSuperMenu(
    @Json(name="subtitle") val _subtitle: String?,
    @Json(name="titleSignedOut") val _titleSignedOut: String?,
    @Json(name="subtitleSignedIn") val _subtitleSignedIn: String?,
    @Json(name="subtitleSignedOut") val _subtitleSignedOut: String?,
    @Json(name="buttonTitleSignedOut") val _loginButtonText: String?,
): SuperMenuBasic(MenuSectionType.ACCOUNT) {
    /**
     * Recomputed on every read, so a missing or null JSON value gives "" rather than null.
     */
    val titleSignedOutText get() = _titleSignedOut ?: ""
    val subtitleSignedInText get() = _subtitleSignedIn ?: ""
    val subtitleSignedOutText get() = _subtitleSignedOut ?: ""
    val loginButtonText get() = _loginButtonText ?: ""

    override fun toString(): String {
        return "AccountSuperMenu(" +
            "_subtitle=$_subtitle, " +
            "_titleSignedOut=$_titleSignedOut, " +
            "_subtitleSignedIn=$_subtitleSignedIn, " +
            "_subtitleSignedOut=$_subtitleSignedOut, " +
            "_loginButtonText=$_loginButtonText)"
    }
}
