/*
 * Runs the Desire section end to end under Robolectric: the menu, the ace choice with its 16-card
 * grid and reading, the pick of one card from twenty, the four rows searched for aces, and the
 * three-card spread with its reading. Static helpers build the expected lists of picture names,
 * read picture names back from drawables, open screens through the menu and Deal.follow, and swipe
 * or tap cards; DesireSoundTest reuses swipeTop, tap and turnRow. Cards are the views k0..kN, and
 * a card counts as face up when its rotationY is not zero. Some tests write a chosen deck into the
 * screen's mCardAr field before the deal, so the outcome is fixed.
 */
package ru.fenterel.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The Desire section as a user runs it, from the Desire menu (Start's Button4) to each answer. */
@RunWith(RobolectricTestRunner.class)
public class DesireTest {

    /**
     * The suit order sets the indices of PLAIN and TWENTY, and the tests also read deck ints as
     * PLAIN indices. In PLAIN, suit s starts at 9 × its position: index 1 is tuz_b_, 4 is b6_, 10
     * is tuz_p_, 19 is tuz_t_ and 28 is tuz_c_.
     */
    static final String[] SUITS = {"b", "p", "t", "c"};
    /** Desire3's and Desire4's 36 faces: per suit king, ace, jack, queen, 6..10. */
    static final List<String> PLAIN = new ArrayList<>();
    /** Desire2's 20 faces: per suit king, ace, jack, queen, 10. */
    static final List<String> TWENTY = new ArrayList<>();

    static {
        for (String s : SUITS) {
            PLAIN.addAll(Arrays.asList("king_" + s + "_", "tuz_" + s + "_", "val_" + s + "_", "dam_" + s + "_",
                    s + "6_", s + "7_", s + "8_", s + "9_", s + "10_"));
            // In TWENTY each suit holds 5 names; tuz_p_ is index 6, since 5 cards of the first
            // suit come before it.
            TWENTY.addAll(Arrays.asList("aking_" + s + "l", "tuz_" + s + "_", "aval_" + s + "l", "adam_" + s + "l",
                    s + "10_"));
        }
    }

    /** The name of the picture an ImageView shows. */
    static String face(View view) {
        // The shadow remembers the resource the drawable was made from; its entry name is the
        // picture's name, such as "tuz_b_".
        int id = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
        return view.getResources().getResourceEntryName(id);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static int visibility(Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    /** Opens the Desire menu as Start does, taps one of its buttons and opens the screen it starts. */
    static <T extends Activity> T fromMenu(int button) {
        // A fresh menu each time means the click's intent is the only started activity that follow
        // can pop.
        Desire menu = Deal.start(Desire.class, new Intent());
        menu.findViewById(button).performClick();
        return Deal.follow(menu);
    }

    /** The index of the card that turned since {@code before}, or -1. */
    static int turned(Activity screen, int count, boolean[] before) {
        // before marks the cards already seen. The first card that is face up but not yet marked
        // gets marked and returned, so calling this after each deal yields each newly turned card
        // once. It returns -1 when no new card has turned.
        for (int i = 0; i < count; i++) {
            if (!before[i] && Deal.card(screen, i).getRotationY() != 0f) {
                before[i] = true;
                return i;
            }
        }
        return -1;
    }

    /** Swipes the highest-numbered card of {@code count} that is still face down. */
    static void swipeTop(Activity screen, int count) {
        // Unlike Deal.dealFromDeck this ignores visibility. When every card is already face up, it
        // swipes nothing.
        for (int i = count - 1; i >= 0; i--) {
            View card = Deal.card(screen, i);
            if (card.getRotationY() == 0f) {
                Deal.swipeLeft(screen, card);
                return;
            }
        }
    }

    @Test
    public void menuShowsItsFrameFigureStarsAndOpensTheFourReadings() {
        ActivityController<Desire> controller = Robolectric.buildActivity(Desire.class, new Intent()).setup();
        Desire menu = controller.get();
        View ramka = menu.findViewById(R.id.ramka);
        // The frame fills the 320 by 470 window that Robolectric gives by default; that size
        // recurs through these tests.
        assertEquals(R.drawable.fon_ramka, shadowOf(ramka.getBackground()).getCreatedFromResId());
        assertEquals(320, ramka.getWidth());
        assertEquals(470, ramka.getHeight());
        assertTrue(((AnimationDrawable) menu.findViewById(R.id.girl).getBackground()).isRunning());
        int[] stars = {R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5, R.id.star6};
        for (int star : stars) {
            assertTrue(((AnimationDrawable) menu.findViewById(star).getBackground()).isRunning());
        }
        int[] buttons = {R.id.but1, R.id.but2, R.id.but3, R.id.but4};
        int[] captions = {R.id.r1_i, R.id.r2_i, R.id.r3_i, R.id.r4_i};
        Class<?>[] opens = {Set_2.class, Desire2.class, Desire3.class, Desire4.class};
        for (int i = 0; i < 4; i++) {
            View button = menu.findViewById(buttons[i]);
            TextView caption = menu.findViewById(captions[i]);
            assertEquals(80, button.getWidth());
            // Each caption sits right below its 80-pixel button, to within half a pixel.
            assertEquals(button.getY() + 80, caption.getY(), 0.5f);
            assertTrue(caption.getText().length() > 0);
            // Each round starts from a newly built menu, whose showing starts the dance music.
            assertEquals(MyService_dance.class.getName(),
                    shadowOf(menu).getNextStartedService().getComponent().getClassName());

            button.performClick();
            Intent intent = Deal.next(menu);
            assertEquals(opens[i].getName(), intent.getComponent().getClassName());
            // The opened screen is built from the very intent the click recorded; showing it is
            // followed by a start of the plain music.
            Activity opened = Robolectric.buildActivity(opens[i].asSubclass(Activity.class), intent).setup().get();
            assertTrue(opened.getWindow().getDecorView().isShown());
            assertEquals(MyService.class.getName(),
                    shadowOf(menu).getNextStartedService().getComponent().getClassName());

            // Back on the menu the stand-in shows its ad and the dance music waits; it starts on
            // the next return.
            controller.pause().resume();
            assertNull(shadowOf(menu).getNextStartedService());
            controller.pause().resume();
            assertEquals(MyService_dance.class.getName(),
                    shadowOf(menu).getNextStartedService().getComponent().getClassName());
            // A new menu per round, so every button is checked from the same first showing.
            controller = Robolectric.buildActivity(Desire.class, new Intent()).setup();
            menu = controller.get();
        }
    }

    @Test
    public void theChosenAceIsFoundInTheGridAndItsRowIsRead() {
        int[] aces = {R.id.tuz1, R.id.tuz2, R.id.tuz3, R.id.tuz4};
        int[] names = {R.string.tf1, R.string.tf2, R.string.tf3, R.string.tf4};
        // The chosen card's row in the grid picks the pair of texts. For example, a card at sorted
        // position 9 lies in row 9 / 4 = 2, which gives tf9 and tf10.
        int[][] rows = {{R.string.tf5, R.string.tf6}, {R.string.tf7, R.string.tf8},
                {R.string.tf9, R.string.tf10}, {R.string.tf11, R.string.tf12}};
        for (int a = 0; a < 4; a++) {
            Set_2 set = fromMenu(R.id.but1);
            View ace = set.findViewById(aces[a]);
            // Thumbnails are a third of the window in integer division: 106 by 156.
            assertEquals(320 / 3, ace.getWidth());
            assertEquals(470 / 3, ace.getHeight());
            // The ace's picture name is taken before the click, so it can be found in the
            // reading's cells later.
            String chosen = face(ace);
            ace.performClick();
            But6 table = Deal.follow(set);

            Deal.shuffle(table);
            assertEquals(table.getString(R.string.futur9_bot), text(table, R.id.desc));
            // Each swipe turns the highest-numbered card still face down, so 16 swipes deal the
            // whole grid.
            for (int n = 0; n < 16; n++) {
                swipeTop(table, 16);
            }
            assertEquals(View.INVISIBLE, visibility(table, R.id.desc));
            assertEquals(View.VISIBLE, visibility(table, R.id.Button1));
            // The grid as the user sees it, row by row: sorted by y, then x.
            View[] grid = new View[16];
            for (int i = 0; i < 16; i++) {
                grid[i] = Deal.card(table, i);
                assertEquals(180f, grid[i].getRotationY(), 0f);
            }
            // Sorting by y and then by x gives reading order. Index i maps to cell
            // t{i/4+1}{i%4+1}, so i = 6 is cell t23.
            Arrays.sort(grid, (p, q) -> p.getY() != q.getY() ? Float.compare(p.getY(), q.getY())
                    : Float.compare(p.getX(), q.getX()));
            table.findViewById(R.id.Button1).performClick();
            Tolk_flip_2 reading = Deal.follow(table);

            int found = -1;
            for (int i = 0; i < 16; i++) {
                View cell = reading.findViewById(reading.getResources()
                        .getIdentifier("t" + (i / 4 + 1) + (i % 4 + 1), "id", reading.getPackageName()));
                // Strips one final "l" or "_" from the grid picture's name before comparing it
                // with the reading's cell; "tuz_b_" becomes "tuz_b".
                String upright = face(grid[i]).replaceAll("(l|_)$", "");
                assertEquals(upright, face(cell));
                if (upright.equals(chosen)) {
                    found = i;
                    // Only the chosen card stays fully opaque; every other cell is dimmed to 0.3.
                    assertEquals(1f, cell.getAlpha(), 0f);
                } else {
                    assertEquals(0.3f, cell.getAlpha(), 0.001f);
                }
            }
            // The chosen ace must be among the 16 dealt cards.
            assertTrue(found >= 0);
            assertEquals(reading.getString(R.string.t_flip2) + " " + reading.getString(names[a]),
                    text(reading, R.id.r2_i));
            assertEquals(reading.getString(rows[found / 4][0]), text(reading, R.id.r1));
            assertEquals(reading.getString(rows[found / 4][1]), text(reading, R.id.r2));
        }
    }

    @Test
    public void oneTappedCardOfTwentyGivesItsAnswerOnTheSameScreen() {
        Desire2 table = fromMenu(R.id.but2);
        assertEquals(table.getString(R.string.mix), text(table, R.id.txt12));
        Deal.touch(table, MotionEvent.ACTION_DOWN, 1, 1);
        // The first press alone changes the hint, before any release.
        assertEquals(table.getString(R.string.desire2_bot), text(table, R.id.txt12));
        // A tap on the deck while it is dealt takes no card.
        Deal.touch(table, MotionEvent.ACTION_DOWN, 50, 50);
        Deal.touch(table, MotionEvent.ACTION_UP, 50, 50);
        // Four seconds lets the deal run to its end.
        Deal.idle(4000);
        // Twenty cards round the edges, face down: each touches a side, or lies in the inner row.
        for (int i = 0; i < 20; i++) {
            View card = Deal.card(table, i);
            float x = card.getX();
            float y = card.getY();
            // Near an edge means within 12 pixels of the sides, 2 of the top, or reaching past 420
            // at the bottom. Only k18 and k19, the inner row, are exempt.
            boolean edge = x < 12 || x + card.getWidth() > 308 || y < 2 || y + card.getHeight() > 420;
            assertTrue("card " + i, edge || i >= 18);
            assertEquals(R.drawable.rub_d2, shadowOf(((ImageView) card).getDrawable()).getCreatedFromResId());
        }

        tap(table, 6);
        // A fresh all-false array makes turned return the first face-up card.
        int picked = turned(table, 20, new boolean[20]);
        assertEquals(6, picked);
        View chosen = Deal.card(table, picked);
        // The picked card is centred across the window: 160 minus half its width, to within a
        // pixel.
        assertEquals(320 / 2f - chosen.getWidth() / 2f, chosen.getX(), 1f);
        for (int i = 0; i < 20; i++) {
            // Every other card has shrunk to scale 0.
            assertEquals(i == picked ? 1f : 0f, Deal.card(table, i).getScaleX(), 0f);
        }
        // The hint view is gone from the layout, not just hidden.
        assertNull(table.findViewById(R.id.txt12));
        assertEquals(View.INVISIBLE, visibility(table, R.id.scoreTextView));

        table.findViewById(R.id.Button1).performClick();
        assertEquals(View.INVISIBLE, visibility(table, R.id.Button1));
        assertEquals(View.VISIBLE, visibility(table, R.id.scoreTextView));
        String[] answers = table.getResources().getStringArray(R.array.tolk_desire2);
        // The answer's index is the card's index in TWENTY; tuz_p_ at index 6 reads answers[6].
        assertEquals(answers[TWENTY.indexOf(face(chosen))], text(table, R.id.scoreTextView));
        // The answer stays on this screen, and no other screen is opened.
        assertNull(Deal.next(table));
    }

    /** Swipes out a row of Desire3 until none of its cards is left on the stack. */
    static void turnRow(Desire3 table, int row) {
        // Nine turns at most, one per card of the row.
        for (int guard = 0; guard < 9; guard++) {
            View top = null;
            // Takes the lowest-numbered card of the row that is face down, lies in the right half
            // (x from 160 up to 320) and is not off the top.
            for (int i = row * 9; i < row * 9 + 9 && top == null; i++) {
                View card = Deal.card(table, i);
                if (card.getRotationY() == 0f && card.getX() >= 160 && card.getX() < 320 && card.getY() >= 0) {
                    top = card;
                }
            }
            // No such card left means the row has been turned out or it stopped at an ace.
            if (top == null) {
                return;
            }
            // Low on the card, below the row above, whose cards come first in the hit test.
            float x = top.getX() + top.getWidth() / 2f;
            // Three quarters of the way down, so the press is below where the row above overlaps.
            float y = top.getY() + top.getHeight() * 0.75f;
            Deal.touch(table, MotionEvent.ACTION_DOWN, x, y);
            Deal.touch(table, MotionEvent.ACTION_UP, x - top.getWidth(), y);
            Deal.idle(1500);
        }
    }

    static Desire3 dealDesire3(int[] deck) {
        Desire3 table = fromMenu(R.id.but3);
        if (deck != null) {
            // Copies the chosen 36 faces over the screen's deck before the first touch, so the
            // deal uses them; null keeps the screen's own order.
            System.arraycopy(deck, 0, ReflectionHelpers.<int[]>getField(table, "mCardAr"), 0, 36);
        }
        Deal.touch(table, MotionEvent.ACTION_DOWN, 1, 1);
        Deal.idle(3000);
        return table;
    }

    /** The cards that lie face up on the table, by name. */
    static List<String> faceUp(Activity screen) {
        // Cards that flew off the top have negative y and are left out. The list is in card-index
        // order.
        List<String> up = new ArrayList<>();
        for (int i = 0; i < 36; i++) {
            View card = Deal.card(screen, i);
            if (card.getRotationY() != 0f && card.getY() >= 0) {
                up.add(face(card));
            }
        }
        return up;
    }

    @Test
    public void rowsAreTurnedOutUntilAnAceAndTheAcesAreCounted() {
        Desire3 table = dealDesire3(null);
        assertEquals(table.getString(R.string.futur9_bot), text(table, R.id.txt12));
        for (int row = 0; row < 4; row++) {
            turnRow(table, row);
        }
        List<String> up = faceUp(table);
        // Four rows yield at least one ace and at most the four there are.
        assertTrue(up.size() >= 1 && up.size() <= 4);
        for (String name : up) {
            assertTrue(name, name.startsWith("tuz_"));
        }
        String[] readings = table.getResources().getStringArray(R.array.tolk_desire3);
        TextView answer = table.findViewById(R.id.txt12);
        // The reading is indexed by the number of aces minus one; two aces read readings[1].
        assertEquals(readings[up.size() - 1], answer.getText().toString());
        assertEquals(Color.RED, answer.getCurrentTextColor());
        // The answer is centred at half the height, 235.
        assertEquals(470 / 2f, answer.getY(), 0f);
        assertEquals(View.INVISIBLE, visibility(table, R.id.Button1));
        assertNull(Deal.next(table));
    }

    /** A deck of 36 faces, the given ones first, then the other faces in order. */
    static int[] deck(int... first) {
        // The given values must be distinct and lie in 0..35. A repeat makes n run past 36 and
        // throws. For example, deck(0, 1, 4) gives 0, 1, 4, 2, 3, 5, 6 and so on.
        int[] deck = new int[36];
        boolean[] used = new boolean[36];
        int n = 0;
        for (int f : first) {
            deck[n++] = f;
            used[f] = true;
        }
        for (int f = 0; f < 36; f++) {
            if (!used[f]) {
                deck[n++] = f;
            }
        }
        return deck;
    }

    @Test
    public void desire3TakesNoCardWhileItDealsAndBearsACancelledTouch() {
        Desire3 table = fromMenu(R.id.but3);
        Deal.touch(table, MotionEvent.ACTION_DOWN, 1, 1);
        // At 1.2 seconds the deal is still running, so a swipe in the right half must take
        // nothing.
        Deal.idle(1200);
        Deal.swipeRightHalf(table, 36);
        Deal.idle(2000);
        assertTrue(faceUp(table).isEmpty());
        // A cancelled gesture must leave the screen able to turn the row that follows.
        Deal.touch(table, MotionEvent.ACTION_CANCEL, 200, 100);
        turnRow(table, 0);
        assertTrue(faceUp(table).size() >= 1);
    }

    @Test
    public void theFirstAceStopsItsRowAndARowWithoutAceStopsAfterNine() {
        // Row one holds all four aces, so the other rows have none.
        Desire3 table = dealDesire3(deck(0, 1, 4, 10, 19, 28));
        for (int row = 0; row < 4; row++) {
            turnRow(table, row);
        }
        // Row one stopped at the ace of diamonds; the cards behind it slid away unturned.
        for (int i = 2; i < 9; i++) {
            assertEquals(0f, Deal.card(table, i).getRotationY(), 0f);
            // Unturned cards lie past the right edge of the 320-pixel window.
            assertTrue(Deal.card(table, i).getX() >= 320);
        }
        // Only that ace stays: at the top, first in line.
        assertEquals(Arrays.asList("tuz_b_"), faceUp(table));
        assertEquals(0f, Deal.card(table, 1).getY(), 0f);
        // The single ace is placed 320 / 7 pixels from the left, about 45.7.
        assertEquals(320 / 7f, Deal.card(table, 1).getX(), 0.5f);
        // The three rows without ace were turned out to the last card.
        for (int i = 9; i < 36; i++) {
            assertEquals(180f, Deal.card(table, i).getRotationY(), 0f);
        }
        assertEquals(table.getResources().getStringArray(R.array.tolk_desire3)[0], text(table, R.id.txt12));
    }

    @Test
    public void anAceRightAfterAnAceIsTurnedTooAndFourAcesEndTheGame() {
        // Row one gets b6_, tuz_b_ and tuz_p_ on k0..k2. Row two opens with tuz_t_ on k9, and
        // tuz_c_ falls on k20 in row three.
        int[] deck = deck(4, 1, 10, 5, 6, 7, 8, 13, 14, 19, 15, 16, 17, 22, 23, 24, 25, 26, 31, 32, 28);
        Desire3 table = dealDesire3(deck);
        turnRow(table, 0);
        // The six, then the ace of diamonds, which turned the ace of spades after it as well.
        assertEquals(Arrays.asList("b6_", "tuz_b_", "tuz_p_"), faceUp(table));
        turnRow(table, 1);
        turnRow(table, 2);
        // The fourth ace came out in row three: row four was never touched and flew away.
        for (int i = 27; i < 36; i++) {
            assertEquals(0f, Deal.card(table, i).getRotationY(), 0f);
            assertTrue(Deal.card(table, i).getY() < 0);
        }
        List<String> up = faceUp(table);
        assertEquals(Arrays.asList("tuz_b_", "tuz_p_", "tuz_t_", "tuz_c_"), up);
        // Aces are laid half a step apart. With d = 640 / 7, about 91.4, the four sit at about
        // 45.7, 91.4, 137.1 and 182.9.
        float d = 320 * 2 / 7f;
        assertEquals(d / 2, Deal.card(table, 1).getX(), 0.5f);
        assertEquals(d, Deal.card(table, 2).getX(), 0.5f);
        assertEquals(d * 3 / 2, Deal.card(table, 9).getX(), 0.5f);
        assertEquals(d * 2, Deal.card(table, 20).getX(), 0.5f);
        // Four aces read the fourth text.
        assertEquals(table.getResources().getStringArray(R.array.tolk_desire3)[3], text(table, R.id.txt12));
    }

    @Test
    public void threeSwipedCardsAreCaptionedAndRead() {
        Desire4 table = fromMenu(R.id.but4);
        Deal.shuffle(table);
        assertEquals(table.getString(R.string.fl_des4), text(table, R.id.txt12));
        String[] captions = table.getResources().getStringArray(R.array.des4);
        boolean[] seen = new boolean[36];
        View[] dealt = new View[3];
        for (int n = 0; n < 3; n++) {
            Deal.dealFromDeck(table, 1);
            // The card just turned is recorded, and the caption under it names its place in the
            // spread.
            dealt[n] = Deal.card(table, turned(table, 36, seen));
            assertEquals(captions[n], text(table, R.id.desc));
        }
        // A column: first on top, second at the bottom, third between them.
        assertEquals(dealt[0].getX(), dealt[1].getX(), 0f);
        assertTrue(dealt[0].getY() < dealt[2].getY() && dealt[2].getY() < dealt[1].getY());
        assertEquals(View.INVISIBLE, visibility(table, R.id.txt12));
        assertEquals(View.VISIBLE, visibility(table, R.id.Button1));

        table.findViewById(R.id.Button1).performClick();
        Tolk_desire4 reading = Deal.follow(table);
        String[] meanings = reading.getResources().getStringArray(R.array.tolk_futur9);
        String[] labels = {"Ваше желание:", "Чем всё закончится:", "Что стоит на пути:"};
        for (int n = 0; n < 3; n++) {
            String name = face(dealt[n]);
            // The reading's pictures drop the final character of the name; c8_ is the one case
            // that maps to c8l instead.
            String upright = name.equals("c8_") ? "c8l" : name.substring(0, name.length() - 1);
            View picture = reading.findViewById(reading.getResources()
                    .getIdentifier("t" + (n + 1) + "1", "id", reading.getPackageName()));
            assertEquals(upright, face(picture));
            int str = reading.getResources().getIdentifier("str" + (n + 1), "id", reading.getPackageName());
            // Each line is a fixed label followed by the meaning at the card's PLAIN index.
            assertEquals(labels[n] + " " + meanings[PLAIN.indexOf(name)], text(reading, str));
        }
    }

    @Test
    public void noCardIsTakenWhileTheDeckIsShuffledNorTakenTwice() {
        // But6 deals a 16-card grid, and Desire4 fans 36 cards.
        Activity[] tables = {Deal.start(But6.class, new Intent().putExtra("tuz", 1)),
                Deal.start(Desire4.class, new Intent())};
        int[] counts = {16, 36};
        for (int t = 0; t < 2; t++) {
            Activity table = tables[t];
            Deal.touch(table, MotionEvent.ACTION_DOWN, 1, 1);
            // At 0.7 seconds the shuffle is still running, so the swipe below must turn nothing.
            Deal.idle(700);
            Deal.swipeRightHalf(table, counts[t]);
            Deal.idle(3000);
            for (int i = 0; i < counts[t]; i++) {
                assertEquals(0f, Deal.card(table, i).getRotationY(), 0f);
            }
            // The last dealt card reaches into the right half; a swipe there takes nothing.
            for (int n = t == 0 ? 4 : 1; n > 0; n--) {
                swipeTop(table, counts[t]);
            }
            Deal.swipeFurthestFaceUp(table, counts[t]);
        }
    }

    @Test
    public void aPhoneLyingStillStartsNoDealAShakeDoesAndPausedScreensLetGoOfTheSensor() {
        // Each screen is set up, and therefore resumed, before its pause and resume check.
        List<ActivityController<? extends Activity>> screens = Arrays.asList(
                Robolectric.buildActivity(Desire2.class, new Intent()).setup(),
                Robolectric.buildActivity(Desire3.class, new Intent()).setup(),
                Robolectric.buildActivity(Desire4.class, new Intent()).setup(),
                Robolectric.buildActivity(But6.class, new Intent().putExtra("tuz", 1)).setup());
        // But6 shows its hint in desc; the others show theirs in txt12.
        int[] hints = {R.id.txt12, R.id.txt12, R.id.txt12, R.id.desc};
        for (int i = 0; i < hints.length; i++) {
            Deal.lyingStillThenShaken(screens.get(i), hints[i]);
        }
    }

    /** Taps the middle of card k{i}, then lets its flip run. */
    static void tap(Activity table, int i) {
        // Down and up at the same point, with no movement, is a tap and not a swipe.
        View card = Deal.card(table, i);
        float x = card.getX() + card.getWidth() / 2f;
        float y = card.getY() + card.getHeight() / 2f;
        Deal.touch(table, MotionEvent.ACTION_DOWN, x, y);
        Deal.touch(table, MotionEvent.ACTION_UP, x, y);
        Deal.idle(1500);
    }
}
