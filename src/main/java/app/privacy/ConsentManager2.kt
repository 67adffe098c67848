/*
 * Keeps the user's latest consent choices from the consent library in a process-wide singleton and
 * answers yes/no questions about them. loadConsentUi builds the library, copies whatever consent
 * it already holds through storeConsent, then shows either the message or the privacy manager. The
 * library's callbacks route back through onConsentReady, onConsentError and onConsentUiReady to
 * the caller's lambdas. storeConsent is the only writer of the category and vendor lists, the
 * special-features flag and the consent string, and every query reads those fields, so answers
 * follow the most recently stored consent.
 */
package app.privacy

import android.content.Context
import android.view.View
import app.dynamicconfig.DynamicConfigUtils
import app.extensions.getUniqueInstallId
import app.userprofile.UserProfileHandler
import com.pritefen.MainApplication
import com.sourcepoint.gdpr_cmplibrary.ConsentLib
import com.sourcepoint.gdpr_cmplibrary.ConsentLibException
import com.sourcepoint.gdpr_cmplibrary.UserConsent
import tracking2.TrackingInitializer

object ConsentManager2 : ConsentStatus {
    /**
     * Category IDs from the last non-null consent; empty until the first one is stored.
     */
    private val acceptedCategories = ArrayList<String>()
    private val acceptedVendors = ArrayList<String>()
    private var consentString = ""
    private var specialFeaturesOptedIn = false //(originally named IABTCF_SpecialFeaturesOptIns)
    /**
     * Only IDs in this map contribute names to categoriesString; any other accepted ID is left out
     * of it.
     */
    private val categoryNamesById = hashMapOf(
        "5ebba5d67628075a26a302da" to "functional|analytics",
        "5ebba5d67628075a26a302dd" to "content_recommendation",
        "5ebba5d67628075a26a302e7" to "social_media"
    )

    private fun onConsentReady(
        onConsentReadyOrError: () -> Unit,
        context: Context,
        userConsent: UserConsent?
    ) {
        // Stored before the caller is notified and before tracking and profile updates, so all of
        // them read the new consent.
        storeConsent(userConsent)
        onConsentReadyOrError()
        TrackingInitializer.instance.updateConsent()

        UserProfileHandler.apply {
            applyConsent()
            refreshUserIds(context)
        }
    }

    private fun onConsentError(
        onConsentReadyOrError: () -> Unit,
        it: ConsentLibException
    ) {
        // The exception is not used; the caller is notified exactly as on success, and the stored
        // consent stays as it was.
        onConsentReadyOrError()
    }

    private fun onConsentViewClick(view: View?) {
    }

    private fun onConsentUiReady(
        onConsentUiReady: (View) -> Unit,
        view: View
    ) {
        onConsentUiReady(view)
    }

    /**
     * Copies a non-null consent into the fields, while null leaves every stored value untouched;
     * the special-features flag becomes true only when the raw value is a String starting with
     * '1', so "10" gives true and "01" or "" gives false.
     */
    private fun storeConsent(userConsent: UserConsent?) {
        // finish processing after the result, if you have to
        if (userConsent != null) {
            // Clearing before addAll replaces rather than merges, so categories withdrawn since
            // the last consent disappear.
            acceptedCategories.clear()
            acceptedCategories.addAll(userConsent.acceptedCategories)
            acceptedVendors.clear()
            acceptedVendors.addAll(userConsent.acceptedVendors)
            // Only updated when the raw value is present
            userConsent.rawValues["IABTCF_SpecialFeaturesOptIns"]?.let { rawValue ->
                specialFeaturesOptedIn =
                    (rawValue as? String)?.getOrNull(0)
                        .let { it == '1' }
            }
            consentString = userConsent.consentString
        }
    }

    /**
     * True only when the ID that categoryNamesById maps to content_recommendation was accepted.
     */
    override fun isContentRecommendationAllowed() =
        acceptedCategories.contains("5ebba5d67628075a26a302dd")

    /**
     * Reports purpose indexes 1, 2, 3, 4, 7, 9 and 10; indexes 5, 6 and 8 are not included.
     */
    fun getPurposeConsents(): Map<String, Boolean> {
        return mapOf(
            "storeAndOrAccessInfoAllowed" to isPurposeAllowed(1),
            "selectBasicAdsAllowed" to isPurposeAllowed(2),
            "createPersonalizedAdsProfileAllowed" to isPurposeAllowed(3),
            "selectPersonalisedAdsAllowed" to isPurposeAllowed(4),
            "measureAdPerformanceAllowed" to isPurposeAllowed(7),
            "applyMarketResearchAllowed" to isPurposeAllowed(9),
            "developAndImproveProductsAllowed" to isPurposeAllowed(10)
        )
    }

    /**
     * Translates a purpose index to its category ID; any other index, such as 5, gives null.
     */
    fun getPurposeId(index: Int): String? {
        return when (index) {
            1 -> "5ebba5d67628075a26a30293"
            2 -> "5ebba5d67628075a26a30257"
            3 -> "5ebba5d67628075a26a30258"
            4 -> "5ebba5d67628075a26a30256"
            7 -> "5ebba5d67628075a26a30259"
            9 -> "5ebba5d67628075a26a3025a"
            10 -> "5ebba5d67628075a26a3025c"
            else -> null
        }
    }

    fun isPurposeAllowed(index: Int): Boolean {
        // An index with no ID yields null, which the list never holds, so the result is false.
        return acceptedCategories.contains(getPurposeId(index))
    }

    fun isStoreAndAccessAllowed(): Boolean {
        return acceptedCategories.contains("5ebba5d67628075a26a30293")
    }

    /**
     * Stays false until a consent carrying the raw special-features value is stored.
     */
    fun isSpecialFeaturesOptedIn(): Boolean {
        return specialFeaturesOptedIn
    }

    /**
     * False for the initial empty string and for any consent string that is only whitespace.
     */
    fun hasConsentString(): Boolean {
        return consentString.isNotBlank()
    }

    fun getConsentString(): String? {
        return consentString
    }

    fun getInstallId(): String {
        return MainApplication.current.applicationContext.getUniqueInstallId()
    }

    /**
     * True only when all seven IDs that getPurposeId returns for 1, 2, 3, 4, 7, 9 and 10 are
     * accepted; lacking any one gives false.
     */
    fun hasFullConsent(): Boolean {
        return acceptedCategories.contains("5ebba5d67628075a26a30293")
                && acceptedCategories.contains("5ebba5d67628075a26a30257") //Select Basic Ads
                && acceptedCategories.contains("5ebba5d67628075a26a30258") //Create Personalized Ads profile
                && acceptedCategories.contains("5ebba5d67628075a26a30256") //Select personalised Ads
                && acceptedCategories.contains("5ebba5d67628075a26a30259") //Measure Ad Performance
                && acceptedCategories.contains("5ebba5d67628075a26a3025a") //Apply market research
                && acceptedCategories.contains("5ebba5d67628075a26a3025c") //develop and improve products
    }

    /**
     * Names follow the order of acceptedCategories, so accepted IDs for social_media then
     * content_recommendation, plus all seven purpose IDs, give
     * "social_media|content_recommendation|targeted_advertising".
     */
    private fun buildCategoriesString(): String {
        var res = acceptedCategories.map { categoryNamesById[it] ?: "!error!" }.filter {
            it != "!error!"
        }.joinToString("|")

        // If TCF full consent is given, append "targeted_advertising" as well
        res += if (hasFullConsent()) "|targeted_advertising" else ""
        return res
    }

    /**
     * Recomputed on every read, so it always reflects the latest stored consent.
     */
    val categoriesString get() = buildCategoriesString()

    fun hasAnalyticsConsent(): Boolean {
        return acceptedCategories.contains("5ebba5d67628075a26a302e4") // Analytics
    }

    fun isCookieConsentAllowed(): Boolean {
        return "64906076f75ca804f8427811".isBlank() // if none specified, we don't care, default to allowed
                || acceptedCategories.contains("64906076f75ca804f8427811")
    }

    fun isSocialMediaAllowed(): Boolean {
        return acceptedCategories.contains("5ebba5d67628075a26a302e7")
    }

    /** @param showMessage Whether to load message directly instead of privacy manager */
    fun loadConsentUi(
        context: Context,
        showMessage: Boolean,
        onConsentUiReady: (View) -> Unit,
        onConsentReadyOrError: () -> Unit,
    ) {
        // Uses the dynamic config value for the key when present, otherwise "618996".
        val privacyManagerId = DynamicConfigUtils.getString(
            arrayOf("tcf2_PRIVACY_MANAGER_ID"),
            "618996"
        )

        // The caller's onConsentReadyOrError runs on both the consent-ready and the error path,
        // and the view from onUiReady is passed straight to onConsentUiReady.
        val consentLib = ConsentLib
            .newBuilder(
                "1294".toInt(),
                "android-bd",
                "8400".toInt(),
                privacyManagerId,
                context
            )
            .setDebug(false)
            .setTimeout(5000)
            .onError { onConsentError(onConsentReadyOrError, it) }
            .onConsentReady {
                onConsentReady(onConsentReadyOrError, context, it)
            }
            .onUiReady { onConsentUiReady(onConsentUiReady, it) }
            .onViewClick { onConsentViewClick(it) }
            .setInstallId(context.getUniqueInstallId())

        val lib = consentLib.build()

        // Store the consent the library already holds.
        storeConsent(lib.userConsent)

        if (showMessage){
            lib.loadMessage()
        } else {
            lib.loadPrivacyManager()
        }
    }
}
