/*
 * Shows sixteen cards in a four-by-four grid and highlights one chosen card. The "tuz" extra
 * selects which blue index to look for, stored in nomer along with a caption in tuz_txt. The loop
 * over the "icart" extra copies the sixteen indices and, where one equals nomer, sets row and
 * event from the group of four positions it sits in. Those texts are shown, the grid is filled
 * from blue, and every tile whose card is not nomer is dimmed.
 */
package ru.fenterel.card;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Tolk_flip_2 extends AppCompatActivity {

    /**
     * Values index blue, which has only 16 entries, so each must lie in 0..15. The extra must hold
     * at least sixteen values.
     */
    private int tcart[] = new int[16]; //массив для 16 карт

    /**
     * The switch maps tuz 1, 2, 3 and 4 to 1, 13, 9 and 5, the positions of R.drawable.tuz_b,
     * tuz_c, tuz_t and tuz_p in blue.
     */
    private Integer nomer; //какой именно туз? пишем 1,5,9,13
    private String tuz_txt; //название выбранного туза
    /**
     * Assigned only inside the loop when a card matches nomer; with no match they stay null.
     */
    private String row, event; //строка и событие нашего туза
    /**
     * Four runs of four; each index n with n % 4 == 1 holds a tuz_ drawable, which is what nomer
     * points at.
     */
    private int blue[] = {
            R.drawable.aking_b,
            R.drawable.tuz_b,
            R.drawable.aval_b,
            R.drawable.adam_b,

            R.drawable.aking_p,
            R.drawable.tuz_p,
            R.drawable.aval_p,
            R.drawable.adam_p,

            R.drawable.aking_t,
            R.drawable.tuz_t,
            R.drawable.aval_t,
            R.drawable.adam_t,

            R.drawable.aking_c,
            R.drawable.tuz_c,
            R.drawable.aval_c,
            R.drawable.adam_c
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tolk_flip_2);

        //находим TextView
        TextView tab = findViewById(R.id.tab);
        TextView r2_i = findViewById(R.id.r2_i);
        TextView r1 = findViewById(R.id.r1);
        TextView r2 = findViewById(R.id.r2);

        //назначаем новые шрифты
        Typeface font_book = Typeface.createFromAsset(getAssets(), getString(R.string.font10));

        r2_i.setTypeface(font_book);
        r1.setTypeface(font_book);
        r2.setTypeface(font_book);
        tab.setTypeface(font_book);

        //получаем данные из интента
        Intent intent = getIntent();

        //забираем массив с много-во елементов tcart
        int[] intArray = intent.getIntArrayExtra("icart");

        // getIntExtra returns 0 when the extra is missing, and the switch has no case for 0, so
        // nomer stays null. The comparisons below unbox nomer, so they need tuz to be from 1 to 4.
        int tuz = intent.getIntExtra("tuz",0);
        switch (tuz)
        {
            case 1: {   nomer = 1;  tuz_txt = getString(R.string.tf1); break; }
            case 2: {   nomer = 13; tuz_txt = getString(R.string.tf2); break; }
            case 3: {   nomer = 9;  tuz_txt = getString(R.string.tf3); break; }
            case 4: {   nomer = 5;  tuz_txt = getString(R.string.tf4); break; }
        }

        //работаем с массивом intArray
        for (int i = 0; i < 16; i++) {
            tcart[i] = intArray[i];
            // Comparing an int with the Integer nomer unboxes nomer and compares the numbers.
            if(tcart[i] == nomer) {
                // Position i selects a group by i / 4: 0..3 gives tf5/tf6, 4..7 gives tf7/tf8,
                // 8..11 gives tf9/tf10 and 12..15 gives tf11/tf12. For example, a match at i = 6
                // sets tf7 and tf8. If nomer occurs more than once, the last match wins.
                if(i<4) {   row = getString(R.string.tf5); event = getString(R.string.tf6);  }
                if(i>=4 && i<8) {   row = getString(R.string.tf7); event = getString(R.string.tf8); }
                if(i>=8 && i<12) {   row = getString(R.string.tf9); event = getString(R.string.tf10); }
                if(i>=12) {   row = getString(R.string.tf11); event = getString(R.string.tf12); }
            }
        }

        r2_i.setText(getString(R.string.t_flip2) + " " + tuz_txt);
        r1.setText(row);
        r2.setText(event);

        //находим ImageView
        ImageView t11 = findViewById(R.id.t11);
        ImageView t12 = findViewById(R.id.t12);
        ImageView t13 = findViewById(R.id.t13);
        ImageView t14 = findViewById(R.id.t14);

        ImageView t21 = findViewById(R.id.t21);
        ImageView t22 = findViewById(R.id.t22);
        ImageView t23 = findViewById(R.id.t23);
        ImageView t24 = findViewById(R.id.t24);

        ImageView t31 = findViewById(R.id.t31);
        ImageView t32 = findViewById(R.id.t32);
        ImageView t33 = findViewById(R.id.t33);
        ImageView t34 = findViewById(R.id.t34);

        ImageView t41 = findViewById(R.id.t41);
        ImageView t42 = findViewById(R.id.t42);
        ImageView t43 = findViewById(R.id.t43);
        ImageView t44 = findViewById(R.id.t44);

        // The grid is filled row by row in the same groups of four used for row and event. When
        // nomer occurs once, the highlighted tile sits in the row that r1 names.
        t11.setImageDrawable(getResources().getDrawable(blue[tcart[0]]));
        t12.setImageDrawable(getResources().getDrawable(blue[tcart[1]]));
        t13.setImageDrawable(getResources().getDrawable(blue[tcart[2]]));
        t14.setImageDrawable(getResources().getDrawable(blue[tcart[3]]));

        t21.setImageDrawable(getResources().getDrawable(blue[tcart[4]]));
        t22.setImageDrawable(getResources().getDrawable(blue[tcart[5]]));
        t23.setImageDrawable(getResources().getDrawable(blue[tcart[6]]));
        t24.setImageDrawable(getResources().getDrawable(blue[tcart[7]]));

        t31.setImageDrawable(getResources().getDrawable(blue[tcart[8]]));
        t32.setImageDrawable(getResources().getDrawable(blue[tcart[9]]));
        t33.setImageDrawable(getResources().getDrawable(blue[tcart[10]]));
        t34.setImageDrawable(getResources().getDrawable(blue[tcart[11]]));

        t41.setImageDrawable(getResources().getDrawable(blue[tcart[12]]));
        t42.setImageDrawable(getResources().getDrawable(blue[tcart[13]]));
        t43.setImageDrawable(getResources().getDrawable(blue[tcart[14]]));
        t44.setImageDrawable(getResources().getDrawable(blue[tcart[15]]));

        // Tiles whose card differs from nomer get alpha 0.3, and the rest keep full opacity. For
        // example, with tuz 4, nomer is 5, so only a tile showing R.drawable.tuz_p stays opaque.
        if(tcart[0] != nomer) { t11.setAlpha(0.3f); }
        if(tcart[1] != nomer) { t12.setAlpha(0.3f); }
        if(tcart[2] != nomer) { t13.setAlpha(0.3f); }
        if(tcart[3] != nomer) { t14.setAlpha(0.3f); }

        if(tcart[4] != nomer) { t21.setAlpha(0.3f); }
        if(tcart[5] != nomer) { t22.setAlpha(0.3f); }
        if(tcart[6] != nomer) { t23.setAlpha(0.3f); }
        if(tcart[7] != nomer) { t24.setAlpha(0.3f); }

        if(tcart[8] != nomer) { t31.setAlpha(0.3f); }
        if(tcart[9] != nomer) { t32.setAlpha(0.3f); }
        if(tcart[10] != nomer) { t33.setAlpha(0.3f); }
        if(tcart[11] != nomer) { t34.setAlpha(0.3f); }

        if(tcart[12] != nomer) { t41.setAlpha(0.3f); }
        if(tcart[13] != nomer) { t42.setAlpha(0.3f); }
        if(tcart[14] != nomer) { t43.setAlpha(0.3f); }
        if(tcart[15] != nomer) { t44.setAlpha(0.3f); }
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
