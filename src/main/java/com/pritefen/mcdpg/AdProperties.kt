/*
 * Holds four optional ad-targeting values, all nullable, and prints them in a fixed labelled form.
 */
package com.pritefen.mcdpg

data class AdProperties(
    val cxenseSeg: String?,
    val cxenseSegM: String?,
    val advertisingId: String?,
    val dmpId: String?,
) {
    override fun toString(): String {
        return "MCDPGAdProperties(cxsenseSeg=$cxenseSeg, cxsenseSegM=$cxenseSegM, advertisingId=$advertisingId, dmpId=$dmpId)"
    }
}
