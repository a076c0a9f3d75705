/*
 * Runs MainActivity under Robolectric to check its start-up redirect and its menu. The first test
 * relies on fresh preferences having no login code; the second saves one so nothing starts on
 * launch, then taps each menu item in turn and reads the activity each one started.
 */
package uz.avtomatlashtir.callsync.ui

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import uz.avtomatlashtir.callsync.content
import uz.avtomatlashtir.callsync.data.Prefs
import uz.avtomatlashtir.callsync.databinding.ActivityMainBinding

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun withoutLoginCodeTheAppOpensSignIn() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // nextStartedActivity pops the intent, so this reads the redirect that onCreate issued.
        assertEquals(SetupActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun menuOpensEachScreen() {
        Prefs(RuntimeEnvironment.getApplication()).loginCode = "tok"
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNull(shadowOf(activity).nextStartedActivity)

        val screens = listOf(ReportActivity::class, SimSetupActivity::class, PermsActivity::class, SetupActivity::class)
        ActivityMainBinding.bind(activity.content).btnMenu.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        assertEquals(screens.size, menu.size())
        for ((i, screen) in screens.withIndex()) {
            // Each read consumes one started intent, so every loop pass sees only its own screen.
            menu.performIdentifierAction(menu.getItem(i).itemId, 0)
            assertEquals(screen.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        }
    }
}
