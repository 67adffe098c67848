/*
 * Sends a news report to the report service as a multipart request on the IO dispatcher. Each
 * non-empty staged file becomes a form part named files, typed by its extension. The result is
 * Result2.Success with locally computed counts, or Result2.Error for any thrown exception.
 */
package app.bralavio.ui

import android.net.Uri
import android.webkit.MimeTypeMap
import app.models.Result2
import app.network3.ApiServices
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class NewsReportRepository {
    suspend fun submitNewsReport(newsReport: NewsReport, files: Array<File>?) =
        withContext(Dispatchers.IO) {
            try {
                val parts = files?.mapNotNull(::createFilePart)
                val mediaItemsAmount = files?.size ?: 0
                // Example: three files, one of zero length, give 3 and 2, so areAllMediaCompressed
                // is false. Null files give 0, 0 and true.
                val mediaItemsAmountCompressed = parts?.size ?: 0
                val reportResponse = NewsReportResponse(
                    mediaItemsAmount,
                    mediaItemsAmountCompressed,
                    mediaItemsAmount == mediaItemsAmountCompressed,
                )
                // Text fields are sent as bodies with no media type, and null fields are passed as
                // null.
                ApiServices.getReportService().submitReport(
                    newsReport.description?.toRequestBody(null),
                    newsReport.name?.toRequestBody(null),
                    newsReport.email?.toRequestBody(null),
                    newsReport.phone?.toRequestBody(null),
                    newsReport.location?.toRequestBody(null),
                    parts,
                )

                Result2.Success(reportResponse)
            } catch (e: Exception) {
                e.printStackTrace()

                Result2.Error(e)
            }
        }

    private fun createFilePart(file: File): MultipartBody.Part? {
        val extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString())
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)

        var part: MultipartBody.Part? = null

        if (file.length() > 0L) {
            // Reads the whole file into memory. An unknown extension leaves the media type null.
            val requestFile = file.readBytes().toRequestBody(mimeType?.toMediaType())
            part = MultipartBody.Part.createFormData("files", file.name, requestFile)
        }

        return part
    }
}
