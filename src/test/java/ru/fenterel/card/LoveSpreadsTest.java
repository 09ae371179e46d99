/*
 * Plays the Love spreads through their screens as a user would: names are typed into Set or a card
 * is chosen in Set_love_4, the deck is shuffled, and cards are swiped or dealt one at a time. The
 * test then follows Button1 to the reading screen and checks its texts and pictures against the
 * cards actually dealt. Card values run 0..35, where v / 9 picks the suit letter in SUITS and v %
 * 9 the rank. tableFace, resultFace and reading turn a value into the resource names the screens
 * use, and value inverts tableFace by matching a view's drawable resource id. Driving the screens
 * is left to Deal, and the static helpers here are also used by LoveReadingsTest and LoveTest.
 */
package ru.fenterel.card;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The spreads of the Love section, played as a user plays them, to their readings. */
@RunWith(RobolectricTestRunner.class)
public class LoveSpreadsTest {

    /**
     * Layout step the card positions are checked against: 320 * 2 / 7 ≈ 91.43 px. Kings lie SD / 2
     * ≈ 45.71 px apart, and the rows of But12 lie one SD apart.
     */
    private static final float SD = 320 * 2 / 7f;
    /**
     * Suit letter by v / 9: values 0..8 are b, 9..17 p, 18..26 t and 27..35 c.
     */
    private static final String SUITS = "bptc";
    /**
     * Rank name by v % 9, used for the shared reading strings; ranks 4..8 are the numbers 6..10.
     */
    private static final String[] RANKS = {"king", "tuz", "valet", "dama", "6", "7", "8", "9", "10"};

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Looks a resource up by name at run time. getIdentifier returns 0 when no resource has that
     * name, which then fails the later comparison instead of throwing here.
     */
    static int id(String name, String type) {
        return app().getResources().getIdentifier(name, type, app().getPackageName());
    }

    /** The face a dealt card shows on the table, for card value v (K, A, J, Q, 6..10 of ♦, ♠, ♣, ♥). */
    static int tableFace(int v) {
        // Court cards (rank 0..3) use the named faces, and ranks 4..8 become suit + number +
        // underscore. For example, v = 13 gives p6_ and v = 0 gives rking_bl.
        String s = String.valueOf(SUITS.charAt(v / 9));
        String[] names = {"rking_" + s + "l", "tuz_" + s + "_", "rval_" + s + "l", "rdam_" + s + "l"};
        return id(v % 9 < 4 ? names[v % 9] : s + (v % 9 + 2) + "_", "drawable");
    }

    /** The picture of card value v on a reading screen; 8♥ is drawn with c8_ (no c8 exists). */
    static int resultFace(int v) {
        String s = String.valueOf(SUITS.charAt(v / 9));
        String[] names = {"rking_" + s, "tuz_" + s, "rval_" + s, "rdam_" + s};
        // Same scheme as tableFace without the l and _ suffixes, e.g. v = 31 gives c6. Value 33
        // (rank 6, suit c) is special-cased to c8_.
        return id(v == 33 ? "c8_" : v % 9 < 4 ? names[v % 9] : s + (v % 9 + 2), "drawable");
    }

    /** The shared reading of card value v (b_king .. ch_10). */
    static String reading(int v) {
        // Suits b, p and t use their letter and c uses ch, so v = 5 reads b_7 and v = 28 reads
        // ch_tuz.
        return app().getString(id((v < 27 ? SUITS.charAt(v / 9) : "ch") + "_" + RANKS[v % 9], "string"));
    }

    static int image(View view) {
        // Faces are compared by the resource id that Robolectric's shadow records for the
        // drawable, not by Drawable instance.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    static String text(Activity screen, int viewId) {
        return ((TextView) screen.findViewById(viewId)).getText().toString();
    }

    static String[] array(int arrayId) {
        return app().getResources().getStringArray(arrayId);
    }

    /** The value of the card a view shows face up on the table. */
    static int value(View card) {
        // Linear search over all 36 values; a face-down card or any other picture matches none and
        // fails the test.
        for (int v = 0; v < 36; v++) {
            if (tableFace(v) == image(card)) {
                return v;
            }
        }
        throw new AssertionError("not a card face");
    }

    /** Opens Love's Set with {@code act}, types the four names and presses Button1. */
    static Activity viaSet(int act, String... names) {
        // act selects which spread Set opens after Button1: the tests use 1 for Love_1, 5 for
        // Love_5 and 6 for Love_6.
        Set set = Deal.start(Set.class, new Intent(app(), Set.class).putExtra("act", act));
        int[] fields = {R.id.set1, R.id.set2, R.id.set3, R.id.set4};
        for (int i = 0; i < 4; i++) {
            ((EditText) set.findViewById(fields[i])).setText(names[i]);
        }
        set.findViewById(R.id.Button1).performClick();
        // Returns whatever Deal.follow reports for the Set screen; callers cast it to the spread
        // they expect.
        return Deal.follow(set);
    }

    /**
     * The six table screens every spread-wide test runs through, in the order that laidOut
     * follows.
     */
    private static final Class<?>[] SPREADS = {Love_1.class, Love_4.class, Love_5.class, Love_6.class, But4.class, But12.class};

    /**
     * All four names are filled, so no king label replaces any of them.
     */
    private static Intent open(Class<?> screen) {
        return new Intent(app(), screen).putExtra("bub", "Иван").putExtra("cher", "Пётр")
                .putExtra("tref", "Олег").putExtra("pik", "Саша");
    }

    @Test
    public void noCardIsTakenWhileTheDeckIsShuffledNorTakenTwice() {
        // Face up once the deck is laid out: Love_4's main card, the four kings of Love_5 and Love_6.
        int[] laidOut = {0, 1, 4, 4, 0, 0};
        for (int s = 0; s < SPREADS.length; s++) {
            Class<?> screen = SPREADS[s];
            @SuppressWarnings("unchecked")
            Activity table = Deal.start((Class<Activity>) screen, open(screen));
            // The swipe is queued for 800 ms after the touch, while the deck is still being
            // shuffled, and covers 16 cards on Love_1 and 36 elsewhere. Idling 5000 ms lets
            // everything scheduled finish before counting.
            Deal.touch(table, MotionEvent.ACTION_DOWN, 1, 1);
            Deal.at(800, () -> Deal.swipeRightHalf(table, screen == Love_1.class ? 16 : 36));
            Deal.idle(5000);
            // Only the cards the spread itself lays face up may be counted; any card the swipe
            // took would raise the count.
            assertEquals(screen.getSimpleName(), laidOut[s], Deal.turned(table));
        }
        // Love_4's fourth card and But12's third are the first to reach into the right half; a
        // swipe there takes nothing.
        Activity[] tables = {Deal.start(Love_4.class, open(Love_4.class)), Deal.start(But12.class, open(But12.class))};
        // Cards dealt before the swipe: the next card would be the first in the right half, so the
        // swipe finds nothing new to take.
        int[] deals = {4, 3};
        for (int t = 0; t < 2; t++) {
            Deal.shuffle(tables[t]);
            Deal.dealFromDeck(tables[t], deals[t]);
            Deal.swipeFurthestFaceUp(tables[t], 36);
            // Love_4 also has its chosen card face up, hence 4 + 1 = 5, while But12 stays at 3.
            assertEquals(deals[t] + (t == 0 ? 1 : 0), Deal.turned(tables[t]));
        }
    }

    @Test
    public void aPhoneLyingStillStartsNoDealAShakeDoesAndPausedScreensLetGoOfTheSensor() {
        for (Class<?> screen : SPREADS) {
            @SuppressWarnings("unchecked")
            Class<Activity> screenClass = (Class<Activity>) screen;
            // Love_1 reports its state in desc and the other spreads in txt12; Deal checks that
            // view while the sensor input is still and then shaken.
            Deal.lyingStillThenShaken(Robolectric.buildActivity(screenClass, open(screen)).setup(),
                    screen == Love_1.class ? R.id.desc : R.id.txt12);
        }
    }

    @Test
    public void kingsSpreadLabelsEachKingByItsPlace() {
        // Set with act 1 opens Love_1 with the typed names.
        Love_1 screen = (Love_1) viaSet(1, "Иван", "Пётр", "Олег", "Саша");
        String[] kings = array(R.array.kings);
        String[] tolk = array(R.array.tolk_king);
        // The desc caption reads mix before the shuffle and futur9_bot once the deck is ready.
        assertEquals(app().getString(R.string.mix), text(screen, R.id.desc));
        Deal.shuffle(screen);
        assertEquals(app().getString(R.string.futur9_bot), text(screen, R.id.desc));

        // Table faces of the four kings in the column order bub, cher, tref, pik, so place[k]
        // belongs to the k-th name.
        int[] kingFaces = {R.drawable.rking_bl, R.drawable.rking_cl, R.drawable.rking_tl, R.drawable.rking_pl};
        int[] place = new int[4];
        // Cards are swiped from k15 down to k0. After each swipe the card is flipped (rotationY
        // 180) and cart shows the kings caption for its position. Button1 stays hidden until all
        // 16 are turned.
        for (int n = 0; n < 16; n++) {
            assertEquals(View.INVISIBLE, screen.findViewById(R.id.Button1).getVisibility());
            View card = screen.findViewById(id("k" + (15 - n), "id"));
            Deal.swipeLeft(screen, card);
            assertEquals(180f, card.getRotationY(), 0f);
            assertEquals(kings[15 - n], text(screen, R.id.cart));
            for (int k = 0; k < 4; k++) {
                // A king found at position 15 - n records that position as its place, the index
                // later used into both kings and tolk_king.
                if (image(card) == kingFaces[k]) {
                    place[k] = 15 - n;
                }
            }
        }
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.desc).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.Button1).getVisibility());
        // For example, a cher king (rking_cl) at k14 gives "Пётр - " + kings[14] here, and the
        // same line plus tolk_king[14] on the reading.
        String[] lines = {"Иван - " + kings[place[0]], "Пётр - " + kings[place[1]],
                "Олег - " + kings[place[2]], "Саша - " + kings[place[3]]};
        int[] views = {R.id.bub, R.id.cher, R.id.tref, R.id.pik};
        for (int k = 0; k < 4; k++) {
            assertEquals(lines[k], text(screen, views[k]));
        }

        screen.findViewById(R.id.Button1).performClick();
        Tolk_king reading = Deal.follow(screen);
        int[] rows = {R.id.t1, R.id.t2, R.id.t3, R.id.t4};
        for (int k = 0; k < 4; k++) {
            // Tolk_king appends one space and the tolk_king entry for the same place to each line.
            assertEquals(lines[k] + " " + tolk[place[k]], text(reading, rows[k]));
        }
    }

    @Test
    public void chosenCardLiesInTheMiddleAndSixteenCardsAroundItAreRead() {
        // act 0 with tuz3 chooses card 18, whose table face is rking_tl.
        Set_love_4 choice = Deal.start(Set_love_4.class, new Intent(app(), Set_love_4.class).putExtra("act", 0));
        choice.findViewById(R.id.tuz3).performClick();
        Love_4 screen = Deal.follow(choice);
        Deal.shuffle(screen);

        // Expected spot of the chosen card: x = (320 - SD) / 2 - SD / 3 ≈ 83.81 and y = 470 / 2 -
        // 2 * SD ≈ 52.14, both checked to within 1 px.
        float mainX = (320 - SD) / 2 - SD / 3;
        float mainY = 470 / 2f - 2 * SD;
        View main = null;
        // The chosen card is the one lying flipped after the shuffle; if several were flipped, the
        // last one found would be kept.
        for (int i = 0; i < 36; i++) {
            if (Deal.card(screen, i).getRotationY() == 180f) {
                main = Deal.card(screen, i);
            }
        }
        assertEquals(R.drawable.rking_tl, image(main));
        assertEquals(mainX, main.getX(), 1f);
        assertEquals(mainY, main.getY(), 1f);
        assertEquals(app().getString(R.string.futur9_bot), text(screen, R.id.txt12));

        int[] placed = new int[16];
        View[] cards = new View[16];
        for (int n = 0; n < 16; n++) {
            // Each dealOne turns one card up, and value reads it back from its face.
            cards[n] = Deal.dealOne(screen);
            placed[n] = value(cards[n]);
        }
        // The first card lies one SD left of the chosen card on its row. The ninth lies directly
        // on its x, tilted 20°, and the tenth is tilted -20°.
        assertEquals(mainX - SD, cards[0].getX(), 1f);
        assertEquals(mainY, cards[0].getY(), 1f);
        assertEquals(main.getX(), cards[8].getX(), 1f);
        assertEquals(20f, cards[8].getRotation(), 0f);
        assertEquals(-20f, cards[9].getRotation(), 0f);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.Button1).getVisibility());

        screen.findViewById(R.id.Button1).performClick();
        Tolk_love_4 reading = Deal.follow(screen);
        // Position n of the reading shows the tolk_love4 entry indexed by the value of the card
        // dealt n-th.
        String[] tolk = array(R.array.tolk_love4);
        for (int n = 0; n < 16; n++) {
            assertEquals(tolk[placed[n]], text(reading, id("t" + (n + 1), "id")));
        }
    }

    /** Lays the kings out and deals the 32 other cards; returns their values by column, in deal order. */
    static int[][] dealColumns(Activity screen) {
        // After the shuffle the four kings already lie on the top row, in the column order b, c,
        // t, p, at x = k * SD / 2.
        Deal.shuffle(screen);
        int[] kings = {R.drawable.rking_bl, R.drawable.rking_cl, R.drawable.rking_tl, R.drawable.rking_pl};
        for (int i = 0; i < 36; i++) {
            View card = Deal.card(screen, i);
            for (int k = 0; k < 4; k++) {
                if (image(card) == kings[k]) {
                    assertEquals(k * SD / 2, card.getX(), 1f);
                    assertEquals(0f, card.getY(), 1f);
                }
            }
        }
        int[][] columns = new int[4][8];
        // Card n goes to column n % 4, row n / 4; for example, n = 9 lies in column 1, row 2, at x
        // ≈ 45.71.
        for (int n = 0; n < 32; n++) {
            assertEquals(View.INVISIBLE, screen.findViewById(R.id.Button1).getVisibility());
            View card = Deal.dealOne(screen);
            assertEquals(n % 4 * SD / 2, card.getX(), 1f);
            columns[n % 4][n / 4] = value(card);
        }
        // Button1 appears only after the 32nd card; clicking it here leaves the reading for the
        // caller to follow.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.Button1).getVisibility());
        screen.findViewById(R.id.Button1).performClick();
        return columns;
    }

    @Test
    public void suitSharesOfEachKingsColumnAreReadLargestFirst() {
        // cher is left empty, so its name view on the reading shows the king_c label.
        Activity screen = viaSet(5, "Иван", "", "Олег", "Саша");
        int[][] columns = dealColumns(screen);
        Tolk_love_5 reading = Deal.follow(screen);

        String[] names = {"Иван", app().getString(R.string.king_c), "Олег", "Саша"};
        int[] nameViews = {R.id.z11, R.id.z12, R.id.z13, R.id.z14};
        int[] kingViews = {R.id.t11, R.id.t12, R.id.t13, R.id.t14};
        int[] kingFaces = {R.drawable.rking_b, R.drawable.rking_c, R.drawable.rking_t, R.drawable.rking_p};
        // Equal shares are listed ♠, ♣, ♥, ♦.
        int[] order = {1, 2, 3, 0};
        // Indexed like count, by v / 9: b, p, t, c.
        int[] suitNames = {R.string.love5_b, R.string.love5_p, R.string.love5_t, R.string.love5_c};
        for (int k = 0; k < 4; k++) {
            int[] count = new int[4];
            // Each of the column's 8 cards adds one to its suit's count.
            for (int v : columns[k]) {
                count[v / 9]++;
            }
            StringBuilder expected = new StringBuilder(app().getString(R.string.love5_1));
            String lead = "\n ";
            // Counts are walked from 8 down to 1, and each suit with that count is appended in tie
            // order, so zero counts never appear. The first entry is preceded by a newline and a
            // space, later ones by a bare newline. The share is top * 100 / 8, so 3 cards show
            // 37%.
            for (int top = 8; top > 0; top--) {
                for (int s : order) {
                    if (count[s] == top) {
                        expected.append(lead).append(app().getString(suitNames[s]))
                                .append(" ( ").append(top * 100 / 8).append("% )");
                        lead = "\n";
                    }
                }
            }
            assertEquals(names[k], text(reading, nameViews[k]));
            assertEquals(kingFaces[k], image(reading.findViewById(kingViews[k])));
            assertEquals(expected.toString(), text(reading, id("str" + (k + 1), "id")));
        }
    }

    @Test
    public void mostFrequentRankOfEachKingsColumnIsReadAndShown() {
        // tref is left empty, so its name view shows the king_t label.
        Activity screen = viaSet(6, "Иван", "Пётр", "", "Саша");
        int[][] columns = dealColumns(screen);
        Tolk_love_6 reading = Deal.follow(screen);

        assertEquals(app().getString(R.string.king_t), text(reading, R.id.z13));
        for (int k = 0; k < 4; k++) {
            int[] count = new int[9];
            for (int v : columns[k]) {
                count[v % 9]++;
            }
            // Ranks 1..8 are scanned, since columns hold no kings. The strict > keeps the lowest
            // rank among equal counts.
            int top = 1;
            for (int r = 2; r < 9; r++) {
                top = count[r] > count[top] ? r : top;
            }
            // ties counts the ranks sharing the top count, top itself included; a value above 1
            // makes the column a tie.
            int ties = 0;
            for (int r = 1; r < 9; r++) {
                ties += count[r] == count[top] ? 1 : 0;
            }
            String[] texts = {"0", "t", "v", "d", "6", "7", "8", "9", "10"};
            // texts is indexed by rank, with slot 0 reused for the tie text; a column ruled by
            // rank 2 expects tolk_love6_v.
            String expected = app().getString(id("tolk_love6_" + texts[ties > 1 ? 0 : top], "string"));
            assertEquals(expected, text(reading, id("str" + (k + 1), "id")));
            for (int s = 0; s < 8; s++) {
                int v = columns[k][s];
                // Only a clear winner reveals its cards; on a tie every slot keeps rub_love6.
                boolean shown = ties == 1 && v % 9 == top;
                assertEquals(shown ? resultFace(v) : R.drawable.rub_love6,
                        image(reading.findViewById(id("t" + (k + 1) + "_" + (s + 1), "id"))));
            }
        }
    }

    @Test
    public void sixCardsAreCaptionedWhileDealtAndRead() {
        // But4 with act 0 opens directly, without a names screen.
        But4 screen = Deal.start(But4.class, new Intent(app(), But4.class).putExtra("act", 0));
        Deal.shuffle(screen);
        assertEquals(app().getString(R.string.futur9_bot), text(screen, R.id.txt12));
        String[] favorit = array(R.array.favorit);
        int[] dealt = new int[6];
        for (int n = 0; n < 6; n++) {
            View card = Deal.dealOne(screen);
            // Every card of this spread lands at x = SD / 2 ≈ 45.71.
            assertEquals(SD / 2, card.getX(), 1f);
            // Captions run backwards through favorit: the first card shows entry 5 and the sixth
            // shows entry 0.
            assertEquals(favorit[5 - n], text(screen, R.id.desc));
            dealt[n] = value(card);
        }
        assertEquals(View.VISIBLE, screen.findViewById(R.id.Button1).getVisibility());

        screen.findViewById(R.id.Button1).performClick();
        Tolk_2 reading = Deal.follow(screen);
        for (int n = 0; n < 6; n++) {
            // Card n's face and reading go to t1(n+1) and str(n+1), with the reading prefixed by
            // "Толкование: ".
            assertEquals(resultFace(dealt[n]), image(reading.findViewById(id("t1" + (n + 1), "id"))));
            assertEquals("Толкование: " + reading(dealt[n]), text(reading, id("str" + (n + 1), "id")));
        }
    }

    @Test
    public void sevenCardsLieThreeOneAcrossThreeAndAreReadByRow() {
        But12 screen = Deal.start(But12.class, new Intent(app(), But12.class).putExtra("act", 0));
        Deal.shuffle(screen);
        assertEquals(app().getString(R.string.fl_12), text(screen, R.id.txt12));
        View[] cards = new View[7];
        int[] dealt = new int[7];
        for (int n = 0; n < 7; n++) {
            cards[n] = Deal.dealOne(screen);
            dealt[n] = value(cards[n]);
        }
        // Cards 0..2 share one row and cards 4..6 another. Card 3 lies one SD below card 0, turned
        // 90°, and card 4 lies two SD below card 0, upright.
        for (int n : new int[] {1, 2}) {
            assertEquals(cards[0].getY(), cards[n].getY(), 1f);
            assertEquals(cards[4].getY(), cards[n + 4].getY(), 1f);
        }
        assertEquals(cards[0].getY() + SD, cards[3].getY(), 1f);
        assertEquals(cards[0].getY() + 2 * SD, cards[4].getY(), 1f);
        assertEquals(90f, cards[3].getRotation(), 0f);
        assertEquals(0f, cards[4].getRotation(), 0f);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.Button1).getVisibility());

        screen.findViewById(R.id.Button1).performClick();
        Tolk_12 reading = Deal.follow(screen);
        // Each row reading joins its three shared readings with spaces after "Карты говорят: ".
        // The crossing card 3 is read alone after "Карта говорит: ".
        assertEquals("Карты говорят: " + reading(dealt[0]) + " " + reading(dealt[1]) + " " + reading(dealt[2]),
                text(reading, R.id.str1_1));
        assertEquals("Карты говорят: " + reading(dealt[4]) + " " + reading(dealt[5]) + " " + reading(dealt[6]),
                text(reading, R.id.str2_1));
        assertEquals("Карта говорит: " + reading(dealt[3]), text(reading, R.id.str3_1));
        // Picture view per dealt card: the crossing card 3 goes to t31 and the lower row to
        // t21..t23.
        int[] pictures = {R.id.t11, R.id.t12, R.id.t13, R.id.t31, R.id.t21, R.id.t22, R.id.t23};
        for (int n = 0; n < 7; n++) {
            assertEquals(resultFace(dealt[n]), image(reading.findViewById(pictures[n])));
        }
    }
}
