/*
 * Sends copied text to the dictionary search from a JobIntentService. Callers queue work through
 * enqueueWork, and each work item posts startMonitor to the main thread. startMonitor registers
 * one listener per process and records the clipboard manager in the companion object. When
 * monitoring is enabled, the listener reads the first clip item and passes its text to searchWord.
 * searchWord applies the symbol stripping, blacklist, space, punctuation, length and language
 * filters from DictionaryReferences before calling DictRefUtils.searchDict.
 */
package cn.nortaro.cnt.services

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.support.v4.app.JobIntentService
import android.util.Log

import cn.nortaro.cnt.support.dictref.DictRefUtils
import cn.nortaro.cnt.support.utils.BlacklistUtils
import cn.nortaro.cnt.support.utils.LangUtils
import cn.nortaro.cnt.support.utils.LogTag
import cn.nortaro.cnt.system.prefs.DictionaryReferences

class ClipboardMonitorService : JobIntentService() {

    companion object {
        /**
         * Job id passed with every enqueued work item; JobIntentService groups work by it, so it
         * must not clash with another job in the app.
         */
        val JOB_ID = 1

        /** Set by the first instance of the process, so that a later one adds no second listener. */
        private var mClipboard: ClipboardManager? = null

        fun enqueueWork(context: Context, work: Intent) {
            enqueueWork(context, ClipboardMonitorService::class.java, JOB_ID, work )
        }
    }

    /**
     * Runs on a background worker thread of JobIntentService and returns as soon as the post is
     * made.
     */
    override fun onHandleWork(intent: Intent) {

        // the clipboard listener is registered on the main thread
        Handler(Looper.getMainLooper()).post {
            startMonitor()
        }
    }

    private fun startMonitor() {

        Log.d(LogTag.TAG,"Start monitor")
        // Only the first work item handled in this process registers a listener; later items only
        // log.
        if ( mClipboard == null ) {
            mClipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The listener is not kept in a field, and the searchWord it calls belongs to the
            // instance that registered it.
            mClipboard!!.addPrimaryClipChangedListener(object : ClipboardManager.OnPrimaryClipChangedListener {
                override fun onPrimaryClipChanged() {

                    try { Thread.sleep(1) } catch (e: Exception) { }

                    if (DictionaryReferences.enableMonitor) {

                        val clip = mClipboard!!.primaryClip
                        var text = ""
                        if (clip != null) {
                            if( clip.getItemAt(0).text != null ) {
                                // Only the first clip item is used; with no text, an empty string
                                // is passed to searchWord.
                                text = clip.getItemAt(0).text.toString()
                            }
                            searchWord(text)
                        }
                    }
                }
            })
        }
        else {
            Log.d(LogTag.TAG,"Monitor has been started")
        }
    }

    override fun onCreate() {
        super.onCreate()
    }

    /**
     * Check and forward to search function
     */
    private fun searchWord(input:String) {

        var w = input

        try {

            // remove special characters
            w = w.replace(Regex("[\u2190-\u21ff]|[\u2600-\u26ff]|[\u2700-\u27bf]|[\u3000-\u303f]|[\\x{1f300}-\\x{1f64F}]|[\\x{1f680}-\\x{1f6fF}]"), "")

            // blacklist check
            if (BlacklistUtils.isExists(w)) {
                return
            }

            // Trims characters at or below the space code from both ends, tabs and newlines
            // included.
            w = w.trim { it <= ' ' }

            // skip if empty
            if (w.length == 0) return

            // skip if need
            if (!w.contains(" ") || !DictionaryReferences.skipWordWithSpace) {
                if (!(w.contains(",")
                                || w.contains(".")
                                || w.contains(".")
                                || w.contains(";")
                                || w.contains(":")
                                || w.contains("'")
                                || w.contains("\"")
                                || w.contains("?")
                                || w.contains("%")
                                || w.contains("#")
                                )
                                || !DictionaryReferences.skipWordWithPunctuation) {
                    // A limit of 0 disables this check; with a limit of 10, "dictionary" (10)
                    // passes while "dictionaries" (12) returns.
                    if (w.length > DictionaryReferences.skipWordLongerThan && DictionaryReferences.skipWordLongerThan != 0) return
                } else return
            } else return

            // whether skip if the token contains Chinese, Korean or Japanese
            if (DictionaryReferences.skipChinese && LangUtils.isChinese(w)) return
            if (DictionaryReferences.skipKorean && LangUtils.isKorean(w)) return
            if (DictionaryReferences.skipJapanese && LangUtils.isJapanese(w)) return

        } catch (ex: Exception) {
            // After a printed exception the remaining filters do not run, and w, as far as it got,
            // is still searched.
            ex.printStackTrace()
        }

        DictRefUtils.searchDict(applicationContext, w  )
    }
}
