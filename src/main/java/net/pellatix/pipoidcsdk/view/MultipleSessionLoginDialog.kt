/*
 * Shows a popup that lists several saved sessions by email address. It reads a set of PipSession
 * from its arguments and turns each one into a map with its email and session id, which a
 * SimpleAdapter shows as rows. A tap on a row passes that row's session id to onEmailClicked. The
 * close button and the other-address link only call their callbacks. onPopupDismiss runs whenever
 * the dialog is dismissed. The callbacks should be set before the view is created, because the
 * listeners read them when clicked.
 */
package net.pellatix.pipoidcsdk.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.SimpleAdapter
import androidx.fragment.app.DialogFragment
import net.pellatix.pipoidcsdk.R
import net.pellatix.pipoidcsdk.databinding.MultipleSessionPopupBinding
import net.pellatix.pipoidcsdk.model.PipSession

internal open class MultipleSessionLoginDialog : DialogFragment() {

    private lateinit var binding: MultipleSessionPopupBinding

    var onPopupDismiss: (() -> Unit)? = null
    var onPopupCloseButtonClick: (() -> Unit)? = null
    var onLoginWithOtherAddressClick: (() -> Unit)? = null
    var onEmailClicked: ((sessionId: String) -> Unit?)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.multiple_session_popup, container)

        // A transparent window background and no title bar leave only the inflated layout visible.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }

        binding = MultipleSessionPopupBinding.bind(view)

        val args = requireArguments()

        // The arguments must hold a HashSet of PipSession under "sessions". If the key is missing
        // or holds another type, the cast throws and the view is not created.
        val pipSessions = args.getSerializable(PROP_SESSIONS) as HashSet<PipSession>
        // SimpleAdapter needs a list of maps. The row order follows the set's iteration order, and
        // the item listener below depends on the same order.
        val data = pipSessions
            .mapTo(ArrayList()) {
                val emailHashMap = HashMap<String, Any?>()
                emailHashMap[PROP_EMAIL] = it.email
                emailHashMap[PROP_SESSION_ID] = it.sessionId
                emailHashMap
            }

        val listAdapter = SimpleAdapter(
            view.context, data, R.layout.session_in_multiple_session,
            arrayOf(PROP_EMAIL),
            intArrayOf(R.id.mpSessionAddress)
        )

        binding.mpSessionList.adapter = listAdapter

        binding.mpSessionList.setOnItemClickListener { _, _, index, _ ->
            val session = data[index]
            onEmailClicked?.invoke(session[PROP_SESSION_ID] as String)
        }

        // The close button does not dismiss the dialog itself. Closing is left to whoever sets
        // onPopupCloseButtonClick.
        binding.closeButton.setOnClickListener {
            onPopupCloseButtonClick?.invoke()
        }

        binding.mpOtherAddressLink.setOnClickListener {
            onLoginWithOtherAddressClick?.invoke()
        }
        return view
    }

    /**
     * Runs for every way the dialog is dismissed, including back presses and outside touches, so
     * onPopupDismiss is not tied to a button.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onPopupDismiss?.invoke()
    }

    companion object {
        private const val PROP_SESSIONS = "sessions"
        private const val PROP_EMAIL = "email"
        private const val PROP_SESSION_ID = "sessionId"
    }
}
