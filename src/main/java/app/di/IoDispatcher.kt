package app.di

import javax.inject.Qualifier

/**
 * Marks the CoroutineDispatcher for IO work (Dispatchers.IO).
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IoDispatcher
