/*
 * Checks the Monitor widget from the outside, through WidgetHost's helpers. Each test installs
 * fake apps and places widgets, which sends an update broadcast. It then either reads the views
 * held by the shadow AppWidgetManager or taps a target and inspects the intent it started. The
 * order of install and place decides what the targets resolve to, which is what the second test
 * relies on.
 */
package com.talletia.appwidget.search;

import static com.talletia.appwidget.search.WidgetHost.SEARCH;
import static com.talletia.appwidget.search.WidgetHost.VOICE;
import static com.talletia.appwidget.search.WidgetHost.broadcast;
import static com.talletia.appwidget.search.WidgetHost.install;
import static com.talletia.appwidget.search.WidgetHost.place;
import static com.talletia.appwidget.search.WidgetHost.tap;
import static com.talletia.appwidget.search.WidgetHost.toastOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Widgets placed and tapped through WidgetHost, as a home screen would, the manifest joining the classes. */
@RunWith(RobolectricTestRunner.class)
public class MonitorTest {
  /**
   * The Robolectric application, used to reach the AppWidgetManager and to read string resources,
   * so assertions follow the resource values rather than copies of them.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void updateGivesEveryWidgetTheLayoutWithBothTargets() {
    place(1, 2);
    for (int id : new int[] {1, 2}) {
      // getViewFor gives the view inflated from what the update last set for that id, so every
      // placed id must have been given the layout.
      View view = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id);
      TextView text = view.findViewById(R.id.text_search_layout);
      assertEquals(app.getString(R.string.widget_search_hint), text.getText().toString());
      // A listener only shows that some click target was attached; the taps in later tests check
      // what it opens.
      assertTrue(text.hasOnClickListeners());
      assertTrue(view.findViewById(R.id.voic_search_layout).hasOnClickListeners());
    }
  }

  @Test
  public void anyBroadcastResolvesAllTargetsAgainstTheAppsInstalledSince() {
    place(1, 2);
    // Installed after place, so the targets set by the first update were resolved with nothing
    // installed.
    install(SEARCH);
    // A DELETED broadcast carrying no widget ids, sent only to Monitor; the test expects even this
    // to refresh every placed widget, so both ids now open the app installed after placement.
    broadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setClass(app, Monitor.class));
    for (int id : new int[] {1, 2}) {
      assertEquals(SEARCH, tap(id, R.id.text_search_layout).getAction());
    }
  }

  @Test
  public void tapsOpenTheInstalledSearchAndVoiceActivitiesInANewTask() {
    // Both installs come before place, so the update resolves the targets against them.
    install(SEARCH);
    install(VOICE);
    place(1);

    Intent search = tap(1, R.id.text_search_layout);
    assertEquals(SEARCH, search.getAction());
    // Masked, so the new-task bit must be set while other flags may also be present.
    assertTrue((search.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

    Intent voice = tap(1, R.id.voic_search_layout);
    assertEquals(VOICE, voice.getAction());
    assertTrue((voice.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    assertEquals(RecognizerIntent.LANGUAGE_MODEL_FREE_FORM,
        voice.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL));
    // Compared with a literal rather than a resource string.
    assertEquals("Speech recognition demo", voice.getStringExtra(RecognizerIntent.EXTRA_PROMPT));
  }

  @Test
  public void tapsWithNoAppInstalledShowTheServiceToasts() {
    // Nothing is installed, so each tap starts a service intent instead of an activity, and
    // toastOf runs that service to read the message it shows.
    place(1);
    assertEquals(app.getString(R.string.activity_not_found), toastOf(tap(1, R.id.text_search_layout)));
    assertEquals(app.getString(R.string.voiceIntent_can_not_handle),
        toastOf(tap(1, R.id.voic_search_layout)));
  }
}
