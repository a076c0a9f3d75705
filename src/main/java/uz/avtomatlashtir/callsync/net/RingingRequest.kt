/*
 * JSON body for a ringing call; direction defaults to "in" when not given.
 */
package uz.avtomatlashtir.callsync.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RingingRequest(
    val phone: String,
    val direction: String = "in",
    val simSubId: String? = null,
)
