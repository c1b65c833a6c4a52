package com.talletia.appwidget.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Widgets placed and tapped as a home screen would, with the manifest joining the classes. */
@RunWith(RobolectricTestRunner.class)
public class MonitorTest {
  private static final String SEARCH = "android.search.action.GLOBAL_SEARCH";
  private static final String VOICE = "android.speech.action.WEB_SEARCH";

  private final Application app = RuntimeEnvironment.getApplication();
  private final AppWidgetManager manager = AppWidgetManager.getInstance(app);

  private void install(String action) {
    ComponentName activity = new ComponentName("com.example.apps", "com.example.apps." + action);
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(activity);
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(activity, new IntentFilter(action));
  }

  private void broadcast(Intent intent) {
    app.sendBroadcast(intent);
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void place(int... ids) {
    for (int id : ids) {
      shadowOf(manager).bindAppWidgetId(id, new ComponentName(app, Monitor.class));
    }
    broadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
  }

  private void tap(int widgetId, int target) {
    shadowOf(manager).getViewFor(widgetId).findViewById(target).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Runs the service that the tap started, and gives the text of the toast that it showed. */
  private CharSequence toastOfTap(int widgetId, int target) {
    tap(widgetId, target);
    Robolectric.buildService(WidgetUpdateService.class, shadowOf(app).getNextStartedService())
        .create().startCommand(0, 1);
    return ShadowToast.getTextOfLatestToast();
  }

  private Intent activityOfTap(int widgetId, int target) {
    tap(widgetId, target);
    assertNull(shadowOf(app).getNextStartedService());
    return shadowOf(app).getNextStartedActivity();
  }

  @Test
  public void updateGivesEveryWidgetTheLayoutWithBothTargets() {
    place(1, 2);
    for (int id : new int[] {1, 2}) {
      TextView text = shadowOf(manager).getViewFor(id).findViewById(R.id.text_search_layout);
      assertEquals(app.getString(R.string.widget_search_hint), text.getText().toString());
      assertTrue(text.hasOnClickListeners());
      assertTrue(shadowOf(manager).getViewFor(id).findViewById(R.id.voic_search_layout).hasOnClickListeners());
    }
  }

  @Test
  public void anyBroadcastResolvesAllTargetsAgainstTheAppsInstalledSince() {
    place(1, 2);
    install(SEARCH);
    broadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setClass(app, Monitor.class));
    for (int id : new int[] {1, 2}) {
      assertEquals(SEARCH, activityOfTap(id, R.id.text_search_layout).getAction());
    }
  }

  @Test
  public void tapsOpenTheInstalledSearchAndVoiceActivitiesInANewTask() {
    install(SEARCH);
    install(VOICE);
    place(1);

    Intent search = activityOfTap(1, R.id.text_search_layout);
    assertEquals(SEARCH, search.getAction());
    assertTrue((search.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

    Intent voice = activityOfTap(1, R.id.voic_search_layout);
    assertEquals(VOICE, voice.getAction());
    assertTrue((voice.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    assertEquals(RecognizerIntent.LANGUAGE_MODEL_FREE_FORM,
        voice.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL));
    assertEquals("Speech recognition demo", voice.getStringExtra(RecognizerIntent.EXTRA_PROMPT));
  }

  @Test
  public void tapsWithNoAppInstalledShowTheServiceToasts() {
    place(1);
    assertEquals(app.getString(R.string.activity_not_found), toastOfTap(1, R.id.text_search_layout));
    assertEquals(app.getString(R.string.voiceIntent_can_not_handle),
        toastOfTap(1, R.id.voic_search_layout));
  }
}
