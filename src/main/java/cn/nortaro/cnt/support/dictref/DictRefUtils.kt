package cn.nortaro.cnt.support.dictref

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import cn.nortaro.cnt.support.utils.Utils

object DictRefUtils {

    /** Hands the word to the app that looks up text; called from a service, so in a new task. */
    fun searchDict(context: Context, word: String) {
        val intent = Intent(Intent.ACTION_PROCESS_TEXT).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_PROCESS_TEXT, word)
            putExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, true)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Utils.writeLog("Search dictionary", e)
        }
    }
}
