/*
 * Checks, for each stored "zvuk" value, that sound follows the setting on two screens. On the But7
 * table, the music service starts only when sound is on, and the shuffle and deal sounds play only
 * then. Leaving the screen stops that service. The Money menu then starts MyService_dance, and
 * leaving it stops both services. One application shadow is shared by every pass, so each pass
 * must consume exactly the service starts and stops it causes, in order.
 */
package ru.fenterel.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MoneySoundTest {

    /**
     * Turns a dequeued service intent into its class name, or null when the queue was empty, so a
     * pass with sound off can assert that nothing was started or stopped.
     */
    private static String name(Intent service) {
        return service == null ? null : service.getComponent().getClassName();
    }

    @Test
    public void musicAndDealSoundsFollowTheSettingAndHomeStopsTheMusic() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication services = shadowOf(app);
        SharedPreferences settings = app.getSharedPreferences("mysettings", 0);
        // The null entry comes first and writes nothing, so the first pass sees the setting
        // absent. The later passes overwrite it with commit, which writes synchronously before the
        // next activity is built.
        Integer[] zvuk = {null, 0, 1, 2};
        for (Integer value : zvuk) {
            if (value != null) {
                settings.edit().putInt("zvuk", value).commit();
            }
            // Sound counts as on when the setting is absent or below 2. With 2, no service and no
            // sound is expected anywhere in the pass.
            boolean on = value == null || value < 2;
            String music = on ? MyService.class.getName() : null;

            ActivityController<But7> controller = Robolectric.buildActivity(But7.class, new Intent()).setup();
            assertEquals(music, name(services.getNextStartedService()));
            Deal.shuffle(controller.get());
            Deal.dealFromDeck(controller.get(), 1);
            SoundPool pool = ReflectionHelpers.getField(controller.get(), "soundPool");
            assertEquals(on, shadowOf(pool).wasResourcePlayed(R.raw.mix3));
            assertEquals(on, shadowOf(pool).wasResourcePlayed(R.raw.mix5));
            assertEquals(on, shadowOf(pool).wasResourcePlayed(R.raw.list3));
            // Leaving the table must stop the same MyService that was started.
            controller.userLeaving();
            assertEquals(music, name(services.getNextStoppedService()));

            ActivityController<Money> menu = Robolectric.buildActivity(Money.class, new Intent()).setup();
            assertEquals(on ? MyService_dance.class.getName() : null, name(services.getNextStartedService()));
            menu.userLeaving();
            assertEquals(on ? MyService_dance.class.getName() : null, name(services.getNextStoppedService()));
            // Leaving the menu stops the dance service first, then MyService again, so the two
            // stopped-queue reads must stay in this order.
            assertEquals(music, name(services.getNextStoppedService()));
            // Nothing extra may remain queued, or the next pass's first start assertion would read
            // a stale entry.
            assertNull(services.getNextStartedService());
        }
    }
}
