/*
 * Exercises the permissions screen under Robolectric by granting chosen runtime permissions,
 * setting the all-files app-op and the battery exemption, then reading the mark on each row of
 * permList. Tapping a missing row asks the system for that permission, and a denial leads through
 * a dialog to the app's details page in Settings; the last row opens the battery optimization
 * request instead. Each row's title begins with its status mark, which the tests compare by first
 * character.
 */
package uz.avtomatlashtir.callsync.ui

import android.Manifest
import android.app.AlertDialog
import android.app.AppOpsManager
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.widget.LinearLayout
import android.widget.TextView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowEnvironment
import uz.avtomatlashtir.callsync.content
import uz.avtomatlashtir.callsync.databinding.ActivityPermsBinding

@RunWith(RobolectricTestRunner::class)
class PermsActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val pkg = app.packageName

    /** Grants [perms]; all-files access and the battery exemption as [extras] says. */
    private fun open(extras: Boolean, vararg perms: String): Pair<PermsActivity, ActivityPermsBinding> {
        shadowOf(app).grantPermissions(*perms)
        ShadowEnvironment.addExternalDir("sdcard")
        val ops = app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // With extras false the all-files app-op is refused, so that row is expected to show as
        // missing.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, pkg,
            if (extras) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED)
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager).setIgnoringBatteryOptimizations(pkg, extras)
        // Every state is set before setup(), so the rows are built from these values.
        val activity = Robolectric.buildActivity(PermsActivity::class.java).setup().get()
        return activity to ActivityPermsBinding.bind(activity.content)
    }

    private fun ActivityPermsBinding.rows() = (0 until permList.childCount).map { permList.getChildAt(it) as LinearLayout }
    private fun LinearLayout.title() = (getChildAt(0) as TextView).text.toString()

    @Test
    fun missingRowsAskTheSystemAndADenialLeadsToSettings() {
        val (activity, b) = open(false, Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE)
        val marks = b.rows().map { it.title().take(1) }
        // Two granted permissions give two ticks; the other seven rows, contacts third, are
        // missing, and the hint counts those seven.
        assertEquals(listOf("✅", "✅", "❌", "❌", "❌", "❌", "❌", "❌", "❌"), marks)
        assertEquals("⚠️ 7 ta ruxsat yetishmayapti. Qizil qatorni bosing.", b.tvPermHint.text.toString())

        // Row 2 is the contacts row, so its tap requests READ_CONTACTS alone.
        b.rows()[2].performClick()
        val asked = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.READ_CONTACTS), asked.requestedPermissions)
        // Drains the intent the request started, so the settings intent is the next one read.
        shadowOf(activity).nextStartedActivity // the system's permission request
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // AlertDialog delivers button clicks through a handler message, so the looper must run
        // before the started activity can be read.
        shadowOf(Looper.getMainLooper()).idle()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:$pkg", settings.dataString)

        // The last row is the battery exemption, which opens its own system request rather than a
        // permission dialog.
        b.rows().last().performClick()
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun everythingGrantedSaysSo() {
        val (_, b) = open(true, Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CONTACTS, Manifest.permission.SEND_SMS, Manifest.permission.CALL_PHONE,
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_NUMBERS)
        // Seven permissions plus both extras make all nine rows show a tick.
        assertEquals(List(9) { "✅" }, b.rows().map { it.title().take(1) })
        assertEquals("✅ Barcha ruxsatlar berilgan. Batareya sozlamasini ham tekshiring.", b.tvPermHint.text.toString())
    }
}
