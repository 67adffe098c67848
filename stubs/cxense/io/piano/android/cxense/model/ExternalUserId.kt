// Stand-in for io.piano.android.cxense.model.ExternalUserId of the Piano Cxense SDK (library not served).
package io.piano.android.cxense.model

data class ExternalUserId(val userType: String, val userId: String)
