/*
 * Checks the Moshi adapters of the network models directly, without a server: which fields are
 * required, which defaults fill missing ones and how optional fields are written.
 */
package uz.avtomatlashtir.callsync.net

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class JsonModelsTest {
    private val moshi = Moshi.Builder().build()

    @Test
    fun generatedAdaptersKeepTheModelsRules() {
        val call = moshi.adapter(MyCall::class.java)
        assertThrows(JsonDataException::class.java) {
            // durationSec is absent here, so parsing must fail instead of filling a default.
            call.fromJson("""{"id":"1","direction":"in","clientPhone":"+1","startedAt":"x","answered":true}""")
        }

        val report = moshi.adapter(MyReportResponse::class.java).fromJson(
            """{"calls":[{"id":"1","direction":"in","clientPhone":"+1","startedAt":"x","durationSec":5,"answered":true}]}"""
        )!!
        // Missing totals and byDay fall back to an empty MyTotals and an empty list; a missing
        // audioUrl reads as null.
        assertEquals(MyTotals(), report.totals)
        assertTrue(report.byDay.isEmpty())
        assertNull(report.calls.single().audioUrl)
        val login = moshi.adapter(LoginResponse::class.java).fromJson("{}")!!
        assertFalse(login.ok)
        assertNull(login.token)

        val sims = moshi.adapter(ReportSimsRequest::class.java)
        val sim = SimPayload("3", 0, "Ucell")
        // Without allowedSims the key is left out, null number and brand do not appear, and manual
        // defaults to false.
        assertEquals(
            """{"sims":[{"subId":"3","slot":0,"carrier":"Ucell","manual":false}]}""",
            sims.toJson(ReportSimsRequest(listOf(sim)))
        )
        // An empty list, unlike a missing one, is still written as [].
        assertTrue(sims.toJson(ReportSimsRequest(listOf(sim), emptyList())).endsWith(""""allowedSims":[]}"""))
    }
}
