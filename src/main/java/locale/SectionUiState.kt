package locale

import android.os.Build

/**
 * Holds the locale provider for this platform: the Android locale list from API 24, the Java
 * default locale before that.
 */
internal object SectionUiState {
    private val provider: LocaleProvider by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) AndroidLocaleProvider() else JavaLocaleProvider()
    }

    fun getLocaleProvider(): LocaleProvider = provider
}
