/*
 * Fetches the theme map through the shared API services and wraps the outcome in a Result. The
 * call runs on an injectable dispatcher, which defaults to IO.
 */
package app.theme

import app.network3.ApiServices
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Repo to fetch the custom theme payload from the backend.
 */
class ThemingRepositoryImpl(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ThemingRepository {

    override suspend fun getTheming(): Result<Map<String, Any>> {
        return withContext(dispatcher) {
            // Any Exception from the call is printed and returned as Result.failure instead of
            // propagating to the caller.
            try {
                val response = ApiServices.getRecommendationService().fetchTheme()
                Result.success(response)
            } catch (exception: Exception) {
                exception.printStackTrace()
                Result.failure(exception)
            }
        }
    }
}
