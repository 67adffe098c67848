// Stand-in for consent.ConsentStringProvider of the in-house consent library (not served): tells the
// version of the consent API present. This stand-in implements the 1.9.0 API (version code 190),
// reading the consent string from the IAB TCF SharedPreferences values (see TcfPreferences).
package consent

object ConsentStringProvider {

    private const val VERSION_CODE = 190

    fun version(): Int = VERSION_CODE
}
