/*
 * Loads the theme map, reporting failures as a Result rather than throwing.
 */
package app.theme

interface ThemingRepository {
    suspend fun getTheming(): Result<Map<String, Any>>
}
