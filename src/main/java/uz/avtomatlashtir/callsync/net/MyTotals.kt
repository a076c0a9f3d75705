/*
 * Call totals read from JSON with a generated Moshi adapter; any count left out of the input
 * becomes zero.
 */
package uz.avtomatlashtir.callsync.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyTotals(
    val total: Int = 0,
    val answered: Int = 0,
    val missed: Int = 0,
    val incoming: Int = 0,
    val outgoing: Int = 0,
    val durationSec: Int = 0,
    val withAudio: Int = 0,
)
