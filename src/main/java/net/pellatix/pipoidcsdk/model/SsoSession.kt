/*
 * Serializable pairing of a PipSession with the names of applications sharing it; names are kept
 * in a set, so duplicates collapse, and getApplications returns a copy.
 */
package net.pellatix.pipoidcsdk.model

import java.io.Serializable

class SsoSession(
    val pipSession: PipSession,
    appNames: List<String>
) : Serializable {
    private val applicationNames: MutableSet<String> = mutableSetOf()

    init {
        applicationNames.addAll(appNames)
    }

    override fun toString(): String {
        val appNamesString = applicationNames.joinToString("|")
        return "${pipSession.email} PIPSESSION (${pipSession.sessionId}) [$appNamesString]"
    }

    fun add(appName: String) {
        applicationNames.add(appName)
    }

    fun getApplications() = applicationNames.toSet()
}
