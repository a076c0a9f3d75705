/*
 * Moshi-generated model of an ingest reply: a received count plus per-call results.
 */
package uz.avtomatlashtir.callsync.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IngestResponse(
    val received: Int,
    val results: List<IngestResult>,
)
