/*
 * Hosts the home screen, which opens SetupActivity when no login code is saved and offers a popup
 * menu of four screens. Each menu item's id is its index in screens, so a tap finds its target
 * activity by that id.
 */
package uz.avtomatlashtir.callsync.ui

import android.content.Intent
import android.os.Bundle
import android.widget.PopupMenu
import androidx.appcompat.app.AppCompatActivity
import uz.avtomatlashtir.callsync.data.Prefs
import uz.avtomatlashtir.callsync.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    /** The menu's screens, in the order they are listed. */
    private val screens = listOf(
        "Hisobot" to ReportActivity::class.java,
        "SIM sozlamalari" to SimSetupActivity::class.java,
        "Ruxsatlar" to PermsActivity::class.java,
        "Kirish va server" to SetupActivity::class.java,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // No login code yet: the user signs in first.
        if (Prefs(this).loginCode.isBlank()) startActivity(Intent(this, SetupActivity::class.java))

        binding.btnMenu.setOnClickListener { v ->
            PopupMenu(this, v).apply {
                // Item id and order both use the list index, which the click handler below relies
                // on to pick the activity.
                screens.forEachIndexed { i, (title, _) -> menu.add(0, i, i, title) }
                setOnMenuItemClickListener {
                    startActivity(Intent(this@MainActivity, screens[it.itemId].second)); true
                }
                show()
            }
        }
    }
}
