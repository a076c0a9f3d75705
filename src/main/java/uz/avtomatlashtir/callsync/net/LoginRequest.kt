/*
 * Login and password request body, turned into JSON by a Moshi-generated adapter.
 */
package uz.avtomatlashtir.callsync.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginRequest(val login: String, val password: String)
