package app.readlater

/**
 * Remote read-later API (Retrofit). The read-later list itself is kept on the device (see
 * [ReadLaterRepositoryImpl]); no remote call is made yet.
 */
interface ReadLaterNetworkService
