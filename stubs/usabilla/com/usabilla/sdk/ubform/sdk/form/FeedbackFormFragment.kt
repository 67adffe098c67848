// Stand-in for the Usabilla SDK's passive feedback form screen (library not served): a plain
// rating + comment form that stores what is sent on the device and reports the close.
package com.usabilla.sdk.ubform.sdk.form

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.usabilla.sdk.ubform.Usabilla
import com.usabilla.sdk.ubform.sdk.entity.FeedbackResult

class FeedbackFormFragment : Fragment() {

    private val formId: String get() = requireArguments().getString(ARG_FORM_ID).orEmpty()
    private var closed = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = (16 * resources.displayMetrics.density).toInt()
        val rating = RatingBar(context).apply {
            numStars = 5
            stepSize = 1f
        }
        val comment = EditText(context).apply {
            hint = "Feedback"
            minLines = 3
            gravity = Gravity.TOP or Gravity.START
        }
        val send = Button(context).apply {
            text = Usabilla.mainButtonText
            setOnClickListener {
                val score = rating.rating.toInt()
                Usabilla.storeFeedback(context, formId, score, comment.text.toString())
                close(FeedbackResult(rating = score.takeIf { it > 0 } ?: -1, abandonedPageIndex = -1, isSent = true))
            }
        }
        val cancel = Button(context).apply {
            text = "Cancel"
            visibility = if (Usabilla.defaultNavigationButtonsVisibility) View.VISIBLE else View.GONE
            setOnClickListener { close(FeedbackResult(rating = -1, abandonedPageIndex = 0, isSent = false)) }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { text = "How do you like the app?" })
            addView(rating, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(comment)
            addView(send)
            addView(cancel)
        }
    }

    private fun close(result: FeedbackResult) {
        if (closed) return
        closed = true
        Usabilla.closeForm(ClosingFormData(FormType.PASSIVE_FEEDBACK, result))
    }

    companion object {
        private const val ARG_FORM_ID = "form_id"

        fun newInstance(formId: String) = FeedbackFormFragment().apply {
            arguments = Bundle().apply { putString(ARG_FORM_ID, formId) }
        }
    }
}
