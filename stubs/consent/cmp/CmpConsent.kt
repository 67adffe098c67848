// Stand-in for cmp.CmpConsent of the in-house consent library (not served): the CMP's TCF version and
// the consent per IAB purpose, read from the IABTCF_* values the CMP stores in default
// SharedPreferences. The per-purpose getters are looked up by name (isIABPurpose<N>ConsentGiven).
package cmp

import consent.TcfPreferences

object CmpConsent {

    /** 2 for a TCF v2 CMP, 1 for a v1 CMP, null when no CMP has stored consent. */
    fun cmpVersion(): Int? = TcfPreferences.cmpVersion()

    fun isIABPurpose1ConsentGiven(): Boolean? = TcfPreferences.purposeConsent(1)
    fun isIABPurpose2ConsentGiven(): Boolean? = TcfPreferences.purposeConsent(2)
    fun isIABPurpose3ConsentGiven(): Boolean? = TcfPreferences.purposeConsent(3)
    fun isIABPurpose4ConsentGiven(): Boolean? = TcfPreferences.purposeConsent(4)
    fun isIABPurpose5ConsentGiven(): Boolean? = TcfPreferences.purposeConsent(5)
    fun isIABPurpose6ConsentGiven(): Boolean? = TcfPreferences.purposeConsent(6)
    fun isIABPurpose7ConsentGiven(): Boolean? = TcfPreferences.purposeConsent(7)
    fun isIABPurpose8ConsentGiven(): Boolean? = TcfPreferences.purposeConsent(8)
    fun isIABPurpose9ConsentGiven(): Boolean? = TcfPreferences.purposeConsent(9)
    fun isIABPurpose10ConsentGiven(): Boolean? = TcfPreferences.purposeConsent(10)
    fun isIABPurpose11ConsentGiven(): Boolean? = TcfPreferences.purposeConsent(11)
}
