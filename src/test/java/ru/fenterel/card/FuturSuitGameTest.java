/*
 * Robolectric tests of Futur9 and its reading. play swipes cards one at a time and cycles the
 * called suit through four images. Before each swipe it can rig the shared deck array so every
 * remaining card is a chosen unused card. It checks where each card lands, kept or discarded, and
 * returns the kept cards in order. shuffled checks the state before the shuffle and then shuffles.
 * readsKept opens Tolk_futur9 and compares its count line and its ten rows with the kept list. The
 * three tests cover a random game, a game that keeps ten cards and a game that keeps none.
 */
package ru.fenterel.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.fenterel.card.FuturSpreadTest.face;
import static ru.fenterel.card.FuturSpreadTest.layoutText;
import static ru.fenterel.card.FuturSpreadTest.text;
import static ru.fenterel.card.FuturSpreadTest.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntUnaryOperator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Futur9: suits are called in turn, cards of the called suit are kept, Tolk_futur9 reads them. */
@RunWith(RobolectricTestRunner.class)
public class FuturSuitGameTest {
    /**
     * The image shown for call flips % 4, in the order b, t, c, p. SUIT_OF_CALL gives the matching
     * suit block for each call.
     */
    private static final int[] CALLS = {R.drawable.bub, R.drawable.tref, R.drawable.cher, R.drawable.pic};
    /** The suit block (b p t c) of each call. */
    private static final int[] SUIT_OF_CALL = {0, 2, 3, 1};

    /**
     * Swipes cards out until the button shows; before each swipe, when rig is given, every card
     * still in the deck is made the next unused card of the suit rig names for the coming call.
     * Checks the call shown, where each card goes, and returns the kept cards.
     */
    private static List<Integer> play(Futur9 game, IntUnaryOperator rig) {
        float width = game.getResources().getDisplayMetrics().widthPixels;
        float height = game.getResources().getDisplayMetrics().heightPixels;
        // The spot size, 2/7 of the width, sets the positions of both kept and discarded cards.
        float spot = width * 2 / 7;
        // The reflected field is the game's own array, so the writes below change the cards it
        // will deal.
        int[] deck = ReflectionHelpers.getField(game, "mCardAr");
        int[] used = new int[4];
        List<Integer> kept = new ArrayList<>();
        for (int flips = 0; game.findViewById(R.id.Button1).getVisibility() != View.VISIBLE; flips++) {
            int call = flips % 4;
            if (rig != null) {
                int suit = rig.applyAsInt(call);
                for (int i = 0; i < 36; i++) {
                    // Every slot gets the same card, so whatever position is drawn yields it.
                    // used[suit] advances so a suit is never repeated: the first rig to suit 2
                    // gives 18, and the second gives 19.
                    deck[i] = suit * 9 + used[suit];
                }
                used[suit]++;
            }
            ImageView card = Deal.dealOne(game);
            assertNotNull("flip " + flips, card);
            ImageView title = game.findViewById(R.id.imTitle);
            assertEquals(CALLS[call], shadowOf(title.getDrawable()).getCreatedFromResId());
            assertEquals(" ", text(game, "desc"));
            assertEquals(1f, title.getScaleX(), 0f);
            if (face(card) / 9 == SUIT_OF_CALL[call]) {
                kept.add(face(card));
                assertEquals(kept.size() * spot / 40, card.getX(), 0.01f);
                // The n-th kept card sits at x = n * spot / 40 and y = n * spot / 3. On a 1080 px
                // width, spot is about 308.57, so the second kept card lands near (15.43, 205.71).
                assertEquals(kept.size() * spot / 3, card.getY(), 0.01f);
            } else {
                // Discarded cards stack at the screen centre minus half a spot, moving 2 px right
                // and down per flip, counted from 1.
                assertEquals(width / 2 - spot / 2 + 2 * (flips + 1), card.getX(), 0.01f);
                assertEquals(height / 2 - spot / 2 + 2 * (flips + 1), card.getY(), 0.01f);
            }
            // A game may never take more than 36 flips or keep more than 10 cards.
            assertTrue(flips < 36 && kept.size() <= 10);
        }
        assertEquals(View.INVISIBLE, game.findViewById(R.id.txt12).getVisibility());
        assertNull(Deal.dealOne(game));
        return kept;
    }

    private static Futur9 shuffled(Futur9 game) {
        assertEquals(R.drawable.bub, shadowOf(((ImageView) game.findViewById(R.id.imTitle)).getDrawable()).getCreatedFromResId());
        // Before the shuffle, desc still shows its layout text; after each deal, play expects it
        // to be a single space.
        assertEquals(layoutText(game, R.layout.activity_futur9, "desc"), text(game, "desc"));
        Deal.shuffle(game);
        assertEquals(game.getString(R.string.futur9_bot), text(game, "txt12"));
        return game;
    }

    /** Opens the reading and checks the count, its reading, a row per kept card and empty rows after. */
    private static void readsKept(Futur9 game, List<Integer> kept) {
        Tolk_futur9 reading = FuturSpreadTest.openReading(game);
        int n = kept.size();
        String[] counts = reading.getResources().getStringArray(R.array.tolk_futur9_qty);
        String[] texts = reading.getResources().getStringArray(R.array.tolk_futur9);
        // The count line is the layout text, then n, then futur9_tolk_zag2, then counts[n].
        // tolk_futur9_qty therefore needs an entry for each n from 0 to 10.
        assertEquals(layoutText(reading, R.layout.activity_tolk_futur9, "tab2") + " " + n + ". "
                + reading.getString(R.string.futur9_tolk_zag2) + " " + counts[n], text(reading, "tab2"));
        String[] images = {"t11", "t21", "t31", "t41", "t51", "t61", "t71", "t8", "t9", "t10"};
        for (int k = 0; k < 10; k++) {
            ImageView image = view(reading, images[k]);
            if (k < n) {
                assertEquals(kept.get(k).intValue(), face(image));
                assertEquals(texts[kept.get(k)], text(reading, "str" + (k + 1)));
            } else {
                // Rows past the kept cards have no image and empty text.
                assertNull(image.getDrawable());
                assertEquals("", text(reading, "str" + (k + 1)));
            }
        }
    }

    @Test
    public void calledSuitsKeepTheirCardsAndTheReadingCountsThem() {
        Futur9 game = shuffled(FuturSpreadTest.fromMenu(R.id.but9));
        List<Integer> kept = play(game, null);
        // The number of flips is the count of cards whose Y rotation is no longer 0; the game ends
        // either with 10 kept or with all 36 flipped.
        int flips = 36 - (int) java.util.stream.IntStream.range(0, 36).filter(i -> Deal.card(game, i).getRotationY() == 0f).count();
        assertTrue(kept.size() == 10 || flips == 36);
        readsKept(game, kept);
    }

    @Test
    public void theGameStopsAtTheTenthMatch() {
        Futur9 game = shuffled(Deal.start(Futur9.class, new Intent(RuntimeEnvironment.getApplication(), Futur9.class)));
        // Rigging each call to its own suit makes every flip a match, so the game must stop after
        // ten flips with cards still in the deck.
        List<Integer> kept = play(game, call -> SUIT_OF_CALL[call]);
        assertEquals(10, kept.size());
        readsKept(game, kept);
    }

    @Test
    public void theGameEndsWhenTheDeckIsOutWithoutAMatch() {
        Futur9 game = shuffled(Deal.start(Futur9.class, new Intent(RuntimeEnvironment.getApplication(), Futur9.class)));
        // Rigging each call to the next call's suit means no flip ever matches. Over 36 flips each
        // suit is used 9 times, so cards 0 to 35 each appear exactly once and nothing is kept.
        List<Integer> kept = play(game, call -> SUIT_OF_CALL[(call + 1) % 4]);
        assertEquals(0, kept.size());
        readsKept(game, kept);
    }
}
