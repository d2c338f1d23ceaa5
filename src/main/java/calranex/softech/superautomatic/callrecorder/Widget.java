/*
 * Home-screen widget with one button whose tap sends a broadcast without an action back to this
 * provider. onUpdate binds that tap to every widget instance. onReceive treats an action-less
 * broadcast as a tap, opens the Splash screen and binds the button again.
 */
package calranex.softech.superautomatic.callrecorder;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class Widget extends AppWidgetProvider {
	 private void updateWidget(Context context) throws InterruptedException {
	 // An explicit intent with no action is what onReceive uses to tell a button tap apart from
	 // system widget broadcasts.
	 PendingIntent clickIntent = PendingIntent.getBroadcast(context, 0,
	 new Intent(context, Widget.class), 0);
	 RemoteViews widgetViews = new RemoteViews(
	 context.getPackageName(),
	 R.layout.widget_button_layout);
	 widgetViews.setOnClickPendingIntent
	 (R.id.widget_button, clickIntent);
	 
	 Intent intent = new Intent(context, Splash.class);
	 // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
	 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	 context.startActivity(intent);
	 
	 
	 ComponentName thisWidget = new ComponentName(context,
	 getClass());
	 AppWidgetManager manager =
	 AppWidgetManager.getInstance(context);
	 // Updating by ComponentName applies the views to every instance of this provider.
	 manager.updateAppWidget(thisWidget, widgetViews);
	 }
	 @Override
	 public void onReceive(Context context, Intent intent) {
	 // System widget broadcasts such as updates carry an action, so only the button tap takes this
	 // branch.
	 if(intent.getAction()==null){
	 try {
	 updateWidget(context);
	 } catch (InterruptedException e) {
	 e.printStackTrace();
	 }
	 }
	 // Still passed to the superclass so that update, delete and similar broadcasts reach onUpdate
	 // and the other callbacks.
	 super.onReceive(context, intent);
	 }
	 @Override
	 public void onUpdate(Context context,AppWidgetManager
	 appWidgetManager, int[] appWidgetIds) {
	 PendingIntent clickIntent = PendingIntent.getBroadcast(context,
	 0, new Intent(context, Widget.class), 0);
	 RemoteViews widgetViews = new
	 RemoteViews(context.getPackageName(),
	 R.layout.widget_button_layout);
	 widgetViews.setOnClickPendingIntent
	 (R.id.widget_button, clickIntent);
	 appWidgetManager.updateAppWidget(appWidgetIds,
	 widgetViews);
	 }
}
