/*
 * Shows a seven-card spread taken from the "icart" extra, with each card's image and text, and
 * does no analysis. Cards 0–2 form the first row and cards 4–6 the second. Card 3 is shown alone
 * in a third row. The card indices use the same 36-entry block order as Tolk.
 */
package ru.fenterel.card;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Tolk_12 extends AppCompatActivity {
    /**
     * Same index order as Tolk's blue array, but the king, val and dam entries use the rking_,
     * rval_ and rdam_ images.
     */
    private int[] blue = new int[]{R.drawable.rking_b,R.drawable.tuz_b,R.drawable.rval_b,R.drawable.rdam_b,
            R.drawable.b6,R.drawable.b7,R.drawable.b8,R.drawable.b9,R.drawable.b10,
            R.drawable.rking_p,R.drawable.tuz_p,R.drawable.rval_p,R.drawable.rdam_p,
            R.drawable.p6,R.drawable.p7,R.drawable.p8,R.drawable.p9,R.drawable.p10,
            R.drawable.rking_t,R.drawable.tuz_t,R.drawable.rval_t,R.drawable.rdam_t,
            R.drawable.t6,R.drawable.t7,R.drawable.t8,R.drawable.t9,R.drawable.t10,
            R.drawable.rking_c,R.drawable.tuz_c,R.drawable.rval_c,R.drawable.rdam_c,
            R.drawable.c6,R.drawable.c7,R.drawable.c8_,R.drawable.c9,R.drawable.c10};
    private int[] tolk = new int[]{R.string.b_king,R.string.b_tuz,R.string.b_valet,R.string.b_dama,
            R.string.b_6,R.string.b_7,R.string.b_8,R.string.b_9,R.string.b_10,
            R.string.p_king,R.string.p_tuz,R.string.p_valet,R.string.p_dama,
            R.string.p_6,R.string.p_7,R.string.p_8,R.string.p_9,R.string.p_10,
            R.string.t_king,R.string.t_tuz,R.string.t_valet,R.string.t_dama,
            R.string.t_6,R.string.t_7,R.string.t_8,R.string.t_9,R.string.t_10,
            R.string.ch_king,R.string.ch_tuz,R.string.ch_valet,R.string.ch_dama,
            R.string.ch_6,R.string.ch_7,R.string.ch_8,R.string.ch_9,R.string.ch_10};
    /**
     * Holds the seven card indices; position 3 is shown apart from the two rows of three.
     */
    private int[]tcart=new int[7];
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tolk_12);
        Intent intent = getIntent();
        // каст
        TextView tab =findViewById(R.id.tab),
                str1=findViewById(R.id.str1),
                str2=findViewById(R.id.str2),
                str3=findViewById(R.id.str3),
                str1_1=findViewById(R.id.str1_1),
                str2_1=findViewById(R.id.str2_1),
                str3_1=findViewById(R.id.str3_1);
        ImageView t11 =findViewById(R.id.t11),t12=findViewById(R.id.t12),t13=findViewById(R.id.t13),
                t21=findViewById(R.id.t21),t22=findViewById(R.id.t22),t23=findViewById(R.id.t23),
                t31=findViewById(R.id.t31);
        Typeface font = Typeface.createFromAsset(getAssets(),  getString(R.string.font10));
        // установим шрифт
        tab.setTypeface(font);
        str1.setTypeface(font);
        str2.setTypeface(font);
        str3.setTypeface(font);
        str1_1.setTypeface(font);
        str2_1.setTypeface(font);
        str3_1.setTypeface(font);
        // получим данные и обработаем
        int[] icart=intent.getIntArrayExtra("icart");
        // icart must hold at least seven ints. arraycopy throws on a shorter or null array, and
        // each value must be 0 to 35 for the blue and tolk lookups.
        System.arraycopy(icart,0,tcart,0,7);
        for(int i=0;i<3;i++)
            str1_1.setText(str1_1.getText().toString()+" "+getString(tolk[tcart[i]]));
        // Position 3 is skipped here and shown separately through str3_1 and t31.
        for(int i=4;i<7;i++)
            str2_1.setText(str2_1.getText().toString()+" "+getString(tolk[tcart[i]]));
        str3_1.setText(str3_1.getText().toString()+" "+getString(tolk[tcart[3]]));
        // Images follow the same order as the texts: t11–t13 show positions 0–2, t21–t23 show 4–6
        // and t31 shows position 3.
        t11.setImageDrawable(getResources().getDrawable(blue[tcart[0]]));
        t12.setImageDrawable(getResources().getDrawable(blue[tcart[1]]));
        t13.setImageDrawable(getResources().getDrawable(blue[tcart[2]]));
        t21.setImageDrawable(getResources().getDrawable(blue[tcart[4]]));
        t22.setImageDrawable(getResources().getDrawable(blue[tcart[5]]));
        t23.setImageDrawable(getResources().getDrawable(blue[tcart[6]]));
        t31.setImageDrawable(getResources().getDrawable(blue[tcart[3]]));

    }
    /**
     * Finishes the activity after the default back handling.
     */
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        finish();
    }
}
