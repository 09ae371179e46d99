/*
 * Shows six cards with a text for each. onCreate copies six card indices from the launching
 * intent's int array extra "icart" into tcart. For each position k it puts blue[tcart[k]] into one
 * of the images t11 to t16 and appends the string with id tolk[tcart[k]] to one of the rows str1
 * to str6. blue and tolk are parallel 36-entry tables, so one index picks both the picture and the
 * text of a card.
 */
package ru.fenterel.card;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Tolk_2 extends AppCompatActivity {

    /**
     * Each value indexes both blue and tolk, so it must lie in 0..35. Slots are used by position:
     * slot 0 feeds str1 and t11, and slot 5 feeds str6 and t16.
     */
    private int tcart[] = new int[6]; //массив для шести карт
    /**
     * Holds 36 drawable ids in four runs of nine, so card index n falls in run n / 9. For example,
     * 13 / 9 = 1 gives the second run, and entry 13 is R.drawable.p6.
     */
    private int blue[] = {
            R.drawable.rking_b,
            R.drawable.tuz_b,
            R.drawable.rval_b,
            R.drawable.rdam_b,
            R.drawable.b6,
            R.drawable.b7,
            R.drawable.b8,
            R.drawable.b9,
            R.drawable.b10,

            R.drawable.rking_p,
            R.drawable.tuz_p,
            R.drawable.rval_p,
            R.drawable.rdam_p,
            R.drawable.p6,
            R.drawable.p7,
            R.drawable.p8,
            R.drawable.p9,
            R.drawable.p10,

            R.drawable.rking_t,
            R.drawable.tuz_t,
            R.drawable.rval_t,
            R.drawable.rdam_t,
            R.drawable.t6,
            R.drawable.t7,
            R.drawable.t8,
            R.drawable.t9,
            R.drawable.t10,

            R.drawable.rking_c,
            R.drawable.tuz_c,
            R.drawable.rval_c,
            R.drawable.rdam_c,
            R.drawable.c6,
            R.drawable.c7,
            R.drawable.c8_,
            R.drawable.c9,
            R.drawable.c10
    };

    /**
     * String ids in the same order as blue, entry for entry. Reordering one table without the
     * other pairs an image with the wrong text; for example, index 13 must stay R.string.p_6 to
     * match R.drawable.p6.
     */
    private int tolk[] = {
            R.string.b_king,
            R.string.b_tuz,
            R.string.b_valet,
            R.string.b_dama,
            R.string.b_6,
            R.string.b_7,
            R.string.b_8,
            R.string.b_9,
            R.string.b_10,

            R.string.p_king,
            R.string.p_tuz,
            R.string.p_valet,
            R.string.p_dama,
            R.string.p_6,
            R.string.p_7,
            R.string.p_8,
            R.string.p_9,
            R.string.p_10,

            R.string.t_king,
            R.string.t_tuz,
            R.string.t_valet,
            R.string.t_dama,
            R.string.t_6,
            R.string.t_7,
            R.string.t_8,
            R.string.t_9,
            R.string.t_10,

            R.string.ch_king,
            R.string.ch_tuz,
            R.string.ch_valet,
            R.string.ch_dama,
            R.string.ch_6,
            R.string.ch_7,
            R.string.ch_8,
            R.string.ch_9,
            R.string.ch_10
    };

    /**
     * setContentView must run before any findViewById, and tcart must be filled from the intent
     * before the rows and images read it. System.arraycopy copies exactly six values, so the extra
     * must hold at least six. A missing extra makes getIntArrayExtra return null, and the copy
     * then throws.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tolk_2);

        //получаем данные из интента
        Intent intent = getIntent();

        //находим TextView
        TextView tab = findViewById(R.id.tab);
        TextView str_1 = findViewById(R.id.str1);
        TextView str_2 = findViewById(R.id.str2);
        TextView str_3 = findViewById(R.id.str3);
        TextView str_4 = findViewById(R.id.str4);
        TextView str_5 = findViewById(R.id.str5);
        TextView str_6 = findViewById(R.id.str6);

        TextView z11 = findViewById(R.id.z11);
        TextView z12 = findViewById(R.id.z12);
        TextView z13 = findViewById(R.id.z13);
        TextView z14 = findViewById(R.id.z14);
        TextView z15 = findViewById(R.id.z15);
        TextView z16 = findViewById(R.id.z16);

        //находим ImageView
        ImageView t11 = findViewById(R.id.t11);
        ImageView t12 = findViewById(R.id.t12);
        ImageView t13 = findViewById(R.id.t13);
        ImageView t14 = findViewById(R.id.t14);
        ImageView t15 = findViewById(R.id.t15);
        ImageView t16 = findViewById(R.id.t16);

        //назначаем новые шрифты
        Typeface font_book = Typeface.createFromAsset(getAssets(), getString(R.string.font10));
        Typeface font_pier = Typeface.createFromAsset(getAssets(), getString(R.string.font4));

        tab.setTypeface(font_book);
        str_1.setTypeface(font_book);
        str_2.setTypeface(font_book);
        str_3.setTypeface(font_book);
        str_4.setTypeface(font_book);
        str_5.setTypeface(font_book);
        str_6.setTypeface(font_book);

        // The z views only get a typeface here; their text comes from the layout and is not
        // changed by this code.
        z16.setTypeface(font_pier);
        z15.setTypeface(font_pier);
        z14.setTypeface(font_pier);
        z13.setTypeface(font_pier);
        z12.setTypeface(font_pier);
        z11.setTypeface(font_pier);

        //забираем массив с много-во елементов tcart
        System.arraycopy(intent.getIntArrayExtra("icart"), 0, tcart,0, tcart.length);

        //Добавляем значение массива в текст

        str_1.setText(str_1.getText().toString() + " " + getString(tolk[tcart[0]]));
        // As with str_1, each row keeps its layout text and gains a space plus the card's string,
        // taken from the same tcart slot as its image.
        str_2.setText(str_2.getText().toString() + " " + getString(tolk[tcart[1]]));
        str_3.setText(str_3.getText().toString() + " " + getString(tolk[tcart[2]]));

        str_4.setText(str_4.getText().toString() + " " + getString(tolk[tcart[3]]));
        str_5.setText(str_5.getText().toString() + " " + getString(tolk[tcart[4]]));
        str_6.setText(str_6.getText().toString() + " " + getString(tolk[tcart[5]]));

        // Images use the same slots as the rows, so str_k and t1k describe the same card. For
        // example, if tcart[0] is 9, t11 shows R.drawable.rking_p and str1 gets R.string.p_king.
        t11.setImageDrawable(getResources().getDrawable(blue[tcart[0]]));
        t12.setImageDrawable(getResources().getDrawable(blue[tcart[1]]));
        t13.setImageDrawable(getResources().getDrawable(blue[tcart[2]]));

        t14.setImageDrawable(getResources().getDrawable(blue[tcart[3]]));
        t15.setImageDrawable(getResources().getDrawable(blue[tcart[4]]));
        t16.setImageDrawable(getResources().getDrawable(blue[tcart[5]]));
    }

    /**
     * Runs the default back handling and then finish(), so back ends this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
