/*
 * Shows nine cards in a three-by-three grid and derives two texts from them. onCreate copies nine
 * card indices from the "icart" extra and counts each card into qty_b, qty_p or qty_t by the run
 * of nine it falls in. It then fills the grid from blue and sets r1 from whichever counter is
 * largest, appending extra sentences on ties. Finally it appends three tolk_m strings to r5 for
 * the first, fifth and last card.
 */
package ru.fenterel.card;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Tolk_3 extends AppCompatActivity {

    /**
     * Values index both blue and tolk_m, so each must lie in 0..35.
     */
    private int tcart[] = new int[9]; //массив для девяти карт
    /**
     * These are instance fields that start at 0 for each new screen. Every card adds to exactly
     * one of them, so after the loop they sum to 9.
     */
    private int qty_b = 0; private int qty_t = 0; private int qty_p = 0; //счетчики буби, трефы, пики

    private int blue[] = {
            R.drawable.pking_b,
            R.drawable.tuz_b,
            R.drawable.pval_b,
            R.drawable.pdam_b,
            R.drawable.b6,
            R.drawable.b7,
            R.drawable.b8,
            R.drawable.b9,
            R.drawable.b10,

            R.drawable.pking_p,
            R.drawable.tuz_p,
            R.drawable.pval_p,
            R.drawable.pdam_p,
            R.drawable.p6,
            R.drawable.p7,
            R.drawable.p8,
            R.drawable.p9,
            R.drawable.p10,

            R.drawable.pking_t,
            R.drawable.tuz_t,
            R.drawable.pval_t,
            R.drawable.pdam_t,
            R.drawable.t6,
            R.drawable.t7,
            R.drawable.t8,
            R.drawable.t9,
            R.drawable.t10,

            R.drawable.pking_c,
            R.drawable.tuz_c,
            R.drawable.pval_c,
            R.drawable.pdam_c,
            R.drawable.c6,
            R.drawable.c7,
            R.drawable.c8_,
            R.drawable.c9,
            R.drawable.c10
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tolk_3);

        //получаем данные из интента
        Intent intent = getIntent();

        //находим TextView
        TextView r2_i = findViewById(R.id.r2_i);
        TextView tab = findViewById(R.id.tab);
        TextView r1 = findViewById(R.id.r1);

        //находим ImageView
        ImageView t11 = findViewById(R.id.t11);
        ImageView t12 = findViewById(R.id.t12);
        ImageView t13 = findViewById(R.id.t13);
        ImageView t21 = findViewById(R.id.t21);
        ImageView t22 = findViewById(R.id.t22);
        ImageView t23 = findViewById(R.id.t23);
        ImageView t31 = findViewById(R.id.t31);
        ImageView t32 = findViewById(R.id.t32);
        ImageView t33 = findViewById(R.id.t33);

        //назначаем новые шрифты
        Typeface font_book = Typeface.createFromAsset(getAssets(), getString(R.string.font10));

        r2_i.setTypeface(font_book);
        tab.setTypeface(font_book);
        r1.setTypeface(font_book);

        // The loop reads entries 0 to 8, so the extra must hold at least nine values.
        int[] intArray = intent.getIntArrayExtra("icart");

        // Worked example: cards 3, 12 and 30 add 2 to qty_b (3 and 30) and 1 to qty_p (12).
        for (int i = 0; i < 9; i++) {
            tcart[i] = intArray[i];
            if(tcart[i] < 9) { ++qty_b; } //буби
            if(tcart[i] > 8 && tcart[i] < 18) { ++qty_p; } //пики
            if(tcart[i] > 17 && tcart[i] <27) { ++qty_t; } //трефы
            if(tcart[i] > 26) { ++qty_b; } //черви считаются вместе с бубями
        }

        t11.setImageDrawable(getResources().getDrawable(blue[tcart[0]]));
        t12.setImageDrawable(getResources().getDrawable(blue[tcart[1]]));
        t13.setImageDrawable(getResources().getDrawable(blue[tcart[2]]));

        t21.setImageDrawable(getResources().getDrawable(blue[tcart[3]]));
        t22.setImageDrawable(getResources().getDrawable(blue[tcart[4]]));
        t23.setImageDrawable(getResources().getDrawable(blue[tcart[5]]));

        t31.setImageDrawable(getResources().getDrawable(blue[tcart[6]]));
        t32.setImageDrawable(getResources().getDrawable(blue[tcart[7]]));
        t33.setImageDrawable(getResources().getDrawable(blue[tcart[8]]));

        // qty_p is tested first, so it leads on any tie for the top, and each tie appends the
        // other leading text. With b=3, p=3 and t=3, r1 gets vin_money, then the bub_money
        // sentence, then the tref_money sentence.
        int max = Math.max(qty_b, Math.max(qty_t, qty_p));
        if(max == qty_p) {
            r1.setText(getString(R.string.vin_money));
            if(qty_p == qty_b)
                r1.setText(r1.getText().toString() + ". Тем не менее " + getString(R.string.bub_money));
            if(qty_p == qty_t)
                r1.setText(r1.getText().toString() + ". А в дальнейшем " + getString(R.string.tref_money));
        } else {
            // Reached only when qty_p is below the maximum. b=2, p=3, t=4 gives tref_money alone,
            // and b=4, p=1, t=4 gives tref_money plus the bub_money sentence. b=5, p=2, t=2 falls
            // through to bub_money.
            if(max == qty_t) {
                r1.setText(getString(R.string.tref_money));
                if(qty_t == qty_b) {
                    r1.setText(r1.getText().toString() +
                            ". Кроме того " + getString(R.string.bub_money));
                }
            } else r1.setText(getString(R.string.bub_money));
        }

        //дальнейшие события
        TextView r5 = findViewById(R.id.r5);
        r5.setTypeface(font_book);
        // r5 is shown and then extended, so its layout text stays as a prefix to the appended
        // strings.
        r5.setVisibility(View.VISIBLE);
        String[] tolk_m = getResources().getStringArray(R.array.tolk_m);
        // Only i equal to 0, 4 and 8 appends, so r5 gains the tolk_m entries for the first, centre
        // and last cards of the grid, each after a space. tolk_m is indexed by card value, not by
        // position.
        for(int i=0; i < 9; i++) {
            if(i == 0)
                r5.setText(r5.getText().toString() + " " + tolk_m[tcart[i]]);
            if(i == 4)
                r5.setText(r5.getText().toString() + " " + tolk_m[tcart[i]]);
            if(i == 8)
                r5.setText(r5.getText().toString() + " " + tolk_m[tcart[i]]);
        }

    }

    /**
     * Runs the default back handling, then finish().
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
