/*
 * Fetches a call report for a chosen period from the server and lets the user play back calls that
 * have recordings. A spinner picks either a preset day count or a custom range. A preset clears
 * the range and reloads at once, while the custom choice waits until both dates are picked. load()
 * fetches on the IO dispatcher, then fills a totals summary and appends a row plus a one-pixel
 * divider for each call. Tapping a row that has audio goes through play(), which shares player and
 * playingId with stop(), so only one recording plays at a time.
 */
package uz.avtomatlashtir.callsync.ui

import android.app.DatePickerDialog
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import uz.avtomatlashtir.callsync.R
import uz.avtomatlashtir.callsync.data.Prefs
import uz.avtomatlashtir.callsync.databinding.ActivityReportBinding
import uz.avtomatlashtir.callsync.net.ApiProvider
import uz.avtomatlashtir.callsync.net.MyCall

class ReportActivity : AppCompatActivity() {
    private lateinit var binding: ActivityReportBinding
    private lateinit var prefs: Prefs
    /**
     * from and to hold the custom range; load() uses them only when the selected period's day
     * count is 0 and both are set.
     */
    private var from: Calendar? = null
    private var to: Calendar? = null
    private val iso = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    private val human = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.US)
    /**
     * Server timestamps are read as UTC here, and human then formats them in the device's default
     * time zone.
     */
    private val utcParse = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }
    /**
     * player and playingId always change together in play() and stop(); a playingId equal to a
     * row's id means that row's recording is the one loading or playing.
     */
    private var player: MediaPlayer? = null
    private var playingId: String? = null
    private var loadJob: Job? = null

    /**
     * The number is the day count sent to the server; 0 marks the custom-range entry, which shows
     * the two date buttons instead of loading.
     */
    private val periods = listOf(
        "Bugun" to 1, "Oxirgi 7 kun" to 7, "Oxirgi 30 kun" to 30, "Sanani tanlash" to 0
    )

    private fun color(id: Int) = ContextCompat.getColor(this, id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        prefs = Prefs(this)

        binding.spPeriod.adapter = ArrayAdapter(
            this, android.R.layout.simple_spinner_dropdown_item, periods.map { it.first })
        binding.spPeriod.setSelection(1) // 7 kun
        binding.spPeriod.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p: AdapterView<*>?, v: View?, pos: Int, id: Long) {
                // Choosing the custom entry only reveals the buttons; nothing loads until pickDate
                // has both ends.
                val custom = periods[pos].second == 0
                binding.btnFrom.visibility = if (custom) View.VISIBLE else View.GONE
                binding.btnTo.visibility = if (custom) View.VISIBLE else View.GONE
                if (!custom) { from = null; to = null; load() }
            }
            override fun onNothingSelected(p: AdapterView<*>?) {}
        }
        binding.btnFrom.setOnClickListener { pickDate(true) }
        binding.btnTo.setOnClickListener { pickDate(false) }
    }

    private fun pickDate(isFrom: Boolean) {
        // The dialog opens on the date already chosen for that end, or on today.
        val cal = (if (isFrom) from else to) ?: Calendar.getInstance()
        DatePickerDialog(this, { _, y, m, d ->
            val c = Calendar.getInstance(); c.set(y, m, d)
            if (isFrom) { from = c; binding.btnFrom.text = iso.format(c.time) }
            else { to = c; binding.btnTo.text = iso.format(c.time) }
            // Once both ends are set, every later change to either end reloads.
            if (from != null && to != null) load()
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun load() {
        binding.tvTotals.text = "Yuklanmoqda…"
        binding.callList.removeAllViews()
        // coerceIn turns an invalid selection such as -1 into index 0, so periods is never indexed
        // out of range.
        val days = periods[binding.spPeriod.selectedItemPosition.coerceIn(0, periods.size - 1)].second
        // A newer load cancels the one still running, so only its rows reach the cleared list.
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            try {
                val api = ApiProvider.create(prefs.baseUrl, prefs.loginCode, prefs.deviceId)
                val rep = withContext(Dispatchers.IO) {
                    val f = from; val t = to
                    if (days != 0 || f == null || t == null) api.myReport(days, null, null)
                    else api.myReport(null, iso.format(f.time), iso.format(t.time))
                }
                val t = rep.totals
                // Integer division drops the remainder, so 125 seconds shows as 2 minutes.
                val min = t.durationSec / 60
                binding.tvTotals.text = buildString {
                    append("📞 Jami: ${t.total}   ✅ Javob: ${t.answered}   ❌ Javobsiz: ${t.missed}\n")
                    append("📥 Kiruvchi: ${t.incoming}   📤 Chiquvchi: ${t.outgoing}\n")
                    append("⏱ Umumiy: $min daqiqa   🎧 Yozuvli: ${t.withAudio}")
                }
                if (rep.calls.isEmpty()) addEmpty("Bu davrda qo'ng'iroq yo'q")
                else rep.calls.forEach { addRow(it) }
            } catch (e: CancellationException) {
                // A superseded load is cancelled; rethrowing keeps the general catch below from
                // showing the error text over the newer load.
                throw e
            } catch (e: Exception) {
                // Any failure, whether network or parsing, leaves the cleared list empty and shows
                // only this message.
                binding.tvTotals.text = "Ma'lumot olinmadi — internetni tekshiring"
            }
        }
    }

    private fun addEmpty(text: String) {
        binding.callList.addView(TextView(this).apply {
            this.text = text; gravity = Gravity.CENTER; setPadding(0, 48, 0, 0)
            setTextColor(Color.GRAY)
        })
    }

    private fun addRow(c: MyCall) {
        val row = TextView(this)
        // Any direction other than "in" gets the outgoing icon.
        val dir = if (c.direction == "in") "📥" else "📤"
        val ico = if (c.answered) "✅" else "❌"
        // Minutes and zero-padded seconds, so 125 seconds becomes "2:05".
        val mm = "${c.durationSec / 60}:${(c.durationSec % 60).toString().padStart(2, '0')}"
        // take(19) drops any fraction or zone suffix before parsing; a parse failure, including a
        // null result through !!, falls back to the raw first 16 characters, which are shown
        // unconverted from UTC.
        val dt = try { human.format(utcParse.parse(c.startedAt.take(19))!!) } catch (e: Exception) {
            c.startedAt.take(16).replace("T", " ")
        }
        row.text = "$dir $ico  ${c.clientPhone}\n$dt · $mm" +
            (if (c.audioUrl != null) "  🎧 tinglash" else "")
        row.setPadding(8, 22, 8, 22)
        row.setTextColor(if (c.answered) color(R.color.ink) else color(R.color.err))
        row.isClickable = c.audioUrl != null
        if (c.audioUrl != null) row.setOnClickListener { play(c) }
        binding.callList.addView(row)
        binding.callList.addView(View(this).apply {
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1)
            setBackgroundColor(color(R.color.line))
        })
    }

    private fun play(c: MyCall) {
        val url = c.audioUrl ?: return
        // Tapping the row that is already playing toggles playback off.
        if (playingId == c.id) { stop(); return }
        stop()
        binding.tvNowPlaying.visibility = View.VISIBLE
        binding.tvNowPlaying.text = "▶️ ${c.clientPhone} — yuklanmoqda…"
        try {
            // The player is kept before its setup, so a failed setup is released by stop() below.
            MediaPlayer().also { player = it }.apply {
                setDataSource(url)
                // start() waits for the asynchronous preparation, and the status text changes only
                // then.
                setOnPreparedListener {
                    binding.tvNowPlaying.text = "▶️ ${c.clientPhone} — o'ynalmoqda (to'xtatish uchun qayta bosing)"
                    start()
                }
                setOnCompletionListener { stop() }
                // Returning true marks the error as handled, so the completion listener is not
                // called as well.
                setOnErrorListener { _, _, _ -> Toast.makeText(this@ReportActivity, "Yozuvni ochib bo'lmadi", Toast.LENGTH_SHORT).show(); stop(); true }
                prepareAsync()
            }
            // This is set only after prepareAsync returns without throwing.
            playingId = c.id
        } catch (e: Exception) {
            Toast.makeText(this, "Yozuvni ochib bo'lmadi", Toast.LENGTH_SHORT).show(); stop()
        }
    }

    private fun stop() {
        // stop() throws on a player that is not yet prepared; swallowing that lets release()
        // always run.
        try { player?.stop() } catch (e: Exception) { }
        player?.release(); player = null; playingId = null
        binding.tvNowPlaying.visibility = View.GONE
    }

    /**
     * Releasing here stops playback and frees the player when the screen is destroyed.
     */
    override fun onDestroy() { stop(); super.onDestroy() }
}
