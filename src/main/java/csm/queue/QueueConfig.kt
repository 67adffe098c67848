/*
 * Settings for a file-backed element queue: size limit, element class, maximum age and file name.
 */
package csm.queue

internal interface QueueConfig<T> {

    val sizeLimit: Int

    val elementClass: Class<T>

    val maxAge: Int

    val filename: String
}
