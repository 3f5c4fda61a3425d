/*
 * Records analytics events. trackEvent and setUserInfo both end in write, which adds the
 * persistent device id and the in-memory account id, then sends one JSON line to the log and to
 * the sink file. trackTimeEvent leaves a start time that the next trackEvent with the same id
 * consumes to add a duration. init must run before anything that touches the preferences or the
 * sink.
 */
package analytics

import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import android.util.Log
import com.cocos.service.SDKWrapper
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import java.io.File
import java.util.UUID

/**
 * The app's analytics: each event is written as one JSON line to a file in the app's files dir
 * and to the log, with the device id and the account id of the last login.
 */
object AnalyticsService : SDKWrapper.SDKInterface {
    private const val TAG = "AnalyticsService"
    /**
     * Until init runs, deviceId, trackEvent and setUserInfo throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var preferences: SharedPreferences
    private lateinit var sink: File
    /**
     * Kept only in memory, so after a restart events carry a null account id until trackLogin runs
     * again.
     */
    private var accountId: String? = null

    /** Start time of each timed event, until its next trackEvent. */
    private val timers = HashMap<String, Long>()

    override fun init(context: Context) {
        preferences = context.getSharedPreferences("analytics", Context.MODE_PRIVATE)
        sink = File(context.filesDir, "analytics.jsonl")
    }

    /** Made on first use and kept in the preferences, so it stays the same across starts. */
    fun deviceId(): String = preferences.getString("device_id", null)
        ?: UUID.randomUUID().toString().also { preferences.edit().putString("device_id", it).apply() }

    fun trackEvent(eventId: String, properties: Map<String, JsonPrimitive>) {
        // remove reads and clears the start in one step, so only the first trackEvent after
        // trackTimeEvent gets a duration: started at 1000 ms and tracked at 1500 ms gives 500, and
        // a repeat gives none.
        val duration = timers.remove(eventId)?.let { SystemClock.elapsedRealtime() - it }
        write(eventId, JsonObject(properties), duration)
    }

    fun trackTimeEvent(eventId: String) {
        timers[eventId] = SystemClock.elapsedRealtime()
    }

    fun trackLogin(userId: String) {
        accountId = userId
    }

    /** [set] overwrites the stored user properties; [setOnce] only fills those not yet stored. */
    fun setUserInfo(set: Map<String, JsonPrimitive>, setOnce: Map<String, JsonPrimitive>?) {
        val stored = preferences.getString("user_info", null)?.let { Json.parseToJsonElement(it).jsonObject }.orEmpty()
        // In a sum of maps later keys win, so set beats stored and stored beats setOnce: stored
        // {first:x,name:a} with set {name:b} and setOnce {first:y} gives {first:x,name:b}.
        val profile = JsonObject(setOnce.orEmpty() + stored + set)
        preferences.edit().putString("user_info", profile.toString()).apply()
        // The logged event carries the whole merged profile, not only the keys of this call.
        write("user_info", profile, null)
    }

    private fun write(eventId: String, properties: JsonObject, duration: Long?) {
        val line = buildJsonObject {
            put("event", eventId)
            put("properties", properties)
            put("device_id", deviceId())
            // A null account id is written as JSON null, while a null duration leaves its key out
            // entirely.
            put("account_id", accountId)
            duration?.let { put("duration", it) }
        }.toString()
        Log.i(TAG, line)
        // One line per event makes the file JSON Lines, with the newest event last.
        sink.appendText(line + "\n")
    }
}
