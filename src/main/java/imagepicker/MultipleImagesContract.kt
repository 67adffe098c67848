package imagepicker

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Picks several media files at once: the given type (such as images) and videos, since a news
 * tip may carry both.
 */
class MultipleImagesContract : ActivityResultContracts.GetMultipleContents() {
    override fun createIntent(context: Context, input: String): Intent =
        super.createIntent(context, input)
            .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf(input, "video/*"))
}
