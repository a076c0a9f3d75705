/*
 * Shows a setup screen that collects a server address, login and password, checks them with the
 * server's login call, and saves the returned token. onCreate fills the fields from Prefs and
 * wires the buttons. doLogin validates the input and locks the button, then runs the request in
 * the activity's lifecycle coroutine scope. On success it stores the settings and closes the
 * screen; a rejection or an exception goes through fail, which unlocks the button.
 */
package uz.avtomatlashtir.callsync.ui

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import uz.avtomatlashtir.callsync.BuildConfig
import uz.avtomatlashtir.callsync.data.Prefs
import uz.avtomatlashtir.callsync.databinding.ActivitySetupBinding
import uz.avtomatlashtir.callsync.net.ApiProvider
import uz.avtomatlashtir.callsync.net.LoginRequest

class SetupActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySetupBinding
    private lateinit var prefs: Prefs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySetupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        prefs = Prefs(this)

        // A blank saved URL shows a default address instead; the password field is never
        // prefilled.
        binding.etBaseUrl.setText(prefs.baseUrl.ifBlank { "https://callsync.example" })
        binding.etLogin.setText(prefs.login)

        binding.tvAdvanced.setOnClickListener {
            val b = binding.boxAdvanced
            b.visibility = if (b.visibility == View.GONE) View.VISIBLE else View.GONE
        }
        binding.tvVersion.text = "Versiya ${BuildConfig.VERSION_NAME} · ${BuildConfig.BUILD_DATE}"

        binding.btnSave.setOnClickListener { doLogin() }
    }

    private fun doLogin() {
        val url = binding.etBaseUrl.text.toString().trim()
        val login = binding.etLogin.text.toString().trim()
        val pass = binding.etPass.text.toString()
        if (url.isBlank() || login.isBlank() || pass.isBlank()) {
            Toast.makeText(this, "Server, login va parolni kiriting", Toast.LENGTH_SHORT).show(); return
        }
        // Locking the button stops repeated taps from starting overlapping requests until fail
        // unlocks it or the activity finishes.
        binding.btnSave.isEnabled = false
        binding.btnSave.text = "Tekshirilmoqda…"
        lifecycleScope.launch {
            try {
                // The client uses the typed URL rather than the saved one, so a new server is
                // stored only after it accepts the login.
                val api = ApiProvider.create(url, "")
                val r = api.login(LoginRequest(login, pass))
                // A response with ok true but a null or blank token still counts as a failure, so
                // Prefs never receives an empty code.
                if (r.ok && !r.token.isNullOrBlank()) {
                    prefs.baseUrl = url
                    prefs.login = login
                    prefs.loginCode = r.token
                    Toast.makeText(this@SetupActivity, "Xush kelibsiz, ${r.employeeName ?: login}", Toast.LENGTH_SHORT).show()
                    finish()
                } else {
                    fail("Login yoki parol noto'g'ri")
                }
            } catch (_: Exception) {
                fail("Kirib bo'lmadi: login/parol yoki internetni tekshiring")
            }
        }
    }

    /**
     * Restores the button state that doLogin changed so the user can retry.
     */
    private fun fail(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
        binding.btnSave.isEnabled = true
        binding.btnSave.text = "Kirish"
    }
}
