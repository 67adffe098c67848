/*
 * Shows a logout warning dialog and reports its three buttons and its dismissal through optional
 * callbacks that the host assigns. onCreateView inflates the layout, makes the window transparent
 * and untitled, and wires each button to its callback. Callbacks are read at click time, so
 * setting them later still works. A null callback makes its button do nothing, and no button
 * closes the dialog itself.
 */
package net.pellatix.pipoidcsdk.view

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import net.pellatix.pipoidcsdk.R
import net.pellatix.pipoidcsdk.databinding.SsoLogoutWarningBinding

open class SsoLogoutWarningView : DialogFragment() {

    private lateinit var binding: SsoLogoutWarningBinding
    var onStayLoggedInClick: (() -> Unit)? = null
    var onLogoutClick: (() -> Unit)? = null
    var onPopupCloseButtonClick: (() -> Unit)? = null
    var onPopupDismiss: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val view: View = inflater.inflate(R.layout.sso_logout_warning, container)
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // requestFeature must run before the dialog's content is set, which DialogFragment
            // does after onCreateView returns.
            requestFeature(Window.FEATURE_NO_TITLE)
        }

        binding = SsoLogoutWarningBinding.bind(view)

        binding.ssoLogoutWarnCloseButton.setOnClickListener { onPopupCloseButtonClick?.invoke() }
        binding.ssoLogoutWarnSubmitButton.setOnClickListener { onLogoutClick?.invoke() }
        binding.ssoLogoutWarnCancelButton.setOnClickListener { onStayLoggedInClick?.invoke() }

        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onPopupDismiss?.invoke()
    }
}
