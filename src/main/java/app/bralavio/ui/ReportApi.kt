package app.bralavio.ui

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Sends a reader's news tip ("report news") with its media files as one multipart request.
 */
interface ReportApi {
    @Multipart
    @POST("newsreport")
    suspend fun submitReport(
        @Part("description") description: RequestBody?,
        @Part("name") name: RequestBody?,
        @Part("email") email: RequestBody?,
        @Part("phone") phone: RequestBody?,
        @Part("location") location: RequestBody?,
        @Part files: List<MultipartBody.Part?>?
    )
}
