/*
 * Formats the current time as year-month-day text in the default time zone and locale.
 */
package com.galtetec.rjutv.util

import java.text.SimpleDateFormat
import java.util.Date

class DateUtils {
    companion object{
        fun currentDate():String{
            return SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
        }
    }
}
