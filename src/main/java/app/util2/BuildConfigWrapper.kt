package app.util2

/**
 * Build-time settings of the client-side metrics (csm) queue, kept in one place so the queue
 * and its sender read the same values.
 */
open class BuildConfigWrapper {

    /** Version sent along with every metrics request. */
    open val sdkVersion: String = "1.0.0"

    /** Most metrics sent in one request. */
    open val csmBatchSize: Int = 10

    /** Largest size of the queue file, in bytes. */
    open val csmQueueSizeLimit: Int = 48 * 1024

    /** Oldest a queued metric may get before it is dropped, in seconds. */
    open val csmQueueMaxAge: Int = 7 * 24 * 60 * 60

    /** Name of the file that holds the queue. */
    open val csmQueueFilename: String = "csm_metrics.dat"
}
