/*
 * Decodes the JSON parameters of a reportError call into a CustomCocosError and hands it to
 * BuglyReporter.reportError.
 */
package bridge

import app.crashreport.BuglyReporter
import app.crashreport.CustomCocosError

/**
 * 错误上报
 *
 * 键 [key]
 *  - reportError: 上报错误
 */
class ErrorReportFeature : BaseFeature(key = "reportError") {

    override fun handle(params: String) {
        val errorData: CustomCocosError = json.decodeFromString(params)
        BuglyReporter.reportError(errorData)
    }
}
