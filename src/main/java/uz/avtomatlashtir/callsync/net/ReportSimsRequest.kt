/*
 * JSON body sending a list of SimPayload entries, with allowedSims optional.
 */
package uz.avtomatlashtir.callsync.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportSimsRequest(
    val sims: List<SimPayload>,
    val allowedSims: List<String>? = null,
)
