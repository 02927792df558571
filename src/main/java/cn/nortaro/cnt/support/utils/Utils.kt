/*
 * Static helpers for dates, installed-app checks, store links, file reading and writing, cache
 * cleanup and logging, kept in one singleton object. File errors are caught rather than thrown.
 * The readers return an empty string, writeToFile prints the stack trace, and clearFolder and the
 * readers send their failures to the daily log. Every log line passes through writeLog(String),
 * which appends a timestamped line to a file named from AppContext.LOG_FILE and today's date. The
 * overloads for throwables and stack traces therefore reopen that file once for each line they
 * write.
 */
package cn.nortaro.cnt.support.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import cn.nortaro.cnt.system.base.AppContext
import cn.nortaro.cnt.system.prefs.RuntimeReferences
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

object Utils {
    /**
     * A new formatter is built on each read, so the default locale and time zone at that moment
     * apply.
     */
    val currentDateTime: String
        get() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

    val currentDate: String
        get() = SimpleDateFormat("yyyy-MM-dd").format(Date())

    fun isAppInstalled(packageName: String): Boolean {
        // Only the presence of this data directory path is tested.
        return File("/data/data/$packageName").exists()
    }

    fun installAppFromMarket(context: Context, packageName: String) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            // NEW_TASK lets a context that is not an activity start the store page.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            data = Uri.parse("market://details?id=$packageName")
        }
        context.startActivity(intent)
    }

    fun createFolder(folder: String) {
        val dir = File(folder)
        if (!dir.exists()) {
            dir.mkdirs()
        }
    }

    /** Clear cache.
     * @param folder
     * @param numDays file modified min numDays ago
     *  @return deleted files count
     */
    @Suppress("UseExpressionBody")
    fun clearFolder(folder: File?, numDays: Int): Int {
        var deletedFiles = 0
        if (folder == null)
            return deletedFiles
        if (folder.isDirectory) {
            try {
                // Subdirectories are emptied first, so the later delete of the directory itself
                // can succeed. A null listing fails the !!, is caught below and ends the scan of
                // this folder.
                for (child in folder.listFiles()!!) {
                    if (child.isDirectory) {
                        deletedFiles += clearFolder(child, numDays)
                    }
                    // 86400000 ms = one day
                    if (child.lastModified() < Date().time - numDays * 86400000L) {
                        if (child.delete()) {
                            deletedFiles++
                        }
                    }
                }
            } catch (e: Exception) {
                writeLog("Clean cache", e)
            }

        }
        return deletedFiles
    }

    fun readAssetFile(context: Context, fileName: String): String {
        var content = ""
        try {
            content = context.assets.open(fileName).use { input ->
                ByteArrayOutputStream().use { output ->
                    input.copyTo(output)
                    // Bytes are decoded with the platform default charset, and any failure leaves
                    // the result empty.
                    output.toString()
                }
            }
        } catch (e: Exception) {
            writeLog("-----------readAssetFile---------", e)
        }

        return content
    }

    fun readTextFile(fileName: String): String {
        var s = ""
        try {
            s = BufferedReader(FileReader(fileName)).use {
                it.readText()
            }
        } catch (e: Exception) {
            writeLog("-----------Read text file---------", e)
        }
        return s
    }

    fun showMessage(ctx: Context, message: String) {
        MessageBox.showToastMessage(ctx, message)
    }

    fun writeLog(logTitle: String, e: Throwable) {
        writeLog("===============$logTitle=================")
        writeLog("Android Version:" + Build.VERSION.RELEASE)
        writeLog("App Version:" + RuntimeReferences.appVersion)
        writeLog(e.message ?: "")
        writeLog(e.stackTrace)
    }

    fun getErrorMessage(e: Throwable): String {
        return e.message ?: e.toString()
    }

    fun writeLog(stackTrace: Array<StackTraceElement>) {
        for (sti in stackTrace)
            writeLog(sti.toString())
    }

    /* Write to log file*/
    fun writeLog(log: String) {
        try {
            // Append mode keeps earlier entries. Each line gets the timestamp prefix and a CRLF
            // ending.
            FileWriter(String.format(AppContext.LOG_FILE, currentDate), true).use { writer ->
                writer.write("[$currentDateTime]:$log\r\n")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun writeToFile(file: String, content: String) {
        try {
            val f = File(file)
            if (!f.exists()) {
                f.createNewFile()
            }
            // FileWriter without append replaces any existing content.
            BufferedWriter(FileWriter(f)).use { output ->
                output.write(content)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun generateGUID(): String {
        return UUID.randomUUID().toString()
    }

    fun formatDate(millis: Long?): String {
        val date = Date(millis!!)
        // %tD renders MM/dd/yy and %tT renders HH:mm:ss, so 0 millis in UTC gives 01/01/70
        // 00:00:00. A null argument throws at the !! above.
        return String.format("%tD %tT", date, date)
    }

}
