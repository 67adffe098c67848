// Stand-in for com.usabilla.sdk.ubform.UsabillaReadyCallback of the Usabilla SDK (library not served).
package com.usabilla.sdk.ubform

interface UsabillaReadyCallback {
    fun onUsabillaInitialized()
}
