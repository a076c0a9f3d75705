/*
 * Profile reply with company, employee details, SIM filter and a needsPhone flag; each missing key
 * falls back to false or null.
 */
package uz.avtomatlashtir.callsync.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeResponse(
    val ok: Boolean = false,
    val company: String? = null,
    val employeeName: String? = null,
    val employeePhone: String? = null,
    val simFilter: String? = null,
    val needsPhone: Boolean = false,
)
