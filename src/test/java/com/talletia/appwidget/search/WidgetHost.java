/*
 * Plays the home screen's part for the widget tests, and is also runnable on its own to print what
 * each tap opens. install registers a stand-alone activity for an action. place binds ids to
 * Monitor and broadcasts an update. tap clicks a target and pops what it started, and toastOf runs
 * a started service and reads its toast. Targets are resolved when a broadcast reaches Monitor, so
 * installs must come before the broadcast they should affect. Each tap takes the next started
 * intent from the shadow queue, so every tap must be read once, in order.
 */
package com.talletia.appwidget.search;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: does a home screen's part in Robolectric, which stands in for the phone's Android.
 * It places -Dwidgets=N widgets of Monitor, with the apps named in -Dinstalled=search,voice
 * installed, taps both targets of each and prints what opened:
 * mvn -q test -Dtest=WidgetHost -Dwidgets=2 -Dinstalled=search,voice
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetHost {
  /**
   * These strings match the platform's global search and web speech actions.
   */
  static final String SEARCH = "android.search.action.GLOBAL_SEARCH";
  static final String VOICE = "android.speech.action.WEB_SEARCH";

  /** Registers an activity of another package for the action, as an installed app would. */
  static void install(String action) {
    // The class name is built from the action, so SEARCH and VOICE register two distinct
    // activities in a package other than the app's.
    ComponentName activity = new ComponentName("com.example.apps", "com.example.apps." + action);
    ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    // The IfNotPresent form means installing the same action twice adds no second activity.
    packages.addActivityIfNotPresent(activity);
    packages.addIntentFilterForActivity(activity, new IntentFilter(action));
  }

  static void broadcast(Intent intent) {
    RuntimeEnvironment.getApplication().sendBroadcast(intent);
    // sendBroadcast only queues delivery on the main looper; idling it makes the receivers finish
    // before this returns.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Binds the widget ids to Monitor, then sends the update that reaches it through the manifest. */
  static void place(int... ids) {
    Application app = RuntimeEnvironment.getApplication();
    for (int id : ids) {
      // Binding links each id to Monitor in the shadow manager; without it no view exists for the
      // id.
      shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(id, new ComponentName(app, Monitor.class));
    }
    // The intent names no component and carries no ids, so it reaches Monitor only through the
    // manifest's receiver filter.
    broadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
  }

  /** Taps a target of a widget, and gives what the tap started: a service's intent, or an activity's. */
  static Intent tap(int widgetId, int target) {
    Application app = RuntimeEnvironment.getApplication();
    // performClick fires whatever was attached to the target, and idling runs anything that
    // posted.
    shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId).findViewById(target).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Services are checked first; each getNext call removes the intent from its queue. If a tap
    // started nothing, this returns null.
    Intent service = shadowOf(app).getNextStartedService();
    return service != null ? service : shadowOf(app).getNextStartedActivity();
  }

  /** Runs WidgetUpdateService with the intent that started it, and gives the toast that it showed. */
  static CharSequence toastOf(Intent service) {
    // create then startCommand calls onStartCommand with this intent, flags 0 and start id 1.
    Robolectric.buildService(WidgetUpdateService.class, service).create().startCommand(0, 1);
    return ShadowToast.getTextOfLatestToast();
  }

  @Test
  public void run() {
    // The default "" splits to a single empty name, so nothing is installed. Names match exactly
    // with no trimming: "search, voice" installs only search.
    List<String> installed = Arrays.asList(System.getProperty("installed", "").split(","));
    if (installed.contains("search")) {
      install(SEARCH);
    }
    if (installed.contains("voice")) {
      install(VOICE);
    }
    // With -Dwidgets=2 this gives ids {1, 2}; 0 or a negative value gives no ids, and an
    // unparsable value falls back to 1.
    int[] ids = IntStream.rangeClosed(1, Integer.getInteger("widgets", 1)).toArray();
    place(ids);
    // A tap whose intent names this service took the fallback path and gets a toast; any other
    // intent is treated as an opened activity.
    ComponentName service = new ComponentName(RuntimeEnvironment.getApplication(), WidgetUpdateService.class);
    for (int id : ids) {
      for (int target : new int[] {R.id.text_search_layout, R.id.voic_search_layout}) {
        Intent started = tap(id, target);
        // For example: widget 1, text target: activity android.search.action.GLOBAL_SEARCH, flags
        // 0x10000000, extras null.
        System.out.println("widget " + id + ", " + (target == R.id.text_search_layout ? "text" : "voice")
            + " target: " + (service.equals(started.getComponent())
                ? "toast \"" + toastOf(started) + "\""
                : "activity " + started.getAction() + ", flags 0x" + Integer.toHexString(started.getFlags())
                    + ", extras " + started.getExtras()));
      }
    }
  }
}
