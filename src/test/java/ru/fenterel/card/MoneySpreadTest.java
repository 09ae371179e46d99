/*
 * Drives the money spreads through their reading screens: But7 deals nine cards, Money2 deals
 * three stages of four, Money3 matches pairs from a chosen pile, and Money4 deals seven. Cards are
 * the views k0..k35 reached through Deal. The card each view shows is recovered from its
 * drawable's resource name by face(), and placements are checked against multiples of the card
 * side D. After the deal, read() presses Button1 and opens the reading, which must show the same
 * faces and the texts from the matching string array. Some tests start a reading directly with an
 * "icart" extra of card numbers.
 */
package ru.fenterel.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MoneySpreadTest {

    /**
     * Groups 1 and 2 take a court word and a suit letter, while groups 3 and 4 take a suit letter
     * and a number. An optional leading p and a trailing l or underscore are accepted and ignored.
     */
    private static final Pattern FACE = Pattern.compile("p?(king|tuz|val|dam)_([bptc])[l_]?|([bptc])(\\d+)[l_]?");
    /**
     * The list position is the card's index within its suit block: king 0, tuz 1, val 2, dam 3.
     */
    private static final List<String> COURTS = Arrays.asList("king", "tuz", "val", "dam");
    /** Card side on the 320 px wide display: 2/7 of the width. */
    private static final float D = 320f * 2 / 7;

    /** The card an image shows, read off its picture's name: 0..35 in blocks of 9 (♦, ♠, ♣, ♥), each K, A, J, Q, 6..10. */
    private static int face(View view) {
        // The shadow keeps the resource id the drawable was loaded from, which is the only link
        // from the view back to the card.
        int res = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
        String name = view.getResources().getResourceEntryName(res);
        Matcher m = FACE.matcher(name);
        assertTrue(name, m.matches());
        if (m.group(1) != null) {
            // Court card: for example, "dam_t" gives indexOf("t") = 2, so 2 * 9 + 3 = 21.
            return "bptc".indexOf(m.group(2)) * 9 + COURTS.indexOf(m.group(1));
        }
        // Number card: for example, "c6" gives 3 * 9 + 6 - 2 = 31, so 6..10 land on indices 4..8
        // of their block.
        return "bptc".indexOf(m.group(3)) * 9 + Integer.parseInt(m.group(4)) - 2;
    }

    /** Swipes out {@code count} cards of k{from}..k{to}, each time the highest face down; returns the cards turned, in order. */
    private static List<View> deal(Activity screen, int from, int to, int count) {
        List<View> up = new ArrayList<>();
        // Cards already turned before this call are recorded so that they are never mistaken for
        // ones this call turned.
        List<View> before = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            if (Deal.card(screen, i).getRotationY() != 0f) {
                before.add(Deal.card(screen, i));
            }
        }
        for (int n = 0; n < count; n++) {
            // Scanning down from `to` picks the highest-numbered card still face down (rotation
            // 0), and only one swipe is made per round.
            for (int i = to; i >= from; i--) {
                if (Deal.card(screen, i).getRotationY() == 0f) {
                    Deal.swipeLeft(screen, Deal.card(screen, i));
                    break;
                }
            }
            for (int i = from; i <= to; i++) {
                View card = Deal.card(screen, i);
                // A card counts as turned only at exactly 180 degrees. `up` keeps the order in
                // which cards were found, which is the deal order only because each round must add
                // exactly one card.
                if (card.getRotationY() == 180f && !up.contains(card) && !before.contains(card)) {
                    up.add(card);
                }
            }
            assertEquals(n + 1, up.size());
        }
        return up;
    }

    private static View view(Activity screen, String id) {
        // Looks up ids by their name string through getIdentifier, so a test can name any view
        // without an R.id constant.
        return screen.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName()));
    }

    private static String text(Activity screen, String id) {
        return ((TextView) view(screen, id)).getText().toString();
    }

    private static boolean played(Activity screen, int sound) {
        // soundPool is a private field of the screen, so it is read by reflection and then
        // inspected through its shadow.
        SoundPool pool = ReflectionHelpers.getField(screen, "soundPool");
        return shadowOf(pool).wasResourcePlayed(sound);
    }

    /** Presses Button1, which has just appeared in place of the hint, and opens the screen it starts. */
    private static <T extends Activity> T read(Activity table) {
        // The hint must be hidden and the button shown before the press, which proves the deal
        // finished.
        assertEquals(View.INVISIBLE, view(table, "txt12").getVisibility());
        assertEquals(View.VISIBLE, view(table, "Button1").getVisibility());
        view(table, "Button1").performClick();
        return Deal.follow(table);
    }

    @Test
    public void nineCardsFillTheGridAndTheReadingGivesTheLeadingSuitAndTheDiagonal() {
        But7 table = Deal.start(But7.class, new Intent().putExtra("act", 0));
        // Before the shuffle the hint shows the mix string, and afterwards it shows the dealing
        // hint.
        assertEquals(table.getString(R.string.mix), text(table, "txt12"));
        Deal.shuffle(table);
        assertEquals(table.getString(R.string.futur9_bot), text(table, "txt12"));
        List<View> dealt = deal(table, 0, 35, 9);
        // The score bar's height is the vertical offset that every placement below starts from.
        float top = view(table, "scoreTextView").getHeight();
        int[] cards = new int[9];
        int[] groups = new int[3];
        for (int n = 0; n < 9; n++) {
            View card = dealt.get(n);
            // The three columns sit at D/4, 3D/4 and 5D/4, so with D of about 91.4 they are at
            // roughly 22.9, 68.6 and 114.3 px.
            assertEquals(D / 4 + n % 3 * D / 2, card.getX(), 0.5f);
            // Rows are at top + D, 2D and 3D, and the middle column is raised by D/6. For example,
            // card 4 (middle row, middle column) lies at top + 2D - D/6.
            assertEquals(top + (n / 3 + 1) * D - (n % 3 == 1 ? D / 6 : 0), card.getY(), 0.5f);
            // Columns tilt 30, 0 and -30 degrees from left to right.
            assertEquals(30f - n % 3 * 30f, card.getRotation(), 0f);
            cards[n] = face(card);
            // Dividing by 9 gives the block (0..3), and taking it modulo 3 folds block 3 into
            // block 0. The groups are therefore: 0 for blocks 0 and 3, 1 for block 1, and 2 for
            // block 2.
            groups[cards[n] / 9 % 3]++;
        }
        assertTrue(played(table, R.raw.list3));

        Tolk_3 reading = read(table);
        String[] grid = {"t11", "t12", "t13", "t21", "t22", "t23", "t31", "t32", "t33"};
        for (int n = 0; n < 9; n++) {
            assertEquals(cards[n], face(view(reading, grid[n])));
        }
        // Ties favour group 1, then group 2 over group 0. For example, counts {3,3,3} give
        // vin_money, and {4,1,4} give tref_money.
        int lead = groups[1] >= Math.max(groups[0], groups[2]) ? R.string.vin_money
                : groups[2] >= groups[0] ? R.string.tref_money : R.string.bub_money;
        assertTrue(text(reading, "r1").startsWith(reading.getString(lead)));
        String[] tolk = reading.getResources().getStringArray(R.array.tolk_m);
        // The follow-up line joins the meanings of cards 0, 4 and 8, the grid's diagonal from top
        // left to bottom right.
        assertEquals("Дальнейшие события: " + tolk[cards[0]] + " " + tolk[cards[4]] + " " + tolk[cards[8]],
                text(reading, "r5"));
    }

    @Test
    public void theVerdictGoesToTheLeadingSuitGroupWithHeartsCountedAsDiamondsAndTiesJoined() {
        Context app = RuntimeEnvironment.getApplication();
        String vin = app.getString(R.string.vin_money);
        String tref = app.getString(R.string.tref_money);
        String bub = app.getString(R.string.bub_money);
        // Each spread goes straight to the reading through "icart". The first traces as follows:
        // 9..13 are block 1, giving five in group 1; 0 and 27 (27 / 9 = 3, so group 0) give two in
        // group 0; 18 and 19 give two in group 2. The leader stands alone.
        int[][] spreads = {
                {9, 10, 11, 12, 13, 0, 27, 18, 19},
                {9, 10, 11, 12, 0, 1, 27, 28, 18},
                {9, 10, 11, 12, 18, 19, 20, 21, 0},
                {9, 10, 11, 18, 19, 20, 0, 27, 35},
                {18, 19, 20, 21, 0, 1, 28, 35, 9},
                {18, 19, 20, 21, 22, 0, 9, 10, 11},
                {27, 28, 29, 30, 31, 9, 10, 18, 19},
        };
        // A group tied with the leader is appended: group 0 with "Тем не менее" and group 2 with
        // "А в дальнейшем". When group 2 leads, a tied group 0 follows with "Кроме того". For
        // example, the fourth spread counts three in every group, so all three parts appear.
        String[] verdicts = {
                vin,
                vin + ". Тем не менее " + bub,
                vin + ". А в дальнейшем " + tref,
                vin + ". Тем не менее " + bub + ". А в дальнейшем " + tref,
                tref + ". Кроме того " + bub,
                tref,
                bub,
        };
        for (int i = 0; i < spreads.length; i++) {
            Tolk_3 reading = Deal.start(Tolk_3.class, new Intent().putExtra("icart", spreads[i]));
            assertEquals(verdicts[i], text(reading, "r1"));
        }
    }

    @Test
    public void threeStagesFillThreeRowsAndTheReadingShowsFourRowsOfThree() {
        Money2 table = Deal.start(Money2.class, new Intent().putExtra("act", 0));
        Deal.shuffle(table);
        assertEquals(table.getString(R.string.futur9_bot), text(table, "txt12"));
        // Each stage deals from its own block of views: k0..k3, then k20..k35, then k4..k19. The
        // waits come before the next block is swiped.
        List<View> sixes = deal(table, 0, 3, 4);
        Deal.idle(4000);
        List<View> numbers = deal(table, 20, 35, 4);
        Deal.idle(5000);
        List<View> courts = deal(table, 4, 19, 4);
        Deal.idle(1000);
        float top = view(table, "scoreTextView").getHeight();
        List<List<View>> stages = Arrays.asList(sixes, numbers, courts);
        int[][] rows = new int[4][3];
        for (int s = 0; s < 3; s++) {
            for (int k = 0; k < 4; k++) {
                View card = stages.get(s).get(k);
                // The four columns sit at D/8, 5D/8, 9D/8 and 13D/8, and stage s fills row s, at
                // top + (s + 1) * D.
                assertEquals(D / 8 + k * D / 2, card.getX(), 0.5f);
                assertEquals((s + 1) * D + top, card.getY(), 0.5f);
                // Table column k becomes reading row k, with the stages in order across it.
                rows[k][s] = face(card);
            }
        }
        for (int k = 0; k < 4; k++) {
            // Rank index 4 is the six, so the first stage holds only sixes, the second only 7..10,
            // and the third only K, A, J and Q.
            assertEquals(4, rows[k][0] % 9);
            assertTrue(rows[k][1] % 9 > 4);
            assertTrue(rows[k][2] % 9 < 4);
        }
        for (int i = 4; i < 20; i++) {
            View card = Deal.card(table, i);
            // The court cards that were not dealt must stay above the screen, at a negative y.
            assertTrue(courts.contains(card) || card.getY() < 0);
        }
        assertTrue(played(table, R.raw.list3));

        Tolk_money2 reading = read(table);
        String[] tolk = reading.getResources().getStringArray(R.array.tolk_money2);
        for (int k = 0; k < 4; k++) {
            for (int s = 0; s < 3; s++) {
                // Column k and stage s map to im1..im12 row by row. For example, k = 1 and s = 2
                // gives im6.
                int n = k * 3 + s + 1;
                assertEquals(rows[k][s], face(view(reading, "im" + n)));
                assertTrue(text(reading, "t" + n).endsWith(":\n " + tolk[rows[k][s]]));
            }
        }
    }

    /** Swipes card k{i} of the fanned pile left, pressing its lower edge, which no lower-numbered card covers. */
    private static void swipePile(Activity table, int i) {
        View card = Deal.card(table, i);
        // The press goes 2 px above the bottom edge at mid-width, and the release is one card
        // width to the left, making a leftward swipe.
        float x = card.getX() + card.getWidth() / 2f;
        float y = card.getY() + card.getHeight() - 2;
        Deal.touch(table, MotionEvent.ACTION_DOWN, x, y);
        Deal.touch(table, MotionEvent.ACTION_UP, x - card.getWidth(), y);
        Deal.idle(1500);
    }

    /** Deals two piles and picks the one whose top card is k{top}. */
    private static void choosePile(Activity table, int top) {
        // The pile-choice hint must show before the touch, and the dealing hint after it.
        assertEquals(table.getString(R.string.money3_start1), text(table, "txt12"));
        View card = Deal.card(table, top);
        Deal.touch(table, MotionEvent.ACTION_DOWN, card.getX() + card.getWidth() / 2f, card.getY() + card.getHeight() / 2f);
        Deal.idle(1500);
        assertEquals(table.getString(R.string.futur9_bot), text(table, "txt12"));
    }

    /** Views k{first}.. of a pile of 18, ordered so that consecutive pairs differ in rank; {@code pair} (two views) first, if given. */
    private static List<Integer> order(Money3 table, int first, Integer... pair) {
        // mCardAr holds the face of each view number and is private, so it is read by reflection.
        int[] faces = ReflectionHelpers.getField(table, "mCardAr");
        List<Integer> rest = new ArrayList<>();
        for (int i = first; i < first + 18; i++) {
            if (!Arrays.asList(pair).contains(i)) {
                rest.add(i);
            }
        }
        // Sorting by rank (face % 9) groups equal ranks together.
        rest.sort(Comparator.comparingInt(i -> faces[i] % 9));
        List<Integer> order = new ArrayList<>(Arrays.asList(pair));
        // Entry k is paired with entry k + half of the sorted list, so two equal ranks are never
        // paired as long as no rank fills more than half the list. The given pair leaves 16
        // entries and half = 8, and no pair leaves 18 entries and half = 9.
        int half = rest.size() / 2;
        for (int k = 0; k < half; k++) {
            order.add(rest.get(k));
            order.add(rest.get(k + half));
        }
        return order;
    }

    @Test
    public void aPairOfEqualRankGoesAsideAndTheReadingGivesItsMeaning() {
        Money3 table = Deal.start(Money3.class, new Intent().putExtra("act", 0));
        Deal.shuffle(table);
        choosePile(table, 17);
        // With the first pile chosen, k35 ends at x = -D, past the left edge.
        assertEquals(-D, Deal.card(table, 35).getX(), 0.5f);
        int[] faces = ReflectionHelpers.getField(table, "mCardAr");
        // A pair of equal rank always exists, because 18 faces fall into only 9 values of face %
        // 9. The search advances a and resets b to a + 1 whenever b reaches 18.
        int a = 0;
        int b = 1;
        while (faces[a] % 9 != faces[b] % 9) {
            if (++b == 18) {
                b = ++a + 1;
            }
        }
        // The equal pair is swiped first and set aside, and the remaining cards follow in pairs of
        // different rank.
        List<Integer> order = order(table, 0, a, b);
        for (int n = 0; n < 18; n++) {
            swipePile(table, order.get(n));
            View card = Deal.card(table, order.get(n));
            if (n >= 2) {
                // From the third swipe on, cards alternate between x = D/8 and D/8 + D. Each pair
                // steps down 20 px, and the right card sits 2 px lower. For example, n = 5 gives x
                // = D/8 + D and y = 235 - D + 40 + 2.
                assertEquals(D / 8 + n % 2 * D, card.getX(), 0.5f);
                assertEquals(470 / 2f - D + n / 2 * 20 + n % 2 * 2, card.getY(), 0.5f);
            }
        }
        for (int n = 0; n < 2; n++) {
            View card = Deal.card(table, order.get(n));
            assertEquals(D / 8 + n * D, card.getX(), 0.5f);
            // The matched pair ends side by side at y = D/3.
            assertEquals(D / 3, card.getY(), 0.5f);
        }

        Tolk_money3 reading = read(table);
        assertEquals(faces[a], face(view(reading, "t11")));
        assertEquals(faces[b], face(view(reading, "t12")));
        // Maps a rank index to its entry in tolk_money3. For example, rank 4 (the six) reads entry
        // 8.
        int[] byRank = {1, 0, 3, 2, 8, 7, 6, 5, 4};
        assertEquals(reading.getResources().getStringArray(R.array.tolk_money3)[byRank[faces[a] % 9]], text(reading, "str1"));
        // Only one pair was found, so the second reading row stays empty.
        assertEquals("", text(reading, "str2"));
        assertNull(((ImageView) view(reading, "t21")).getDrawable());
    }

    @Test
    public void withNoPairAShakeDealsAgain() {
        Money3 table = Deal.start(Money3.class, new Intent().putExtra("act", 0));
        Deal.shuffle(table);
        choosePile(table, 17);
        // With no pair given, every swiped pair differs in rank, so nothing is set aside.
        for (int i : order(table, 0)) {
            swipePile(table, i);
        }
        assertEquals(table.getString(R.string.money3_start2), text(table, "txt12"));
        // Without a pair, the button to the reading stays hidden and the hint asks for a new deal.
        assertEquals(View.INVISIBLE, view(table, "Button1").getVisibility());

        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The event reads 12 on y on top of gravity on z, which the screen takes as a shake.
        table.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {0, 12, 9.81f}).build());
        assertEquals(table.getString(R.string.money3_start1), text(table, "txt12"));
        // The shake restarts the spread with no card turned.
        assertEquals(0, Deal.turned(table));
        Deal.idle(4000);
        // After the new deal, k17 comes to rest about 1.5 card widths from the right edge.
        assertEquals(320 - 1.5f * D, Deal.card(table, 17).getX(), 1f);
        choosePile(table, 35);
        // The second pile covers k18..k35.
        List<Integer> order = order(table, 18);
        swipePile(table, order.get(0));
        swipePile(table, order.get(1));
        // The second card of an unmatched pair lands in the right column, as in the layout checked
        // above for odd n.
        assertEquals(D / 8 + D, Deal.card(table, order.get(1)).getX(), 0.5f);
    }

    @Test
    public void noCardIsTakenWhileTheDeckIsShuffledNorTakenTwice() {
        for (Class<? extends Activity> screen : Arrays.asList(But7.class, Money4.class)) {
            Activity table = Deal.start(screen, new Intent());
            Deal.touch(table, MotionEvent.ACTION_DOWN, 1, 1);
            // The scheduled swipe into the right half must turn no card while the deck is still
            // being handled.
            Deal.at(800, () -> Deal.swipeRightHalf(table, 36));
            Deal.idle(5000);
            assertEquals(screen.getSimpleName(), 0, Deal.turned(table));
            // But7's third card and Money4's second are the first to reach into the right half; a
            // swipe there takes nothing.
            int dealt = screen == But7.class ? 3 : 2;
            Deal.dealFromDeck(table, dealt);
            Deal.swipeFurthestFaceUp(table, 36);
            // The swipe on a card that is already face up leaves the count unchanged, so no card
            // is turned twice.
            assertEquals(dealt, Deal.turned(table));
        }

        // Money2 shuffles each stage's cards, k0..k3, then k20..k35, then k4..k19, before it
        // spreads them; a swipe comes once the stage's first card has reached the right half.
        Money2 money2 = Deal.start(Money2.class, new Intent());
        Deal.touch(money2, MotionEvent.ACTION_DOWN, 1, 1);
        int[][] stages = {{0, 3}, {20, 35}, {4, 19}};
        for (int s = 0; s < 3; s++) {
            int[] stage = stages[s];
            // Waits at most 400 × 10 ms for the stage's first card to pass x = 160, half the 320
            // px width.
            for (int wait = 0; wait < 400 && Deal.card(money2, stage[0]).getX() < 160; wait++) {
                Deal.idle(10);
            }
            Deal.swipe(money2, Deal.card(money2, stage[0]));
            Deal.idle(3500);
            // The swipe made during the spread adds nothing, so the count stays at four per
            // finished stage.
            assertEquals(4 * s, Deal.turned(money2));
            deal(money2, stage[0], stage[1], 3);
            // After three cards are turned, a swipe on a face-up card adds nothing, and one more
            // deal completes the stage.
            Deal.swipeFurthestFaceUp(money2, stage[0], stage[1]);
            deal(money2, stage[0], stage[1], 1);
            assertEquals(4 * s + 4, Deal.turned(money2));
        }

        // Money3's right card of a pair reaches into the right half.
        Money3 money3 = Deal.start(Money3.class, new Intent());
        Deal.shuffle(money3);
        choosePile(money3, 17);
        List<Integer> order = order(money3, 0);
        swipePile(money3, order.get(0));
        swipePile(money3, order.get(1));
        Deal.swipeFurthestFaceUp(money3, 36);
        // After one unmatched pair, a swipe on a face-up card leaves the count at two.
        assertEquals(2, Deal.turned(money3));
    }

    @Test
    public void aPhoneLyingStillStartsNoDealAShakeDoesAndPausedScreensLetGoOfTheSensor() {
        for (Class<? extends Activity> screen : Arrays.asList(But7.class, Money2.class, Money3.class, Money4.class)) {
            // Each of the four tables is handed to the shared helper, which is given txt12 as the
            // hint view to watch.
            Deal.lyingStillThenShaken(Robolectric.buildActivity(screen, new Intent()).setup(), R.id.txt12);
        }
    }

    @Test
    public void nineFoundPairsAllShowInTheReading() {
        // Partners differ by 9, so each pair shares a rank. The ranks run 1, 0, 3, 2, 8, 7, 6, 5,
        // 4, which the rank map turns into entries 0..8, so row r must show tolk_money3 entry r -
        // 1.
        int[] pairs = {1, 10, 0, 9, 3, 12, 2, 11, 8, 17, 7, 16, 6, 15, 5, 14, 4, 13};
        Tolk_money3 reading = Deal.start(Tolk_money3.class, new Intent().putExtra("icart", pairs));
        String[] tolk = reading.getResources().getStringArray(R.array.tolk_money3);
        for (int row = 1; row <= 9; row++) {
            assertEquals(tolk[row - 1], text(reading, "str" + row));
            // The second card of each pair appears at t{row}2.
            assertEquals(pairs[2 * row - 1], face(view(reading, "t" + row + "2")));
        }
    }

    @Test
    public void sevenCardsAndTheReadingGivesEachItsMeaning() {
        Money4 table = Deal.start(Money4.class, new Intent().putExtra("act", 0));
        Deal.shuffle(table);
        assertEquals(table.getString(R.string.futur9_bot), text(table, "txt12"));
        List<View> dealt = deal(table, 0, 35, 7);
        float top = view(table, "scoreTextView").getHeight();
        // The first four slots are the corners, at x = D/8 or 13D/8 and y = D or 4D. The last
        // three form the middle row at 2.5D: left, right, then the centre at 7D/8.
        float[][] slots = {{D / 8, D}, {13 * D / 8, D}, {D / 8, 4 * D}, {13 * D / 8, 4 * D},
                {D / 8, 2.5f * D}, {13 * D / 8, 2.5f * D}, {7 * D / 8, 2.5f * D}};
        for (int n = 0; n < 7; n++) {
            assertEquals(slots[n][0], dealt.get(n).getX(), 0.5f);
            assertEquals(top + slots[n][1], dealt.get(n).getY(), 0.5f);
        }
        assertTrue(played(table, R.raw.list3));

        Tolk_mon4 reading = read(table);
        String[] tolk = reading.getResources().getStringArray(R.array.tolk_futur9);
        for (int n = 0; n < 7; n++) {
            int card = face(dealt.get(n));
            assertEquals(card, face(view(reading, "t" + (n + 1) + "1")));
            // Each line ends with the meaning the card has in tolk_futur9.
            assertTrue(text(reading, "str" + (n + 1)).endsWith(": " + tolk[card]));
        }
    }
}
