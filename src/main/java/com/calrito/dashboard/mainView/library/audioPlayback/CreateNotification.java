/*
 * Builds and posts the media playback notification for audio and keeps a shared media session in
 * step with the player. Each call reads the track title and the player's duration and position,
 * makes broadcast intents for the notification's buttons, builds the notification into a static
 * field, then updates the session's metadata and playback state. Nothing happens below Android O,
 * and the notification is posted only when POST_NOTIFICATIONS is granted. Repeated calls reuse the
 * same session and replace the same notification.
 */
package com.calrito.dashboard.mainView.library.audioPlayback;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadata;
import android.media.MediaPlayer;
import android.media.session.PlaybackState;
import android.os.Build;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.media.app.NotificationCompat;

import com.calrito.R;
import com.calrito.dashboard.mainView.library.audioPlayback.services.NotificationActionService;

public class CreateNotification{
    /**
     * The builder targets a channel with this id; on Android O and later a notification is only
     * shown if a channel with this id exists.
     */
    public static final String CHANNEL_ID="channel1";
    public static final String ACTION_PREVIUOS="actionprevious";
    public static final String ACTION_PLAY="actionplay";
    public static final String ACTION_NEXT="actionnext";

    /**
     * Holds the most recently built notification, replaced on each call that reaches the build
     * step.
     */
    public static Notification notification;

    /**
     * Kept static so every call shares one session and its token, rather than creating a new
     * session each time.
     */
    private static MediaSessionCompat mediaSession;

    /**
     * The player must be non-null, since its duration and position are read; playbutton is the
     * drawable id shown on the middle action.
     */
    public static void createNotification(Context context, String track, int playbutton, MediaPlayer mediaPlayer)
    {
        // Below Android O the method does nothing at all, so no notification, metadata or playback
        // state is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);

            // One media session is created on the first call and reused on later calls.
            if (mediaSession == null) {
                // The application context is used so the long-lived static session does not hold
                // on to the calling context.
                mediaSession = new MediaSessionCompat(context.getApplicationContext(), "tag");
            }
            MediaSessionCompat mediaSessionCompat = mediaSession;

            // The launcher icon is decoded again on every call and used as the large icon.
            Bitmap picture = BitmapFactory.decodeResource(context.getResources(),
                    R.mipmap.ic_launcher_round);

           // Both pending intents use request code 0, but their actions differ, so the system
           // keeps them as separate intents rather than one replacing the other.
           PendingIntent pendingIntentPlay = PendingIntent.getBroadcast(context, 0,
                   new Intent(context, NotificationActionService.class)
                           .setAction(ACTION_PLAY),
                   PendingIntent.FLAG_IMMUTABLE);

          PendingIntent pendingIntentNext = PendingIntent.getBroadcast(context, 0,
                   new Intent(context, NotificationActionService.class)
                           .setAction(ACTION_NEXT),
                  PendingIntent.FLAG_IMMUTABLE);

            // The three actions sit at indices 0, 1 and 2, which setShowActionsInCompactView
            // lists, so all three show in the collapsed view. setPriority(1) is
            // NotificationCompat.PRIORITY_HIGH. The progress bar uses the duration as its maximum:
            // a 180000 ms track at 60000 ms shows one third filled. setOnlyAlertOnce keeps updates
            // after the first from alerting again.
            final androidx.core.app.NotificationCompat.Builder mBuilder = new androidx.core.app.NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher_round)
                    .setContentTitle(track)
                    .setLargeIcon(picture)
                    .setOnlyAlertOnce(true).setShowWhen(false)
                    .addAction(R.drawable.exo_icon_previous, "Next", pendingIntentNext)
                    .addAction(playbutton, "Play", pendingIntentPlay)
                    .addAction(R.drawable.exo_icon_next, "Next", pendingIntentNext)
                    .setStyle(new NotificationCompat.MediaStyle().setShowActionsInCompactView(0, 1, 2)
                            .setMediaSession(mediaSessionCompat.getSessionToken())).setPriority(1)
                    .setProgress(mediaPlayer.getDuration(), mediaPlayer.getCurrentPosition(), false);

            notification = mBuilder.build();

            // Duration is taken from getDuration in milliseconds, the unit the metadata duration
            // key expects.
            mediaSessionCompat.setMetadata(new MediaMetadataCompat.Builder()
                    .putString(MediaMetadata.METADATA_KEY_TITLE, track)
                    .putLong(MediaMetadata.METADATA_KEY_DURATION, mediaPlayer.getDuration())
                    .build());


            // The state is always STATE_PLAYING at speed 1, whatever icon was passed, and seeking
            // is the only action advertised to the session.
            mediaSessionCompat.setPlaybackState(new PlaybackStateCompat.Builder().setState(PlaybackState.STATE_PLAYING,mediaPlayer.getCurrentPosition(),(float)1).setActions(PlaybackState.ACTION_SEEK_TO).build());


            // Without the permission the method returns after building the notification and
            // updating the session, so those still take effect but nothing is posted.
            if (ActivityCompat.checkSelfPermission(context,
                    Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                return;
            } else{
                // A fixed id of 1 means each call updates the same notification instead of adding
                // another.
                notificationManagerCompat.notify(1, notification);

            }

        }
    }
}
