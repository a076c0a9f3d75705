/*
 * Drives ReportActivity against a MockWebServer to check the report request, the totals and call
 * rows it renders, the playback toggle, empty and failed replies, the custom date range and a fast
 * period change. open() points the saved baseUrl at the server, waits until the totals leave the
 * loading text and returns the bound views. stop() restores the time zone and the spinner property
 * that single tests change, since both are process-wide.
 */
package uz.avtomatlashtir.callsync.ui

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import uz.avtomatlashtir.callsync.content
import uz.avtomatlashtir.callsync.data.Prefs
import uz.avtomatlashtir.callsync.databinding.ActivityReportBinding
import uz.avtomatlashtir.callsync.idleUntil
import java.util.TimeZone
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ReportActivityTest {
    private val server = MockWebServer().apply { start() }
    /**
     * Saved so stop() can undo the Tashkent zone one test sets.
     */
    private val zone = TimeZone.getDefault()
    /**
     * The totals text while a request is in flight; open() waits until it changes.
     */
    private val loading = "Yuklanmoqda…"

    @After
    fun stop() {
        server.shutdown()
        System.clearProperty("robolectric.useRealSpinnerSelection")
        TimeZone.setDefault(zone)
    }

    /** Opens the report with the server answering every call with [reply], and waits for it. */
    private fun open(reply: MockResponse): ActivityReportBinding {
        server.dispatcher = object : Dispatcher() {
            // Every request gets the same reply, whatever its path.
            override fun dispatch(request: RecordedRequest) = reply
        }
        // Saved before the activity is built, so its first request already goes to this server.
        Prefs(RuntimeEnvironment.getApplication()).apply { baseUrl = server.url("/").toString(); loginCode = "tok" }
        val b = ActivityReportBinding.bind(Robolectric.buildActivity(ReportActivity::class.java).setup().get().content)
        idleUntil { b.tvTotals.text.toString() != loading }
        return b
    }

    private fun row(b: ActivityReportBinding, i: Int) = b.callList.getChildAt(i) as TextView

    @Test
    fun showsSevenDaysOnceAndPlaysARecording() {
        // Tashkent is UTC+5, so 05:00Z shows as 10:00 on 18.12 and 20:30Z on the 17th as 01:30 on
        // the 18th.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tashkent"))
        val url = "http://rec.test/a.mp3"
        // Registers this URL with the shadow player as a 60-second clip, so preparing it succeeds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(60000, 0))
        val b = open(MockResponse().setBody("""{"totals":{"total":2,"answered":1,"missed":1,"incoming":1,
            "outgoing":1,"durationSec":125,"withAudio":1},"calls":[
            {"id":"a","direction":"in","clientPhone":"+998901112233","startedAt":"2026-12-18T05:00:00Z",
             "durationSec":125,"answered":true,"audioUrl":"$url"},
            {"id":"b","direction":"out","clientPhone":"+998935556677","startedAt":"2026-12-17T20:30:00.123Z",
             "durationSec":0,"answered":false}]}"""))

        // One request shows the screen fetched once on opening, with days=7 as its default period.
        assertEquals(1, server.requestCount)
        assertEquals("/api/my-report?days=7", server.takeRequest().path)
        // The 125 seconds of total duration show here as 2 whole minutes, while the row below
        // shows the same call as 2:05.
        assertEquals(
            "📞 Jami: 2   ✅ Javob: 1   ❌ Javobsiz: 1\n📥 Kiruvchi: 1   📤 Chiquvchi: 1\n⏱ Umumiy: 2 daqiqa   🎧 Yozuvli: 1",
            b.tvTotals.text.toString()
        )
        assertEquals(4, b.callList.childCount) // a row and a divider for each call
        assertEquals("📥 ✅  +998901112233\n18.12.2026 10:00 · 2:05  🎧 tinglash", row(b, 0).text.toString())
        // An unanswered call of 0 seconds without audioUrl shows 0:00 and no listen tag.
        assertEquals("📤 ❌  +998935556677\n18.12.2026 01:30 · 0:00", row(b, 2).text.toString())

        // Tapping a row with audio starts playback; the wait ends once the now-playing line says
        // it is playing.
        row(b, 0).performClick()
        idleUntil { b.tvNowPlaying.text.contains("o'ynalmoqda") }
        assertEquals(View.VISIBLE, b.tvNowPlaying.visibility)
        assertEquals("▶️ +998901112233 — o'ynalmoqda (to'xtatish uchun qayta bosing)", b.tvNowPlaying.text.toString())
        // A second tap on the same row stops playback and hides the line.
        row(b, 0).performClick()
        assertEquals(View.GONE, b.tvNowPlaying.visibility)
    }

    @Test
    fun emptyPeriodAndFailedCallSayWhy() {
        // An empty calls list gives one message row instead of call rows.
        val empty = open(MockResponse().setBody("""{"calls":[]}"""))
        assertEquals("Bu davrda qo'ng'iroq yo'q", row(empty, 0).text.toString())

        // open() runs again in the same test, building a second activity; a 500 reply replaces the
        // totals with the failure text and leaves the list empty.
        val failed = open(MockResponse().setResponseCode(500))
        assertEquals("Ma'lumot olinmadi — internetni tekshiring", failed.tvTotals.text.toString())
        assertEquals(0, failed.callList.childCount)
    }

    @Test
    fun customRangeAsksFromTo() {
        // The reply {} has no fields, so the totals come from defaults and later read Jami: 0.
        val b = open(MockResponse().setBody("{}"))
        // Drops the opening days=7 request so the next takeRequest returns the range request.
        server.takeRequest()
        // Index 3 is the custom period, which shows the From and To buttons.
        b.spPeriod.setSelection(3)
        idleUntil { b.btnFrom.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, b.btnTo.visibility)
        for ((button, day) in listOf(b.btnFrom to 1, b.btnTo to 18)) {
            button.performClick()
            val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
            // DatePickerDialog months are zero-based, so 11 is December and the range becomes 1 to
            // 18 December 2026.
            dialog.updateDate(2026, 11, day)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // Waits for the second request and for its reply to replace the loading text.
        idleUntil { server.requestCount == 2 && b.tvTotals.text.toString() != loading }

        assertEquals("2026-12-01", b.btnFrom.text.toString())
        // The range goes out as yyyy-MM-dd in from and to, with no days parameter.
        assertEquals("/api/my-report?from=2026-12-01&to=2026-12-18", server.takeRequest().path)
        assertTrue(b.tvTotals.text.startsWith("📞 Jami: 0"))
    }

    @Test
    fun quickPeriodChangeListsOnlyTheLastPeriod() {
        // Each reply puts the days value into the total and the phone, so a row shows which
        // request it answers; 30 gives +9989030.
        fun reply(days: String?) = MockResponse().setBody("""{"totals":{"total":$days},"calls":[{"id":"$days",
            "direction":"in","clientPhone":"+99890$days","startedAt":"2026-12-18T05:00:00","durationSec":1,"answered":true}]}""")
        val b = open(reply("7"))
        val thirtyAsked = CountDownLatch(1)
        // The 1-day reply waits for the 30-day request, whose reply comes a second later.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val days = request.requestUrl!!.queryParameter("days")
                // The 1-day request waits up to 5 seconds for the 30-day one to arrive, so both
                // are in flight; the 1-day reply returns at once while the 30-day body is held
                // back a second.
                if (days == "1") thirtyAsked.await(5, TimeUnit.SECONDS) else thirtyAsked.countDown()
                return reply(days).setBodyDelay(if (days == "1") 0L else 1000L, TimeUnit.MILLISECONDS)
            }
        }
        // Picked as on a device: the spinner tells of each choice once, at its next layout.
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        // Index 0 asks for one day and index 2 for thirty; idling after each lets the spinner
        // report the choice before the next.
        b.spPeriod.setSelection(0)
        shadowOf(Looper.getMainLooper()).idle()
        b.spPeriod.setSelection(2)
        shadowOf(Looper.getMainLooper()).idle()
        idleUntil { b.tvTotals.text.startsWith("📞 Jami: 30") }

        // Two children, one row and its divider, show the list holds only the 30-day call.
        assertEquals(2, b.callList.childCount)
        assertTrue(row(b, 0).text.startsWith("📥 ✅  +9989030"))
    }
}
