/*
 * Builds a sixteen-card spread in four rows of four and fills a text block per row. Each card
 * index from the "icart" extra selects its picture in blue and its line in a string array chosen
 * by row: rows 0, 1 and 3 use tolk_univer1_2 and row 2 uses tolk_univer1. A running offset hands
 * each row the next four cards, so image slot k and card k stay aligned.
 */
package ru.fenterel.card;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Tolk_univer2 extends AppCompatActivity {
    private String TAG = Tolk_univer2.class.getSimpleName();
    private int[] blue = {R.drawable.pking_b,R.drawable.tuz_b,R.drawable.pval_b,R.drawable.pdam_b,R.drawable.b6,
            R.drawable.b7,R.drawable.b8,R.drawable.b9,R.drawable.b10,
            R.drawable.pking_p,R.drawable.tuz_p,R.drawable.pval_p,R.drawable.pdam_p,R.drawable.p6,
            R.drawable.p7,R.drawable.p8,R.drawable.p9,R.drawable.p10,
            R.drawable.pking_t,R.drawable.tuz_t,R.drawable.pval_t,R.drawable.pdam_t,R.drawable.t6,
            R.drawable.t7,R.drawable.t8,R.drawable.t9,R.drawable.t10,
            R.drawable.pking_c,R.drawable.tuz_c,R.drawable.pval_c,R.drawable.pdam_c,R.drawable.c6,
            R.drawable.c7,R.drawable.c8_,R.drawable.c9,R.drawable.c10};
    private int[] str={R.id.str1,R.id.str2,R.id.str3,R.id.str4},
            tab_s={R.id.tab1,R.id.tab2,R.id.tab3,R.id.tab4};
    /**
     * Sixteen slots in card order; the extra must hold exactly sixteen values, as more overrun
     * this table and fewer overrun icart in the text loop.
     */
    private int[] img={R.id.t11,R.id.t12,R.id.t13,R.id.t14,R.id.t21,R.id.t22,R.id.t23,
            R.id.t24,R.id.t31,R.id.t32,R.id.t33,R.id.t34,R.id.t41,R.id.t42,R.id.t43,R.id.t44};
    // number of cards in each row
    private int[] img_card={4,4,4,4};

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tolk_univer2);
        Typeface myFont= Typeface.createFromAsset(getAssets(),getString(R.string.font10));
        TextView str_tab;
        str_tab=findViewById(R.id.tab);
        String[] array_univer1,array_univer1_2,array_univer1_sovet;
        array_univer1=getResources().getStringArray(R.array.tolk_univer1);
        array_univer1_2=getResources().getStringArray(R.array.tolk_univer1_2);
        array_univer1_sovet=getResources().getStringArray(R.array.tolk_univer1_sovet);
        str_tab.setTypeface(myFont);
        Intent intent=getIntent();
        int[] icart=intent.getIntArrayExtra("icart"),card_univer2=new int[icart.length];
        // Eight slots for sixteen cards, enough for the four text rows.
        TextView[] t=new TextView[icart.length/2];
        ImageView[] u=new ImageView[icart.length];
        String[] univer2_tolk_title=getResources().getStringArray(R.array.univer2_tolk_title);
        TextView[] tab=new TextView[univer2_tolk_title.length];
        // The title array must have no more entries than the four IDs in tab_s.
        for (int i=0;i<univer2_tolk_title.length;i++){
            tab[i] = findViewById(tab_s[i]);
            tab[i].setText(univer2_tolk_title[i]);
        }
        for (int i=0;i<icart.length;i++){
            card_univer2[i]=icart[i];
            u[i]=findViewById(img[i]);

            u[i].setImageDrawable(getResources().getDrawable(blue[card_univer2[i]]));
        }
        // Start of the current row in icart: 0, 4, 8, then 12.
        int k1=0;
        for(int i=0;i<univer2_tolk_title.length;i++){
            // The field str of view IDs is meant here; the local String declared next shadows it
            // only afterwards.
            t[i]=findViewById(str[i]);
            t[i].setTypeface(myFont);
            String str="";
            for(int j=0;j<img_card[i];j++)
            {
                // Example: row 2 reads cards 8 to 11, each looked up in tolk_univer1 and followed
                // by a newline.
                switch (i) {
                    case 0:
                        str += array_univer1_2[icart[k1+j]] + "\n";
                        break;
                    case 1:
                        str += array_univer1_2[icart[k1+j]] + "\n";
                        break;
                    case 2:
                        str += array_univer1[icart[k1+j]] + "\n";
                        break;
                    case 3:
                        str+=array_univer1_2[icart[k1+j]]+"\n";
                        break;
                }
            }
            t[i].setText(str);
            k1 += img_card[i];
        }

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
