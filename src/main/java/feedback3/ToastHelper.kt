package feedback3

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.Toast
import res.Dimens
import ui.ToastPosition

object ToastHelper {
    /**
     * Holds only the most recent toast. Each call replaces it without cancelling the earlier one.
     */
    private var lastToast: android.widget.Toast? = null

    /**
     * Display a toast for a period of time, optionally at the top of the screen.
     *
     * @param context context for toast instance.
     * @param message toast message.
     * @param toastLength duration of showing the message.
     * @param toastPosition toast position; [ToastPosition.TOP] shows it at the top of the screen.
     */
    @SuppressLint("ShowToast")
    fun showToast(
        context: Context,
        message: CharSequence,
        toastLength: Int,
        toastPosition: ToastPosition?,
    ) {
        lastToast = android.widget.Toast.makeText(context, message, toastLength)

        // A null or non-TOP position keeps the platform's default placement.
        if (ToastPosition.TOP == toastPosition) {
            // Centred horizontally, with the vertical offset read in pixels from a dimension
            // resource.
            lastToast?.setGravity(Gravity.TOP, 0, context.resources.getDimensionPixelSize(Dimens.toastTopOffset))
        }

        lastToast?.show()
    }
}
