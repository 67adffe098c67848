// Stand-in for consent.ConsentSettings of the in-house consent library (not served): hands out the
// provider of the IAB TCF consent string (IABTCF_TCString in default SharedPreferences).
package consent

class ConsentSettings private constructor() {

    /** The provider of the current TC string; it gives null while no CMP has stored one. */
    fun consentStringProvider(): (() -> String?)? = TcfPreferences::tcString

    companion object {
        val instance: ConsentSettings = ConsentSettings()
    }
}
