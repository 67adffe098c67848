/*
 * Derives a rotating id by MD5-hashing the given id with the year, a day-of-year bucket and a
 * constant salt, so it changes per interval and per year.
 */
package be.pellatix.advertising.inhousedata

import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class InHouseRotatingIdManager (
    private val config: UserProfileConfig.InHouseData,
) {

    private fun String.md5(): String {
        val bytes = MessageDigest.getInstance("MD5").digest(toByteArray())
        return BigInteger(1, bytes).toString(16).padStart(32, '0')
    }

    fun calculateRotatingUserId(dmoi: String, date: Date = Date()): String? {
        // Null means rotation is off: no interval, or one of zero or less.
        val interval = config.rotatingFrequencyInDays?.takeIf { it > 0 } ?: return null
        val date = GregorianCalendar.getInstance().apply { setTime(date) }
        val year = date.get(Calendar.YEAR)
        val day = date.get(Calendar.DAY_OF_YEAR)
        // With interval 7, days 14 to 20 give bucket 2.
        val rotationNumber = day / interval
        return "$dmoi$year$rotationNumber$salt".md5()
    }

    private companion object {
        const val salt = "SALT_PLACEHOLDER"
    }
}
