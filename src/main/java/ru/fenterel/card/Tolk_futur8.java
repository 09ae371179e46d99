/*
 * Shows a thirteen-card reading: card indices passed in the "icart" int-array extra pick both a
 * card image from blue and a text from the tolk_futur8 string array. onCreate copies the extra
 * into tcart, then fills thirteen ImageViews and thirteen TextViews slot by slot. Slot k always
 * shows the image and the text for the same index tcart[k]. Pressing back closes the screen.
 */
package ru.fenterel.card;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Tolk_futur8 extends AppCompatActivity {

    /**
     * Maps a card index to its drawable. It has 36 entries, so every index read from tcart must
     * lie in 0..35, and the tolk_futur8 string array must be at least as long. For example, index
     * 27 selects R.drawable.king_c.
     */
    private int[] blue = {R.drawable.king_b, R.drawable.tuz_b, R.drawable.val_b, R.drawable.dam_b, R.drawable.b6,
            R.drawable.b7, R.drawable.b8, R.drawable.b9, R.drawable.b10, R.drawable.king_p, R.drawable.tuz_p,
            R.drawable.val_p, R.drawable.dam_p, R.drawable.p6, R.drawable.p7, R.drawable.p8, R.drawable.p9,
            R.drawable.p10, R.drawable.king_t, R.drawable.tuz_t, R.drawable.val_t, R.drawable.dam_t,
            R.drawable.t6, R.drawable.t7, R.drawable.t8, R.drawable.t9, R.drawable.t10, R.drawable.king_c,
            R.drawable.tuz_c, R.drawable.val_c, R.drawable.dam_c, R.drawable.c6, R.drawable.c7, R.drawable.c8l,
            R.drawable.c9, R.drawable.c10};

    /**
     * Holds the received indices and starts as all zeros. If the extra carries fewer than 13
     * values, the unfilled slots show entry 0 of both blue and tolk_futur8. An extra longer than
     * 113 values makes the arraycopy below throw.
     */
    private int[] tcart = new int[113];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tolk_futur8);
        Resources res = getResources();
        String[] tolk_futur8 = res.getStringArray(R.array.tolk_futur8);
        Intent in = getIntent();

        TextView tabView =  findViewById(R.id.tab);
        TextView str1 =  findViewById(R.id.str1);
        TextView str2 =  findViewById(R.id.str2);
        TextView str3 =  findViewById(R.id.str3);
        TextView str4 =  findViewById(R.id.str4);
        TextView str5 =  findViewById(R.id.str5);
        TextView str6 =  findViewById(R.id.str6);
        TextView str7 =  findViewById(R.id.str7);
        TextView str8 =  findViewById(R.id.str8);
        TextView str9 =  findViewById(R.id.str9);
        TextView str10 =  findViewById(R.id.str10);
        TextView str11 =  findViewById(R.id.str11);
        TextView str12 =  findViewById(R.id.str12);
        TextView str13 =  findViewById(R.id.str13);
        ImageView t11 =  findViewById(R.id.t11);
        ImageView t21 =  findViewById(R.id.t21);
        ImageView t31 =  findViewById(R.id.t31);
        ImageView t41 =  findViewById(R.id.t41);
        ImageView t51 =  findViewById(R.id.t51);
        ImageView t61 =  findViewById(R.id.t61);
        ImageView t71 =  findViewById(R.id.t71);
        ImageView t8 =  findViewById(R.id.t8);
        ImageView t9 =  findViewById(R.id.t9);
        ImageView t10 =  findViewById(R.id.t10);
        ImageView t111 =  findViewById(R.id.t111);
        ImageView t112 =  findViewById(R.id.t112);
        ImageView t113 =  findViewById(R.id.t113);

        // One font loaded from assets is shared by the title and all thirteen text slots.
        Typeface custom_font = Typeface.createFromAsset(getAssets(),  getString(R.string.font10));
        str1.setTypeface(custom_font);
        str2.setTypeface(custom_font);
        str3.setTypeface(custom_font);
        str4.setTypeface(custom_font);
        str5.setTypeface(custom_font);
        str6.setTypeface(custom_font);
        str7.setTypeface(custom_font);
        str8.setTypeface(custom_font);
        str9.setTypeface(custom_font);
        str10.setTypeface(custom_font);
        str11.setTypeface(custom_font);
        str12.setTypeface(custom_font);
        str13.setTypeface(custom_font);
        tabView.setTypeface(custom_font);
        // The extra's length is read directly, so it must be present. Copying starts at tcart[0],
        // so each position in the sender's array matches the view at the same position here.
        int tr[]=in.getIntArrayExtra("icart");
        System.arraycopy(tr, 0, tcart, 0, tr.length);
        // Slot k's image comes from blue[tcart[k]]; for example, tcart[0] = 4 shows R.drawable.b6
        // in t11.
        t11.setImageDrawable(res.getDrawable(blue[tcart[0]]));
        t21.setImageDrawable(res.getDrawable(blue[tcart[1]]));
        t31.setImageDrawable(res.getDrawable(blue[tcart[2]]));
        t41.setImageDrawable(res.getDrawable(blue[tcart[3]]));
        t51.setImageDrawable(res.getDrawable(blue[tcart[4]]));
        t61.setImageDrawable(res.getDrawable(blue[tcart[5]]));
        t71.setImageDrawable(res.getDrawable(blue[tcart[6]]));
        t8.setImageDrawable(res.getDrawable(blue[tcart[7]]));
        t9.setImageDrawable(res.getDrawable(blue[tcart[8]]));
        t10.setImageDrawable(res.getDrawable(blue[tcart[9]]));
        t111.setImageDrawable(res.getDrawable(blue[tcart[10]]));
        t112.setImageDrawable(res.getDrawable(blue[tcart[11]]));
        t113.setImageDrawable(res.getDrawable(blue[tcart[12]]));

        // Only iterations 0 through 12 match a branch below. The remaining passes, up to 112,
        // change nothing.
        for (int i = 0; i < tcart.length; i++){
            if(i==0){
                // Appends rather than replaces: the text already set in the layout stays at the
                // top of the view, and the interpretation follows on a new line.
                str1.setText(str1.getText().toString() + '\n' + tolk_futur8[tcart[i]]);
            }
            if(i==1){
                str2.setText(str2.getText().toString() + '\n' + tolk_futur8[tcart[i]]);
            }
            if(i==2){
                str3.setText(str3.getText().toString() + '\n' + tolk_futur8[tcart[i]]);
            }
            if(i==3){
                str4.setText(str4.getText().toString() + '\n' + tolk_futur8[tcart[i]]);
            }
            if(i==4){
                str5.setText(str5.getText().toString() + '\n' + tolk_futur8[tcart[i]]);
            }
            if(i==5){
                str6.setText(str6.getText().toString() + '\n' + tolk_futur8[tcart[i]]);
            }
            if(i==6){
                str7.setText(str7.getText().toString() + '\n' + tolk_futur8[tcart[i]]);
            }
            if(i==7){
                str8.setText(str8.getText().toString() + '\n' + tolk_futur8[tcart[i]]);
            }
            if(i==8){
                str9.setText(str9.getText().toString() + '\n' + tolk_futur8[tcart[i]]);
            }
            if(i==9){
                str10.setText(str10.getText().toString() + '\n' + tolk_futur8[tcart[i]]);
            }
            if(i==10){
                str11.setText(str11.getText().toString() + '\n' + tolk_futur8[tcart[i]]);
            }
            if(i==11){
                str12.setText(str12.getText().toString() + '\n' + tolk_futur8[tcart[i]]);
            }
            if(i==12){
                str13.setText(str13.getText().toString() + '\n' + tolk_futur8[tcart[i]]);
            }
        }
    }

    /**
     * Ends the activity explicitly with finish after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
