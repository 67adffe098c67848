/*
 * Stores the user's chosen push categories in the background through WorkManager. buildRequest
 * packs the list of category strings into the work input under one private key. doWork reads that
 * key back and fails at once if it is absent. Otherwise it switches to the IO dispatcher, builds a
 * PushChannelRepository from the application context and stores the subscription. Any exception
 * ends the work as failed rather than retried.
 */
package com.pritefen.push

import android.content.Context
import androidx.work.Data
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PushSubscriptionWorker(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // A null array means the request was not built through buildRequest. An empty list is
        // still stored.
        val selectedCategories = inputData.getStringArray(CATEGORIES_KEY)?.toList() ?: return Result.failure()
        return withContext(Dispatchers.IO) {
            try {
                val channelRepository = PushChannelRepository(applicationContext)
                channelRepository.storeUserSubscription(selectedCategories)

                Result.success()
            } catch (e: Exception) {
                e.printStackTrace()
                // Failure, not retry, so WorkManager does not run this request again after an
                // exception.
                Result.failure()
            }
        }
    }

    companion object {

        private const val CATEGORIES_KEY = "CATEGORIES_KEY"

        /**
         * The list is copied into a String array because WorkManager Data only holds primitive
         * types and their arrays. For example, listOf("a","b") becomes arrayOf("a","b").
         */
        fun buildRequest(list: List<String>): OneTimeWorkRequest {
            val data = Data.Builder()
                .putStringArray(CATEGORIES_KEY, list.toTypedArray())
                .build()
            return OneTimeWorkRequestBuilder<PushSubscriptionWorker>().setInputData(data).build()
        }
    }
}
