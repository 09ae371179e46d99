/*
 * Lays out a sixteen-card spread in seven rows and writes a text block for each row. Card indices
 * from the "icart" extra pick a picture from blue and a line from one of three string arrays,
 * chosen by row. A running offset walks the card list so row i takes the next img_card[i] cards,
 * keeping image slots in img and text rows in step.
 */
package ru.fenterel.card;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Tolk_univer1 extends AppCompatActivity {
    private String TAG = Tolk_univer1.class.getSimpleName();
    private int[] blue = {R.drawable.pking_b,R.drawable.tuz_b,R.drawable.pval_b,R.drawable.pdam_b,R.drawable.b6,
            R.drawable.b7,R.drawable.b8,R.drawable.b9,R.drawable.b10,
            R.drawable.pking_p,R.drawable.tuz_p,R.drawable.pval_p,R.drawable.pdam_p,R.drawable.p6,
            R.drawable.p7,R.drawable.p8,R.drawable.p9,R.drawable.p10,
            R.drawable.pking_t,R.drawable.tuz_t,R.drawable.pval_t,R.drawable.pdam_t,R.drawable.t6,
            R.drawable.t7,R.drawable.t8,R.drawable.t9,R.drawable.t10,
            R.drawable.pking_c,R.drawable.tuz_c,R.drawable.pval_c,R.drawable.pdam_c,R.drawable.c6,
            R.drawable.c7,R.drawable.c8_,R.drawable.c9,R.drawable.c10};
    private int[] str={R.id.str1,R.id.str2,R.id.str3,R.id.str4,R.id.str5,R.id.str6,R.id.str7}, tab_s={R.id.tab1,R.id.tab2,
            R.id.tab3,R.id.tab4,R.id.tab5,R.id.tab6,R.id.tab7};
    /**
     * Image slot IDs in card order; slot k shows card k, so the extra must carry exactly sixteen
     * values: more overrun this table, fewer overrun icart in the text loop.
     */
    private int[] img={R.id.t11,R.id.t12,R.id.t13,R.id.t14,R.id.t21,R.id.t22,R.id.t23,R.id.t31,R.id.t32,R.id.t41,R.id.t51,R.id.t52,R.id.t53,R.id.t61,R.id.t62,R.id.t71};
    // number of cards in each row
    private int[] img_card={4,3,2,1,3,2,1};
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tolk_univer1);
        Typeface myFont= Typeface.createFromAsset(getAssets(),getString(R.string.font10));
        TextView str_tab;
        str_tab=findViewById(R.id.tab);
        String[] array_univer1,array_univer1_2,array_univer1_sovet;
        array_univer1=getResources().getStringArray(R.array.tolk_univer1);
        array_univer1_2=getResources().getStringArray(R.array.tolk_univer1_2);
        array_univer1_sovet=getResources().getStringArray(R.array.tolk_univer1_sovet);
        str_tab.setTypeface(myFont);
        Intent intent=getIntent();
        int[] icart=intent.getIntArrayExtra("icart"),card_univer1=new int[icart.length];
        // Sized icart.length/2, which is 8 for sixteen cards and covers the seven rows.
        TextView[] t=new TextView[icart.length/2];
        ImageView[] u=new ImageView[icart.length];
        String[] univer1_tolk_title=getResources().getStringArray(R.array.univer1_tolk_title);
        TextView[] tab=new TextView[univer1_tolk_title.length];
        // The title array must have no more entries than the seven IDs in tab_s.
        for (int i=0;i<univer1_tolk_title.length;i++){
            tab[i] = findViewById(tab_s[i]);
            tab[i].setText(univer1_tolk_title[i]);
        }
        for (int i=0;i<icart.length;i++){
            card_univer1[i]=icart[i];
            u[i]=findViewById(img[i]);

            u[i].setImageDrawable(getResources().getDrawable(blue[card_univer1[i]]));
        }
        // Index of the first card of the current row; it grows by img_card[i] after each row, so
        // rows start at cards 0, 4, 7, 9, 10, 13 and 15.
        int k1=0;
        for(int i=0;i<univer1_tolk_title.length;i++){
            // Here str still means the field of view IDs; the local String str declared on the
            // next line shadows it only from there on.
            t[i]=findViewById(str[i]);
            t[i].setTypeface(myFont);
            String str="";
            for(int j=0;j<img_card[i];j++)
            {
            // Rows 0-1 read tolk_univer1, rows 2-5 tolk_univer1_2 and row 6 tolk_univer1_sovet;
            // each card adds one line ending in a newline.
            switch (i) {
                case 0:
                    str+=array_univer1[icart[k1+j]]+"\n";
                    break;
                case 1:
                    str+=array_univer1[icart[k1+j]]+"\n";
                    break;
                case 2:
                    str+=array_univer1_2[icart[k1+j]]+"\n";
                    break;
                case 3:
                    str+=array_univer1_2[icart[k1+j]]+"\n";
                    break;
                case 4:
                    str+=array_univer1_2[icart[k1+j]]+"\n";
                    break;
                case 5:
                    str+=array_univer1_2[icart[k1+j]]+"\n";
                    break;
                case 6:
                    str+=array_univer1_sovet[icart[k1+j]]+"\n";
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
