/*
 * Shows a dialog that explains how to link a subscription to an account, with a tappable web link
 * and a tappable support phone number. The dialog body comes from a fixed HTML string turned into
 * styled text by formatHtml. A clickable span is then appended over the phone number, and tapping
 * it calls callPhone. callPhone opens the dialer only when the fragment is attached and some app
 * can handle the dial intent.
 */
package com.pritefen.paywall

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import com.mecom.bd.nl.R

class LinkSubscriptionDialogFragment : DialogFragment() {

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call. If the
     * fragment has no activity or no app resolves the intent, the tap does nothing, so
     * startActivity cannot throw ActivityNotFoundException.
     */
    fun callPhone(phone: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phone")

        val packageManager = activity?.packageManager
        if (packageManager != null) {
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            }
        }
    }

    /**
     * On API 24 and above, the flag form is used; older versions only have the single-argument
     * form.
     */
    fun formatHtml(source: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(source)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        // Inflated with a null parent because the dialog window does not exist yet.
        val view: View = LayoutInflater.from(context).inflate(R.layout.link_subscription, null)
        val content = "<h1>Abonnement koppelen</h1> We helpen je graag met het koppelen van je abonnement aan je account." +
                "<h3> Heb je een abonnement op Example Newspaper?</h3> " +
                "Via <a href=https://myaccount.example>onze website</a> kan je jouw abonneenummer " +
                "koppelen aan je profiel. Je vindt je abonneenummer in de brieven of e-mails die je krijgt " +
                "van Example Newspaper over je abonnement.<p>"

        val descriptionTextView = ViewCompat.requireViewById<TextView>(view, R.id.textDescription)
        descriptionTextView.text = formatHtml(content)
        // Without LinkMovementMethod, neither the HTML link nor the phone span below would react
        // to taps.
        descriptionTextView.movementMethod= LinkMovementMethod.getInstance()
        val phone = "000 – 000 0000"
        val text = "Hulp nodig? Onze klantenservice helpt je graag verder via $phone en is bereikbaar op werkdagen van 08:00 tot 18:00 en op zaterdag van 08:00 tot 13:00."
        val spannableString = SpannableStringBuilder(text)

        // Tapping the phone number opens the dialer
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                callPhone(phone)
            }
        }
        // The phone string is built into text, so indexOf always finds it; with these strings the
        // span covers indexes 58 to 72.
        spannableString.setSpan(clickableSpan, text.indexOf(phone), text.indexOf(phone) + phone.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // append keeps the HTML spans already set and adds the phone span after them.
        descriptionTextView.append(spannableString)

        builder.setView(view)
        // A null listener still dismisses the dialog when OK is pressed.
        builder.setPositiveButton(android.R.string.ok, null)
        return builder.create()
    }
}
