/*
 * Robolectric tests of rules shared by the Futur spreads. verdictOf feeds card numbers to
 * Tolk_today_3 through the "icart" extra and returns only the suffix the screen appends to its
 * "tolk" text. That suffix is compared with suit names and joining words built by suit and tie.
 * The swipe test runs on each of the six spread screens and checks which gestures turn a card. The
 * shuffle test checks that nothing is taken during a shuffle or taken twice. The sensor test hands
 * each built screen to Deal.lyingStillThenShaken.
 */
package ru.fenterel.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static ru.fenterel.card.FuturSpreadTest.layoutText;
import static ru.fenterel.card.FuturSpreadTest.text;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Rules the Futur jobs rest on: the suit verdict of Tolk_today_3, which swipes deal a card and when a deal starts. */
@RunWith(RobolectricTestRunner.class)
public class FuturRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Strips the layout's own "tolk" text from the shown text, leaving only what the screen
     * appended. For example, if the layout holds "A" and the screen shows "A B", the result is "
     * B".
     */
    private String verdictOf(int... cards) {
        Tolk_today_3 reading = Deal.start(Tolk_today_3.class, new Intent(app, Tolk_today_3.class).putExtra("icart", cards));
        return text(reading, "tolk").substring(layoutText(reading, R.layout.activity_tolk_today_3, "tolk").length());
    }

    private String suit(int name) {
        // The leading space matches the way the verdict places each suit name after the text
        // before it.
        return " " + app.getString(name);
    }

    private String tie(int join, int name) {
        // No space is added before the joining word; only the suit name gets one, through suit().
        return app.getString(join) + suit(name);
    }

    @Test
    public void theVerdictNamesTheLeadingSuitAndASuitTiedWithIt() {
        // Cards 0-8 are diamonds, 9-17 spades, 18-26 clubs, 27-35 hearts; each block's edges are used.
        assertEquals(suit(R.string.vin_sud) + tie(R.string.tt1, R.string.bub_sud), verdictOf(9, 17, 0, 8, 18));
        assertEquals(suit(R.string.vin_sud) + tie(R.string.tt2, R.string.tref_sud), verdictOf(9, 17, 18, 26, 27));
        assertEquals(suit(R.string.vin_sud) + tie(R.string.tt3, R.string.cher_sud), verdictOf(27, 35, 10, 16, 0));
        assertEquals(suit(R.string.vin_sud), verdictOf(9, 10, 11, 0, 18));
        assertEquals(suit(R.string.tref_sud) + tie(R.string.tt4, R.string.bub_sud), verdictOf(0, 8, 18, 26, 27));
        assertEquals(suit(R.string.tref_sud) + tie(R.string.tt4, R.string.cher_sud), verdictOf(27, 28, 19, 20, 8));
        assertEquals(suit(R.string.tref_sud), verdictOf(18, 19, 26, 0, 9));
        assertEquals(suit(R.string.bub_sud) + tie(R.string.tt4, R.string.cher_sud), verdictOf(27, 35, 0, 8, 17));
        assertEquals(suit(R.string.bub_sud), verdictOf(0, 1, 8, 27, 18));
        assertEquals(suit(R.string.cher_sud), verdictOf(27, 28, 35, 0, 9));
    }

    /**
     * Scans all 36 cards in index order and returns the first one whose Y rotation is not 0. It
     * returns null when no card has been turned.
     */
    private static View turned(Activity spread) {
        for (int i = 0; i < 36; i++) {
            if (Deal.card(spread, i).getRotationY() != 0f) {
                return Deal.card(spread, i);
            }
        }
        return null;
    }

    private static final Class<?>[] SPREADS = {But2.class, But5.class, But10.class, But11.class, Futur8.class, Futur9.class};

    @Test
    public void onlyALeftSwipeFromACardOnTheRightHalfDeals() {
        for (Class<?> screen : SPREADS) {
            @SuppressWarnings("unchecked")
            Activity spread = Deal.start((Class<Activity>) screen, new Intent(app, screen));
            Deal.shuffle(spread);
            View top = Deal.card(spread, 35);
            float x = top.getX() + top.getWidth() / 2f;
            float y = top.getY() + top.getHeight() / 2f;
            // Half the screen width is the boundary between the left and right halves used by the
            // first gesture.
            float half = app.getResources().getDisplayMetrics().widthPixels / 2f;
            // The press starts one pixel left of the middle, so this leftward swipe begins inside
            // the left half and must deal nothing.
            Deal.touch(spread, MotionEvent.ACTION_DOWN, half - 1, y);
            Deal.touch(spread, MotionEvent.ACTION_UP, 0, y);
            Deal.idle(1500);
            assertNull(screen.getSimpleName() + " left half", turned(spread));
            Deal.touch(spread, MotionEvent.ACTION_DOWN, x, y);
            // A swipe from the top card's centre one card width to the right moves the wrong way
            // and must deal nothing.
            Deal.touch(spread, MotionEvent.ACTION_UP, x + top.getWidth(), y);
            Deal.idle(1500);
            assertNull(screen.getSimpleName() + " right swipe", turned(spread));
            Deal.swipeLeft(spread, top);
            // Only this left swipe on the top card, card 35, turns a card, leaving it at 180
            // degrees.
            assertEquals(screen.getSimpleName() + " left swipe", 180f, turned(spread).getRotationY(), 0f);
        }
    }

    @Test
    public void noCardIsTakenWhileTheDeckIsShuffledNorTakenTwice() {
        // The last of these cards is the first to reach into the right half.
        int[] deals = {2, 2, 2, 2, 5, 1};
        for (int s = 0; s < SPREADS.length; s++) {
            Class<?> screen = SPREADS[s];
            @SuppressWarnings("unchecked")
            Activity table = Deal.start((Class<Activity>) screen, new Intent(app, screen));
            // The press at (1, 1) comes first, and the right-half swipe is scheduled for 800 into
            // the idle that follows. The test expects that swipe to take no card while the deck is
            // shuffled.
            Deal.touch(table, MotionEvent.ACTION_DOWN, 1, 1);
            Deal.at(800, () -> Deal.swipeRightHalf(table, 36));
            Deal.idle(5000);
            assertEquals(screen.getSimpleName(), 0, Deal.turned(table));
            if (table instanceof Futur9) {
                // Futur9 moves a card of the called suit to the left; spades, called neither first
                // nor second, stay in the middle and reach into the right half.
                Arrays.fill(ReflectionHelpers.<int[]>getField(table, "mCardAr"), 9);
            }
            // A swipe where the last card reaches into the right half takes nothing.
            Deal.dealFromDeck(table, deals[s]);
            // Swiping the card furthest to the right that is already face up must leave the count
            // of turned cards at deals[s]. A card is therefore never taken twice.
            Deal.swipeFurthestFaceUp(table, 36);
            assertEquals(screen.getSimpleName(), deals[s], Deal.turned(table));
        }
    }

    @Test
    public void aPhoneLyingStillStartsNoDealAShakeDoesAndPausedScreensLetGoOfTheSensor() {
        for (Class<?> screen : SPREADS) {
            @SuppressWarnings("unchecked")
            Class<Activity> screenClass = (Class<Activity>) screen;
            Deal.lyingStillThenShaken(Robolectric.buildActivity(screenClass, new Intent(app, screen)).setup(), R.id.txt12);
        }
    }
}
