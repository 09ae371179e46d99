/*
 * Starts the reading screens Tolk_king, Tolk_love_5 and Tolk_love_6 directly through Deal.start
 * with hand-built extras, skipping the card table, so each reading rule can be pinned to chosen
 * inputs. Each test builds an Intent with the four name extras through names, adds the screen's
 * own data extras, and checks text sizes, texts and pictures with helpers shared from
 * LoveSpreadsTest.
 */
package ru.fenterel.card;

import static org.junit.Assert.assertEquals;
import static ru.fenterel.card.LoveSpreadsTest.app;
import static ru.fenterel.card.LoveSpreadsTest.id;
import static ru.fenterel.card.LoveSpreadsTest.image;
import static ru.fenterel.card.LoveSpreadsTest.resultFace;
import static ru.fenterel.card.LoveSpreadsTest.text;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the reading screens apply to what a spread hands them. */
@RunWith(RobolectricTestRunner.class)
public class LoveReadingsTest {

    /**
     * Builds the Intent every reading screen here starts from: the four name extras keyed by
     * column bub, cher, tref and pik. An empty string stands for a name left blank, and the tests
     * below expect the matching king label in its place.
     */
    private static Intent names(Class<?> screen, String bub, String cher, String tref, String pik) {
        return new Intent(app(), screen).putExtra("bub", bub).putExtra("cher", cher)
                .putExtra("tref", tref).putExtra("pik", pik);
    }

    @Test
    public void longKingReadingsAreSetSmallerThanShortOnes() {
        // Each name string already carries its place text. The *_nom extras are place indexes into
        // the tolk_king array, put as boxed Integers.
        Intent sent = names(Tolk_king.class, "Иван - на сердце", "Пётр - в мыслях", "Олег - в обиде", "Саша - в тайне")
                .putExtra("b_nom", Integer.valueOf(15)).putExtra("c_nom", Integer.valueOf(14))
                .putExtra("t_nom", Integer.valueOf(6)).putExtra("p_nom", Integer.valueOf(5));
        Tolk_king reading = Deal.start(Tolk_king.class, sent);
        // getTextSize reports pixels, so each expected size in sp is multiplied by scaledDensity
        // before comparing; at a scaledDensity of 1, 20 sp is 20 px.
        float sp = app().getResources().getDisplayMetrics().scaledDensity;
        // Rows 1 and 3 (places 15 and 6) are expected at 20 sp, and rows 2 and 4 (places 14 and 5)
        // at 16 sp.
        float[] sizes = {20, 16, 20, 16};
        int[] rows = {R.id.t1, R.id.t2, R.id.t3, R.id.t4};
        for (int k = 0; k < 4; k++) {
            assertEquals(sizes[k] * sp, ((TextView) reading.findViewById(rows[k])).getTextSize(), 0.01f);
        }
        // A row is its name line, one space, then the tolk_king entry picked by its *_nom value;
        // c_nom 14 picks entry 14 for row 2.
        assertEquals("Пётр - в мыслях " + app().getResources().getStringArray(R.array.tolk_king)[14],
                text(reading, R.id.t2));
    }

    @Test
    public void suitSharesTieInAFixedOrderAndLeaveAbsentSuitsOut() {
        // Row k holds the suit counts of column k in the order b, c, t, p. Each row sums to 8, so
        // a share is count*100/8 with integer division: 3 cards give 37% and 1 card gives 12%.
        int[][] counts = {{3, 3, 2, 0}, {2, 2, 2, 2}, {0, 8, 0, 0}, {1, 2, 4, 1}};
        String[] columns = {"bub", "cher", "tref", "pik"};
        // The tref name is left empty, so z13 must still show a label.
        Intent sent = names(Tolk_love_5.class, "Иван", "Пётр", "", "Саша");
        for (int k = 0; k < 4; k++) {
            // Count extras are named column + _qty_ + suit letter, e.g. bub_qty_c = 3 for the
            // first column.
            sent.putExtra(columns[k] + "_qty_b", counts[k][0]).putExtra(columns[k] + "_qty_c", counts[k][1])
                    .putExtra(columns[k] + "_qty_t", counts[k][2]).putExtra(columns[k] + "_qty_p", counts[k][3]);
        }
        Tolk_love_5 reading = Deal.start(Tolk_love_5.class, sent);
        String head = app().getString(R.string.love5_1);
        String b = app().getString(R.string.love5_b);
        String c = app().getString(R.string.love5_c);
        String t = app().getString(R.string.love5_t);
        String p = app().getString(R.string.love5_p);
        // Column 1: c and b tie at 3 and c is listed first, while p with 0 cards is left out. The
        // list opens with head, a newline and a space, and later entries follow a bare newline.
        assertEquals(head + "\n " + c + " ( 37% )\n" + b + " ( 37% )\n" + t + " ( 25% )", text(reading, R.id.str1));
        // Column 2: a four-way tie at 2 cards is listed p, t, c, b, the fixed tie order.
        assertEquals(head + "\n " + p + " ( 25% )\n" + t + " ( 25% )\n" + c + " ( 25% )\n" + b + " ( 25% )",
                text(reading, R.id.str2));
        // Column 3: one suit holding all 8 cards gives 100%.
        assertEquals(head + "\n " + c + " ( 100% )", text(reading, R.id.str3));
        // Column 4: counts 1, 2, 4, 1 sort to t, then c, then p before b in their tie at 1.
        assertEquals(head + "\n " + t + " ( 50% )\n" + c + " ( 25% )\n" + p + " ( 12% )\n" + b + " ( 12% )",
                text(reading, R.id.str4));
        assertEquals(app().getString(R.string.king_t), text(reading, R.id.z13));
    }

    @Test
    public void eachRankThatRulesAColumnHasItsTextAndFacesAndATieHasNeither() {
        // Three launches of four columns of eight card values, where v % 9 is the rank index and
        // no value has rank 0. In the first launch, column 1 holds 4, 13 and 22 (rank 4 three
        // times) against single cards of other ranks. The third launch gives every column a tie
        // for the top count; for example, column 1 has ranks 1 and 2 twice each.
        int[][][] launches = {
            {{4, 13, 22, 1, 2, 3, 5, 6}, {5, 14, 23, 32, 1, 10, 2, 3}, {33, 6, 15, 1, 2, 3, 4, 5}, {7, 16, 25, 34, 8, 17, 26, 1}},
            {{8, 17, 26, 35, 1, 2, 3, 4}, {2, 11, 20, 29, 1, 3, 4, 5}, {3, 12, 21, 30, 1, 2, 4, 5}, {1, 10, 19, 28, 2, 3, 4, 5}},
            {{1, 10, 2, 11, 3, 4, 5, 6}, {1, 2, 3, 4, 5, 6, 7, 8}, {31, 32, 33, 34, 35, 28, 29, 30}, {8, 17, 7, 16, 1, 2, 3, 4}},
        };
        // Suffix of the tolk_love6_ string each column expects: ranks 4..8 map to 6..10, rank 1 to
        // t, 2 to v, 3 to d, and a tie to 0.
        String[][] texts = {{"6", "7", "8", "9"}, {"10", "v", "d", "t"}, {"0", "0", "0", "0"}};
        // The ruling rank per column. -1 marks a tie and never equals v % 9, so every picture in
        // that column is expected to be rub_love6.
        int[][] ranks = {{4, 5, 6, 7}, {8, 2, 3, 1}, {-1, -1, -1, -1}};
        for (int l = 0; l < 3; l++) {
            // cher is empty here, so z12 must show the king_c label.
            Intent sent = names(Tolk_love_6.class, "Иван", "", "Олег", "Саша");
            for (int k = 0; k < 4; k++) {
                // Columns arrive as int arrays in the extras icart1..icart4.
                sent.putExtra("icart" + (k + 1), launches[l][k]);
            }
            Tolk_love_6 reading = Deal.start(Tolk_love_6.class, sent);
            assertEquals(app().getString(R.string.king_c), text(reading, R.id.z12));
            for (int k = 0; k < 4; k++) {
                assertEquals(app().getString(id("tolk_love6_" + texts[l][k], "string")),
                        text(reading, id("str" + (k + 1), "id")));
                for (int s = 0; s < 8; s++) {
                    int v = launches[l][k][s];
                    // A card of the ruling rank is shown with its reading-screen face; every other
                    // slot t<column>_<slot> shows rub_love6.
                    assertEquals(v % 9 == ranks[l][k] ? resultFace(v) : R.drawable.rub_love6,
                            image(reading.findViewById(id("t" + (k + 1) + "_" + (s + 1), "id"))));
                }
            }
        }
    }
}
