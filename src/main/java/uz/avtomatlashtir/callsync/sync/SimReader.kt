/*
 * Turns the phone's active subscriptions into SimCard values sorted by slot, reading each number
 * through getPhoneNumber on Android 13 and later and through the deprecated
 * SubscriptionInfo.number before that. Without READ_PHONE_STATE, or when the system throws
 * SecurityException, the caller gets an empty list rather than an error.
 */
package uz.avtomatlashtir.callsync.sync

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.SubscriptionManager
import androidx.core.content.ContextCompat

object SimReader {

    /** The active SIMs in slot order; empty when READ_PHONE_STATE is missing or the system refuses. */
    @SuppressLint("MissingPermission", "HardwareIds")
    fun read(context: Context): List<SimCard> {
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
        if (granted != PackageManager.PERMISSION_GRANTED) return emptyList()
        return try {
            val sm = context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
            // activeSubscriptionInfoList can be null, which orEmpty turns into an empty list;
            // sorting by simSlotIndex puts, for example, subscription 4 in slot 1 after
            // subscription 3 in slot 0.
            sm.activeSubscriptionInfoList.orEmpty().sortedBy { it.simSlotIndex }.map { s ->
                val number = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    sm.getPhoneNumber(s.subscriptionId)
                else @Suppress("DEPRECATION") s.number
                // A blank number becomes null, so callers treat it like a SIM without one.
                SimCard(
                    subId = s.subscriptionId.toString(),
                    slot = s.simSlotIndex,
                    carrier = s.carrierName?.toString() ?: "",
                    number = number?.takeIf { it.isNotBlank() },
                    displayName = s.displayName?.toString(),
                )
            }
        } catch (_: SecurityException) {
            emptyList()
        }
    }
}
