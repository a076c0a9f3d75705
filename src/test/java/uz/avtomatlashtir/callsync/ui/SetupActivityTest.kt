/*
 * Checks the sign-in screen against a MockWebServer: a good login stores server, login and token
 * and closes the screen, a refused or failed one stores nothing and enables the button again, and
 * a blank field sends no request. JUnit builds the activity, Prefs and binding fields anew for
 * each test, and signIn() fills the three fields and taps the button.
 */
package uz.avtomatlashtir.callsync.ui

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import uz.avtomatlashtir.callsync.content
import uz.avtomatlashtir.callsync.data.Prefs
import uz.avtomatlashtir.callsync.databinding.ActivitySetupBinding
import uz.avtomatlashtir.callsync.idleUntil

@RunWith(RobolectricTestRunner::class)
class SetupActivityTest {
    private val server = MockWebServer().apply { start() }
    private val activity = Robolectric.buildActivity(SetupActivity::class.java).setup().get()
    private val prefs = Prefs(activity)
    private val b = ActivitySetupBinding.bind(activity.content)
    private val button = b.btnSave

    @After
    fun stop() = server.shutdown()

    /** Types the server (without its trailing slash), login and password, and taps Kirish. */
    private fun signIn(pass: String = "sir") {
        // The trailing slash is trimmed so the test covers a URL typed without one; the saved
        // baseUrl keeps it as typed.
        b.etBaseUrl.setText(server.url("/").toString().trimEnd('/'))
        b.etLogin.setText("ali")
        b.etPass.setText(pass)
        button.performClick()
    }

    @Test
    fun goodLoginSavesServerLoginAndTokenThenFinishes() {
        server.enqueue(MockResponse().setBody("""{"ok":true,"token":"t-1","employeeName":"Ali"}"""))
        signIn()
        idleUntil { activity.isFinishing }

        val req = server.takeRequest()
        assertEquals("POST /api/login", "${req.method} ${req.path}")
        // The body carries only the login and password.
        assertEquals("""{"login":"ali","password":"sir"}""", req.body.readUtf8())
        assertTrue(activity.isFinishing)
        assertEquals(server.url("/").toString().trimEnd('/'), prefs.baseUrl)
        assertEquals("ali", prefs.login)
        // The token from the reply is what gets saved as loginCode.
        assertEquals("t-1", prefs.loginCode)
    }

    @Test
    fun wrongLoginSavesNothing() {
        server.enqueue(MockResponse().setBody("""{"ok":false}"""))
        signIn()
        // The button coming back enabled means the reply has been handled.
        idleUntil { button.isEnabled }

        assertEquals("Login yoki parol noto'g'ri", ShadowToast.getTextOfLatestToast())
        assertEquals("", prefs.loginCode)
        // A refused login leaves baseUrl empty too, so nothing typed is saved.
        assertEquals("", prefs.baseUrl)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun blankFieldSendsNothing() {
        signIn(pass = "")
        assertEquals("Server, login va parolni kiriting", ShadowToast.getTextOfLatestToast())
        // A blank password is caught before any request goes out.
        assertEquals(0, server.requestCount)
    }

    @Test
    fun serverErrorEnablesTheButtonAgain() {
        server.enqueue(MockResponse().setResponseCode(500))
        signIn()
        // The button stays disabled while the request runs.
        assertFalse(button.isEnabled)
        idleUntil { button.isEnabled }

        assertEquals("Kirish", button.text.toString())
        assertEquals("Kirib bo'lmadi: login/parol yoki internetni tekshiring", ShadowToast.getTextOfLatestToast())
    }
}
