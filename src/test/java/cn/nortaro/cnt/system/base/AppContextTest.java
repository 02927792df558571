/*
 * Checks what AppContext.onCreate has done by the time Robolectric hands the test its application:
 * the dated log file path under the files directory, the stored versionName, and exactly one
 * pending job, carrying the clipboard service's job id and class.
 */
package cn.nortaro.cnt.system.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.nortaro.cnt.services.ClipboardMonitorService;
import cn.nortaro.cnt.system.prefs.RuntimeReferences;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {

    @Test
    public void startSetsLogFileAndVersionAndEnqueuesTheMonitor() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppContext);
        assertEquals(app.getFilesDir().getAbsolutePath() + "/log_%s.txt", AppContext.Companion.getLOG_FILE());
        assertEquals("1.0", RuntimeReferences.INSTANCE.getAppVersion());

        // One job means starting the app enqueued the clipboard service once.
        List<JobInfo> jobs = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
        assertEquals(1, jobs.size());
        assertEquals(ClipboardMonitorService.Companion.getJOB_ID(), jobs.get(0).getId());
        assertEquals(ClipboardMonitorService.class.getName(), jobs.get(0).getService().getClassName());
    }
}
