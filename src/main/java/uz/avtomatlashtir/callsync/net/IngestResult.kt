/*
 * One per-call ingest outcome, keyed by external call id, with an optional message.
 */
package uz.avtomatlashtir.callsync.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IngestResult(
    val externalCallId: String,
    val status: String,
    val message: String? = null,
)
