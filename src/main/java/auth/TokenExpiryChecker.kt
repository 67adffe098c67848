package auth

import com.auth0.android.jwt.JWT
import java.util.Calendar
import java.util.Date

internal class TokenExpiryChecker {

    private fun addOneHour(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.HOUR_OF_DAY, 1)
        return calendar.time
    }

    /**
     * Takes the JWT access token and checks whether it expires within the next hour.
     * In case of some error or when the expiry date is null, returns false.
     *
     * @param accessToken Access token or JWT
     * @return Boolean
     */
    fun isTokenExpired(accessToken: String) =
        try {
            val expiryDate = JWT(accessToken).expiresAt
            // This reports expiry an hour early. For a token expiring at 14:30, a check at 13:45
            // compares 14:45 and returns true.
            expiryDate != null && addOneHour(Date()).after(expiryDate)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
}
