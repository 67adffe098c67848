// Stand-in for io.piano.android.cxense.model.CustomParameter of the Piano Cxense SDK (library not served).
package io.piano.android.cxense.model

data class CustomParameter(val name: String, val value: String)
