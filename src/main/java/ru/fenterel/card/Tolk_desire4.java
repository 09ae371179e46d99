/*
 * Shows three cards with a text for each. onCreate copies three card indices from the "icart"
 * extra and shows blue[tcart[k]] in t11, t21 and t31. It then appends the tolk_futur9 string-array
 * entry at the same index to str1, str2 and str3.
 */
package ru.fenterel.card;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Tolk_desire4 extends AppCompatActivity {

    /**
     * System.arraycopy takes exactly three values, so the extra must hold at least three. Each
     * value must be a valid index into both blue and tolk_futur9.
     */
    private int tcart[] = new int[3]; //массив для трех карт

    /**
     * Holds 36 entries in four runs of nine, in the same order as the tables in Tolk_2 and Tolk_3
     * but with its own drawables.
     */
    private int blue[] = {
            R.drawable.king_b,
            R.drawable.tuz_b,
            R.drawable.val_b,
            R.drawable.dam_b,
            R.drawable.b6,
            R.drawable.b7,
            R.drawable.b8,
            R.drawable.b9,
            R.drawable.b10,

            R.drawable.king_p,
            R.drawable.tuz_p,
            R.drawable.val_p,
            R.drawable.dam_p,
            R.drawable.p6,
            R.drawable.p7,
            R.drawable.p8,
            R.drawable.p9,
            R.drawable.p10,

            R.drawable.king_t,
            R.drawable.tuz_t,
            R.drawable.val_t,
            R.drawable.dam_t,
            R.drawable.t6,
            R.drawable.t7,
            R.drawable.t8,
            R.drawable.t9,
            R.drawable.t10,

            R.drawable.king_c,
            R.drawable.tuz_c,
            R.drawable.val_c,
            R.drawable.dam_c,
            R.drawable.c6,
            R.drawable.c7,
            R.drawable.c8l,
            R.drawable.c9,
            R.drawable.c10
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tolk_desire4);

        //получаем данные из интента
        Intent intent = getIntent();

        //находим TextView
        TextView tab = findViewById(R.id.tab);
        TextView str_1 = findViewById(R.id.str1);
        TextView str_2 = findViewById(R.id.str2);
        TextView str_3 = findViewById(R.id.str3);

        //находим ImageView
        ImageView t11 = findViewById(R.id.t11);
        ImageView t21 = findViewById(R.id.t21);
        ImageView t31 = findViewById(R.id.t31);

        //назначаем новые шрифты
        Typeface font_book = Typeface.createFromAsset(getAssets(), getString(R.string.font10));

        str_1.setTypeface(font_book);
        str_2.setTypeface(font_book);
        str_3.setTypeface(font_book);
        tab.setTypeface(font_book);

        //забираем массив с много-во елементов tcart
        System.arraycopy(intent.getIntArrayExtra("icart"), 0, tcart,0, tcart.length);

        // Images use the slots in order, so t11 shows the card whose text goes to str1, t21 to
        // str2 and t31 to str3.
        t11.setImageDrawable(getResources().getDrawable(blue[tcart[0]]));
        t21.setImageDrawable(getResources().getDrawable(blue[tcart[1]]));
        t31.setImageDrawable(getResources().getDrawable(blue[tcart[2]]));

        //Добавляем значение массива в текст
        String[] tolk_futur9 = getResources().getStringArray(R.array.tolk_futur9);
        // tolk_futur9 is indexed by card value, not position, so it needs an entry for every index
        // blue can take, from 0 to 35.
        str_1.setText(str_1.getText().toString() + " " + tolk_futur9[tcart[0]]);
        str_2.setText(str_2.getText().toString() + " " + tolk_futur9[tcart[1]]);
        str_3.setText(str_3.getText().toString() + " " + tolk_futur9[tcart[2]]);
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
