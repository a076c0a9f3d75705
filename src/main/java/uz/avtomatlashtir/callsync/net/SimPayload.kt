/*
 * One SIM entry carried in ReportSimsRequest.sims; manual defaults to false, and number and brand
 * default to null.
 */
package uz.avtomatlashtir.callsync.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SimPayload(
    val subId: String,
    val slot: Int,
    val carrier: String,
    val number: String? = null,
    val manual: Boolean = false,
    val brand: String? = null,
)
