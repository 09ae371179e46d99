/*
 * Shows sixteen interpretations from the tolk_love4 string array, one per TextView t1..t16, chosen
 * by indices from the "icart" int-array extra. Only positions 1 through 16 of the extra are used,
 * and position k feeds view tk. The eight tab views only get the shared font; their text comes
 * from the layout.
 */
package ru.fenterel.card;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Tolk_love_4 extends AppCompatActivity {
    /**
     * Sized 17 so that positions 1..16 match view numbers directly. Element 0 is never written or
     * read.
     */
    private int[] tcart = new int[17];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tolk_love_4);

        Intent intent = getIntent();

        TextView tabView =  findViewById(R.id.tab);
        Typeface font10 = Typeface.createFromAsset(getAssets(), getString(R.string.font10));
        tabView.setTypeface(font10);

        // Must hold at least 17 values, because the copy reads tr[1] through tr[16]; a shorter
        // array makes arraycopy throw.
        int tr[]=intent.getIntArrayExtra("icart");

        // Copies exactly 16 values, starting at position 1 on both sides, so tr[0] is skipped.
        System.arraycopy(tr, 1, tcart, 1, 16);
        TextView t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13, t14, t15, t16;
        t1 =  findViewById(R.id.t1);
        t2 =  findViewById(R.id.t2);
        t3 =  findViewById(R.id.t3);
        t4 =  findViewById(R.id.t4);
        t5 =  findViewById(R.id.t5);
        t6 =  findViewById(R.id.t6);
        t7 =  findViewById(R.id.t7);
        t8 =  findViewById(R.id.t8);
        t9 =  findViewById(R.id.t9);
        t10 =  findViewById(R.id.t10);
        t11 =  findViewById(R.id.t11);
        t12 =  findViewById(R.id.t12);
        t13 =  findViewById(R.id.t13);
        t14 =  findViewById(R.id.t14);
        t15 =  findViewById(R.id.t15);
        t16 =  findViewById(R.id.t16);
        t1.setTypeface(font10);
        t2.setTypeface(font10);
        t3.setTypeface(font10);
        t4.setTypeface(font10);
        t5.setTypeface(font10);
        t6.setTypeface(font10);
        t7.setTypeface(font10);
        t8.setTypeface(font10);
        t9.setTypeface(font10);
        t10.setTypeface(font10);
        t11.setTypeface(font10);
        t12.setTypeface(font10);
        t13.setTypeface(font10);
        t14.setTypeface(font10);
        t15.setTypeface(font10);
        t16.setTypeface(font10);

        TextView tab1, tab2, tab3, tab4, tab5, tab6, tab7, tab8;
        tab1 =  findViewById(R.id.tab1);
        tab2 =  findViewById(R.id.tab2);
        tab3 =  findViewById(R.id.tab3);
        tab4 =  findViewById(R.id.tab4);
        tab5 =  findViewById(R.id.tab5);
        tab6 =  findViewById(R.id.tab6);
        tab7 =  findViewById(R.id.tab7);
        tab8 =  findViewById(R.id.tab8);
        tab1.setTypeface(font10);
        tab2.setTypeface(font10);
        tab3.setTypeface(font10);
        tab4.setTypeface(font10);
        tab5.setTypeface(font10);
        tab6.setTypeface(font10);
        tab7.setTypeface(font10);
        tab8.setTypeface(font10);

        Resources res = getResources();
        String[] tolk_love4 = res.getStringArray(R.array.tolk_love4);

        // Each view tk shows tolk_love4[tcart[k]]. For example, tr[5] = 7 puts tolk_love4[7] in
        // t5, so every received value must be a valid index into that array.
        t1.setText(tolk_love4[tcart[1]]);
        t2.setText(tolk_love4[tcart[2]]);
        t3.setText(tolk_love4[tcart[3]]);
        t4.setText(tolk_love4[tcart[4]]);
        t5.setText(tolk_love4[tcart[5]]);
        t6.setText(tolk_love4[tcart[6]]);
        t7.setText(tolk_love4[tcart[7]]);
        t8.setText(tolk_love4[tcart[8]]);
        t9.setText(tolk_love4[tcart[9]]);
        t10.setText(tolk_love4[tcart[10]]);
        t11.setText(tolk_love4[tcart[11]]);
        t12.setText(tolk_love4[tcart[12]]);
        t13.setText(tolk_love4[tcart[13]]);
        t14.setText(tolk_love4[tcart[14]]);
        t15.setText(tolk_love4[tcart[15]]);
        t16.setText(tolk_love4[tcart[16]]);
    }

    /**
     * onStart and onStop only call the superclass and add no behaviour of their own.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Calls finish after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Calls finish after the superclass teardown, just as onBackPressed does.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        finish();
    }
}
