/*
 * Shows a thirteen-card reading. The first thirteen card indexes from the "icart" extra are copied
 * into tcart, and each one selects a picture from blue and an interpretation string from tolk,
 * which share one card order. Cards 0 to 12 go, in order, to the image views t11 to t19 and then
 * t110 to t113, and to the labels str1 to str13. Each label gets its interpretation appended after
 * its layout text. The str labels, the z labels and the header tab all get one typeface loaded
 * from assets, but the z labels keep their layout text unchanged.
 */
package ru.fenterel.card;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Tolk_today_2 extends AppCompatActivity {
    // Card images by card index: four suits of nine cards each
    private int[] blue = {
            R.drawable.king_b,R.drawable.tuz_b,R.drawable.val_b,R.drawable.dam_b,R.drawable.b6,R.drawable.b7,R.drawable.b8,R.drawable.b9,R.drawable.b10,
            R.drawable.king_p,R.drawable.tuz_p,R.drawable.val_p,R.drawable.dam_p,R.drawable.p6,R.drawable.p7,R.drawable.p8,R.drawable.p9,R.drawable.p10,
            R.drawable.king_t,R.drawable.tuz_t,R.drawable.val_t,R.drawable.dam_t,R.drawable.t6,R.drawable.t7,R.drawable.t8,R.drawable.t9,R.drawable.t10,
            R.drawable.king_c,R.drawable.tuz_c,R.drawable.val_c,R.drawable.dam_c,R.drawable.c6,R.drawable.c7,R.drawable.c8l,R.drawable.c9,R.drawable.c10};
    // Interpretation texts in the same card order as the images
    private int[] tolk = {
            R.string.b_king_today_2,R.string.b_tuz_today_2,R.string.b_valet_today_2,R.string.b_dama_today_2,R.string.b_6_today_2,R.string.b_7_today_2,R.string.b_8_today_2,R.string.b_9_today_2,R.string.b_10_today_2,
            R.string.p_king_today_2,R.string.p_tuz_today_2,R.string.p_valet_today_2,R.string.p_dama_today_2,R.string.p_6_today_2,R.string.p_7_today_2,R.string.p_8_today_2,R.string.p_9_today_2,R.string.p_10_today_2,
            R.string.t_king_today_2,R.string.t_tuz_today_2,R.string.t_valet_today_2,R.string.t_dama_today_2,R.string.t_6_today_2,R.string.t_7_today_2,R.string.t_8_today_2,R.string.t_9_today_2,R.string.t_10_today_2,
            R.string.ch_king_today_2,R.string.ch_tuz_today_2,R.string.ch_valet_today_2,R.string.ch_dama_today_2,R.string.ch_6_today_2,R.string.ch_7_today_2,R.string.ch_8_today_2,R.string.ch_9_today_2,R.string.ch_10_today_2};
    /**
     * Holds this screen's thirteen card indexes. Each must be 0 to 35 to index both blue and tolk,
     * which have 36 entries each.
     */
    private int[] tcart = new int[13];
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tolk_today_2);

        Intent intent = getIntent();
        TextView tab = findViewById(R.id.tab);
        TextView str1 = findViewById(R.id.str1);
        TextView str2 = findViewById(R.id.str2);
        TextView str3 = findViewById(R.id.str3);
        TextView str4 = findViewById(R.id.str4);
        TextView str5 = findViewById(R.id.str5);
        TextView str6 = findViewById(R.id.str6);
        TextView str7 = findViewById(R.id.str7);
        TextView str8 = findViewById(R.id.str8);
        TextView str9 = findViewById(R.id.str9);
        TextView str10 = findViewById(R.id.str10);
        TextView str11 = findViewById(R.id.str11);
        TextView str12 = findViewById(R.id.str12);
        TextView str13 = findViewById(R.id.str13);
        // The z labels only receive the typeface below. Unlike the str labels, no card text is
        // added to them, so their content comes entirely from the layout.
        TextView z11 = findViewById(R.id.z11);
        TextView z12 = findViewById(R.id.z12);
        TextView z13 = findViewById(R.id.z13);
        TextView z14 = findViewById(R.id.z14);
        TextView z15 = findViewById(R.id.z15);
        TextView z16 = findViewById(R.id.z16);
        TextView z17 = findViewById(R.id.z17);
        TextView z18 = findViewById(R.id.z18);
        TextView z19 = findViewById(R.id.z19);
        TextView z110 = findViewById(R.id.z110);
        TextView z111 = findViewById(R.id.z111);
        TextView z112 = findViewById(R.id.z112);
        TextView z113 = findViewById(R.id.z113);
        // Image view order: t11 to t19 take cards 0 to 8, and t110 to t113 take cards 9 to 12.
        ImageView t11 = findViewById(R.id.t11);
        ImageView t12 = findViewById(R.id.t12);
        ImageView t13 = findViewById(R.id.t13);
        ImageView t14 = findViewById(R.id.t14);
        ImageView t15 = findViewById(R.id.t15);
        ImageView t16 = findViewById(R.id.t16);
        ImageView t17 = findViewById(R.id.t17);
        ImageView t18 = findViewById(R.id.t18);
        ImageView t19 = findViewById(R.id.t19);
        ImageView t110 = findViewById(R.id.t110);
        ImageView t111 = findViewById(R.id.t111);
        ImageView t112 = findViewById(R.id.t112);
        ImageView t113 = findViewById(R.id.t113);
        // The font path comes from the string resource font10 and is loaded once from assets. The
        // same Typeface object is then applied to all 27 labels.
        Typeface roboto = Typeface.createFromAsset(getAssets(), getString(R.string.font10));
        str1.setTypeface(roboto);
        str2.setTypeface(roboto);
        str3.setTypeface(roboto);
        str4.setTypeface(roboto);
        str5.setTypeface(roboto);
        str6.setTypeface(roboto);
        str7.setTypeface(roboto);
        str8.setTypeface(roboto);
        str9.setTypeface(roboto);
        str10.setTypeface(roboto);
        str11.setTypeface(roboto);
        str12.setTypeface(roboto);
        str13.setTypeface(roboto);
        z11.setTypeface(roboto);
        z12.setTypeface(roboto);
        z13.setTypeface(roboto);
        z14.setTypeface(roboto);
        z15.setTypeface(roboto);
        z16.setTypeface(roboto);
        z17.setTypeface(roboto);
        z18.setTypeface(roboto);
        z19.setTypeface(roboto);
        z110.setTypeface(roboto);
        z111.setTypeface(roboto);
        z112.setTypeface(roboto);
        z113.setTypeface(roboto);
        tab.setTypeface(roboto);
        // Copies exactly thirteen entries. A missing extra passes null and throws
        // NullPointerException, and an array shorter than thirteen throws
        // IndexOutOfBoundsException. Any later entries are ignored.
        System.arraycopy(intent.getIntArrayExtra("icart"), 0, tcart, 0, 13);
        // Example: tcart[0] = 4 selects blue[4], which is R.drawable.b6, and shows it in t11.
        t11.setImageDrawable(getResources().getDrawable(blue[tcart[0]]));
        t12.setImageDrawable(getResources().getDrawable(blue[tcart[1]]));
        t13.setImageDrawable(getResources().getDrawable(blue[tcart[2]]));
        t14.setImageDrawable(getResources().getDrawable(blue[tcart[3]]));
        t15.setImageDrawable(getResources().getDrawable(blue[tcart[4]]));
        t16.setImageDrawable(getResources().getDrawable(blue[tcart[5]]));
        t17.setImageDrawable(getResources().getDrawable(blue[tcart[6]]));
        t18.setImageDrawable(getResources().getDrawable(blue[tcart[7]]));
        t19.setImageDrawable(getResources().getDrawable(blue[tcart[8]]));
        // t110 follows t19, so it shows the tenth card, tcart[9].
        t110.setImageDrawable(getResources().getDrawable(blue[tcart[9]]));
        t111.setImageDrawable(getResources().getDrawable(blue[tcart[10]]));
        t112.setImageDrawable(getResources().getDrawable(blue[tcart[11]]));
        t113.setImageDrawable(getResources().getDrawable(blue[tcart[12]]));
        // The layout's text for str1 is kept and the interpretation follows a space. With tcart[0]
        // = 4 that is R.string.b_6_today_2. Each onCreate inflates fresh views, so the append
        // never doubles up when the activity is recreated.
        str1.setText(str1.getText().toString() + " " + getString(tolk[tcart[0]]));
        str2.setText(str2.getText().toString() + " " + getString(tolk[tcart[1]]));
        str3.setText(str3.getText().toString() + " " + getString(tolk[tcart[2]]));
        str4.setText(str4.getText().toString() + " " + getString(tolk[tcart[3]]));
        str5.setText(str5.getText().toString() + " " + getString(tolk[tcart[4]]));
        str6.setText(str6.getText().toString() + " " + getString(tolk[tcart[5]]));
        str7.setText(str7.getText().toString() + " " + getString(tolk[tcart[6]]));
        str8.setText(str8.getText().toString() + " " + getString(tolk[tcart[7]]));
        str9.setText(str9.getText().toString() + " " + getString(tolk[tcart[8]]));
        // From here on the label number is one more than the card index: str10 takes tcart[9] and
        // str13 takes tcart[12].
        str10.setText(str10.getText().toString() + " " + getString(tolk[tcart[9]]));
        str11.setText(str11.getText().toString() + " " + getString(tolk[tcart[10]]));
        str12.setText(str12.getText().toString() + " " + getString(tolk[tcart[11]]));
        str13.setText(str13.getText().toString() + " " + getString(tolk[tcart[12]]));
    }
    @Override
    public void onBackPressed() {
        // After the default back handling, finish() ends this activity and returns to the screen
        // beneath it.
        super.onBackPressed();
        finish();
    }
}
