package uz.avtomatlashtir.callsync.sync

/** One active SIM as the phone reports it; number is null when the SIM holds none. */
data class SimCard(
    val subId: String,
    val slot: Int,
    val carrier: String,
    val number: String?,
    val displayName: String?,
)
