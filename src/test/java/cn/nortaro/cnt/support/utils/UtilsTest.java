/*
 * Checks the Utils helpers in a Robolectric app: the day's log file and the lines each log call
 * adds, writing, reading and age-based clearing of files, reading assets, and the toast and store
 * page intents. The log path comes from AppContext.LOG_FILE, filled with the current date, so
 * these tests rely on AppContext.onCreate having run.
 */
package cn.nortaro.cnt.support.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.nortaro.cnt.system.base.AppContext;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Utils utils = Utils.INSTANCE;

    private String todaysLog() {
        return utils.readTextFile(String.format(AppContext.Companion.getLOG_FILE(), utils.getCurrentDate()));
    }

    @Test
    public void writeLogAppendsTitleVersionsMessageAndStack() {
        utils.writeLog("first line");
        utils.writeLog("Crash", new IllegalStateException("boom"));
        String log = todaysLog();
        // (?s) lets the dot cross line breaks; the entry is a bracketed time of digits, dashes,
        // colons and spaces, then the message and CRLF.
        assertTrue(log.matches("(?s)\\[[-0-9: ]+\\]:first line\r\n.*"));
        assertTrue(log.contains("]:===============Crash=================\r\n"));
        assertTrue(log.contains("]:Android Version:" + Build.VERSION.RELEASE + "\r\n"));
        // 1.0 is the versionName AppContext.onCreate stores at start.
        assertTrue(log.contains("]:App Version:1.0\r\n"));
        assertTrue(log.contains("]:boom\r\n"));
        // The logged stack trace holds the frame of this test method.
        assertTrue(log.contains("UtilsTest.writeLogAppendsTitleVersionsMessageAndStack"));
    }

    @Test
    public void filesAreWrittenReadAndClearedByAge() {
        File root = new File(app.getFilesDir(), "cache");
        utils.createFolder(root.getPath() + "/sub");
        assertTrue(new File(root, "sub").isDirectory());

        File fresh = new File(root, "fresh.txt");
        utils.writeToFile(fresh.getPath(), "old content");
        // The second write replaces the first, not appends to it.
        utils.writeToFile(fresh.getPath(), "new content");
        assertEquals("new content", utils.readTextFile(fresh.getPath()));
        // A missing file reads as an empty string and leaves a "Read text file" log entry.
        assertEquals("", utils.readTextFile(root.getPath() + "/missing.txt"));
        assertTrue(todaysLog().contains("Read text file"));

        assertEquals("asset text\n", utils.readAssetFile(app, "sample.txt"));
        assertEquals("", utils.readAssetFile(app, "missing.txt"));

        // 86,400,000 ms is one day, so these files are 10 days old, past the 7-day limit below.
        long tenDaysAgo = System.currentTimeMillis() - 10 * 86400000L;
        for (String name : new String[] {"stale.txt", "sub/stale.txt"}) {
            File stale = new File(root, name);
            utils.writeToFile(stale.getPath(), "x");
            assertTrue(stale.setLastModified(tenDaysAgo));
        }
        // Both stale files, one in a subfolder, are deleted and counted, while the file written
        // just now stays.
        assertEquals(2, utils.clearFolder(root, 7));
        assertTrue(fresh.exists());
        assertFalse(new File(root, "stale.txt").exists());
        assertFalse(new File(root, "sub/stale.txt").exists());
    }

    @Test
    public void messageIsToastedAndMarketPageOpened() {
        utils.showMessage(app, "Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        utils.installAppFromMarket(app, "org.example.dict");
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=org.example.dict", market.getDataString());
    }
}
