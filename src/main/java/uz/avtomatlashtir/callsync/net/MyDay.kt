/*
 * Per-day report entry pairing a day string with its total.
 */
package uz.avtomatlashtir.callsync.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyDay(val day: String, val total: Int)
