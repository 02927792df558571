/*
 * Runs as a started service that sends copied text to the dictionary search. onStartCommand
 * fetches the clipboard manager and swaps in a fresh listener, keeping both in fields so that
 * onDestroy can unregister it. When monitoring is enabled, the listener reads the first clip item
 * on each change and hands it to searchWord. searchWord strips some symbol ranges, then applies
 * the blacklist and the space, punctuation, length and language filters from DictionaryReferences
 * before calling DictRefUtils.searchDict.
 */
package cn.nortaro.cnt.services

import android.annotation.SuppressLint
import android.app.Service
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.IBinder

import cn.nortaro.cnt.support.dictref.DictRefUtils
import cn.nortaro.cnt.support.utils.BlacklistUtils
import cn.nortaro.cnt.support.utils.LangUtils
import cn.nortaro.cnt.system.prefs.DictionaryReferences

@SuppressLint("NewApi")
/**
 * This Service is used to process
 *  words using ClipboardManager.
 */
class ClipboardMonitor : Service() {

    /**
     * Set on every start command and read by the listener and by onDestroy.
     */
    private var mClipboard: ClipboardManager? = null
    private var mListener: ClipboardManager.OnPrimaryClipChangedListener? = null


    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        mClipboard?.removePrimaryClipChangedListener(mListener)
    }

    /**
     * Each call looks up the clipboard again and replaces the listener of the call before.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {

        mClipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Without this removal, each repeated start would add another listener, and one copy would
        // trigger several searches.
        mClipboard!!.removePrimaryClipChangedListener(mListener)
        mListener = object : ClipboardManager.OnPrimaryClipChangedListener {
            override fun onPrimaryClipChanged() {

                try { Thread.sleep(1) } catch (e: Exception) { }

                if (DictionaryReferences.enableMonitor) {

                    // Only the first item is read; if it has no text, an empty string is still
                    // passed on.
                    val clip = mClipboard!!.primaryClip
                    var text = ""
                    if (clip != null) {
                        if( clip.getItemAt(0).text != null ) {
                            text = clip.getItemAt(0).text.toString()
                        }
                        searchWord(text)
                    }
                }
            }
        }
        mClipboard!!.addPrimaryClipChangedListener(mListener)
        // The system does not recreate the service by itself after killing it, so monitoring
        // resumes only with a new start command.
        return Service.START_NOT_STICKY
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

            // Strips leading and trailing characters whose code is at or below a space, such as
            // tabs and newlines.
            w = w.trim { it <= ' ' }

            // skip if empty
            if (w.length == 0) return

            // skip if need
            if (!w.contains(" ") || !DictionaryReferences.skipWordWithSpace) {
                // Any one of these characters rejects the text while skipWordWithPunctuation is
                // on.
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
                    // A limit of 0 turns the length check off; with a limit of 20, "hello" (5)
                    // passes and a 25-character text returns here.
                    if (w.length > DictionaryReferences.skipWordLongerThan && DictionaryReferences.skipWordLongerThan != 0) return
                } else return
            } else return

            // whether skip if the token contains Chinese, Korean or Japanese
            if (DictionaryReferences.skipChinese && LangUtils.isChinese(w)) return
            if (DictionaryReferences.skipKorean && LangUtils.isKorean(w)) return
            if (DictionaryReferences.skipJapanese && LangUtils.isJapanese(w)) return

        } catch (ex: Exception) {
            // An exception is printed and the remaining filters are skipped, so the text as
            // processed so far still goes to the search.
            ex.printStackTrace()
        }

        DictRefUtils.searchDict(applicationContext, w  )
    }
}
