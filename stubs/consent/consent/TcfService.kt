// Stand-in for consent.TcfService of the in-house consent library (not served): provides the IAB TCF
// consent string, read from the IABTCF_TCString value the CMP stores in default SharedPreferences.
package consent

object TcfService {

    /** Gives the current TC string, or null when no CMP has stored one. */
    val tcfStringProvider: (() -> String?)? = TcfPreferences::tcString
}
