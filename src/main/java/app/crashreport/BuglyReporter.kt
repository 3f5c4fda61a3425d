/*
 * Bridges the game's SDK lifecycle to Bugly crash reporting. init sets the reporter up according
 * to the build type, then fills in app and device details. reportError forwards a CustomCocosError
 * field by field, and setUserId tags later reports.
 */
package app.crashreport

import android.content.Context
import analytics.AnalyticsService
import app.config.BuildType
import app.environment.AppEnvironment
import com.cocos.service.SDKWrapper
import com.tencent.bugly.crashreport.CrashReport

object BuglyReporter: SDKWrapper.SDKInterface {

    fun reportError(error: CustomCocosError) {
        CrashReport.postException(5, error.message, error.location, error.stack, error.extraInfo)
    }

    fun setUserId(userId: String) {
        CrashReport.setUserId(userId)
    }

    override fun init(context: Context?) {
        // Online and xlab builds share the same setup; only dev builds pass true for the debug
        // flag.
        when (AppEnvironment.instance.buildType) {
            BuildType.online, BuildType.xlab -> {
                CrashReport.initCrashReport(context?.applicationContext, "", false)
            }
            BuildType.dev -> {
                CrashReport.initCrashReport(context?.applicationContext, "", true)
            }
        }

        // These settings run for every build type, after initCrashReport.
        CrashReport.setAppVersion(context, "1.0")
        CrashReport.setAppPackage(context, "com.example.game")
        CrashReport.setDeviceId(context, AnalyticsService.deviceId())
        CrashReport.setIsDevelopmentDevice(context, false)
    }
}
