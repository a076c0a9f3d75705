/*
 * Lets the user check and edit the phone number, an optional brand and a work flag for each SIM
 * card, then stores them in Prefs and reports them to the server. onCreate requests any missing
 * phone permissions or calls rebuild directly. The permission callback also calls rebuild, whether
 * or not anything was granted. rebuild refills sims and the three view lists, which must stay
 * index-aligned with sims because save pairs them by position. save checks the input, writes
 * Prefs, then uploads in a coroutine and closes the screen only on success.
 */
package uz.avtomatlashtir.callsync.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import uz.avtomatlashtir.callsync.data.Prefs
import uz.avtomatlashtir.callsync.databinding.ActivitySimSetupBinding
import uz.avtomatlashtir.callsync.net.ApiProvider
import uz.avtomatlashtir.callsync.net.ReportSimsRequest
import uz.avtomatlashtir.callsync.net.SimPayload
import uz.avtomatlashtir.callsync.sync.SimCard
import uz.avtomatlashtir.callsync.sync.SimReader

/**
 * Admin shu yerda SIM raqamlarini tekshiradi/tahrirlaydi.
 *
 * Ruxsat berilgach SIMlar o'qilgach DARHOL ekranga chiqadi (raqam avtomatik
 * to'ldirilgan). Qaysi SIM ishlatilishini "Ish SIMlari" bo'limida TANLANADI.
 */
class SimSetupActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySimSetupBinding
    private lateinit var prefs: Prefs
    /**
     * SIMs currently on screen; replaced on every rebuild and used by save as the source of
     * subIds.
     */
    private var sims = listOf<SimCard>()
    /**
     * One field per entry in sims, in the same order; save reads inputs[i] for sims[i].
     */
    private val inputs = mutableListOf<EditText>()
    private val brands = mutableListOf<EditText>()
    private val workBoxes = mutableListOf<CheckBox>()

    /**
     * The result map is ignored: rebuild runs whether or not permissions were granted, and falls
     * back to a placeholder SIM if nothing can be read.
     */
    private val permLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { rebuild() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySimSetupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        prefs = Prefs(this)

        val perms = buildList {
            add(Manifest.permission.READ_PHONE_STATE)
            // READ_PHONE_NUMBERS is requested from API 30, where reading SIM numbers needs it;
            // below that READ_PHONE_STATE is enough.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) add(Manifest.permission.READ_PHONE_NUMBERS)
        }
        // Only permissions not yet granted are requested; if none remain, the dialog is skipped
        // and the rows are built at once.
        val needed = perms.filter { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }
        if (needed.isNotEmpty()) {
            permLauncher.launch(needed.toTypedArray())
        } else {
            rebuild()
        }
    }

    /**
     * Views and lists are cleared first so a second call neither duplicates rows nor shifts
     * indexes against sims.
     */
    private fun rebuild() {
        binding.simList.removeAllViews()
        binding.workSimList.removeAllViews()
        inputs.clear()
        brands.clear()
        workBoxes.clear()

        sims = SimReader.read(this)
        if (sims.isEmpty()) {
            // A single placeholder entry keeps one number field on screen when no SIM could be
            // read.
            sims = listOf(SimCard("0", 0, "SIM", null, null))
            binding.tvSimHint.text =
                "SIM kartani aniqlab bo'lmadi (ruxsat berilmagan bo'lishi mumkin). Ish raqamingizni kiriting."
        } else {
            // True if at least one SIM reported its own number, which selects the "check the
            // numbers" hint over the "enter each number" hint.
            val anyAuto = sims.any { !it.number.isNullOrBlank() }
            binding.tvSimHint.text = if (anyAuto) {
                "Telefonda ${sims.size} ta SIM topildi. Raqamlar avtomatik aniqlandi — to'g'riligini tekshiring."
            } else {
                "Telefonda ${sims.size} ta SIM topildi. Operatorlar raqamni SIM kartaga " +
                    "yozmagani uchun uni avtomatik aniqlab bo'lmadi — har biri uchun raqamni kiriting."
            }
        }

        buildRows()
        buildWorkSimBoxes()
        // Set again on each rebuild; setOnClickListener replaces the earlier listener, so save is
        // never attached twice.
        binding.btnSimSave.setOnClickListener { save() }
    }

    private fun buildRows() {
        // Both maps are keyed by subId, so saved values follow a SIM even if its slot changes.
        val saved = prefs.simNumbers
        val savedBrands = prefs.simBrands
        for (sim in sims) {
            val label = TextView(this).apply {
                text = "SIM ${sim.slot + 1}" + if (sim.carrier.isNotBlank()) " · ${sim.carrier}" else ""
                setPadding(0, 24, 0, 4)
            }
            val input = EditText(this).apply {
                inputType = InputType.TYPE_CLASS_PHONE
                hint = "+998 90 123 45 67"
                // Precedence is saved value, then the number the SIM reported, then empty. For
                // example, with nothing saved and a reported number, the reported number is shown.
                setText(saved[sim.subId] ?: sim.number ?: "")
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            val brand = EditText(this).apply {
                inputType = InputType.TYPE_CLASS_TEXT
                hint = "Brend nomi (masalan: Purion) — ixtiyoriy"
                setText(savedBrands[sim.subId] ?: "")
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            inputs += input
            brands += brand
            binding.simList.addView(label)
            binding.simList.addView(input)
            binding.simList.addView(brand)
        }
    }

    /** "Ish SIMlari" — har SIM uchun belgi. */
    private fun buildWorkSimBoxes() {
        val saved = prefs.workSims
        for (sim in sims) {
            val cb = CheckBox(this).apply {
                text = "SIM ${sim.slot + 1}" +
                    if (sim.carrier.isNotBlank()) " · ${sim.carrier}" else ""
                // Hech narsa tanlanmagan bo'lsa — hamma ishlaydi (yoqdi deb olamiz).
                isChecked = if (saved.isEmpty()) true else sim.subId in saved
            }
            workBoxes += cb
            binding.workSimList.addView(cb)
        }
    }

    private fun save() {
        val numbers = linkedMapOf<String, String>()
        val brandMap = linkedMapOf<String, String>()
        sims.forEachIndexed { i, sim ->
            val value = inputs[i].text.toString().trim()
            // Blank fields are left out, so a SIM with no number has no key and is sent later with
            // a null number.
            if (value.isNotBlank()) numbers[sim.subId] = value
            val b = brands[i].text.toString().trim()
            if (b.isNotBlank()) brandMap[sim.subId] = b
        }
        // At least one number is required; nothing is saved or sent otherwise.
        if (numbers.isEmpty()) {
            Toast.makeText(this, "Kamida bitta raqam kiriting", Toast.LENGTH_SHORT).show()
            return
        }
        // Checkboxes are matched to sims by index, the same order buildWorkSimBoxes added them;
        // getOrNull treats a missing box as unchecked.
        val chosen = sims.filterIndexed { i, _ -> workBoxes.getOrNull(i)?.isChecked == true }
            .map { it.subId }
        if (chosen.isEmpty()) {
            Toast.makeText(this, "Kamida bitta ish SIM'ini belgilang", Toast.LENGTH_SHORT).show()
            return
        }

        // Prefs are written before the upload, so a failed request still leaves them updated
        // locally.
        prefs.simNumbers = numbers
        prefs.simBrands = brandMap
        // Hamma SIM tanlangan bo'lsa — bo'sh to'plam saqlanadi.
        prefs.workSims = if (chosen.size == sims.size) emptySet() else chosen.toSet()
        // linkedMapOf keeps SIM order, so this is the first non-blank number. For example, if SIM
        // 1 is blank and SIM 2 is filled, SIM 2's number is used.
        prefs.manualNumber = numbers.values.first()

        // Disabled while the request runs so repeated taps cannot start parallel uploads.
        binding.btnSimSave.isEnabled = false
        binding.btnSimSave.text = "Saqlanmoqda…"
        lifecycleScope.launch {
            try {
                val api = ApiProvider.create(prefs.baseUrl, prefs.loginCode, prefs.deviceId)
                // Every SIM is sent, including ones without a number. manual is true only when a
                // number is being sent and the SIM itself reported none.
                api.reportSims(
                    ReportSimsRequest(
                        sims = sims.map { s ->
                            SimPayload(
                                subId = s.subId,
                                slot = s.slot,
                                carrier = s.carrier,
                                number = numbers[s.subId],
                                manual = numbers[s.subId] != null && s.number.isNullOrBlank(),
                                brand = brandMap[s.subId],
                            )
                        },
                        // Hamma SIM tanlangan bo'lsa — null (workSims bilan bir xil)
                        allowedSims = if (chosen.size == sims.size) null else chosen,
                    )
                )
                // Cleared only after the report succeeds.
                prefs.simSignature = ""
                Toast.makeText(this@SimSetupActivity, "Saqlandi", Toast.LENGTH_SHORT).show()
                finish()
            } catch (e: Exception) {
                binding.btnSimSave.isEnabled = true
                binding.btnSimSave.text = "Saqlash"
                Toast.makeText(this@SimSetupActivity, "Saqlab bo'lmadi — internetni tekshiring", Toast.LENGTH_LONG).show()
            }
        }
    }
}
