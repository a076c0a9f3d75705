/*
 * One call row from the personal report, decoded by a Moshi-generated adapter.
 */
package uz.avtomatlashtir.callsync.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyCall(
    val id: String,
    val direction: String,
    val clientPhone: String,
    val startedAt: String,
    val durationSec: Int,
    val answered: Boolean,
    val audioUrl: String? = null,
    val transcript: String? = null,
)
