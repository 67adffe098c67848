/*
 * Starts comScore with the hashed advertising id when one is available, and otherwise without it.
 */
package comscore

class ComScoreInitializer(private val analytics: ComScoreAnalytics) {

    suspend fun init() {
        // Catching Throwable covers failures in both fetchNbIdfa and startAnalytics, and each one
        // leads to a start without nb_idfa.
        try {
            val nbIdfa = analytics.fetchNbIdfa()
            if (nbIdfa != null) {
                analytics.startAnalytics(nbIdfa)
            } else {
                analytics.startWithoutIdfa()
            }
        } catch (comScoreThrowable: Throwable) {
            // Fall back to starting the analytics without the advertising id.
            comScoreThrowable.printStackTrace()
            analytics.startWithoutIdfa()
        }
    }
}
