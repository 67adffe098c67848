// Stand-in for io.piano.android.cxense.LoadCallback of the Piano Cxense SDK (library not served).
package io.piano.android.cxense

interface LoadCallback<T> {
    fun onSuccess(data: T)
    fun onError(throwable: Throwable)
}
