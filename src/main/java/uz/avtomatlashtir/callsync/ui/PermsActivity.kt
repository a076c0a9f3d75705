/*
 * Shows a live checklist of the permissions and system settings the app needs, with each row
 * turning green or red and opening the matching request or settings screen when tapped. render
 * rebuilds every row from current system state in onCreate, in onResume and after each permission
 * result, so changes made in system settings show up on return. A row tap stores the permission
 * and title in soralgan before starting the launcher. The launcher's callback reads and clears
 * soralgan and, if the permission is still denied and no rationale should be shown, opens
 * yoriqnoma with manual steps.
 */
package uz.avtomatlashtir.callsync.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.PowerManager
import android.provider.Settings
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import uz.avtomatlashtir.callsync.R
import uz.avtomatlashtir.callsync.databinding.ActivityPermsBinding

/**
 * IZOHLI RUXSATLAR EKRANI.
 * Nimalarga ruxsat kerak va NIMA UCHUN. Holat yashil/qizil ko'rinadi.
 * Ochilganda ruxsatlar JONLI o'qiladi — foydalanuvchi sozlamaga borib
 * keyin qaytganida yangi holat ko'rinadi.
 */
class PermsActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before the first render; render uses it to reach permList and
     * tvPermHint, so it must not run earlier.
     */
    private lateinit var binding: ActivityPermsBinding
    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity starts. The result map is keyed by permission name.
     */
    private val launcher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { res ->
        val (p, lbl) = soralgan ?: (null to "")
        // Cleared at once so a later result cannot reuse a stale permission and title.
        soralgan = null
        // hozircha rad etilgan ruxsat — foydalanuvchi endi "qayta so'ramang"
        // belgilagan bo'lishi mumkin. Tizim dialogi ENDI CHIQMAYDI.
        if (p != null && res[p] == false && !shouldShowRequestPermissionRationale(p)) {
            yoriqnoma(p, lbl)
        }
        render()
    }
    /**
     * Pair of permission name and row title, set by the row's click handler just before
     * launcher.launch.
     */
    private var soralgan: Pair<String, String>? = null

    /** Ruxsat nomi + nima uchun kerakligi. Sharoitga qarab to'ldiriladi. */
    private fun items(): List<Triple<String, String, String>> = buildList {
        // (sarlavha, ruxsat nomi, izoh)
        add(Triple("Qo'ng'iroqlar jurnali", Manifest.permission.READ_CALL_LOG,
            "Qo'ng'iroqlarni umuman ko'rish uchun — busiz hech narsa sinxronlanmaydi"))
        add(Triple("Telefon holati", Manifest.permission.READ_PHONE_STATE,
            "SIM kartalarni aniqlash va jiringlashni sezish uchun"))
        add(Triple("Kontaktlar", Manifest.permission.READ_CONTACTS,
            "Mijoz ismini ko'rsatish uchun"))
        add(Triple("SMS yuborish", Manifest.permission.SEND_SMS,
            "Bitrix24 dan kelgan SMS shu telefondan ketishi uchun"))
        add(Triple("Qo'ng'iroq qilish", Manifest.permission.CALL_PHONE,
            "CRM kartochkasidagi qo'ng'iroq tugmasi uchun"))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            add(Triple("Bildirishnomalar", Manifest.permission.POST_NOTIFICATIONS,
                "Ilova fonda ishlab turgani ko'rinishi uchun"))
            add(Triple("SIM raqamini o'qish", Manifest.permission.READ_PHONE_NUMBERS,
                "Raqamni avtomatik aniqlash uchun (operator yozgan bo'lsa)"))
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            add(Triple("Xotiraga kirish", Manifest.permission.READ_EXTERNAL_STORAGE,
                "Qo'ng'iroq yozuvlari faylini topish uchun"))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPermsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        render()
    }

    override fun onResume() {
        super.onResume()
        render()   // qaytganda — yangi holatni ko'rsat
    }

    private fun render() {
        // Clears the old rows first, because render runs repeatedly and would otherwise stack
        // duplicate rows.
        binding.permList.removeAllViews()

        // Counts missing runtime permissions, missing all-files access and active battery
        // optimization. The autostart row is never counted.
        var kamchilik = 0
        for ((title, perm, why) in items()) {
            val granted = ContextCompat.checkSelfPermission(this, perm) == PackageManager.PERMISSION_GRANTED
            if (!granted) kamchilik++
            // Android 15 da fayldan o'rnatilgan ilovada bu ruxsat YOPIQ
            // bo'lib qoladi va dialog ham chiqmaydi — holat aniq aytiladi.
            val locked = !granted && perm in CHEKLANGAN && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM
            val ortiq = if (locked)
                "$why\n🔒 Android 15+ da bu ruxsat yopiq bo'ladi — yo'riqnoma uchun bosing"
            else why
            addRow(title, ortiq, granted) {
                // Stored before launch so the callback knows which single permission and label it
                // is handling.
                soralgan = perm to title
                launcher.launch(arrayOf(perm))
            }
        }

        // Barcha fayllarga kirish (Android 11+) — alohida bosiladigan qator.
        val allFiles = Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager()
        if (!allFiles) kamchilik++
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            addRow("Barcha fayllarga kirish",
                "Telefon yozib olgan audio faylni topish uchun — busiz faqat qo'ng'iroq ma'lumoti ketadi",
                allFiles) { openAllFiles() }

        // Batareya optimallashtirishdan chiqarish — ilova fonda uxlab
        // qolmasligi uchun ZARUR.
        val pm = getSystemService(POWER_SERVICE) as PowerManager
        // Checked on every API level, so the battery row is always added.
        val ignoring = pm.isIgnoringBatteryOptimizations(packageName)
        if (!ignoring) kamchilik++
        addRow("Batareya cheklovini olib tashlash",
            "Bo'lmasa telefon ilovani bir necha soatdan keyin o'chiradi va qo'ng'iroqlar kechikadi",
            ignoring) { openBattery() }

        // Xiaomi/Redmi/POCO da tizim avtomatik ham uxlatadi
        if (isXiaomi())
            // Passes null for granted because no state is read here, so the row gets the gear icon
            // and neutral color.
            addRow("Avtoishga tushirish (Xiaomi)",
                "Ro'yxatda «Yozib olaman» ni yoqing — aks holda telefon ilovani uxlatib qo'yadi",
                null) { openAutostart() }

        // For example, with READ_CONTACTS missing and battery optimization active, kamchilik is 2
        // and the hint reads "⚠️ 2 ta ...".
        binding.tvPermHint.text = if (kamchilik == 0)
            "✅ Barcha ruxsatlar berilgan. Batareya sozlamasini ham tekshiring."
        else "⚠️ $kamchilik ta ruxsat yetishmayapti. Qizil qatorni bosing."
    }

    private fun color(id: Int) = ContextCompat.getColor(this, id)

    /**
     * granted is three-state: true gives ✅, false gives ❌ in the error color, and null gives ⚙️.
     * Padding and margin are raw pixel values. The whole card is clickable and runs onClick.
     */
    private fun addRow(title: String, why: String, granted: Boolean?, onClick: () -> Unit) {
        val box = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(28, 26, 28, 26)
            setBackgroundResource(R.drawable.bg_card)
            isClickable = true; setOnClickListener { onClick() }
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { bottomMargin = 20 }
        }

        val head = TextView(this).apply {
            text = when (granted) { true -> "✅  $title"; false -> "❌  $title"; else -> "⚙️  $title" }
            textSize = 15f
            // Only an explicit false uses the error color; true and null both use ink.
            setTextColor(if (granted == false) color(R.color.err) else color(R.color.ink))
        }
        box.addView(head)

        box.addView(TextView(this).apply {
            text = why
            textSize = 12.5f
            setTextColor(color(R.color.muted))
            setPadding(0, 6, 0, 0)
        })
        // Appended in call order, so render decides the order of the cards.
        binding.permList.addView(box)
    }

    // Dialog ruxsat butunlay rad etilganda chiqadi
    @SuppressLint("InlinedApi")
    private fun yoriqnoma(perm: String, label: String) {
        // Android 13+ (API 33) da qo'lda o'rnatilgan ilovaga sensitiv
        // ruxsatlar (SMS, qo'ng'iroq jurnali) YOPIQ holda keladi.
        val sensitive = perm in CHEKLANGAN
        // Uses an API 33 threshold, while render's lock note uses API 35. On API 33 and 34 this
        // dialog can therefore show the restricted-settings steps even though the row showed no
        // lock note.
        val cheklangan = sensitive && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        // Xiaomi da "Ilova ruxsatlari" alohida sahifa
        val xiaomi = Build.MANUFACTURER.equals("Xiaomi", true) ||
                     Build.BRAND.equals("Redmi", true) ||
                     Build.BRAND.equals("POCO", true)
        // For a denied SEND_SMS on API 34 this builds the five-step text; for READ_CONTACTS it
        // builds the four-step text. The brand check only adds the alternative menu name.
        val qadam = buildString {
            if (cheklangan) {
                append("Android bu ruxsatni fayldan o'rnatilgan ilovalarga yopib qo'yadi. ")
                append("Uni shunday ochasiz:\n\n")
                append("1. Pastdagi «Sozlamalarni ochish»ni bosing.\n")
                append("2. Yuqori o'ng burchakdagi ⋮ (uch nuqta) ni bosing.\n")
                append("3. «Cheklangan sozlamalarga ruxsat berish» ")
                append("(Allow restricted settings) ni tanlang va telefon ")
                append("parolini kiriting.\n")
                append("4. «Ruxsatlar»${if (xiaomi) " (yoki «Ilova ruxsatlari»)" else ""} → ")
                append("«$label» → «Ruxsat berish».\n")
                append("5. Shu ekranga qayting — qator yashil bo'ladi.\n\n")
                append("⋮ menyusida bu band bo'lmasa: avval shu qatorni yana bir bosing ")
                append("(oyna chiqib yopilsin), keyin qaytadan urinib ko'ring.")
            } else {
                append("Telefon bu ruxsatni boshqa so'ramaydi — uni qo'lda yoqish kerak:\n\n")
                append("1. Pastdagi «Sozlamalarni ochish»ni bosing.\n")
                append("2. «Ruxsatlar»${if (xiaomi) " (yoki «Ilova ruxsatlari»)" else ""} ni oching.\n")
                append("3. «$label» → «Ruxsat berish».\n")
                append("4. Shu ekranga qayting — qator yashil bo'ladi.")
            }
        }
        // The positive button goes to openAppDetails; the negative button just dismisses.
        AlertDialog.Builder(this)
            .setTitle("🔒 «$label» ruxsatini qo'lda berish")
            .setMessage(qadam)
            .setPositiveButton("Sozlamalarni ochish") { _, _ -> openAppDetails() }
            .setNegativeButton("Yopish", null)
            .show()
    }

    // Fayldan o'rnatilgan ilovalarda tizim cheklab qo'yadigan ruxsatlar
    companion object {
        /**
         * Used by both render (lock note) and yoriqnoma (dialog steps).
         */
        private val CHEKLANGAN = setOf(Manifest.permission.SEND_SMS,
                                       Manifest.permission.READ_CALL_LOG)
    }

    // Ilovaning tizim sozlamalari sahifasini ochadi
    private fun openAppDetails() {
        // Any failure to start the settings screen ends in a short toast instead of propagating.
        try {
            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.parse("package:$packageName")))
        } catch (e: Exception) { Toast.makeText(this, "Sozlamalarni ochib bo'lmadi", Toast.LENGTH_SHORT).show() }
    }

    private fun openAllFiles() {
        // Guards API levels below 30, where these settings actions are not defined. render never
        // adds this row there anyway.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return
        try {
            // To'g'ridan-to'g'ri bizning ilovaning sahifasiga
            startActivity(Intent(
                Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.parse("package:$packageName")))
        } catch (e: Exception) {
            // Falls back to the general all-files list without a package URI when the per-app
            // screen cannot be started.
            try { startActivity(Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)) }
            catch (_: Exception) { Toast.makeText(this, "Sozlamalarni ochib bo'lmadi", Toast.LENGTH_SHORT).show() }
        }
    }

    /**
     * Compares case-insensitively, with the same three checks as in yoriqnoma.
     */
    private fun isXiaomi(): Boolean =
        Build.MANUFACTURER.equals("Xiaomi", true) ||
        Build.BRAND.equals("Redmi", true) ||
        Build.BRAND.equals("POCO", true)

    private fun openAutostart() {
        val intents = listOf(
            Intent().setClassName("com.miui.securitycenter",
                "com.miui.permcenter.autostart.AutoStartManagementActivity"),
            Intent("miui.intent.action.OP_AUTO_START")
                .addCategory(Intent.CATEGORY_DEFAULT))
        // Tries each intent in order. The first one that starts shows a toast and returns; an
        // exception moves on to the next.
        for (t in intents) try {
            // Adds FLAG_ACTIVITY_NEW_TASK to the intent before starting it.
            startActivity(t.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            Toast.makeText(this, "«Yozib olaman» ni yoqing", Toast.LENGTH_LONG).show(); return
        } catch (_: Exception) {}
        // Reached only when every intent above has thrown.
        openAppDetails()
        Toast.makeText(this, "«Avtoishga tushirish» ni yoqing", Toast.LENGTH_LONG).show()
    }

    private fun openBattery() {
        try {
            startActivity(Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                .setData(Uri.parse("package:$packageName")))
        } catch (e: Exception) {
            // If the direct request screen cannot be started, falls back to the app's details
            // page.
            openBatterySettings()
        }
    }

    private fun openBatterySettings() {
        try {
            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.parse("package:$packageName")))
            // The toast only shows if startActivity did not throw, telling the user which battery
            // option to pick there.
            Toast.makeText(this, "Batareya → Cheklanmagan (Unrestricted) qilib qo'ying", Toast.LENGTH_LONG).show()
        } catch (e: Exception) { Toast.makeText(this, "Sozlamalarni ochib bo'lmadi", Toast.LENGTH_SHORT).show() }
    }
}
