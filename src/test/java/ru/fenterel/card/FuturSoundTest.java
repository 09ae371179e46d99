/*
 * Robolectric tests of the "zvuk" integer in the "mysettings" preferences. With no value, 0 or 1,
 * opening a spread queues a MyService start, and opening the Futur menu queues MyService_dance.
 * With 2, nothing starts. playsAndStops opens one spread, shuffles and deals a card, then reads
 * the activity's private soundPool through reflection to see which raw sounds played. It then
 * leaves by Home and checks that MyService is stopped exactly once. The menu test checks that Home
 * on Futur stops both music services, and that with setting 2 it neither starts nor stops either
 * one.
 */
package ru.fenterel.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/** The "zvuk" setting: music and the deal sounds on the Futur screens, and Home stopping the music. */
@RunWith(RobolectricTestRunner.class)
public class FuturSoundTest {
    private static final Class<?>[] SPREADS = {But2.class, But5.class, But10.class, But11.class, Futur8.class, Futur9.class};

    private final Application app = RuntimeEnvironment.getApplication();

    private void setSound(Integer zvuk) {
        // A null argument leaves the preferences untouched. commit() writes synchronously, so the
        // next activity built reads the new value.
        if (zvuk != null) {
            app.getSharedPreferences("mysettings", Context.MODE_PRIVATE).edit().putInt("zvuk", zvuk).commit();
        }
    }

    @SuppressWarnings("unchecked")
    private ActivityController<Activity> open(Class<?> screen) {
        return Robolectric.buildActivity((Class<Activity>) screen, new Intent(app, screen)).setup();
    }

    private static String name(Intent service) {
        // Maps an empty service queue (null) to null, so the "off" cases can compare against null
        // directly.
        return service == null ? null : service.getComponent().getClassName();
    }

    /** Shuffles, deals one card and leaves by Home; checks music, the three sounds and the stop. */
    private void playsAndStops(Class<?> screen, boolean on) {
        ShadowApplication shadow = shadowOf(app);
        ActivityController<Activity> controller = open(screen);
        // Reading the started service also removes it from the queue, so each screen's check sees
        // only its own start.
        assertEquals(on ? MyService.class.getName() : null, name(shadow.getNextStartedService()));
        Deal.shuffle(controller.get());
        assertNotNull(screen.getSimpleName(), Deal.dealOne(controller.get()));
        // The field is read by reflection. The shadow of that pool records which raw resources
        // were played.
        ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getField(controller.get(), "soundPool"));
        assertEquals(screen.getSimpleName(), on, pool.wasResourcePlayed(R.raw.list3));
        // Futur9 never plays the two mix sounds, even with sound on, while list3 plays on every
        // screen whenever sound is on.
        boolean mixes = on && screen != Futur9.class;
        assertEquals(screen.getSimpleName(), mixes, pool.wasResourcePlayed(R.raw.mix3));
        assertEquals(screen.getSimpleName(), mixes, pool.wasResourcePlayed(R.raw.mix5));
        controller.userLeaving();
        assertEquals(on ? MyService.class.getName() : null, name(shadow.getNextStoppedService()));
        // A second read being null shows that Home stopped the service only once.
        assertNull(shadow.getNextStoppedService());
    }

    @Test
    public void withoutASettingTheSpreadsPlayMusicAndSounds() {
        for (Class<?> screen : SPREADS) {
            playsAndStops(screen, true);
        }
    }

    @Test
    public void settingTwoSilencesTheSpreads() {
        setSound(2);
        for (Class<?> screen : SPREADS) {
            playsAndStops(screen, false);
        }
    }

    @Test
    public void settingsZeroAndOneStartTheMusic() {
        Class<?>[] screens = {Futur.class, But2.class, But5.class, But10.class, But11.class, Futur8.class, Futur9.class};
        for (int zvuk : new int[] {0, 1}) {
            setSound(zvuk);
            for (Class<?> screen : screens) {
                // Only the menu uses the dance music; all six spreads use MyService.
                String music = (screen == Futur.class ? MyService_dance.class : MyService.class).getName();
                open(screen);
                assertEquals(screen.getSimpleName() + " " + zvuk, music, name(shadowOf(app).getNextStartedService()));
            }
        }
    }

    @Test
    public void homeOnTheMenuStopsBothMusics() {
        ActivityController<Activity> controller = open(Futur.class);
        assertEquals(MyService_dance.class.getName(), name(shadowOf(app).getNextStartedService()));
        controller.userLeaving();
        // Home on the menu stops MyService_dance and then MyService, although only the dance music
        // was started there.
        assertEquals(MyService_dance.class.getName(), name(shadowOf(app).getNextStoppedService()));
        assertEquals(MyService.class.getName(), name(shadowOf(app).getNextStoppedService()));
        setSound(2);
        controller = open(Futur.class);
        // With setting 2, the menu queues no start, and its Home queues no stop either.
        assertNull(shadowOf(app).getNextStartedService());
        controller.userLeaving();
        assertNull(shadowOf(app).getNextStoppedService());
    }
}
