/*
 * Stores SSO sessions as Android AccountManager accounts of a single account type built from the
 * app country code. The account name holds the email, and two auth tokens hold the session id and
 * the pipe-joined application names. save creates the account and writes both tokens. list reads
 * the tokens back and skips accounts it cannot read. delete removes accounts by email, and
 * getBySessionId searches the result of list.
 */
package net.pellatix.pipoidcsdk.repository

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.util.Log
import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.model.SsoSession

/**
 * Store sso sessions
 *
 */
open class SsoSessionRepository(
    context: Context,
    appCountryCode: String,
    private val accountManager: AccountManager = AccountManager.get(context)
) {

    /**
     * The country code is lowercased and suffixed, so "NL" gives the account type "nl.garnolin";
     * save and all lookups use this same type.
     */
    val accountType = "${appCountryCode.lowercase()}.garnolin"

    /**
     * List all application sso sessions
     *
     */
    fun list(): Set<SsoSession> {
        val result = mutableSetOf<SsoSession>()
        // Only accounts of this type are read, so sessions saved under another country code are
        // not returned.
        val accounts = accountManager.getAccountsByType(accountType)
        accounts.forEach { account ->
            try {
                // peekAuthToken only reads a cached token and returns null when none was set, for
                // example when the account exists but save never reached setAuthToken.
                val sessionId = accountManager.peekAuthToken(account, "sessionId")
                // The "|" separator mirrors the joinToString("|") in save, so ["a","b"] is stored
                // as "a|b" and read back as ["a","b"]; an empty stored value gives a list with one
                // empty string.
                val applicationNames = accountManager.peekAuthToken(account, "appNames").split("|")
                    result.add(
                        SsoSession(
                            pipSession = PipSession(
                                sessionId = sessionId,
                                email = account.name
                            ),
                            appNames = applicationNames
                        )
                    )
            } catch (e: NullPointerException) {
                //this can happen when there is already an account without tokens
                Log.w(
                    "PIPOIDC_MODULE",
                    String.format(
                        "Unable to use the PIP session from DPG Account %s because some tokens are missing",
                        account.name
                    )
                )
            }
        }
        return result
    }

    /**
     * Save an sso session
     *
     */
    fun save(ssoSession: SsoSession) {
        val newAccount = Account(ssoSession.pipSession.email, accountType)
        "saving $ssoSession"
        try {
            // addAccountExplicitly returns false when the account already exists; that result is
            // ignored, so the tokens below are still written and overwrite the old ones.
            accountManager.addAccountExplicitly(newAccount, null, null)
            // appNames is written before sessionId, so a failure in between leaves an account that
            // list skips.
            accountManager.setAuthToken(newAccount, "appNames", ssoSession.getApplications().joinToString("|"))
            accountManager.setAuthToken(newAccount, "sessionId", ssoSession.pipSession.sessionId)
        } catch (e: SecurityException) {
            // AccountManager throws SecurityException when the app may not manage accounts of this
            // type; the session is then simply not stored.
            Log.w("PIPOIDC_MODULE", "Unable to add the PIP session to the account manager", e)
        }
    }

    /**
     * Delete an sso session
     *
     */
    fun delete(ssoSession: SsoSession) {
        val accounts = accountManager.getAccountsByType(accountType)
        try {
            // Matching uses only the email, so every account of this type with that name is
            // removed, whatever its session id.
            accounts.filter { account ->
                account.name == ssoSession.pipSession.email
            }.forEach { account ->
                accountManager.removeAccountExplicitly(account)
            }
        } catch (e: Exception) {
            Log.w("PIPOIDC_MODULE", "Unable to delete PIP account from account manager", e)
        }
    }

    /**
     * get an sso sessions by sessionId
     *
     */
    fun getBySessionId(sessionId: String): SsoSession? {
        // Reads the tokens of every account through list and returns the first session with an
        // equal id, or null when none matches.
        return list().find { ssoSession -> ssoSession.pipSession.sessionId == sessionId}
    }
}
