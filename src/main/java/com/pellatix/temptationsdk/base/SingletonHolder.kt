/*
 * Lazily creates one shared instance from the first argument given; later calls ignore their
 * argument until cleanInstance clears it.
 */
package com.pellatix.temptationsdk.base

internal open class SingletonHolder<out T, in A>(private val creator: (A) -> T) {

    @Volatile
    private var instance: T? = null

    fun getInstance(singletonArgs: A): T = this.instance

        ?: synchronized(this) {
            // Read again under the lock, so a thread that lost the race reuses the winner's
            // instance instead of calling creator twice.
            val instanceCreated = this.instance
            if (instanceCreated != null) {
                instanceCreated
            } else {
                val created = creator(singletonArgs)
                this.instance = created
                created
            }
        }

    fun cleanInstance() {
        this.instance = null
    }
}
