package ru.fenterel.card;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * Background music of the spread and choice screens. While started it plays its track in a loop;
 * stopping the service stops and releases the player.
 */
public class MyService extends Service {
    private MediaPlayer player;

    /** The track this service plays. */
    protected int track() {
        return R.raw.muz;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        player = MediaPlayer.create(this, track());
        player.setLooping(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every screen starts the service on each resume; a player that already plays goes on.
        if (!player.isPlaying()) player.start();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        player.stop();
        player.release();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
