/*
 * Expects WidgetUpdateService to ignore start commands it has no message for: a null intent, an
 * intent whose message is "other", and a bare intent. None may show a toast, and binding must give
 * null.
 */
package com.talletia.appwidget.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WidgetUpdateServiceTest {

  @Test
  public void anyOtherMessageOrNoneShowsNothingAndBindingIsRefused() {
    // A sticky restart after the process was killed hands in no intent.
    Robolectric.buildService(WidgetUpdateService.class).create().get().onStartCommand(null, 0, 1);
    // The extra key is the real message key, but its value is one the test expects to be ignored.
    Intent other = new Intent(RuntimeEnvironment.getApplication(), WidgetUpdateService.class)
        .putExtra(WidgetAction.SERVICE_MSG, "other");
    for (Intent intent : new Intent[] {other, new Intent()}) {
      ServiceController<WidgetUpdateService> service =
          Robolectric.buildService(WidgetUpdateService.class, intent).create().startCommand(0, 1);
      assertNull(service.get().onBind(intent));
    }
    // Counted once after all three starts, so a toast from any one of them fails the test.
    assertEquals(0, ShadowToast.shownToastCount());
  }
}
