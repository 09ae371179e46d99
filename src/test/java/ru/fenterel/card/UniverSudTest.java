package ru.fenterel.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Set_3, But9 and the reading Tolk_sud (job 3), and the rules of that reading. */
@RunWith(RobolectricTestRunner.class)
public class UniverSudTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final String[] single = app.getResources().getStringArray(R.array.tolk_sud);
    private final String[] group = app.getResources().getStringArray(R.array.tolk_sud_group);
    /** The view of each dealt slot 1..16. */
    private static final int[] VIEWS = {0, R.id.t1, R.id.t4, R.id.t2, R.id.t5, R.id.t3, R.id.t6, R.id.t10, R.id.t11,
            R.id.t12, R.id.t13, R.id.t7, R.id.t14, R.id.t8, R.id.t15, R.id.t9, R.id.t16};

    private static String shown(Tolk_sud reading, int slot) {
        return ((TextView) reading.findViewById(VIEWS[slot])).getText().toString();
    }

    private Tolk_sud read(int[] icart) {
        return Deal.start(Tolk_sud.class, new Intent(app, Tolk_sud.class).putExtra("icart", icart));
    }

    private But9 choose(int choice) {
        Univer menu = Deal.start(Univer.class, new Intent(app, Univer.class));
        menu.findViewById(R.id.but3).performClick();
        Set_3 set = Deal.follow(menu);
        set.findViewById(choice).performClick();
        But9 deal = Deal.follow(set);
        Deal.shuffle(deal);
        return deal;
    }

    @Test
    public void sixteenCardsAroundTheQueenAreReadByTheirNeighbours() {
        But9 deal = choose(R.id.dam1);
        assertEquals(app.getString(R.string.futur9_bot), ((TextView) deal.findViewById(R.id.txt12)).getText().toString());
        assertEquals(UniverSpreadTest.faces(new int[] {3}, UniverSpreadTest.DEAL), UniverSpreadTest.faceUp(deal, 36));
        Deal.dealFromDeck(deal, 16);
        View button = deal.findViewById(R.id.Button1);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        Intent intent = Deal.next(deal);
        int[] icart = intent.getIntArrayExtra("icart");
        assertEquals(3, icart[0]);
        assertEquals(UniverSpreadTest.faces(icart, UniverSpreadTest.DEAL), UniverSpreadTest.faceUp(deal, 36));

        Tolk_sud reading = Deal.start(Tolk_sud.class, intent);
        for (int slot = 1; slot < 16; slot++) {
            String text = shown(reading, slot);
            assertTrue(text, text.equals(single[icart[slot]]) || text.startsWith(" "));
        }
        assertEquals("Итог: " + single[icart[16]], shown(reading, 16));
    }

    @Test
    public void theKingIsLaidInTheMiddleWhenChosen() {
        But9 deal = choose(R.id.king1);
        assertEquals(UniverSpreadTest.faces(new int[] {0}, UniverSpreadTest.DEAL), UniverSpreadTest.faceUp(deal, 36));
        float side = 320 * 2f / 7;
        for (int i = 0; i < 36; i++) {
            if (Deal.card(deal, i).getRotationY() == 180f) {
                assertEquals((320 - side) / 2 - side / 3, Deal.card(deal, i).getX(), 0.5f);
                assertEquals(470 / 2f - side, Deal.card(deal, i).getY(), 0.5f);
            }
        }
    }

    @Test
    public void eachCardIsReadWithItsOwnNeighbours() {
        int[] icart = new int[17];
        // The king of clubs between the king of diamonds and the six of hearts; the king of
        // diamonds beside clubs and hearts; the six of hearts beside two cards of other suits.
        icart[1] = 18;
        icart[3] = 0;
        icart[5] = 31;
        // The queen of diamonds beside the nine of hearts, with the king asking.
        icart[2] = 3;
        icart[4] = 34;
        icart[6] = 12;
        // The ace of diamonds below the querent, read with the ace of hearts next to it (slot 10),
        // and that ace of hearts read with the ace of diamonds, not with the six of clubs above.
        icart[8] = 22;
        icart[9] = 1;
        icart[10] = 28;
        icart[16] = 35;
        Tolk_sud reading = read(icart);
        assertEquals(" - " + group[86], shown(reading, 1));
        assertEquals(" - " + group[48] + " - " + group[50], shown(reading, 3));
        assertEquals(single[31], shown(reading, 5));
        assertEquals(" - " + group[53], shown(reading, 2));
        assertEquals(" - " + group[20], shown(reading, 9));
        assertEquals(" - " + group[0], shown(reading, 10));
        assertEquals("Итог: " + single[35], shown(reading, 16));
    }

    @Test
    public void aRuleReadsTheNeighboursItNamesAndAnEmptyMatchKeepsTheCardsText() {
        int[] icart = new int[17];
        // The jack of hearts (slot 11) with the eight of hearts first; the jack again (slot 13)
        // with the nine of clubs first.
        icart[11] = 29;
        icart[13] = 33;
        icart[15] = 5;
        assertEquals(" - " + group[6] + " - " + group[12], shown(read(icart), 11));
        icart[13] = 29;
        icart[11] = 25;
        // The six of diamonds (slots 1 and 2) with the nine of spades, or the ace of clubs, second.
        icart[1] = 4;
        icart[5] = 16;
        icart[2] = 4;
        icart[6] = 19;
        // The queen of diamonds beside the nine of hearts, with neither the king nor the queen asking.
        icart[0] = 1;
        icart[7] = 3;
        icart[8] = 34;
        Tolk_sud reading = read(icart);
        assertEquals(" - " + group[11], shown(reading, 13));
        assertEquals(" - " + group[75], shown(reading, 1));
        assertEquals(single[4], shown(reading, 2));
        assertEquals(single[3], shown(reading, 7));
    }
}
