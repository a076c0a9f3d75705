/*
 * Report reply of totals, daily totals and calls; each field falls back to its default when
 * absent.
 */
package uz.avtomatlashtir.callsync.net

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyReportResponse(
    val totals: MyTotals = MyTotals(),
    val byDay: List<MyDay> = emptyList(),
    val calls: List<MyCall> = emptyList(),
)
