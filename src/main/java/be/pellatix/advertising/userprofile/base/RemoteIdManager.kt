package be.pellatix.advertising.userprofile.base

interface RemoteIdManager {
    suspend fun fetch(): Result

    /**
     * Being sealed, a when over Result needs only these two branches.
     */
    sealed class Result {
        object Success : Result()
        class Failure(val throwable: Throwable) : Result()
    }
}
