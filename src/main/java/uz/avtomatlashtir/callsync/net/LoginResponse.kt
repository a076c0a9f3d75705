/*
 * Login reply model; every field has a default, so absent JSON keys decode to false or null.
 */
package uz.avtomatlashtir.callsync.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginResponse(
    val ok: Boolean = false,
    val token: String? = null,
    val company: String? = null,
    val employeeName: String? = null,
    val employeePhone: String? = null,
)
