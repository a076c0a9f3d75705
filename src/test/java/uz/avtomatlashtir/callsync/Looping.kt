package uz.avtomatlashtir.callsync

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds (a server reply resumes on it), for a few seconds at most. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** The view that an activity set as its content, for binding it again in a test. */
val android.app.Activity.content: android.view.View
    get() = findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0)
