package com.zalvovel.couponapp.ui.editProfile

import android.util.Log
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Month names are parsed and printed in the default locale. Input that doesn't fit "d MMM yyyy"
 * returns "" instead of throwing.
 */
fun formatDate2(dateString: String): String {
    try {
        Log.e("dateString","dateee:: $dateString")
        val inputFormatter = DateTimeFormatter.ofPattern("d MMM yyyy")
        val outputFormatter = DateTimeFormatter.ofPattern("MMM d, yyyy")
        val date = LocalDate.parse(dateString, inputFormatter)
        return date.format(outputFormatter)
    } catch (e: Exception) {
        Log.e("Formate2","Parsing error"+ e)
        return ""
    }

}
/**
 * Takes the same input as formatDate2 and pads the day and month to two digits. Returns "" when
 * parsing fails.
 */
fun formatDate3(dateString: String): String {
    try {
        val inputFormatter = DateTimeFormatter.ofPattern("d MMM yyyy")
        val outputFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")
        val date = LocalDate.parse(dateString, inputFormatter)
        return date.format(outputFormatter)
    } catch (e: Exception) {
        return ""
    }

}
