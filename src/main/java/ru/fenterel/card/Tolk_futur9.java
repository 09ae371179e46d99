/*
 * Shows a reading of up to ten cards, whose count is the length of the "icart" extra. onCreate
 * writes that count and a matching phrase from tolk_futur9_qty into the second header. Then, for
 * each received index, it fills one TextView with text from tolk_futur9 and one ImageView with the
 * drawable from blue. Slots beyond the received count keep their layout contents.
 */
package ru.fenterel.card;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Tolk_futur9 extends AppCompatActivity {

    /**
     * The same 36-entry index-to-drawable table as in Tolk_futur8, so received indices must be in
     * 0..35.
     */
    private int[] blue = {R.drawable.king_b, R.drawable.tuz_b, R.drawable.val_b, R.drawable.dam_b, R.drawable.b6,
            R.drawable.b7, R.drawable.b8, R.drawable.b9, R.drawable.b10, R.drawable.king_p, R.drawable.tuz_p,
            R.drawable.val_p, R.drawable.dam_p, R.drawable.p6, R.drawable.p7, R.drawable.p8, R.drawable.p9,
            R.drawable.p10, R.drawable.king_t, R.drawable.tuz_t, R.drawable.val_t, R.drawable.dam_t,
            R.drawable.t6, R.drawable.t7, R.drawable.t8, R.drawable.t9, R.drawable.t10, R.drawable.king_c,
            R.drawable.tuz_c, R.drawable.val_c, R.drawable.dam_c, R.drawable.c6, R.drawable.c7, R.drawable.c8l,
            R.drawable.c9, R.drawable.c10};

    /**
     * Slot view ids in display order. Both this array and im have ten entries, so an extra with
     * more than ten values would run past them.
     */
    private int[] str = {R.id.str1, R.id.str2, R.id.str3, R.id.str4, R.id.str5, R.id.str6,
            R.id.str7, R.id.str8, R.id.str9, R.id.str10};

    private int[] im = {R.id.t11, R.id.t21, R.id.t31, R.id.t41, R.id.t51, R.id.t61,
            R.id.t71, R.id.t8, R.id.t9, R.id.t10};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tolk_futur9);

        Typeface custom_font = Typeface.createFromAsset(getAssets(),  getString(R.string.font10));
        TextView tabView =  findViewById(R.id.tab);
        TextView tabView2 =  findViewById(R.id.tab2);
        Resources res = getResources();
        String[] tolk_futur9 = res.getStringArray(R.array.tolk_futur9);
        // Indexed by the card count, so it needs an entry for every count that can arrive; for
        // example, index 3 for three cards.
        String[] tolk_futur9_qty = res.getStringArray(R.array.tolk_futur9_qty);
        tabView.setTypeface(custom_font);
        tabView2.setTypeface(custom_font);

        Intent in = getIntent();
        int tr[]=in.getIntArrayExtra("icart");
       String konec = getString(R.string.futur9_tolk_zag2);
        // For three cards, the header becomes its layout text + " 3. " + konec + " " +
        // tolk_futur9_qty[3].
        tabView2.setText(tabView2.getText().toString()+" "+tr.length+". "+konec+" "+tolk_futur9_qty[tr.length]);

        int [] tcart = new int[tr.length];
        TextView[] strTV = new TextView[tr.length];
        ImageView[] imageView = new ImageView[tr.length];

        for (int i = 0; i < tr.length; i++){
            tcart[i]=tr[i];
            strTV[i] =  findViewById(str[i]);
            strTV[i].setTypeface(custom_font);
            // Replaces the slot's layout text outright, whereas Tolk_futur8 appends to it.
            strTV[i].setText(tolk_futur9[tcart[i]]);
            imageView[i] =  findViewById(im[i]);
            imageView[i].setImageDrawable(res.getDrawable(blue[tcart[i]]));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
