/*
 * Checks the SIM setup screen on a shadow phone with two SIMs, where only slot 0 gets a number
 * from the system. The screen lists EditTexts in simList and one checkbox per SIM in workSimList;
 * saving posts the SIMs to api/sims with the bearer token and device id, stores numbers, brands
 * and work SIMs in Prefs and finishes. A missing number or no work SIM stops the save with a toast
 * and sends nothing.
 */
package uz.avtomatlashtir.callsync.ui

import android.Manifest
import android.content.Context
import android.telephony.SubscriptionManager
import android.widget.CheckBox
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder
import org.robolectric.shadows.ShadowToast
import uz.avtomatlashtir.callsync.content
import uz.avtomatlashtir.callsync.data.Prefs
import uz.avtomatlashtir.callsync.databinding.ActivitySimSetupBinding
import uz.avtomatlashtir.callsync.idleUntil

@RunWith(RobolectricTestRunner::class)
class SimSetupActivityTest {
    private val server = MockWebServer().apply { start() }
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = Prefs(app)

    @Before
    fun phoneWithTwoSims() {
        // Both permissions are granted so the reader sees the subscriptions and their numbers.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS)
        val sm = shadowOf(app.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager)
        // Listed out of slot order: the screen shows them by slot.
        sm.setActiveSubscriptionInfos(
            SubscriptionInfoBuilder.newBuilder().setId(4).setSimSlotIndex(1).setCarrierName("Beeline").buildSubscriptionInfo(),
            SubscriptionInfoBuilder.newBuilder().setId(3).setSimSlotIndex(0).setCarrierName("Ucell").buildSubscriptionInfo(),
        )
        // Only subscription 3 gets a number; subscription 4's must be typed by hand.
        sm.setPhoneNumber(3, "+998901112233")
        prefs.baseUrl = server.url("/").toString()
        prefs.loginCode = "tok"
    }

    @After
    fun stop() = server.shutdown()

    private fun open(): Pair<SimSetupActivity, ActivitySimSetupBinding> {
        val activity = Robolectric.buildActivity(SimSetupActivity::class.java).setup().get()
        return activity to ActivitySimSetupBinding.bind(activity.content)
    }

    /**
     * As the tests use them, field(1) is slot 0's number, and field(4) and field(5) are slot 1's
     * number and brand.
     */
    private fun ActivitySimSetupBinding.field(i: Int) = simList.getChildAt(i) as EditText
    private fun ActivitySimSetupBinding.box(i: Int) = workSimList.getChildAt(i) as CheckBox

    @Test
    fun savesTypedNumberBrandAndWorkSimThenReportsThem() {
        // A stale signature is set so the test can see saving clear it.
        prefs.simSignature = "old"
        server.enqueue(MockResponse().setBody("""{"ok":true}"""))
        val (activity, b) = open()
        // The number read from the system fills slot 0's field.
        assertEquals("+998901112233", b.field(1).text.toString())
        b.field(4).setText("+998935556677")
        b.field(5).setText("Purion")
        // Unchecking box 0 leaves only subscription 4 as a work SIM, so allowedSims becomes ["4"].
        b.box(0).isChecked = false
        b.btnSimSave.performClick()
        idleUntil { activity.isFinishing }

        val req = server.takeRequest()
        assertEquals("POST /api/sims", "${req.method} ${req.path}")
        assertEquals("Bearer tok", req.getHeader("Authorization"))
        assertEquals(prefs.deviceId, req.getHeader("X-Device-Id"))
        // The typed number marks SIM 4 as manual and carries its brand; SIM 3's number came from
        // the system, so manual is false and no brand key appears.
        assertEquals(
            """{"sims":[{"subId":"3","slot":0,"carrier":"Ucell","number":"+998901112233","manual":false},""" +
                """{"subId":"4","slot":1,"carrier":"Beeline","number":"+998935556677","manual":true,"brand":"Purion"}],""" +
                """"allowedSims":["4"]}""",
            req.body.readUtf8()
        )
        // Both numbers are stored by subId, but only the typed brand.
        assertEquals(mapOf("3" to "+998901112233", "4" to "+998935556677"), prefs.simNumbers)
        assertEquals(mapOf("4" to "Purion"), prefs.simBrands)
        assertEquals(setOf("4"), prefs.workSims)
        // manualNumber takes slot 0's number here.
        assertEquals("+998901112233", prefs.manualNumber)
        assertEquals("", prefs.simSignature)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun noNumberOrNoWorkSimSendsNothing() {
        val (_, b) = open()
        // A blank number counts as none, and slot 1's field is empty too, so no SIM has a number.
        b.field(1).setText(" ")
        b.btnSimSave.performClick()
        assertEquals("Kamida bitta raqam kiriting", ShadowToast.getTextOfLatestToast())

        b.field(1).setText("+998901112233")
        // Now a number is present but both work boxes are cleared.
        b.box(0).isChecked = false
        b.box(1).isChecked = false
        b.btnSimSave.performClick()
        assertEquals("Kamida bitta ish SIM'ini belgilang", ShadowToast.getTextOfLatestToast())
        // Neither refused save reached the server or stored any number.
        assertEquals(0, server.requestCount)
        assertEquals(emptyMap<String, String>(), prefs.simNumbers)
    }
}
