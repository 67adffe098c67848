// Stand-in for com.sourcepoint.gdpr_cmplibrary.ConsentLib of Sourcepoint's GDPR CMP library (not
// served). Instead of Sourcepoint's web message it builds a plain native view: the message asks to
// accept all or open the settings, the privacy manager has a switch per category. The answer is kept
// in the app's shared preferences (as the library keeps IABTCF_* values) and reported through
// onConsentReady.
package com.sourcepoint.gdpr_cmplibrary

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Switch
import android.widget.TextView
import org.json.JSONArray
import org.json.JSONObject

class ConsentLib private constructor(private val builder: Builder) {

    private val context: Context get() = builder.context
    private val prefs: SharedPreferences =
        builder.context.getSharedPreferences("sourcepoint_consent", Context.MODE_PRIVATE)
    private val main = Handler(Looper.getMainLooper())

    /** The consent stored by an earlier answer, or null when the user has not answered yet. */
    val userConsent: UserConsent?
        get() = prefs.getString(key(), null)?.let { stored ->
            try {
                fromJson(JSONObject(stored))
            } catch (e: Exception) {
                builder.onError?.invoke(ConsentLibException("Stored consent unreadable", e))
                null
            }
        }

    /** Shows the consent message, unless the user has answered already. */
    fun loadMessage() {
        val stored = userConsent
        if (stored != null) {
            main.post { builder.onConsentReady?.invoke(stored) }
            return
        }
        main.post { builder.onUiReady?.invoke(messageView()) }
    }

    /** Shows the privacy manager: one switch per category, preset from the stored answer. */
    fun loadPrivacyManager() {
        main.post { builder.onUiReady?.invoke(privacyManagerView()) }
    }

    private fun key() = "consent_${builder.accountId}_${builder.propertyId}"

    private fun messageView(): View {
        val layout = column()
        layout.addView(TextView(context).apply {
            text = "We and our partners use cookies and similar techniques to store and read " +
                "information on your device, for ads, content and analytics."
        })
        layout.addView(button("Accept all") { answer(it, VendorList.categories.map { c -> c.id }, geolocation = true) })
        layout.addView(button("Settings") { view ->
            builder.onViewClick?.invoke(view)
            builder.onUiReady?.invoke(privacyManagerView())
        })
        return scroll(layout)
    }

    private fun privacyManagerView(): View {
        val accepted = userConsent?.acceptedCategories?.toSet().orEmpty()
        val layout = column()
        layout.addView(TextView(context).apply { text = "Privacy settings (manager ${builder.privacyManagerId})" })
        val switches = VendorList.categories.map { category ->
            Switch(context).apply {
                text = category.name
                isChecked = category.required || category.id in accepted
                isEnabled = !category.required
            }.also(layout::addView)
        }
        val geolocation = Switch(context).apply {
            text = VendorList.GEOLOCATION
            isChecked = userConsent?.rawValues?.get(SPECIAL_FEATURES)?.toString()?.startsWith("1") == true
        }.also(layout::addView)
        layout.addView(button("Save") { view ->
            val chosen = VendorList.categories.filterIndexed { i, _ -> switches[i].isChecked }.map { it.id }
            answer(view, chosen, geolocation.isChecked)
        })
        layout.addView(button("Accept all") { answer(it, VendorList.categories.map { c -> c.id }, geolocation = true) })
        layout.addView(button("Reject all") { view ->
            answer(view, VendorList.categories.filter { it.required }.map { it.id }, geolocation = false)
        })
        return scroll(layout)
    }

    private fun answer(view: View, categories: List<String>, geolocation: Boolean) {
        builder.onViewClick?.invoke(view)
        val consent = UserConsent(
            acceptedCategories = categories,
            acceptedVendors = VendorList.vendors,
            consentString = consentString(categories, geolocation),
            rawValues = mapOf(SPECIAL_FEATURES to if (geolocation) "1" else "0"),
        )
        prefs.edit().putString(key(), toJson(consent).toString()).apply()
        if (builder.debug) Log.d(TAG, "consent stored: ${consent.acceptedCategories}")
        builder.onConsentReady?.invoke(consent)
    }

    /** Encodes the answer and its time; it stands in for the TCF consent string. */
    private fun consentString(categories: List<String>, geolocation: Boolean): String {
        val raw = "${System.currentTimeMillis()}|${builder.installId.orEmpty()}|$geolocation|" + categories.joinToString(",")
        return Base64.encodeToString(raw.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    }

    private fun column() = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }

    private fun scroll(content: View) = ScrollView(context).apply { addView(content) }

    private fun button(label: String, onClick: (View) -> Unit) = Button(context).apply {
        text = label
        setOnClickListener(onClick)
    }

    private fun toJson(consent: UserConsent) = JSONObject()
        .put("categories", JSONArray(consent.acceptedCategories))
        .put("vendors", JSONArray(consent.acceptedVendors))
        .put("consentString", consent.consentString)
        .put("raw", JSONObject(consent.rawValues))

    private fun fromJson(json: JSONObject): UserConsent {
        val raw = json.getJSONObject("raw")
        return UserConsent(
            acceptedCategories = json.getJSONArray("categories").let { a -> List(a.length()) { a.getString(it) } },
            acceptedVendors = json.getJSONArray("vendors").let { a -> List(a.length()) { a.getString(it) } },
            consentString = json.getString("consentString"),
            rawValues = raw.keys().asSequence().associateWith { raw.get(it) },
        )
    }

    class Builder internal constructor(
        internal val accountId: Int,
        internal val propertyName: String,
        internal val propertyId: Int,
        internal val privacyManagerId: String,
        internal val context: Context,
    ) {
        internal var debug = false
        internal var timeoutMillis = 0
        internal var installId: String? = null
        internal var onError: ((ConsentLibException) -> Unit)? = null
        internal var onConsentReady: ((UserConsent?) -> Unit)? = null
        internal var onUiReady: ((View) -> Unit)? = null
        internal var onViewClick: ((View?) -> Unit)? = null

        fun setDebug(debug: Boolean) = apply { this.debug = debug }
        fun setTimeout(timeoutMillis: Int) = apply { this.timeoutMillis = timeoutMillis }
        fun setInstallId(installId: String) = apply { this.installId = installId }
        fun onError(callback: (ConsentLibException) -> Unit) = apply { onError = callback }
        fun onConsentReady(callback: (UserConsent?) -> Unit) = apply { onConsentReady = callback }
        fun onUiReady(callback: (View) -> Unit) = apply { onUiReady = callback }
        fun onViewClick(callback: (View?) -> Unit) = apply { onViewClick = callback }

        fun build(): ConsentLib = ConsentLib(this)
    }

    companion object {
        private const val TAG = "ConsentLib"
        private const val SPECIAL_FEATURES = "IABTCF_SpecialFeaturesOptIns"

        fun newBuilder(accountId: Int, propertyName: String, propertyId: Int, privacyManagerId: String, context: Context) =
            Builder(accountId, propertyName, propertyId, privacyManagerId, context)
    }
}
