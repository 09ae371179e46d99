/*
 * Robolectric tests of four spreads reached from the Univer menu and of their readings, plus
 * static helpers that UniverNineTest and UniverSudTest also call. A card is coded as 9 * suit +
 * rank. face turns a code into a drawable name in one of three sets, and res resolves that name.
 * faces and faceUp reduce cards to sorted lists of resource ids, so dealt and shown cards are
 * compared regardless of order. dealWithCaptions plays a deal screen through to the intent it
 * sends, and checkRows compares the reading screen built from that intent row by row.
 */
package ru.fenterel.card;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pyramid, the cross, the four aces and the twelve cards (jobs 4 to 7), and the names they share. */
@RunWith(RobolectricTestRunner.class)
public class UniverSpreadTest {
    /** Card sets by the drawable names of a card code (9 * suit + rank): dealt faces, reading faces, court faces. */
    static final int DEAL = 0, PLAIN = 1, COURT = 2;
    /** The codes of the 18-card deck of Univer3, by its own card number. */
    static final int[] DECK18 = {0, 1, 3, 5, 6, 7, 10, 14, 15, 16, 19, 23, 24, 25, 28, 32, 33, 34};

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Takes the suit letter from code / 9, writes ranks 0 to 3 as a word prefix, and writes ranks
     * 4 to 8 as the letter and a number from 6 to 10. Code 12 (suit 1, rank 3) gives "dam_p",
     * dealt as "dam_p_"; code 22 (suit 2, rank 4) gives "t6". Any code outside 0..35 throws,
     * either from charAt or from the rank array.
     */
    static String face(int code, int set) {
        char suit = "bptc".charAt(code / 9);
        int rank = code % 9;
        String name = rank < 4 ? new String[] {"king_", "tuz_", "val_", "dam_"}[rank] + suit : suit + "" + (rank + 2);
        // The DEAL set is always the base name plus a trailing underscore, with no exception for
        // any code.
        if (set == DEAL) {
            return name + "_";
        }
        // Code 33 (suit 3, rank 6, base name "c8") has its own names in the PLAIN and COURT sets.
        if (code == 33) {
            return set == PLAIN ? "c8l" : "c8_";
        }
        // COURT prefixes 'p' to ranks 0, 2 and 3 only, so code 0 gives "pking_b" while the rank-1
        // code 1 stays "tuz_b".
        return set == COURT && rank != 1 && rank < 4 ? "p" + name : name;
    }

    /**
     * getIdentifier returns 0 for an unknown name, so a wrong face name shows up as a mismatch
     * against 0 rather than as an exception.
     */
    static int res(Context context, String drawable) {
        return context.getResources().getIdentifier(drawable, "drawable", context.getPackageName());
    }

    /**
     * The resource id Robolectric recorded when the view's drawable was loaded.
     */
    static int drawn(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The reading of a card from strings_cards.xml. */
    static String reading(Context context, int code) {
        // String names use "ch" for suit 3 and whole words for the ranks, unlike face; code 30
        // gives "ch_dama".
        String suit = new String[] {"b", "p", "t", "ch"}[code / 9];
        String rank = new String[] {"king", "tuz", "valet", "dama", "6", "7", "8", "9", "10"}[code % 9];
        return context.getString(context.getResources().getIdentifier(suit + "_" + rank, "string", context.getPackageName()));
    }

    /**
     * Maps each code to its resource id in the given set and sorts the list, so it compares with
     * faceUp as a multiset.
     */
    static List<Integer> faces(int[] codes, int set) {
        Context context = RuntimeEnvironment.getApplication();
        List<Integer> faces = new ArrayList<>();
        for (int code : codes) {
            faces.add(res(context, face(code, set)));
        }
        Collections.sort(faces);
        return faces;
    }

    /** The faces of the cards turned up on a spread screen, sorted. */
    static List<Integer> faceUp(Activity screen, int cards) {
        // Only cards rotated to exactly 180 degrees count as face up; slots 0 to cards - 1 are
        // read through Deal.card.
        List<Integer> faces = new ArrayList<>();
        for (int i = 0; i < cards; i++) {
            ImageView card = (ImageView) Deal.card(screen, i);
            if (card.getRotationY() == 180f) {
                faces.add(drawn(card));
            }
        }
        Collections.sort(faces);
        return faces;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int id(Activity screen, String name) {
        return screen.getResources().getIdentifier(name, "id", screen.getPackageName());
    }

    /**
     * Shuffles, deals {@code count} cards one by one, checking the prompt and the caption each
     * deal shows, and presses the button; returns the intent it sends to the reading.
     */
    private static Intent dealWithCaptions(Activity screen, String prompt, String[] captions, int count) {
        // The prompt is checked after the shuffle and before any deal. captions[n] is the caption
        // expected after the (n + 1)th single card, so captions needs at least count entries.
        Deal.shuffle(screen);
        assertEquals(prompt, text(screen, R.id.txt12));
        for (int n = 0; n < count; n++) {
            Deal.dealFromDeck(screen, 1);
            assertEquals(captions[n], text(screen, R.id.scoreTextView));
        }
        // After the last card the prompt must be hidden and the button shown before it is pressed.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.txt12).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.Button1).getVisibility());
        screen.findViewById(R.id.Button1).performClick();
        return Deal.next(screen);
    }

    /**
     * Checks a reading of rows: its headings, each card's image, and each row's text made of one
     * line per card from the array that row reads.
     */
    private void checkRows(Activity reading, int[] icart, int[] rowSizes, int[] rowArrays, int headings,
            int[] deck, int set) {
        String[] titles = app.getResources().getStringArray(headings);
        // k runs across all rows, so icart is used in row order. Row sizes {4, 3, 2, 1, 3, 2, 1}
        // take icart[0..3], then icart[4..6], and so on up to icart[15].
        int k = 0;
        for (int row = 0; row < rowSizes.length; row++) {
            assertEquals(titles[row], text(reading, id(reading, "tab" + (row + 1))));
            String[] lines = app.getResources().getStringArray(rowArrays[row]);
            StringBuilder expected = new StringBuilder();
            for (int i = 1; i <= rowSizes[row]; i++, k++) {
                // With a deck, icart holds indexes into it; for example, DECK18[2] is code 3.
                int code = deck == null ? icart[k] : deck[icart[k]];
                // Image views are named t, then the row, then the position, such as t23 for the
                // third card of row two.
                ImageView image = reading.findViewById(id(reading, "t" + (row + 1) + i));
                assertEquals(res(app, face(code, set)), drawn(image));
                // The text line is picked by icart[k] itself, not by the mapped code.
                expected.append(lines[icart[k]]).append('\n');
            }
            assertEquals(expected.toString(), text(reading, id(reading, "str" + (row + 1))));
        }
        // Every entry of icart must fall into some row.
        assertEquals(icart.length, k);
    }

    private Activity fromMenu(int button) {
        Univer menu = Deal.start(Univer.class, new Intent(app, Univer.class));
        menu.findViewById(button).performClick();
        return Deal.follow(menu);
    }

    @Test
    public void pyramidOfSixteenIsReadInSevenRows() {
        Univer1 deal = (Univer1) fromMenu(R.id.but4);
        Intent intent = dealWithCaptions(deal, app.getString(R.string.move_16),
                app.getResources().getStringArray(R.array.univer1_title), 16);
        int[] icart = intent.getIntArrayExtra("icart");
        assertEquals(faces(icart, DEAL), faceUp(deal, 36));

        Tolk_univer1 reading = Deal.start(Tolk_univer1.class, intent);
        int one = R.array.tolk_univer1, two = R.array.tolk_univer1_2;
        // Sixteen cards in rows of 4, 3, 2, 1, 3, 2 and 1. The first two rows read from
        // tolk_univer1, the next four from tolk_univer1_2 and the last from tolk_univer1_sovet,
        // all shown with court-set faces.
        checkRows(reading, icart, new int[] {4, 3, 2, 1, 3, 2, 1},
                new int[] {one, one, two, two, two, two, R.array.tolk_univer1_sovet},
                R.array.univer1_tolk_title, null, COURT);
    }

    @Test
    public void crossAroundTheChosenQueenIsReadInFourRows() {
        Set_un choice = (Set_un) fromMenu(R.id.but5);
        choice.findViewById(R.id.dam1).performClick();
        Univer2 deal = Deal.follow(choice);
        // A swipe as the deck drops, before the queen has landed, takes no card, so the first
        // card dealt later keeps slot 0.
        Deal.touch(deal, MotionEvent.ACTION_DOWN, 1, 1);
        Deal.at(2500, () -> Deal.swipeRightHalf(deal, 36));
        Intent intent = dealWithCaptions(deal, app.getString(R.string.futur9_bot),
                app.getResources().getStringArray(R.array.univer2_title), 16);
        int[] icart = intent.getIntArrayExtra("icart");
        // The chosen queen of diamonds lies face up among the sixteen dealt cards.
        int[] shown = new int[17];
        // Slot 0 takes the queen's code 3 and slots 1 to 16 the dealt codes, giving 17 faces to
        // compare.
        System.arraycopy(icart, 0, shown, 1, 16);
        shown[0] = 3;
        assertEquals(faces(shown, DEAL), faceUp(deal, 36));

        Tolk_univer2 reading = Deal.start(Tolk_univer2.class, intent);
        int two = R.array.tolk_univer1_2;
        // Four rows of four, where only the third row reads from tolk_univer1.
        checkRows(reading, icart, new int[] {4, 4, 4, 4}, new int[] {two, two, R.array.tolk_univer1, two},
                R.array.univer2_tolk_title, null, COURT);
    }

    /** Presses the top card of the fan along the top edge and swipes it down. */
    private static void dealDown(Activity screen, int count) {
        // Each pass picks the highest-numbered of slots 0 to 17 still at rotation 0, presses its
        // centre, releases one card height lower and calls Deal.idle(1500). The break limits a
        // pass to one card, and a pass that finds no such card takes nothing.
        for (int n = 0; n < count; n++) {
            for (int i = 17; i >= 0; i--) {
                View card = Deal.card(screen, i);
                if (card.getRotationY() == 0f) {
                    float x = card.getX() + card.getWidth() / 2f;
                    float y = card.getY() + card.getHeight() / 2f;
                    Deal.touch(screen, MotionEvent.ACTION_DOWN, x, y);
                    Deal.touch(screen, MotionEvent.ACTION_UP, x, y + card.getHeight());
                    Deal.idle(1500);
                    break;
                }
            }
        }
    }

    @Test
    public void fourAcesWithFourteenCardsSwipedDownAreReadBySuit() {
        Set_un choice = (Set_un) fromMenu(R.id.but6);
        choice.findViewById(R.id.dam1).performClick();
        Univer3 deal = Deal.follow(choice);
        // Univer3 keeps slots 18 and 35 hidden, since it works with 18 cards.
        assertEquals(View.INVISIBLE, Deal.card(deal, 18).getVisibility());
        assertEquals(View.INVISIBLE, Deal.card(deal, 35).getVisibility());
        // A swipe down on the stack before the aces are laid out takes no card.
        Deal.touch(deal, MotionEvent.ACTION_DOWN, 1, 1);
        // The swipe runs from the centre of slot 0 to one and a half card heights below it.
        Deal.at(2250, () -> {
            View top = Deal.card(deal, 0);
            float x = top.getX() + top.getWidth() / 2f;
            Deal.touch(deal, MotionEvent.ACTION_DOWN, x, top.getY() + top.getHeight() / 2f);
            Deal.touch(deal, MotionEvent.ACTION_UP, x, top.getY() + top.getHeight() * 2);
        });
        Deal.shuffle(deal);
        Deal.idle(1500);
        assertEquals(app.getString(R.string.univer3_bot), text(deal, R.id.txt12));
        // The aces of hearts, clubs, diamonds and spades lie in a row, in that order.
        float width = deal.getResources().getDisplayMetrics().widthPixels * 2f / 7 / 1.5f;
        String[] aces = {"tuz_c_", "tuz_t_", "tuz_b_", "tuz_p_"};
        for (int i = 0; i < 18; i++) {
            ImageView card = (ImageView) Deal.card(deal, i);
            if (card.getRotationY() == 180f) {
                // The ace's column is its index in aces, found from the entry name of the drawable
                // it shows.
                int column = java.util.Arrays.asList(aces).indexOf(
                        deal.getResources().getResourceEntryName(drawn(card)));
                assertEquals(10 + column * width, card.getX(), 0.5f);
            }
        }
        dealDown(deal, 14);
        assertEquals(View.VISIBLE, deal.findViewById(R.id.Button1).getVisibility());
        deal.findViewById(R.id.Button1).performClick();
        Intent intent = Deal.next(deal);
        int[] icart = intent.getIntArrayExtra("icart");
        // The fourteen dealt cards are mapped through DECK18. The four aces, codes 1, 10, 19 and
        // 28, then complete the 18 faces expected up.
        int[] shown = new int[18];
        for (int i = 0; i < 14; i++) {
            shown[i] = DECK18[icart[i]];
        }
        System.arraycopy(new int[] {1, 10, 19, 28}, 0, shown, 14, 4);
        assertEquals(faces(shown, DEAL), faceUp(deal, 18));

        Tolk_univer3 reading = Deal.start(Tolk_univer3.class, intent);
        // Rows of 3, 4, 3 and 4 read from one array per suit, with DEAL faces and codes mapped
        // through DECK18.
        checkRows(reading, icart, new int[] {3, 4, 3, 4}, new int[] {R.array.univer3_cher, R.array.univer3_tref,
                R.array.univer3_bub, R.array.univer3_pik}, R.array.univer3_tolk_title, DECK18, DEAL);
    }

    @Test
    public void aKingAskingTheFourAcesIsReadInTheMansForms() {
        // Fourteen distinct indexes into DECK18. The ones left out are 1, 6, 10 and 14, which
        // DECK18 maps to the ace codes 1, 10, 19 and 28.
        int[] icart = {0, 2, 3, 4, 5, 7, 8, 9, 11, 12, 13, 15, 16, 17};
        // With "kart" set to 0, the rows must read from the _man arrays.
        Intent intent = new Intent(app, Tolk_univer3.class).putExtra("icart", icart).putExtra("kart", Integer.valueOf(0));
        Tolk_univer3 reading = Deal.start(Tolk_univer3.class, intent);
        checkRows(reading, icart, new int[] {3, 4, 3, 4}, new int[] {R.array.univer3_cher_man,
                R.array.univer3_tref_man, R.array.univer3_bub_man, R.array.univer3_pik_man},
                R.array.univer3_tolk_title, DECK18, DEAL);
    }

    @Test
    public void noCardIsTakenWhileTheDeckIsShuffledNorTakenTwice() {
        // Each screen starts from an empty intent, without extras.
        Activity[] tables = {Deal.start(Univer1.class, new Intent()), Deal.start(Start1.class, new Intent()),
                Deal.start(But3.class, new Intent()), Deal.start(But9.class, new Intent()),
                Deal.start(Univer2.class, new Intent())};
        // But9 and Univer2 lay the chosen card face up in the middle.
        int[] middle = {0, 0, 0, 1, 1};
        // After deals[t] more cards, the face-up count must be exactly middle[t] + deals[t], so
        // the final swipe must add nothing.
        int[] deals = {4, 2, 3, 1, 1};
        for (int t = 0; t < tables.length; t++) {
            Activity table = tables[t];
            // A touch during the shuffle and a half-screen swipe run through Deal.at(800, ...)
            // must leave only the middle card, if any, face up.
            Deal.touch(table, MotionEvent.ACTION_DOWN, 1, 1);
            Deal.at(800, () -> Deal.swipeRightHalf(table, 36));
            Deal.idle(5000);
            assertEquals(middle[t], Deal.turned(table));
            // The face-up card furthest right reaches into the right half; a swipe there takes nothing.
            Deal.dealFromDeck(table, deals[t]);
            Deal.swipeFurthestFaceUp(table, 36);
            assertEquals(middle[t] + deals[t], Deal.turned(table));
        }
    }

    @Test
    public void aPhoneLyingStillStartsNoDealAShakeDoesAndPausedScreensLetGoOfTheSensor() {
        Class<?>[] screens = {Univer1.class, Univer2.class, Univer3.class, Start1.class, But3.class, But9.class};
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screenClass = (Class<? extends Activity>) screen;
            // Each screen is built through setup() and handed over with the id of its prompt view,
            // txt12.
            Deal.lyingStillThenShaken(Robolectric.buildActivity(screenClass, new Intent()).setup(), R.id.txt12);
        }
    }

    @Test
    public void twelveCardsAreShownEachWithItsReading() {
        Start1 deal = (Start1) fromMenu(R.id.but2);
        // Twelve cards are dealt, each followed by its caption from start_title.
        Intent intent = dealWithCaptions(deal, app.getString(R.string.vert_start),
                app.getResources().getStringArray(R.array.start_title), 12);
        int[] icart = intent.getIntArrayExtra("icart");
        assertEquals(faces(icart, DEAL), faceUp(deal, 36));

        Tolk_start reading = Deal.start(Tolk_start.class, intent);
        String[] start = app.getResources().getStringArray(R.array.start);
        for (int i = 0; i < 12; i++) {
            // Views k0 to k11 show PLAIN faces. Views t0 to t11 show start[code], the line indexed
            // by each card's code.
            assertEquals(res(app, face(icart[i], PLAIN)), drawn((ImageView) reading.findViewById(id(reading, "k" + i))));
            assertEquals(start[icart[i]], text(reading, id(reading, "t" + i)));
        }
    }
}
