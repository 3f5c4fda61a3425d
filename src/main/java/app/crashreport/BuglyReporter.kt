package app.crashreport

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import analytics.AnalyticsService
import app.config.BuildType
import app.environment.AppEnvironment
import com.cocos.service.SDKWrapper
import com.tencent.bugly.crashreport.CrashReport

/**
 * One shared instance receives every lifecycle callback.
 */
object BuglyReporter: SDKWrapper.SDKInterface {

    fun reportError(error: CustomCocosError) {
        CrashReport.postException(5, error.message, error.location, error.stack, error.extraInfo)
    }

    fun setUserId(userId: String) {
        CrashReport.setUserId(userId)
    }

    /**
     * A null context passes null straight to the reporter calls.
     */
    override fun init(context: Context?) {
        // Only dev builds turn on the reporter's debug mode; the other builds initialize with it
        // off.
        when (AppEnvironment.instance.buildType) {
            BuildType.online, BuildType.xlab -> {
                CrashReport.initCrashReport(context?.applicationContext, "", false)
            }
            BuildType.dev -> {
                CrashReport.initCrashReport(context?.applicationContext, "", true)
            }
        }

        // These settings apply to every build type and run after initialization.
        CrashReport.setAppVersion(context, "1.0")
        CrashReport.setAppPackage(context, "com.example.game")
        CrashReport.setDeviceId(context, AnalyticsService.deviceId())
        CrashReport.setIsDevelopmentDevice(context, false)
    }
    /**
     * These lifecycle overrides only forward to the interface defaults.
     */
    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(outState: Bundle?) {
        super.onRestoreInstanceState(outState)
    }
}
