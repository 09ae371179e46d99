/*
 * Shows a five-card reading: it takes card indices from the "icart" extra of the launching Intent
 * and draws each card's picture. It appends to the tolk text the string for the suit that occurs
 * most among the five cards, plus any suits tied with it, and adds a per-card line from tolk_sob
 * under each position. One index, 0 to 35, selects both a card's image in blue and its text in
 * tolk_sob. All work runs once in onCreate, and the suit counters and card copy are fields that
 * start at zero for each new activity instance.
 */
package ru.fenterel.card;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Tolk_today_3 extends AppCompatActivity {
    /**
     * Copy of the first five indices from the "icart" extra; each must lie in 0..35 to index blue
     * and tolk_sob.
     */
    private int[] tcart = new int[5];
    /**
     * Per-suit card counts, filled by the loop in onCreate; each block of nine indices in blue
     * feeds one counter.
     */
    private int qty_b=0,qty_c=0,qty_t=0,qty_p=0;
    /**
     * Thirty-six card pictures in four blocks of nine; a card's block gives its suit, matching the
     * ranges 0-8, 9-17, 18-26 and 27-35 tested below.
     */
    private int[] blue = {R.drawable.king_b,R.drawable.tuz_b,R.drawable.val_b,R.drawable.dam_b,R.drawable.b6,
                          R.drawable.b7,R.drawable.b8,R.drawable.b9,R.drawable.b10,
                    R.drawable.king_p,R.drawable.tuz_p,R.drawable.val_p,R.drawable.dam_p,R.drawable.p6,
            R.drawable.p7,R.drawable.p8,R.drawable.p9,R.drawable.p10,
            R.drawable.king_t,R.drawable.tuz_t,R.drawable.val_t,R.drawable.dam_t,R.drawable.t6,
            R.drawable.t7,R.drawable.t8,R.drawable.t9,R.drawable.t10,
            R.drawable.king_c,R.drawable.tuz_c,R.drawable.val_c,R.drawable.dam_c,R.drawable.c6,
            R.drawable.c7,R.drawable.c8l,R.drawable.c9,R.drawable.c10};

    @Override
   protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tolk_today_3);
        Intent intent=getIntent();
        TextView tab=findViewById(R.id.tab), str1=findViewById(R.id.str1),str2=findViewById(R.id.str2),str3=findViewById(R.id.str3),str4=findViewById(R.id.str4);
        TextView tolk=findViewById(R.id.tolk), str5=findViewById(R.id.str5);
        TextView tolk1=findViewById(R.id.tolk1);
        ImageView t11=findViewById(R.id.t11),t21=findViewById(R.id.t21),t31=findViewById(R.id.t31),t41=findViewById(R.id.t41),t51=findViewById(R.id.t51);
        Typeface myFont= Typeface.createFromAsset(getAssets(),getString(R.string.font10));
        str1.setTypeface(myFont);
        str2.setTypeface(myFont);
        str3.setTypeface(myFont);
        str4.setTypeface(myFont);
        tolk.setTypeface(myFont);
        str5.setTypeface(myFont);
        tolk1.setTypeface(myFont);
        tab.setTypeface(myFont);
        int[] icart;
        icart=intent.getIntArrayExtra("icart");
        // Throws if the extra is absent, since getIntArrayExtra then returns null, or if it holds
        // fewer than five values; values past the fifth are ignored.
        System.arraycopy(icart,0,tcart,0,5);
        t11.setImageDrawable(getResources().getDrawable(blue[tcart[0]]));
        t21.setImageDrawable(getResources().getDrawable(blue[tcart[1]]));
        t31.setImageDrawable(getResources().getDrawable(blue[tcart[2]]));
        t41.setImageDrawable(getResources().getDrawable(blue[tcart[3]]));
        t51.setImageDrawable(getResources().getDrawable(blue[tcart[4]]));
        // count cards of each suit: 0-8, 9-17, 18-26, 27-35
        for (int i=0;i<5;i++)
        {
            tcart[i]=icart[i];
            if(tcart[i]<9)qty_b++;
            if(tcart[i]>8 && tcart[i]<18)qty_p++;
            if(tcart[i]>17 && tcart[i]<27)qty_t++;
            if(tcart[i]>26)qty_c++;
        }
        // Highest count. Branches are tried in the order qty_p, qty_t, qty_b, qty_c, so the first
        // branch whose count equals m also appends every later suit that shares it. Example:
        // indices 0,1,10,11,30 give b=2, p=2, c=1, so the text gets vin_sud, then tt1 and bub_sud.
        int m=Math.max(Math.max(qty_b,qty_c),Math.max(qty_t,qty_p));
        if(m==qty_p)
        {
            tolk.setText(tolk.getText().toString()+" "+getString(R.string.vin_sud));
            if(qty_p==qty_b)tolk.setText(tolk.getText().toString()+getString(R.string.tt1)+" "+getString(R.string.bub_sud));
            if(qty_p==qty_t)tolk.setText(tolk.getText().toString()+getString(R.string.tt2)+" "+getString(R.string.tref_sud));
            if(qty_p==qty_c)tolk.setText(tolk.getText().toString()+getString(R.string.tt3)+" "+getString(R.string.cher_sud));
        }
        else
        if(m==qty_t) {
            tolk.setText(tolk.getText().toString() + " " + getString(R.string.tref_sud));
            if (qty_t == qty_b) tolk.setText(tolk.getText().toString() + getString(R.string.tt4) + " " + getString(R.string.bub_sud));
            if(qty_t==qty_c)tolk.setText(tolk.getText().toString()+getString(R.string.tt4)+" "+getString(R.string.cher_sud));
        }
        else
        if(m==qty_b)
        {
            tolk.setText(tolk.getText().toString() + " " + getString(R.string.bub_sud));
            if (qty_b==qty_c)tolk.setText(tolk.getText().toString()+getString(R.string.tt4)+" "+getString(R.string.cher_sud));
        }
        else tolk.setText(tolk.getText().toString()+" "+getString(R.string.cher_sud));

        String[] array_sob;
        array_sob=getResources().getStringArray(R.array.tolk_sob);
        // Appends each card's tolk_sob text to the line for its position; i picks which of the
        // five TextViews receives it.
        for (int i =0;i<5;i++)
        {
            if (i==0)str1.setText(str1.getText().toString()+" "+array_sob[tcart[i]]);
            if (i==1)str2.setText(str2.getText().toString()+" "+array_sob[tcart[i]]);
            if (i==2)str3.setText(str3.getText().toString()+" "+array_sob[tcart[i]]);
            if (i==3)str4.setText(str4.getText().toString()+" "+array_sob[tcart[i]]);
            if(i==4)str5.setText(str5.getText().toString()+" "+array_sob[tcart[i]]);
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
