package cn.nortaro.cnt.system.base

import android.app.Application
import android.content.Intent
import cn.nortaro.cnt.services.ClipboardMonitorService
import cn.nortaro.cnt.support.model.MyObjectBox
import cn.nortaro.cnt.system.prefs.RuntimeReferences
import io.objectbox.BoxStore

class AppContext : Application() {

    companion object {
        /** The log file of a day: one %s for the date. */
        var LOG_FILE = ""

        private lateinit var instance: AppContext

        /** Opened on first use, by the first blacklist look-up. */
        val boxStore: BoxStore by lazy { MyObjectBox.builder().androidContext(instance).build() }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        LOG_FILE = filesDir.absolutePath + "/log_%s.txt"
        RuntimeReferences.appVersion = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        ClipboardMonitorService.enqueueWork(this, Intent())
    }
}
