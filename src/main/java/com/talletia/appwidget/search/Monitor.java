/*
 * Builds the home-screen search widget, in which each instance gets a fresh view tree whose text
 * area opens the installed global search and whose microphone area opens web voice search. Both
 * onUpdate and every broadcast that reaches onReceive go through updateWidget, which sets both
 * click targets and then pushes the views. When no activity can handle an action, that click
 * starts WidgetUpdateService instead, and the service shows a toast.
 */
package com.talletia.appwidget.search;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.widget.RemoteViews;

import java.util.List;

public class Monitor extends AppWidgetProvider
{
  private static final String TAG = "SearchWidgetProvider";
	
  @Override
  public void onEnabled(Context context) {
	  super.onEnabled(context);
  }
  
  @Override
  public void onDisabled(Context context)
  {
    super.onDisabled(context);
  }

  @Override
  public void onReceive(Context ctx, Intent intent)
  {
    Log.e(TAG, "jdoe__onReceive _____in__intent.getAction()=" + intent.getAction());
    
    // Every broadcast, whatever its action, rebuilds all instances of this provider, found by
    // component name. The super call then dispatches as usual, so an update broadcast also runs
    // onUpdate and rebuilds the widgets a second time.
    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(ctx);
    ComponentName compName = new ComponentName(ctx, Monitor.class);
    int[] appWidgetIds = appWidgetManager.getAppWidgetIds(compName);
		
    for (int appWidgetId : appWidgetIds)
    {
      Log.e(TAG, "msmith __ onReceive __ACTION_UPDATE_TIME_WIDGET___i=" + appWidgetId);
			
      RemoteViews views = new RemoteViews(ctx.getPackageName(), R.layout.zte_search_widget);
      updateWidget(appWidgetManager, appWidgetId, ctx, views);
    }
		
    super.onReceive(ctx, intent);
  }

  @Override
  public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
  {
    Log.e(TAG, "jdoe__onUpdate ");
    // Only the ids the system passes in are rebuilt here, unlike onReceive, which rebuilds all of
    // them. An empty array does nothing.
    int N = appWidgetIds.length;
    for (int i = 0; i < N; i++) 
    {
      int appWidgetId = appWidgetIds[i];
      RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.zte_search_widget);
      updateWidget(appWidgetManager, appWidgetId, context, views);
    }
  }
	
  @Override
  public void onDeleted(Context context, int[] appWidgetIds) 
  {
    Log.e(TAG, "msmith __ onDeleted _____in");
  }

  private void updateWidget(AppWidgetManager appWidgetManager, int appWidgetId, Context context, RemoteViews views) 
  {
    // Both click targets must be set on views before updateAppWidget sends them, because changes
    // made afterwards would not reach the host until the next update.
    searchAppIntent(context, views);
    searchSoundIntent(context, views);
		
    appWidgetManager.updateAppWidget(appWidgetId, views);
  }
	
  /**
   * 跳转到内部搜索,如果搜索apk不存在则跳转无效pendingIntent
   */
  private void searchAppIntent(Context context, RemoteViews views)
  {
    Intent intent = new Intent("android.search.action.GLOBAL_SEARCH");
    PackageManager pm = context.getPackageManager();
    List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
    Log.e(TAG, "jdoe__searchAppIntent:activities_" + activities);
    
    // With no activity able to resolve global search, the click falls back to the service, and the
    // GLOBAL_SEARCH extra makes it show the not-found toast.
    if(activities == null || activities.isEmpty())
    {
      Intent intentSrv = new Intent(context, WidgetUpdateService.class);
      intentSrv.putExtra(WidgetAction.SERVICE_MSG, WidgetAction.GLOBAL_SEARCH);
      PendingIntent pendingIntent = PendingIntent.getService(context, 0, intentSrv, 1);
      views.setOnClickPendingIntent(R.id.text_search_layout, pendingIntent);
    }
    else
    {
      // A PendingIntent fired from the widget host starts the activity outside any existing task,
      // so the new-task flag is needed.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      PendingIntent pendingIntent = PendingIntent.getActivity(context,0,intent,0);
      views.setOnClickPendingIntent(R.id.text_search_layout, pendingIntent);
    }
  }
  
  /**
   * 跳转到语音搜索,如果搜索apk不存在则跳转无效pendingIntent
   */
  private void searchSoundIntent(Context context, RemoteViews views)
  {
    PackageManager pm = context.getPackageManager();
    Intent voiceIntent = new Intent("android.speech.action.WEB_SEARCH");
    List<ResolveInfo> activities = pm.queryIntentActivities(voiceIntent, 0);
    Log.e(TAG, "jdoe__searchSoundIntent:activities_" + activities);
    
    // This is the same fallback as text search, but the extra carries the web search action
    // string, which the service matches to show its voice message.
    if(activities == null || activities.isEmpty())
    {
        Intent intent = new Intent(context, WidgetUpdateService.class);
        intent.putExtra(WidgetAction.SERVICE_MSG, "android.speech.action.WEB_SEARCH");
        // own request code so this does not reuse the text search service PendingIntent and its extra
        PendingIntent pendingIntent = PendingIntent.getService(context, 1, intent, 0);
        views.setOnClickPendingIntent(R.id.voic_search_layout, pendingIntent);
    }
    else
    {
      // The free-form language model and the prompt are set only when some activity can handle the
      // voice intent.
      voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);  
      voiceIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speech recognition demo");  
      voiceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      // Request code 0 is the same as for the text search activity, but the different action keeps
      // the two PendingIntents separate.
      PendingIntent pendingIntent = PendingIntent.getActivity(context,0,voiceIntent,0);
      views.setOnClickPendingIntent(R.id.voic_search_layout, pendingIntent);    	
    }
    
  }

}
