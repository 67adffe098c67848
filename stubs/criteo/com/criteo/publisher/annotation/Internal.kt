// Stand-in for com.criteo.publisher.annotation.Internal of the Criteo SDK (library not served).
package com.criteo.publisher.annotation

/** Marks a member kept public only for the named internal user. */
@Retention(AnnotationRetention.SOURCE)
annotation class Internal(vararg val value: String)
