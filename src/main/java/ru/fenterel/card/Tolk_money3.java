/*
 * Shows a money reading from the int array "icart" in the launching Intent, read as consecutive
 * pairs. Each card is drawn from blue into its own image view, two per row. Each row's text comes
 * from the tolk_money3 string array, chosen through img_card by the first card of the pair. The
 * second card of a pair appears only as an image.
 */
package ru.fenterel.card;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Tolk_money3 extends AppCompatActivity {

    //с 0 по 8 - это баби. с 9 по 17 - пики, с 18 по 26 - трефы!, с 27 по 35 - черви
    private int[] blue = new int[] {
            R.drawable.pking_b, R.drawable.tuz_b, R.drawable.pval_b, R.drawable.pdam_b, R.drawable.b6, R.drawable.b7, R.drawable.b8,
            R.drawable.b9, R.drawable.b10, R.drawable.pking_p, R.drawable.tuz_p, R.drawable.pval_p, R.drawable.pdam_p, R.drawable.p6, R.drawable.p7, R.drawable.p8,
            R.drawable.p9, R.drawable.p10, R.drawable.pking_t, R.drawable.tuz_t, R.drawable.pval_t, R.drawable.pdam_t, R.drawable.t6, R.drawable.t7, R.drawable.t8,
            R.drawable.t9, R.drawable.t10, R.drawable.pking_c, R.drawable.tuz_c, R.drawable.pval_c, R.drawable.pdam_c, R.drawable.c6, R.drawable.c7, R.drawable.c8_,
            R.drawable.c9, R.drawable.c10};

    private int[] str = new int[] {R.id.str1, R.id.str2, R.id.str3, R.id.str4, R.id.str5, R.id.str6, R.id.str7, R.id.str8, R.id.str9};
    /**
     * There are two image ids per row, eighteen in all: the nine pairs a pile of 18 can give.
     */
    private int[] img = new int[] {R.id.t11, R.id.t12, R.id.t21, R.id.t22, R.id.t31, R.id.t32, R.id.t41, R.id.t42, R.id.t51,
            R.id.t52, R.id.t61, R.id.t62, R.id.t71, R.id.t72, R.id.t81, R.id.t82, R.id.t91, R.id.t92};

    // индекс толкования для каждой из 36 карт
    private int[] img_card = new int[] {1, 0, 3, 2, 8, 7, 6, 5, 4, 1, 0, 3, 2, 8, 7, 6, 5, 4,
            1, 0, 3, 2, 8, 7, 6, 5, 4, 1, 0, 3, 2, 8, 7, 6, 5, 4};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tolk_money3);

        Typeface font = Typeface.createFromAsset(getAssets(), getString(R.string.font10));

        TextView tab = findViewById(R.id.tab);
        String[] tolk_money3 = getResources().getStringArray(R.array.tolk_money3);
        tab.setTypeface(font);

        Intent i = getIntent();
        // icart can hold at most 18 entries, since img has eighteen ids. Each value must lie in
        // 0..35 to index blue and img_card.
        int[] icart = i.getIntArrayExtra("icart");
        int[] ic = new int[icart.length];
        // One text per pair; with an odd length the division floors, so the last card gets an
        // image but no row text.
        TextView[] s = new TextView[icart.length/2];
        ImageView[] t = new ImageView[icart.length];

        for (int j = 0; j < icart.length; j++) {
            ic[j] = icart[j];
            t[j] = findViewById(img[j]);
            t[j].setImageDrawable(getResources().getDrawable(blue[ic[j]]));
        }

// Row j maps card ic[j*2] through img_card to get the tolk_money3 index. For example, card 13
// gives img_card[13] = 8. img_card repeats every nine entries, so cards at the same place in each
// nine-card block share one interpretation. The text replaces the layout text rather than
// appending.
for (int j=0; j < icart.length/2; j++) {
            s[j] = findViewById(str[j]);
            s[j].setTypeface(font);
            s[j].setText(tolk_money3[img_card[ic[j*2]]]);
        }
    }
    /**
     * Default back handling, then finish() ends this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();}
    //=================== конец программы ======
}
