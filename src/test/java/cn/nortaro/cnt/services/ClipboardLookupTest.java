/*
 * Drives both clipboard watchers, the job service and the started monitor, by setting the system
 * clipboard and reading back the activity each copy started. Settings live in the process-wide
 * DictionaryReferences object, so the filter checks switch them on one after another and an after
 * hook restores the declared defaults. The blacklist store needs a native library, so every test
 * first checks the architecture, and each also empties the job service's static clipboard field.
 */
package cn.nortaro.cnt.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.util.Date;

import cn.nortaro.cnt.support.model.BlacklistData;
import cn.nortaro.cnt.support.utils.Utils;
import cn.nortaro.cnt.system.base.AppContext;
import cn.nortaro.cnt.system.prefs.DictionaryReferences;

/** Each copy passes the blacklist look-up, whose native store ObjectBox serves for x86-64 Linux only. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardLookupTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final DictionaryReferences prefs = DictionaryReferences.INSTANCE;

    /**
     * Assume marks each test skipped, not failed, on any other architecture, since this before
     * hook runs for the whole class.
     */
    @Before
    public void storeNeedsX86() {
        String arch = System.getProperty("os.arch");
        Assume.assumeTrue(arch.equals("amd64") || arch.equals("x86_64"));
    }

    /** The job service keeps its clipboard for the process, and each test is a new app. */
    @Before
    public void forgetTheJobServiceClipboard() throws Exception {
        // Setting it with a null target only works on a static field, so the field is held by the
        // class, not by an instance.
        Field clipboard = ClipboardMonitorService.class.getDeclaredField("mClipboard");
        clipboard.setAccessible(true);
        clipboard.set(null, null);
    }

    /**
     * Without this, settings switched on in one test would still filter words in the next.
     */
    @After
    public void resetPrefs() {
        prefs.setEnableMonitor(true);
        prefs.setSkipWordWithSpace(false);
        prefs.setSkipWordWithPunctuation(false);
        prefs.setSkipChinese(false);
        prefs.setSkipKorean(false);
        prefs.setSkipJapanese(false);
        prefs.setSkipWordLongerThan(0);
    }

    /** Two work items, which register one listener. */
    private void startJobService() {
        ClipboardMonitorService service = Robolectric.buildService(ClipboardMonitorService.class).create().get();
        service.onHandleWork(new Intent());
        service.onHandleWork(new Intent());
        // Idling the main looper runs what the work items posted there before the first copy.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ServiceController<ClipboardMonitor> startMonitor() {
        // Flags 0 and start id 1; a second start passes id 2.
        return Robolectric.buildService(ClipboardMonitor.class, new Intent()).create().startCommand(0, 1);
    }

    /** Copies the text; gives the look-up it started, or null. */
    private Intent copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", text));
        // Each call takes the next started intent off the shadow's queue, so a later call with
        // nothing new gives null.
        return shadowOf(app).getNextStartedActivity();
    }

    private String lookedUp(String text) {
        Intent lookUp = copy(text);
        return lookUp == null ? null : lookUp.getStringExtra(Intent.EXTRA_PROCESS_TEXT);
    }

    private static void assertLookUp(String word, Intent lookUp) {
        // These match the intent that DictRefUtils.searchDict builds.
        assertEquals(Intent.ACTION_PROCESS_TEXT, lookUp.getAction());
        assertEquals("text/plain", lookUp.getType());
        assertEquals(word, lookUp.getStringExtra(Intent.EXTRA_PROCESS_TEXT));
        assertTrue(lookUp.getBooleanExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, false));
        assertTrue((lookUp.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void jobServiceLooksUpTheTrimmedWord() {
        startJobService();
        startJobService();
        // Two starts with two work items each must still give one look-up for one copy, with no
        // second one queued.
        assertLookUp("apple", copy(" apple\n"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void monitorLooksUpTheTrimmedWord() {
        ServiceController<ClipboardMonitor> monitor = startMonitor().startCommand(0, 2);
        assertLookUp("pear", copy("\tpear "));
        assertNull(shadowOf(app).getNextStartedActivity());
        // After destroy, a copy must start nothing.
        monitor.destroy();
        assertNull(copy("pear"));
    }

    @Test
    public void filtersStopTheWordInTheJobService() {
        startJobService();
        assertFilters();
    }

    @Test
    public void filtersStopTheWordInTheMonitor() {
        startMonitor();
        assertFilters();
    }

    private void assertFilters() {
        // The characters around apple are dropped, leaving only the word to look up.
        assertEquals("apple", lookedUp("\u2192apple\u2605\u3002\ud83c\udf4e"));
        assertEquals("hello world", lookedUp("hello world"));
        assertEquals("e.g.", lookedUp("e.g."));
        assertEquals("\u4e2d\u6587", lookedUp("\u4e2d\u6587"));
        // Blank text gives no look-up even with every filter off.
        assertNull(lookedUp("  "));

        // Filters stay on as the next is added, so each later check runs with all earlier ones on
        // and "plain" must pass them all.
        prefs.setEnableMonitor(false);
        assertNull(lookedUp("word"));
        prefs.setEnableMonitor(true);
        prefs.setSkipWordWithSpace(true);
        assertNull(lookedUp("hello world"));
        prefs.setSkipWordWithPunctuation(true);
        // The text is the failure message, naming the word that got through.
        for (String text : new String[] {"a,b", "e.g.", "a;b", "a:b", "it's", "\"q\"", "why?", "5%", "#tag"}) {
            assertNull(text, lookedUp(text));
        }
        // The limit is inclusive: 5 characters pass, 6 are stopped.
        prefs.setSkipWordLongerThan(5);
        assertEquals("fiver", lookedUp("fiver"));
        assertNull(lookedUp("sixsix"));
        prefs.setSkipChinese(true);
        assertNull(lookedUp("\u4e2d\u6587"));
        prefs.setSkipKorean(true);
        assertNull(lookedUp("\ud55c"));
        prefs.setSkipJapanese(true);
        assertNull(lookedUp("\u3072"));
        assertNull(lookedUp("\u30ab"));
        assertEquals("plain", lookedUp("plain"));
    }

    @Test
    public void blacklistedWordIsNotLookedUp() {
        BlacklistData data = new BlacklistData();
        data.setWord("spam");
        data.setCreatedTime(new Date());
        AppContext.Companion.getBoxStore().boxFor(BlacklistData.class).put(data);
        startMonitor();
        // The stored word is stopped, but a longer word that starts with it is still looked up,
        // because the look-up matches exactly.
        assertNull(lookedUp("spam"));
        assertEquals("spammer", lookedUp("spammer"));
    }

    @Test
    public void lookUpWithNoDictionaryAppIsLoggedAndTheMonitorGoesOn() {
        // With this on, starting an activity no app resolves throws ActivityNotFoundException,
        // which searchDict catches and logs.
        shadowOf(app).checkActivities(true);
        startMonitor();
        assertNull(copy("first"));
        assertNull(copy("second"));
        String log = Utils.INSTANCE.readTextFile(String.format(AppContext.Companion.getLOG_FILE(), Utils.INSTANCE.getCurrentDate()));
        // Splitting on the marker gives one more piece than it has matches, so two logged failures
        // give three pieces; the monitor kept running after the first.
        assertEquals(2, log.split("=Search dictionary=").length - 1);
    }
}
