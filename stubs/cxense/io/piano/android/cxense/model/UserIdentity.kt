// Stand-in for io.piano.android.cxense.model.UserIdentity of the Piano Cxense SDK (library not served).
package io.piano.android.cxense.model

data class UserIdentity(val type: String, val id: String)
