package cn.nortaro.cnt.system.prefs

object RuntimeReferences {
    /** The package's versionName, set when the app starts. */
    var appVersion = ""
}
