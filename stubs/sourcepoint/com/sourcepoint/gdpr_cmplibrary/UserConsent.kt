// Stand-in for com.sourcepoint.gdpr_cmplibrary.UserConsent of Sourcepoint's GDPR CMP library (not served).
package com.sourcepoint.gdpr_cmplibrary

/**
 * The user's answer: the ids of the accepted purposes/categories and vendors, the consent string,
 * and the raw IABTCF_* values the library stores.
 */
class UserConsent(
    val acceptedCategories: List<String>,
    val acceptedVendors: List<String>,
    val consentString: String,
    val rawValues: Map<String, Any?>,
)
