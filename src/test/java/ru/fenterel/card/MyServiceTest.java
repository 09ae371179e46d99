/*
 * Runs each music service through create, start, a second start and destroy. Through the private
 * "player" field it checks that the music loops while the service runs, keeps playing on a
 * repeated start command, and stops on destroy.
 */
package ru.fenterel.card;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Service;
import android.media.MediaPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {

    @Before
    public void knowTheTracks() {
        // The shadow media player needs media info for a data source before it can prepare or
        // play, so every source gets 1000 ms of length and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private void playsWhileStarted(ServiceController<? extends Service> controller) {
        controller.create().startCommand(0, 1);
        MediaPlayer player = ReflectionHelpers.getField(controller.get(), "player");
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        // A second start command with a new start id must not stop or restart playback.
        controller.startCommand(0, 2);
        assertTrue(player.isPlaying());
        controller.destroy();
        assertFalse(player.isPlaying());
    }

    @Test
    public void musicPlaysUntilTheServiceStops() {
        playsWhileStarted(Robolectric.buildService(MyService.class));
    }

    @Test
    public void danceMusicPlaysUntilTheServiceStops() {
        playsWhileStarted(Robolectric.buildService(MyService_dance.class));
    }
}
