// Stand-in for io.piano.android.cxense.CredentialsProvider of the Piano Cxense SDK (library not served):
// only the members the project calls.
package io.piano.android.cxense

interface CredentialsProvider {
    fun getUsername(): String
    fun getApiKey(): String
    fun getDmpPushPersistentId(): String
}
