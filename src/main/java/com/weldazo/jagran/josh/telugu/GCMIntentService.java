/*
 * Receives push registration callbacks and messages from the GCM library and turns messages into
 * status bar notifications. Registration ids go to ServerUtilities on register, and on unregister
 * only when GCMRegistrar reports the device as registered on the server. A message of type
 * "launch" yields a notification that opens NewsWelcomeActivity; any other type yields one that
 * opens NewScreen with the title and data joined as HTML. Messages without a title are dropped,
 * and both notifications use id 0, so each new one replaces the last.
 */
package com.weldazo.jagran.josh.telugu;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;
import com.jagran.gcm.ServerUtilities;

/**
 * IntentService responsible for handling GCM messages.
 */
public class GCMIntentService extends GCMBaseIntentService {

    public GCMIntentService() {
        // The sender id is handed to the base service, which uses it for registration.
        super("YOUR_GCM_SENDER_ID");
    }

    @Override
    protected void onRegistered(Context context, String registrationId) {
        ServerUtilities.register(context, registrationId);
    }

    @Override
    protected void onUnregistered(Context context, String registrationId) {
        // Unregistration reaches the server only when the device is recorded as registered there.
        if (GCMRegistrar.isRegisteredOnServer(context)) {
            ServerUtilities.unregister(context, registrationId);
        }
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        // A message with no extras produces no notification.
        Bundle b = intent.getExtras();
        if(b!=null){
            String title = b.getString("title");
            String type=b.getString("type");
            
        	// The comparison puts the literal first, so a missing type falls to the else branch
        	// instead of throwing.
        	if("launch".equals(type))
        	{
        		// send notification only when a title was sent
                if (title != null) {
                    generateLaunchNotification(context, title, "");
                }
        	}
        	else{
                // send notification only when a title was sent
                if (title != null) {
                    // A missing data value is concatenated as the text "null". For example, title
                    // "Exam" and data "Results out" give "<b>Exam</b><br><br>Results out".
                    String msg = b.getString("data");
                  generateNotification(context, title, "<b>"+title+"</b><br><br>"+msg);
                }
        	}
            

        }
    }

    @Override
    protected void onDeletedMessages(Context context, int total) {
    }

    @Override
    public void onError(Context context, String errorId) {
    }

    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
        // Defers to the base class, which decides whether the failed operation is retried.
        return super.onRecoverableError(context, errorId);
    }

    /**
     * Issues a notification to inform the user that server has sent a message.
     */
    private static void generateNotification(Context context, String title, String msg) {
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        
        int icon = R.drawable.ic_launcher;
        long when = System.currentTimeMillis();
        // The title passes through Html.fromHtml, so markup in it is rendered in both the ticker
        // and the notification title.
        Notification notification = new Notification(icon,Html.fromHtml(title),when);
        Intent notificationIntent = new Intent(context, NewScreen.class);

        // The full HTML body travels as the msg extra to NewScreen.
        notificationIntent.putExtra("msg", msg);
        // set intent so it does not start a new activity
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
        		Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent intent =
                PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.setLatestEventInfo(context, Html.fromHtml(title), "Click to view", intent);
        // AUTO_CANCEL removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // The fixed id 0 makes each new message overwrite the one already shown.
        notificationManager.notify(0, notification);
        
    		
    
    }
    
    /**
     * Works like generateNotification, except that it opens NewsWelcomeActivity with no extras and
     * adds the default sound.
     */
    private static void generateLaunchNotification(Context context, String title, String msg) {
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        int icon = R.drawable.ic_launcher;
        long when = System.currentTimeMillis();
        Notification notification = new Notification(icon,Html.fromHtml(title),when);
        Intent notificationIntent = new Intent(context, NewsWelcomeActivity.class);

        // set intent so it does not start a new activity
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
        		Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent intent =
                PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.setLatestEventInfo(context, Html.fromHtml(title), "Click to view", intent);
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_SOUND ;

        notificationManager.notify(0, notification);
    }
}
