/*
 * Shows four rows, each a label followed by an interpretation. For each row the caller passes a
 * label string and an index into the tolk_king string array as extras, and the row shows the
 * label, a space, then the indexed text. Long interpretations get a fixed smaller text size.
 */
package ru.fenterel.card;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Tolk_king extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tolk_king);

        Intent intent = getIntent();
        String bub=intent.getStringExtra("bub");
        String cher=intent.getStringExtra("cher");
        String tref=intent.getStringExtra("tref");
        String pik=intent.getStringExtra("pik");
        // A missing index extra defaults to 0, so that row shows the first entry of tolk_king.
        int b_nom=intent.getIntExtra("b_nom",0);
        int c_nom=intent.getIntExtra("c_nom",0);
        int t_nom=intent.getIntExtra("t_nom",0);
        int p_nom=intent.getIntExtra("p_nom",0);

        TextView tabView =  findViewById(R.id.tab);
        TextView t1 =  findViewById(R.id.t1);
        TextView t2 =  findViewById(R.id.t2);
        TextView t3 =  findViewById(R.id.t3);
        TextView t4 =  findViewById(R.id.t4);

        Typeface font10 = Typeface.createFromAsset(getAssets(), getString(R.string.font10));
        // The title uses a different asset font from the four rows.
        Typeface font7 = Typeface.createFromAsset(getAssets(),  getString(R.string.font7));
        t1.setTypeface(font10);
        t2.setTypeface(font10);
        t3.setTypeface(font10);
        t4.setTypeface(font10);
        tabView.setTypeface(font7);

        Resources res = getResources();
        String[] tolk_king = res.getStringArray(R.array.tolk_king);

        // Interpretations of 60 characters or more get size 20, in the scaled-pixel unit that
        // setTextSize(float) uses; shorter ones keep the layout size. Only the length of the array
        // entry is checked, not the label prepended later.
        if(tolk_king[b_nom].length()>=60) t1.setTextSize(20);
        if(tolk_king[c_nom].length()>=60) t2.setTextSize(20);
        if(tolk_king[t_nom].length()>=60) t3.setTextSize(20);
        if(tolk_king[p_nom].length()>=60) t4.setTextSize(20);

        // For example, label "X" with index 2 gives "X " + tolk_king[2].
        t1.setText(bub+" "+tolk_king[b_nom]);
        t2.setText(cher+" "+tolk_king[c_nom]);
        t3.setText(tref+" "+tolk_king[t_nom]);
        t4.setText(pik+" "+tolk_king[p_nom]);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
