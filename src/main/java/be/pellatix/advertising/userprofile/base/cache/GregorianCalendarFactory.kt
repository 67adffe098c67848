/*
 * Returns a new calendar for the default zone and locale on every call.
 */
package be.pellatix.advertising.userprofile.base.cache

import java.util.Calendar
import java.util.GregorianCalendar

class GregorianCalendarFactory {
    fun instance(): Calendar = GregorianCalendar.getInstance()
}
