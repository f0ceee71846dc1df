/*
 * Base class of the Robolectric tests. Before each test it wipes the two Paper books the app
 * writes, grants overlay permission, makes AsyncTasks run on the calling thread and builds a fresh
 * TOOL. The helpers read Robolectric shadows: the main looper, views added to the window manager,
 * the running-service list, the started and stopped service queues, and the package manager, where
 * fake launcher apps are installed.
 */
package com.MidaVo.TitanScreenHiderApp;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.MidaVo.TitanScreenHiderApp.Tools.TOOL;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.paperdb.Paper;

/**
 * What every test starts from: Paper initialised, overlay permission granted, AsyncTasks run at once.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected TOOL tool;

    @Before
    public void setUpApp() {
        // Paper has to be initialised with the app context before any book is destroyed or TOOL
        // reads one.
        Paper.init(app);
        // Paper's files outlive a test.
        Paper.book("App").destroy();
        // Only these two books are wiped; data in any other book is left in place.
        Paper.book("App/BrightnessFeature").destroy();
        ShadowSettings.setCanDrawOverlays(true);
        // Runnable::run as the executor runs each task's background work at once on the calling
        // thread instead of on a pool.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Built after the wipe, so each test's TOOL starts from empty storage.
        tool = new TOOL();
    }

    protected static void idle(long millis) {
        // Advances the paused main looper by millis and runs everything due by then; idle(0) runs
        // only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The views shown as windows of their own, overlays included. */
    protected List<View> windows() {
        // Lists the views added through the window manager and not yet removed.
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /** What ActivityManager reports as running, for TOOL.isMyServiceRunning. */
    protected void running(Class<?>... services) {
        // Each call replaces the whole list, so running() with no arguments reports no service as
        // running.
        List<ActivityManager.RunningServiceInfo> infos = new ArrayList<>();
        for (Class<?> service : services) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, service);
            infos.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(infos);
    }

    protected static String className(Intent intent) {
        // Returns null for an empty queue so callers can use assertNull; a non-null intent must
        // name a component.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    protected String startedService() {
        // Each call takes one entry off the queue, so repeated calls walk the started services in
        // order.
        return className(shadowOf(app).getNextStartedService());
    }

    protected String stoppedService() {
        return className(shadowOf(app).getNextStoppedService());
    }

    protected static void doubleTap(View view) {
        // Two clicks back to back, with no looper time passing between them.
        view.performClick();
        view.performClick();
    }

    /** Installs another app with a launcher activity. */
    protected void installLauncherApp(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        // The package needs an activity with a MAIN/LAUNCHER filter so that launch-intent and
        // launcher queries resolve to it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        } catch (Exception e) {
            // Rethrown unchecked so that callers need not declare the checked exception and a
            // failure still fails the test.
            throw new AssertionError(e);
        }
    }
}
