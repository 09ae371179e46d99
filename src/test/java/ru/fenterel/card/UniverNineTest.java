package ru.fenterel.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** But3 and its reading Tolk (job 2), and the rules of that reading. */
@RunWith(RobolectricTestRunner.class)
public class UniverNineTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private static final int[] IMAGES = {R.id.t11, R.id.t12, R.id.t13, R.id.t21, R.id.t22, R.id.t23,
            R.id.t31, R.id.t32, R.id.t33};

    private String text(int id) {
        return app.getString(id);
    }

    private static String shown(Tolk reading, int id) {
        return ((TextView) reading.findViewById(id)).getText().toString();
    }

    private Tolk read(int... icart) {
        return Deal.start(Tolk.class, new Intent(app, Tolk.class).putExtra("icart", icart));
    }

    @Test
    public void nineSwipedCardsAreReadRowByRow() {
        Univer menu = Deal.start(Univer.class, new Intent(app, Univer.class));
        menu.findViewById(R.id.but1).performClick();
        But3 deal = Deal.follow(menu);
        TextView prompt = deal.findViewById(R.id.txt12);
        TextView topic = deal.findViewById(R.id.desc);
        assertEquals(text(R.string.mix), prompt.getText().toString());
        Deal.shuffle(deal);
        assertEquals(text(R.string.card9), prompt.getText().toString());
        int[] topics = {R.string.at1, R.string.at2, R.string.at3};
        for (int row = 0; row < 3; row++) {
            Deal.dealFromDeck(deal, 3);
            assertEquals(text(topics[row]), topic.getText().toString());
        }
        assertEquals(View.INVISIBLE, prompt.getVisibility());
        View button = deal.findViewById(R.id.Button1);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        Intent intent = Deal.next(deal);
        int[] icart = intent.getIntArrayExtra("icart");
        assertEquals(UniverSpreadTest.faces(icart, UniverSpreadTest.DEAL), UniverSpreadTest.faceUp(deal, 36));

        Tolk reading = Deal.start(Tolk.class, intent);
        String[] heads = {"Прошлое:", "Настоящее:", "Будущее:"};
        int[] rows = {R.id.str1, R.id.str2, R.id.str3};
        for (int row = 0; row < 3; row++) {
            String expected = heads[row];
            for (int i = 3 * row; i < 3 * row + 3; i++) {
                expected += " " + UniverSpreadTest.reading(app, icart[i]);
                assertEquals(UniverSpreadTest.res(app, UniverSpreadTest.face(icart[i], UniverSpreadTest.PLAIN)),
                        UniverSpreadTest.drawn((ImageView) reading.findViewById(IMAGES[i])));
            }
            assertEquals(expected, shown(reading, rows[row]));
        }
        assertTrue(shown(reading, R.id.r1).contains("Больше всего"));
    }

    @Test
    public void leadingSuitsTripleRanksAndCombinationsAreNamed() {
        // Clubs and spades tie at three; a king, jack and six of one row, the eight and seven of
        // clubs with the ace of hearts, and the king, jack and queen of spades.
        Tolk reading = read(18, 2, 4, 9, 11, 12, 24, 23, 28);
        assertEquals(" " + text(R.string.nine3) + " " + text(R.string.nine4), shown(reading, R.id.r1));
        assertEquals(View.GONE, reading.findViewById(R.id.r5).getVisibility());
        assertEquals("Сочетания карт: " + text(R.string.k3_1) + " " + text(R.string.k3_3) + " "
                + text(R.string.k3_5), shown(reading, R.id.r6));

        // Diamonds lead; three sixes and three kings; the seven of diamonds and nine of spades
        // share the last row.
        reading = read(4, 13, 22, 0, 9, 18, 5, 16, 7);
        assertEquals(text(R.string.nine1), shown(reading, R.id.r1));
        assertEquals(View.VISIBLE, reading.findViewById(R.id.r5).getVisibility());
        assertEquals("Одинаковые карты: " + text(R.string.qty6) + " " + text(R.string.qtyk), shown(reading, R.id.r5));
        assertEquals("Сочетания карт: " + text(R.string.k3_6), shown(reading, R.id.r6));

        // The jack of clubs in a middle, the six of clubs between court cards, the jack and queen
        // of diamonds with the ten of spades, and the eight and nine of diamonds in one row.
        reading = read(0, 20, 17, 2, 22, 3, 6, 1, 7);
        assertEquals("Сочетания карт: " + text(R.string.k3_2) + " " + text(R.string.k3_4) + " "
                + text(R.string.k3_7) + " " + text(R.string.k3_8), shown(reading, R.id.r6));
        assertEquals(View.GONE, reading.findViewById(R.id.r5).getVisibility());
    }

    @Test
    public void aSpreadWithoutCombinationsKeepsTheirLinesHidden() {
        Tolk reading = read(27, 31, 35, 10, 14, 19, 8, 25, 33);
        assertEquals(View.GONE, reading.findViewById(R.id.r5).getVisibility());
        assertEquals(View.GONE, reading.findViewById(R.id.r6).getVisibility());
        assertEquals(" " + text(R.string.nine2), shown(reading, R.id.r1));
    }
}
