/*
 * Checks that each screen of the Desire section obeys the "zvuk" value kept in the "mysettings"
 * preferences: whether it starts its music service on showing, plays its card sounds and stops
 * services when the user leaves. followsTheSetting runs one round per stored setting, building the
 * screen fresh each time and reading the application's queues of started and stopped services.
 * When a turning step is given, it shuffles with Deal and turns a card with a DesireTest helper,
 * then asks the screen's sound pool which sounds were played. Each test passes the screen, its
 * intent, the turning step, the expected sounds and the expected services.
 */
package ru.fenterel.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;

import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Music and card sounds follow the "zvuk" setting on every screen of the section; Home stops the music. */
@RunWith(RobolectricTestRunner.class)
public class DesireSoundTest {

    /** The settings a user can have: never set, 0 and 1 (sound on), 2 (sound off, written by Start). */
    private static final Integer[] SETTINGS = {null, 0, 1, 2};

    /**
     * Reduces a recorded service intent to its class name so it can be compared with a Class name;
     * a null intent, meaning nothing was recorded, stays null.
     */
    private static String name(Intent service) {
        return service == null ? null : service.getComponent().getClassName();
    }

    /**
     * For every setting: the screen starts {@code music} on showing, plays {@code sounds} while it deals and
     * {@code turn} turns a card, and stops {@code stopped} on Home; with sound off it does none of it.
     */
    private void followsTheSetting(Class<? extends Activity> screen, Intent intent, Consumer<Activity> turn,
            int[] sounds, Class<?> music, Class<?>... stopped) {
        // Every round uses the same application, so its service queues must be empty when a round
        // ends; the two assertNull checks at the end of the loop ensure that.
        Application app = RuntimeEnvironment.getApplication();
        for (Integer zvuk : SETTINGS) {
            SharedPreferences settings = app.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
            // null clears the whole file, so the screen reads a setting never written, which is
            // different from an explicit 0.
            if (zvuk == null) {
                settings.edit().clear().commit();
            } else {
                settings.edit().putInt("zvuk", zvuk).commit();
            }
            // Only 2 means sound off; null, 0 and 1 all count as on. For example, zvuk 1 expects
            // music.getName() to be started, and zvuk 2 expects null.
            boolean on = zvuk == null || zvuk != 2;
            // Used as the assertion message so a failure names the round it happened in.
            String setting = "zvuk " + zvuk;

            // setup runs create, start and resume, so the start of the music on showing is already
            // in the queue.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
            Activity activity = controller.get();
            assertEquals(setting, on ? music.getName() : null, name(shadowOf(app).getNextStartedService()));
            if (turn != null) {
                Deal.shuffle(activity);
                turn.accept(activity);
                // The pool is read from the screen's private "soundPool" field by reflection;
                // wasResourcePlayed then tells whether each listed raw resource was played.
                SoundPool pool = ReflectionHelpers.getField(activity, "soundPool");
                for (int sound : sounds) {
                    assertEquals(setting, on, shadowOf(pool).wasResourcePlayed(sound));
                }
            }
            // userLeaving is the callback a Home press gives, so the stops that follow are the
            // ones Home causes.
            controller.userLeaving();
            // Stops are taken from the queue in the listed order; with sound off the test expects
            // no stop at all.
            for (Class<?> service : stopped) {
                assertEquals(setting, on ? service.getName() : null, name(shadowOf(app).getNextStoppedService()));
            }
            // After the expected stops nothing else may have been stopped, and nothing may have
            // been started again.
            assertNull(setting, shadowOf(app).getNextStoppedService());
            assertNull(setting, shadowOf(app).getNextStartedService());
        }
    }

    @Test
    public void menuDanceMusic() {
        // The menu starts the dance music, and on Home it stops the dance music first and then the
        // plain music.
        followsTheSetting(Desire.class, new Intent(), null, null, MyService_dance.class,
                MyService_dance.class, MyService.class);
    }

    @Test
    public void aceChoiceMusic() {
        followsTheSetting(Set_2.class, new Intent(), null, null, MyService.class, MyService.class);
    }

    @Test
    public void aceGridSounds() {
        // "tuz" 1 picks the ace that But6 seeks, as the ace choice screen would.
        Intent intent = new Intent().putExtra("tuz", 1);
        // One swipeTop over the 16-card grid turns a single card, after the shuffle has played its
        // sounds.
        followsTheSetting(But6.class, intent, table -> DesireTest.swipeTop(table, 16),
                new int[] {R.raw.mix3, R.raw.mix5, R.raw.list3}, MyService.class, MyService.class);
    }

    @Test
    public void oneCardSounds() {
        // Tapping k6 turns the one card that Desire2 lets the user pick.
        followsTheSetting(Desire2.class, new Intent(), table -> DesireTest.tap(table, 6), new int[] {R.raw.mix3, R.raw.list3}, MyService.class, MyService.class);
    }

    @Test
    public void fourRowsSounds() {
        // Turns out the whole first row of Desire3.
        followsTheSetting(Desire3.class, new Intent(), table -> DesireTest.turnRow((Desire3) table, 0),
                new int[] {R.raw.mix3, R.raw.list3}, MyService.class, MyService.class);
    }

    @Test
    public void threeCardsSounds() {
        // Swipes one card out of the fanned deck of 36.
        followsTheSetting(Desire4.class, new Intent(), table -> Deal.dealFromDeck(table, 1),
                new int[] {R.raw.mix3, R.raw.mix5, R.raw.list3}, MyService.class, MyService.class);
    }
}
