/*
 * Checks the Love menu, the Set and Set_love_4 screens that hand data to the spreads, and how the
 * stored sound setting governs music and deal sounds. Service starts and stops are read from
 * Robolectric's ShadowApplication queues. Each getNext call there pops one recorded intent and
 * returns null when none is left. Screens opened by a click are read through Deal.next and started
 * through Deal.start, and the names test reuses LoveSpreadsTest.viaSet.
 */
package ru.fenterel.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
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
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/** The Love menu, the names screen and the sound setting. */
@RunWith(RobolectricTestRunner.class)
public class LoveTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static ShadowApplication services() {
        return shadowOf(app());
    }

    /**
     * Writes the zvuk int to the mysettings preferences with commit, so the value is stored before
     * the next screen reads it.
     */
    private static void storeZvuk(int zvuk) {
        app().getSharedPreferences("mysettings", 0).edit().putInt("zvuk", zvuk).commit();
    }

    @Test
    public void loveMenuShowsItsPicturesAndOpensSixSpreads() {
        ActivityController<Love> controller = Robolectric.buildActivity(Love.class, new Intent(app(), Love.class)).setup();
        Love menu = controller.get();
        ImageView ramka = menu.findViewById(R.id.ramka);
        // The frame picture is checked by the resource its background drawable was created from.
        assertEquals(R.drawable.fon_ramka, shadowOf(ramka.getBackground()).getCreatedFromResId());
        assertEquals(320, ramka.getLayoutParams().width);
        int[] animated = {R.id.girl, R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5, R.id.star6};
        for (int view : animated) {
            assertTrue(((AnimationDrawable) menu.findViewById(view).getBackground()).isRunning());
        }
        // Setting up the menu starts MyService_dance.
        assertEquals(MyService_dance.class.getName(), services().getNextStartedService().getComponent().getClassName());

        int[] buttons = {R.id.but1, R.id.but2, R.id.but3, R.id.but4, R.id.but5, R.id.but6};
        int[] labels = {R.id.r1_i, R.id.r2_i, R.id.r3_i, R.id.r4_i, R.id.r5_i, R.id.r6_i};
        // Set is opened three times, told apart by act 1, 5 and 6; the other screens get act 0.
        Class<?>[] spreads = {Set.class, But4.class, But12.class, Set_love_4.class, Set.class, Set.class};
        int[] acts = {1, 0, 0, 0, 5, 6};
        for (int b = 0; b < 6; b++) {
            View button = menu.findViewById(buttons[b]);
            assertEquals(View.VISIBLE, button.getVisibility());
            assertFalse(((TextView) menu.findViewById(labels[b])).getText().toString().isEmpty());
            button.performClick();
            // Deal.next yields the Intent the click started.
            Intent opened = Deal.next(menu);
            assertEquals(spreads[b].getName(), opened.getComponent().getClassName());
            assertEquals(acts[b], opened.getIntExtra("act", -1));
            // Back in the menu: the ad loaded for that button is shown, and no music is stopped.
            controller.pause().resume();
            // A null here means the return stopped no service.
            assertNull(services().getNextStoppedService());
            // The ad shows once; the next return starts the music again.
            assertNull(services().getNextStartedService());
            controller.pause().resume();
            // On the second return the dance music is started anew.
            assertEquals(MyService_dance.class.getName(), services().getNextStartedService().getComponent().getClassName());
        }

        // Leaving from the menu stops MyService first, then MyService_dance.
        controller.userLeaving();
        assertEquals(MyService.class.getName(), services().getNextStoppedService().getComponent().getClassName());
        assertEquals(MyService_dance.class.getName(), services().getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void setHandsTheTypedNamesToLove1WhichFillsAnEmptyOne() {
        // cher is typed empty: Set forwards the empty string unchanged, and Love_1 shows the
        // king_c label instead.
        Love_1 spread = (Love_1) LoveSpreadsTest.viaSet(1, "Иван", "", "Олег", "Саша");
        Intent sent = spread.getIntent();
        assertEquals("", sent.getStringExtra("cher"));
        assertEquals("Иван", sent.getStringExtra("bub"));
        assertEquals("Иван", LoveSpreadsTest.text(spread, R.id.bub));
        assertEquals(app().getString(R.string.king_c), LoveSpreadsTest.text(spread, R.id.cher));
        assertEquals("Олег", LoveSpreadsTest.text(spread, R.id.tref));
        assertEquals("Саша", LoveSpreadsTest.text(spread, R.id.pik));
    }

    @Test
    public void setOpensTheSpreadItsActNamesAndOtherwiseJustCloses() {
        // act 5 and act 6 open Love_5 and Love_6, and act 0 opens nothing; Set finishes in every
        // case.
        int[] acts = {5, 6, 0};
        Class<?>[] spreads = {Love_5.class, Love_6.class, null};
        for (int a = 0; a < 3; a++) {
            Set set = Deal.start(Set.class, new Intent(app(), Set.class).putExtra("act", acts[a]));
            set.findViewById(R.id.Button1).performClick();
            assertTrue(set.isFinishing());
            Intent opened = Deal.next(set);
            if (spreads[a] == null) {
                assertNull(opened);
            } else {
                assertEquals(spreads[a].getName(), opened.getComponent().getClassName());
                // No names were typed, so each name extra arrives as an empty string.
                assertEquals("", opened.getStringExtra("pik"));
            }
        }
    }

    @Test
    public void setLove4OffersTheFourCardsItSends() {
        Set_love_4 choice = Deal.start(Set_love_4.class, new Intent(app(), Set_love_4.class).putExtra("act", 0));
        int[] views = {R.id.tuz1, R.id.tuz2, R.id.tuz3, R.id.tuz4};
        int[] faces = {R.drawable.rking_b, R.drawable.rdam_b, R.drawable.rking_t, R.drawable.rdam_t};
        // Value each tuz view sends as the tuz extra. 0 and 3 are the b king and dama, and 18 and
        // 21 the t ones, matching the faces above.
        int[] sent = {0, 3, 18, 21};
        for (int t = 0; t < 4; t++) {
            View card = choice.findViewById(views[t]);
            assertEquals(faces[t], LoveSpreadsTest.image(card));
            // Each choice is a third of 320 × 470 with integer division, which gives 106 × 156.
            assertEquals(320 / 3, card.getLayoutParams().width);
            assertEquals(470 / 3, card.getLayoutParams().height);
            card.performClick();
            Intent opened = Deal.next(choice);
            assertEquals(Love_4.class.getName(), opened.getComponent().getClassName());
            assertEquals(sent[t], opened.getIntExtra("tuz", -1));
        }
    }

    @Test
    public void musicAndDealSoundsFollowTheSettingAndHomeStopsTheMusic() {
        // null runs with nothing stored and must come first, because later iterations leave their
        // value in the preferences.
        Integer[] settings = {null, 0, 1, 2};
        for (Integer zvuk : settings) {
            if (zvuk != null) {
                storeZvuk(zvuk);
            }
            // Settings 0 and 1, or none stored, count as sound on; setting 2 turns it off.
            boolean on = zvuk == null || zvuk < 2;
            // Clears earlier starts so that the next popped start belongs to this But4.
            services().clearStartedServices();
            ActivityController<But4> controller =
                    Robolectric.buildActivity(But4.class, new Intent(app(), But4.class).putExtra("act", 0)).setup();
            Activity screen = controller.get();
            Intent music = services().getNextStartedService();
            assertEquals(on, music != null && music.getComponent().getClassName().equals(MyService.class.getName()));

            Deal.shuffle(screen);
            Deal.dealFromDeck(screen, 1);
            // The screen's SoundPool is read from its soundPool field by reflection, and its
            // shadow records which raw resources were played.
            ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getField(screen, "soundPool"));
            // The shuffle and one deal play mix3, mix5 and list3 only when sound is on.
            assertEquals(on, pool.wasResourcePlayed(R.raw.mix3));
            assertEquals(on, pool.wasResourcePlayed(R.raw.mix5));
            assertEquals(on, pool.wasResourcePlayed(R.raw.list3));

            controller.userLeaving();
            Intent stopped = services().getNextStoppedService();
            // Leaving the screen stops MyService only if it was started.
            assertEquals(on, stopped != null && stopped.getComponent().getClassName().equals(MyService.class.getName()));
        }
    }
}
