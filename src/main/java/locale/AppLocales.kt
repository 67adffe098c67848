package locale

/**
 * The user's preferred locales, most preferred first.
 */
class AppLocales(val localeList: List<AppLocale>) {
    operator fun get(index: Int): AppLocale = localeList[index]
}
