package uz.avtomatlashtir.callsync.data

import android.content.Context
import org.json.JSONObject
import java.util.UUID
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The app's settings, kept in SharedPreferences under the property names. Strings read as "" when
 * unset; the SIM maps are keyed by subId and stored as one JSON object each.
 */
class Prefs(context: Context) {
    private val sp = context.getSharedPreferences("callsync", Context.MODE_PRIVATE)

    var baseUrl by text()
    var login by text()
    var loginCode by text()
    var manualNumber by text()
    var simSignature by text()
    var simNumbers by map()
    var simBrands by map()

    var workSims: Set<String>
        get() = sp.getStringSet("workSims", null)?.toSet() ?: emptySet()
        set(v) = sp.edit().putStringSet("workSims", v).apply()

    /** Made once on first use and kept, so the server sees the same device on every call. */
    val deviceId: String
        get() = sp.getString("deviceId", null)
            ?: UUID.randomUUID().toString().also { sp.edit().putString("deviceId", it).apply() }

    private fun text() = object : ReadWriteProperty<Any?, String> {
        override fun getValue(thisRef: Any?, property: KProperty<*>) = sp.getString(property.name, "")!!
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) =
            sp.edit().putString(property.name, value).apply()
    }

    private fun map() = object : ReadWriteProperty<Any?, Map<String, String>> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): Map<String, String> {
            val o = JSONObject(sp.getString(property.name, null) ?: "{}")
            return o.keys().asSequence().associateWith { o.getString(it) }
        }
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Map<String, String>) =
            sp.edit().putString(property.name, JSONObject(value).toString()).apply()
    }
}
