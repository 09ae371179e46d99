/*
 * Robolectric tests of five Futur spreads, each going from its menu tile to its reading. fromMenu
 * opens Futur, clicks a tile and follows the started intent. deal shuffles, deals one card per
 * expected tilt and checks the end state. openReading presses Button1 and follows to the reading
 * screen. The helpers decode shown cards into numbers, using suit times 9 plus rank, and build the
 * texts the reading should show for them. layoutText recovers a view's original text so the part a
 * screen appends can be isolated. These package-level helpers are also used by FuturRulesTest and
 * FuturSuitGameTest.
 */
package ru.fenterel.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The five spreads with fixed places, each from its Futur tile to its reading. */
@RunWith(RobolectricTestRunner.class)
public class FuturSpreadTest {
    /**
     * RANKS gives the rank index used in drawable names, and TEXT_RANKS gives the same ranks in
     * the same order as used in string names. TEXT_SUITS follows the b, p, t, ch block order.
     */
    private static final List<String> RANKS = Arrays.asList("king", "tuz", "val", "dam", "6", "7", "8", "9", "10");
    private static final String[] TEXT_RANKS = {"king", "tuz", "valet", "dama", "6", "7", "8", "9", "10"};
    private static final String[] TEXT_SUITS = {"b", "p", "t", "ch"};

    /** The card (suit * 9 + rank, suits b p t c) a face shows; reads both sets, king_b_ and king_b. */
    static int face(ImageView view) {
        // The entry name of the drawable the view was created from is what the rest of this method
        // parses.
        String name = view.getResources().getResourceEntryName(shadowOf(view.getDrawable()).getCreatedFromResId());
        // A trailing underscore is dropped and "c8l" is rewritten to "c8", so both image sets
        // parse alike. For example, "king_b_" becomes "king_b".
        name = name.replaceAll("_$", "").replace("c8l", "c8");
        int cut = name.indexOf('_');
        String suit = cut < 0 ? name.substring(0, 1) : name.substring(cut + 1);
        String rank = cut < 0 ? name.substring(1) : name.substring(0, cut);
        // With an underscore, the rank comes first: "king_b" gives suit "b" and rank "king", so 0
        // * 9 + 0 = 0. Without one, the suit is the first letter: "p10" gives 1 * 9 + 8 = 17. An
        // unknown letter or rank makes indexOf return -1, giving a wrong number rather than an
        // error.
        return "bptc".indexOf(suit) * 9 + RANKS.indexOf(rank);
    }

    /** The card's text of a family, e.g. "_today" gives b_king_today for card 0. */
    static String cardText(Activity screen, int card, String family) {
        // Card 20 is in suit block 20 / 9 = 2 ("t") with rank 20 % 9 = 2 ("valet"). With "_today"
        // this gives "t_valet_today". A name with no such string resolves to id 0, and getString
        // then throws Resources.NotFoundException.
        String name = TEXT_SUITS[card / 9] + "_" + TEXT_RANKS[card % 9] + family;
        return screen.getString(screen.getResources().getIdentifier(name, "string", screen.getPackageName()));
    }

    static <T extends View> T view(Activity screen, String id) {
        return screen.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName()));
    }

    static String text(Activity screen, String id) {
        return ((TextView) view(screen, id)).getText().toString();
    }

    /** A text view's text as its layout gives it, before the screen adds to it. */
    static String layoutText(Activity screen, int layout, String id) {
        // Inflating with no parent gives a fresh copy of the layout, untouched by anything the
        // running screen set.
        View root = LayoutInflater.from(screen).inflate(layout, null);
        int viewId = screen.getResources().getIdentifier(id, "id", screen.getPackageName());
        return ((TextView) root.findViewById(viewId)).getText().toString();
    }

    /** Opens Futur as Start's Button2 does, taps a tile and opens the screen it starts. */
    static <T extends Activity> T fromMenu(int tile) {
        Futur menu = Deal.start(Futur.class, new Intent(RuntimeEnvironment.getApplication(), Futur.class));
        menu.findViewById(tile).performClick();
        return Deal.follow(menu);
    }

    /**
     * Shuffles and deals one card per tilt, checking each card's tilt and caption (none when
     * captions is null), then that the deck gives no more and the button shows. Returns the cards.
     */
    static int[] deal(Activity spread, float[] tilts, String[] captions) {
        Deal.shuffle(spread);
        // But2 and But11 show fl_12 after the shuffle; the other spreads show futur9_bot.
        assertEquals(spread.getString(spread instanceof But2 || spread instanceof But11 ? R.string.fl_12 : R.string.futur9_bot),
                text(spread, "txt12"));
        int[] cards = new int[tilts.length];
        for (int k = 0; k < tilts.length; k++) {
            // Button1 stays hidden before every deal, so it may appear only after the last card.
            assertEquals(View.INVISIBLE, spread.findViewById(R.id.Button1).getVisibility());
            ImageView card = Deal.dealOne(spread);
            assertNotNull("card " + k, card);
            assertEquals(180f, card.getRotationY(), 0f);
            // Each dealt card is face up at 180 degrees Y rotation, and its tilt must match the
            // expected value exactly.
            assertEquals(tilts[k], card.getRotation(), 0f);
            cards[k] = face(card);
            if (captions != null) {
                assertEquals(captions[k], text(spread, "desc"));
            }
        }
        // One deal beyond the expected count must return null, showing the spread holds exactly
        // tilts.length cards.
        assertNull(Deal.dealOne(spread));
        assertEquals(View.INVISIBLE, spread.findViewById(R.id.txt12).getVisibility());
        assertEquals(View.VISIBLE, spread.findViewById(R.id.Button1).getVisibility());
        return cards;
    }

    /** Presses the button that opens the reading; the spread closes and the reading opens. */
    static <T extends Activity> T openReading(Activity spread) {
        spread.findViewById(R.id.Button1).performClick();
        assertTrue(spread.isFinishing());
        return Deal.follow(spread);
    }

    /**
     * Callers pass caption arrays reversed because the first card dealt shows the last caption in
     * the array. For example, {"a", "b", "c"} becomes {"c", "b", "a"}.
     */
    static String[] reversed(String[] array) {
        String[] out = new String[array.length];
        for (int i = 0; i < array.length; i++) {
            out[i] = array[array.length - 1 - i];
        }
        return out;
    }

    private static String[] array(Activity screen, int id) {
        return screen.getResources().getStringArray(id);
    }

    @Test
    public void todaySpreadReadsSevenCardsForTheDay() {
        But2 spread = fromMenu(R.id.but1);
        assertEquals(spread.getString(R.string.mix), text(spread, "txt12"));
        // Tilts alternate between +30 and -30, and the seventh card lies straight.
        int[] cards = deal(spread, new float[] {30, -30, 30, -30, 30, -30, 0}, reversed(array(spread, R.array.today)));
        Tolk_today reading = openReading(spread);
        for (int k = 0; k < 7; k++) {
            String row = "str" + (k + 1);
            assertEquals(cards[k], face(view(reading, "t" + (k + 1) + "1")));
            // Each row is the layout's label, a space, and the card's "_today" text.
            assertEquals(layoutText(reading, R.layout.activity_tolk_today, row) + " " + cardText(reading, cards[k], "_today"),
                    text(reading, row));
        }
    }

    @Test
    public void futureSpreadReadsThirteenCards() {
        But5 spread = fromMenu(R.id.but3);
        int[] cards = deal(spread, new float[] {30, -30, 30, -30, 30, -30, 30, -30, 30, -30, 30, -30, 0},
                reversed(array(spread, R.array.futur)));
        Tolk_today_2 reading = openReading(spread);
        for (int k = 0; k < 13; k++) {
            String row = "str" + (k + 1);
            // Image ids run from "t11" to "t113", formed as "t1" followed by the card's position.
            assertEquals(cards[k], face(view(reading, "t1" + (k + 1))));
            assertEquals(layoutText(reading, R.layout.activity_tolk_today_2, "z1" + (k + 1)), text(reading, "z1" + (k + 1)));
            assertEquals(layoutText(reading, R.layout.activity_tolk_today_2, row) + " " + cardText(reading, cards[k], "_today_2"),
                    text(reading, row));
        }
    }

    /** The verdict as the issue states it: the leading suit (p, t, b, c first), then a suit tied with it. */
    static String verdict(Activity screen, int[] cards) {
        int[] count = new int[4];
        for (int card : cards) {
            count[card / 9]++;
        }
        // Suits are tried in the order p, t, b, c; the first to reach the top count leads.
        int[] order = {1, 2, 0, 3};
        int[] names = {R.string.bub_sud, R.string.vin_sud, R.string.tref_sud, R.string.cher_sud};
        // joins[lead][tied] holds the joining word. Every pair this order can reach is non-zero: a
        // lead can only be followed by suits that come later in the order.
        int[][] joins = {{0, 0, 0, R.string.tt4}, {R.string.tt1, 0, R.string.tt2, R.string.tt3},
                {R.string.tt4, 0, 0, R.string.tt4}, {0, 0, 0, 0}};
        int lead = -1;
        String out = "";
        for (int suit : order) {
            if (lead < 0 && count[suit] == Arrays.stream(count).max().getAsInt()) {
                lead = suit;
                out = " " + screen.getString(names[suit]);
            } else if (lead >= 0 && count[suit] == count[lead]) {
                out += screen.getString(joins[lead][suit]) + " " + screen.getString(names[suit]);
            }
        }
        return out;
    }

    @Test
    public void eventSpreadReadsFiveCardsAndTheLeadingSuit() {
        But10 spread = fromMenu(R.id.but6);
        int[] cards = deal(spread, new float[] {30, -30, 30, -30, 0}, null);
        Tolk_today_3 reading = openReading(spread);
        String[] events = array(reading, R.array.tolk_sob);
        for (int k = 0; k < 5; k++) {
            String row = "str" + (k + 1);
            assertEquals(cards[k], face(view(reading, "t" + (k + 1) + "1")));
            // tolk_sob is indexed by card number, so it needs one entry for each of the 36 cards.
            assertEquals(layoutText(reading, R.layout.activity_tolk_today_3, row) + " " + events[cards[k]], text(reading, row));
        }
        assertEquals(layoutText(reading, R.layout.activity_tolk_today_3, "tolk") + verdict(reading, cards), text(reading, "tolk"));
    }

    @Test
    public void weekSpreadReadsSevenDays() {
        But11 spread = fromMenu(R.id.but7);
        int[] cards = deal(spread, new float[] {30, -30, 30, -30, 30, -30, 0}, reversed(array(spread, R.array.today_11)));
        Tolk_today_11 reading = openReading(spread);
        String[] days = array(reading, R.array.tolk_today_11);
        for (int k = 0; k < 7; k++) {
            assertEquals(cards[k], face(view(reading, "t1" + (k + 1))));
            assertEquals(days[k], text(reading, "z1" + (k + 1)));
            // The week rows hold only the card's "_today_2" text, with no layout label in front.
            assertEquals(cardText(reading, cards[k], "_today_2"), text(reading, "str" + (k + 1)));
        }
    }

    @Test
    public void yearSpreadLaysThirteenCardsInAnArc() {
        Futur8 spread = fromMenu(R.id.but8);
        // The year arc steps from 90 down to -90 by 20, then -120, 0 and 90. Captions come in
        // array order, not reversed.
        int[] cards = deal(spread, new float[] {90, 70, 50, 30, 10, -10, -30, -50, -70, -90, -120, 0, 90},
                array(spread, R.array.futur8_title));
        Tolk_futur8 reading = openReading(spread);
        // The reading's image ids do not follow one pattern, so this list maps each card position
        // to its view.
        String[] images = {"t11", "t21", "t31", "t41", "t51", "t61", "t71", "t8", "t9", "t10", "t111", "t112", "t113"};
        String[] texts = array(reading, R.array.tolk_futur8);
        for (int k = 0; k < 13; k++) {
            String row = "str" + (k + 1);
            assertEquals(cards[k], face(view(reading, images[k])));
            // This reading joins the layout label and the card text with a newline instead of a
            // space.
            assertEquals(layoutText(reading, R.layout.activity_tolk_futur8, row) + "\n" + texts[cards[k]], text(reading, row));
        }
    }
}
