/*
 * Shows a fourteen-card spread from an eighteen-card deck in rows of 3, 4, 3 and 4 cards, with a
 * text block per row. The "kart" extra chooses which family of four string arrays supplies the
 * texts. The "icart" extra supplies card indices that select both a picture in blue and a line in
 * the row's array. A running offset gives each row its next img_card[i] cards, matching the order
 * of slots in img.
 */
package ru.fenterel.card;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Tolk_univer3 extends AppCompatActivity {
    private String TAG = Tolk_univer3.class.getSimpleName();
    private int[] blue = {R.drawable.king_b_,R.drawable.tuz_b_,R.drawable.dam_b_,R.drawable.b7_,R.drawable.b8_,
            R.drawable.b9_,R.drawable.tuz_p_,R.drawable.p7_,R.drawable.p8_,
            R.drawable.p9_,R.drawable.tuz_t_,R.drawable.t7_,R.drawable.t8_,R.drawable.t9_,
            R.drawable.tuz_c_,R.drawable.c7_,R.drawable.c8_,R.drawable.c9_};
    private int[] str={R.id.str1,R.id.str2,R.id.str3,R.id.str4},
            tab_s={R.id.tab1,R.id.tab2,R.id.tab3,R.id.tab4};
    /**
     * Fourteen slots in card order; rows one and three have no fourth slot, so the extra must
     * carry exactly fourteen values.
     */
    private int[] img={R.id.t11,R.id.t12,R.id.t13, /*empty*/  R.id.t21,R.id.t22,R.id.t23,R.id.t24,
            R.id.t31,R.id.t32,R.id.t33, /*empty*/   R.id.t41,R.id.t42,R.id.t43,R.id.t44};
    // number of cards in each row
    private int[] img_card={3,4,3,4};
    /**
     * Fallback arrays of 18 null entries; they stay in use when "kart" is neither 0 nor 3, and
     * then each text line reads null.
     */
    private String[] tolk1=new String[blue.length],tolk2=new String[blue.length]
                    ,tolk3=new String[blue.length],tolk4=new String[blue.length];

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tolk_univer3);
        Typeface myFont= Typeface.createFromAsset(getAssets(),getString(R.string.font10));
        TextView str_tab;
        str_tab=findViewById(R.id.tab);
        str_tab.setTypeface(myFont);
        Intent intent=getIntent();
        int[] icart=intent.getIntArrayExtra("icart");
        // A missing extra defaults to 0, which selects the _man arrays.
        int masti = intent.getIntExtra("kart",0);
        if(masti==3){ tolk1=getResources().getStringArray(R.array.univer3_cher);
                    tolk2=getResources().getStringArray(R.array.univer3_tref);
                    tolk3=getResources().getStringArray(R.array.univer3_bub);
                    tolk4=getResources().getStringArray(R.array.univer3_pik);
        }
        if(masti==0){ tolk1=getResources().getStringArray(R.array.univer3_cher_man);
            tolk2=getResources().getStringArray(R.array.univer3_tref_man);
            tolk3=getResources().getStringArray(R.array.univer3_bub_man);
            tolk4=getResources().getStringArray(R.array.univer3_pik_man);
        }
        int[] card_univer3=new int[icart.length];
        // Seven slots for fourteen cards, enough for the four text rows.
        TextView[] t=new TextView[icart.length/2];
        ImageView[] u=new ImageView[icart.length];
        String[] univer3_tolk_title=getResources().getStringArray(R.array.univer3_tolk_title);
        TextView[] tab=new TextView[univer3_tolk_title.length];
        for (int i=0;i<univer3_tolk_title.length;i++){
            tab[i] = findViewById(tab_s[i]);
            tab[i].setText(univer3_tolk_title[i]);
        }
        for (int i=0;i<icart.length;i++){
            card_univer3[i]=icart[i];
            u[i]=findViewById(img[i]);

            u[i].setImageDrawable(getResources().getDrawable(blue[card_univer3[i]]));
        }
        // Start of the current row in icart: 0, 3, 7, then 10.
        int k1=0;
        for(int i=0;i<univer3_tolk_title.length;i++){
            t[i]=findViewById(str[i]);
            t[i].setTypeface(myFont);
            String str="";
            for(int j=0;j<img_card[i];j++)
            {
                // Row i reads from tolk(i+1); for example row 1 takes cards 3 to 6 from tolk2,
                // which for kart 3 holds univer3_tref.
                switch (i) {
                    case 0:
                        str += tolk1[icart[k1+j]] + "\n";
                        break;
                    case 1:
                        str += tolk2[icart[k1+j]] + "\n";
                        break;
                    case 2:
                        str += tolk3[icart[k1+j]] + "\n";
                        break;
                    case 3:
                        str+=tolk4[icart[k1+j]]+"\n";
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
