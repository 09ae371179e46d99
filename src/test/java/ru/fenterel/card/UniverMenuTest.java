/*
 * Robolectric tests of the Univer menu screen and of how the "zvuk" value in the "mysettings"
 * preferences turns music and deal sounds on or off. Helpers open the menu through its full
 * lifecycle, write the preference, and take intents one at a time from the shadow application's
 * queues of started and stopped services. Each call to started() or stopped() therefore consumes
 * one entry, and a null means that queue is empty. played reaches a deal screen's SoundPool by
 * reflection and asks its shadow whether a raw resource was played.
 */
package ru.fenterel.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.SoundPool;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

/** The Univer menu (job 1) and the sound setting on the section's screens (job 8). */
@RunWith(RobolectricTestRunner.class)
public class UniverMenuTest {
    /**
     * Preferences written by setSound and the service intents of every screen built in a test meet
     * in this one application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the application that records startService and stopService intents in the order
     * they were sent.
     */
    private final ShadowApplication services = shadowOf(app);

    /**
     * setup() drives the activity through create, start and resume, so the menu's resume work has
     * already run when this returns.
     */
    private ActivityController<Univer> openMenu() {
        return Robolectric.buildActivity(Univer.class, new Intent(app, Univer.class)).setup();
    }

    /**
     * commit() writes synchronously, so the value is stored before the next screen is built and
     * reads it.
     */
    private void setSound(int zvuk) {
        app.getSharedPreferences("mysettings", Context.MODE_PRIVATE).edit().putInt("zvuk", zvuk).commit();
    }

    /**
     * Reduces a queued service intent to its component's class name, and gives null when nothing
     * is queued; getComponent() is dereferenced, so only explicit intents are expected.
     */
    private static String service(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Removes and returns the oldest service start not yet checked.
     */
    private String started() {
        return service(services.getNextStartedService());
    }

    private String stopped() {
        return service(services.getNextStoppedService());
    }

    /**
     * Reads the screen's private field named soundPool by reflection; a screen without that field
     * makes the helper throw instead of returning false.
     */
    private static boolean played(Activity screen, int sound) {
        SoundPool pool = ReflectionHelpers.getField(screen, "soundPool");
        return shadowOf(pool).wasResourcePlayed(sound);
    }

    @Test
    public void menuShowsItsFrameFigureStarsAndButtonsAndOpensTheSixSpreads() {
        ActivityController<Univer> controller = openMenu();
        Univer menu = controller.get();
        // The first service the menu starts must be the dance music one.
        assertEquals(MyService_dance.class.getName(), started());

        View ramka = menu.findViewById(R.id.ramka);
        assertEquals(R.drawable.fon_ramka, shadowOf(ramka.getBackground()).getCreatedFromResId());
        assertEquals(320, ramka.getLayoutParams().width);
        View girl = menu.findViewById(R.id.girl);
        assertTrue(((AnimationDrawable) girl.getBackground()).isRunning());
        int[] stars = {R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5, R.id.star6};
        for (int star : stars) {
            assertTrue(((AnimationDrawable) menu.findViewById(star).getBackground()).isRunning());
        }
        int[] buttons = {R.id.but1, R.id.but2, R.id.but3, R.id.but4, R.id.but5, R.id.but6};
        int[] labels = {R.id.r1_i, R.id.r2_i, R.id.r3_i, R.id.r4_i, R.id.r5_i, R.id.r6_i};
        for (int i = 0; i < 6; i++) {
            ImageView button = menu.findViewById(buttons[i]);
            TextView label = menu.findViewById(labels[i]);
            assertTrue(button.getDrawable() != null && button.isShown());
            assertFalse(label.getText().toString().isEmpty());
            // Each label must sit 80 pixels below its button, within half a pixel.
            assertEquals(button.getY() + 80, label.getY(), 0.5f);
        }

        Class<?>[] opens = {But3.class, Start1.class, Set_3.class, Univer1.class, Set_un.class, Set_un.class};
        // Button i must open opens[i] with the "act" extra acts[i]. The -1 default in getIntExtra
        // tells a missing extra apart from an expected 0.
        int[] acts = {1, 0, 0, 0, 5, 6};
        for (int i = 0; i < 6; i++) {
            menu.findViewById(buttons[i]).performClick();
            Intent intent = Deal.next(menu);
            assertEquals(opens[i].getName(), intent.getComponent().getClassName());
            assertEquals(acts[i], intent.getIntExtra("act", -1));
            // Back on the menu: the button's interstitial is shown, and the dance music is not
            // started again.
            controller.pause().resume();
            assertNull(started());
        }

        // After Deal.idle(20000) the figure must have faded to exactly zero alpha.
        Deal.idle(20000);
        assertEquals(0f, girl.getAlpha(), 0f);
    }

    @Test
    public void soundAbsentZeroOrOneRunsTheMusicAndTheDealSoundsAndHomeStopsIt() {
        // -1 stands for a preference never written. It must come first, because later passes write
        // the value into the same application.
        for (int zvuk : new int[] {-1, 0, 1}) {
            if (zvuk >= 0) {
                setSound(zvuk);
            }
            ActivityController<Univer> menu = openMenu();
            assertEquals(MyService_dance.class.getName(), started());
            // Leaving the menu must queue a stop of the dance service and then one of MyService,
            // in that order.
            menu.userLeaving();
            assertEquals(MyService_dance.class.getName(), stopped());
            assertEquals(MyService.class.getName(), stopped());

            ActivityController<Start1> controller =
                    Robolectric.buildActivity(Start1.class, new Intent(app, Start1.class)).setup();
            Start1 deal = controller.get();
            assertEquals(MyService.class.getName(), started());
            // One shuffle and one dealt card must have played mix3, mix5 and list3 through the
            // screen's SoundPool.
            Deal.shuffle(deal);
            Deal.dealFromDeck(deal, 1);
            assertTrue(played(deal, R.raw.mix3) && played(deal, R.raw.mix5) && played(deal, R.raw.list3));
            controller.userLeaving();
            assertEquals(MyService.class.getName(), stopped());
        }
    }

    @Test
    public void soundOffStartsNoMusicAndPlaysNothing() {
        // 2 is the value that must silence both the music and the deal sounds.
        setSound(2);
        ActivityController<Univer> menu = openMenu();
        menu.userLeaving();
        ActivityController<Set_un> choice = Robolectric.buildActivity(Set_un.class,
                new Intent(app, Set_un.class).putExtra("act", 6)).setup();
        choice.userLeaving();
        ActivityController<But3> controller = Robolectric.buildActivity(But3.class, new Intent(app, But3.class)).setup();
        But3 deal = controller.get();
        Deal.shuffle(deal);
        Deal.dealFromDeck(deal, 1);
        controller.userLeaving();
        // Empty queues show that the menu, the Set_un choice and But3 neither started nor stopped
        // any service.
        assertNull(started());
        assertNull(stopped());
        assertFalse(played(deal, R.raw.mix3) || played(deal, R.raw.mix5) || played(deal, R.raw.list3));
    }
}
