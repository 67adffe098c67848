/*
 * Shows a popup for one saved session and displays its email address. It reads the PipSession from
 * its arguments when it creates the view. The close button and the other-address link only call
 * the callbacks the caller has set. onPopupDismiss runs whenever the dialog is dismissed, by any
 * means.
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
import androidx.fragment.app.DialogFragment
import net.pellatix.pipoidcsdk.R
import net.pellatix.pipoidcsdk.databinding.SingleSessionPopupBinding
import net.pellatix.pipoidcsdk.model.PipSession

internal open class SingleSessionLoginDialog: DialogFragment() {

    private lateinit var binding: SingleSessionPopupBinding

    var onPopupDismiss: (() -> Unit)? = null
    var onPopupCloseButtonClick: (() -> Unit)? = null
    var onLoginWithOtherAddressClick: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.single_session_popup, container)

        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }

        binding = SingleSessionPopupBinding.bind(view)

        val args = requireArguments()
        // The arguments must hold a PipSession under "session". A missing or mistyped value makes
        // the cast throw.
        val session = args.getSerializable(PROP_SESSION) as PipSession
        binding.mpEmailAddress.text = session.email

        // The button only calls the callback. The caller decides whether to dismiss the dialog.
        binding.closeButton.setOnClickListener {
            onPopupCloseButtonClick?.invoke()
        }

        binding.mpOtherAddressLink.setOnClickListener {
            onLoginWithOtherAddressClick?.invoke()
        }

        return view
    }

    /**
     * The dismiss callback also runs after the caller dismisses the dialog from its close handler.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onPopupDismiss?.invoke()
    }

    companion object {
        private const val PROP_SESSION = "session"
    }
}
