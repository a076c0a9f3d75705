/*
 * JSON reply to a SIM report; absent fields read as false or null.
 */
package uz.avtomatlashtir.callsync.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportSimsResponse(
    val ok: Boolean = false,
    val employeePhone: String? = null,
    val simFilter: String? = null,
)
