package app.webview

import android.webkit.CookieManager
import app.theme.ThemeManager
import app.privacy.ConsentManager2
import authentication.AuthSessionStore
import java.net.URI

class WebCookies {

    companion object {

        fun setAllCookies(baseUrl: String) {
            val host = "." + URI(baseUrl).host?.replace("www.", "")
            setColorSchemeCookie(baseUrl, host)
            setAuthCookie(baseUrl, host)
            setDpgComponentCookie(baseUrl, host)
            setPlatformCookie(baseUrl, host)
        }

        fun setAuthCookieForHost(baseUrl: String) {
            val host = "." + URI(baseUrl).host?.replace("www.", "")
            setAuthCookie(baseUrl, host)
        }

        fun setColorSchemeCookieForHost(baseUrl: String) {
            val host = "." + URI(baseUrl).host?.replace("www.", "")
            setColorSchemeCookie(baseUrl, host)
        }

        private fun setAuthCookie(baseUrl: String, domain: String?) {
            try {
                // The install id from ConsentManager2 is sent as authId, and secure limits the
                // cookie to HTTPS requests.
                val authId = ConsentManager2.getInstallId()
                val authUrl = "authId=$authId; domain=$domain; path=/; secure; sameSite=Lax;"
                CookieManager.getInstance().setCookie(baseUrl, authUrl)
            } catch (ignore: Exception) {
            }
        }

        private fun setDpgComponentCookie(baseUrl: String, domain: String?) {
            try {
                val authToken = AuthSessionStore.getToken()
                // Without a stored token no component cookie is written, and httpOnly keeps the
                // token out of reach of page scripts.
                if (authToken != null) {
                    CookieManager.getInstance()
                        .setCookie(baseUrl, "dpg-component-at=$authToken; domain=$domain; path=/; httpOnly; secure; sameSite=Lax;")
                }
            } catch (ignore: Exception) {
            }
        }

        private fun setPlatformCookie(baseUrl: String, domain: String?) {
            try {
                CookieManager.getInstance()
                    .setCookie(baseUrl, "dpg-platform=Android; domain=$domain; path=/;")
            } catch (ignore: Exception) {
            }
        }

        private fun setColorSchemeCookie(baseUrl: String, domain: String?) {
            try {
                // The theme name is written as it is into the prefersColorScheme value.
                val scheme = ThemeManager.getThemeName()
                CookieManager.getInstance()
                    .setCookie(
                        baseUrl,
                        "prefersColorScheme=$scheme; domain=$domain; path=/;"
                    )
            } catch (ignore: Exception) {
            }
        }
    }
}
