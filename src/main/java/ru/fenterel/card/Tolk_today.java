/*
 * Shows a seven-card reading. The first seven card indexes from the "icart" extra are copied into
 * tcart, and each index selects both a picture from blue and an interpretation string from tolk;
 * the two tables share one card order. Cards 0 to 6 go, in order, to the image views t11 to t71
 * and the labels str1 to str7. Each label keeps its layout text, and the interpretation is added
 * after it. All labels, plus the header tab, get one typeface loaded from assets.
 */
package ru.fenterel.card;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Tolk_today extends AppCompatActivity {
    // Card images by card index: four suits of nine cards each
    private int[] blue = {
            R.drawable.king_b,R.drawable.tuz_b,R.drawable.val_b,R.drawable.dam_b,R.drawable.b6,R.drawable.b7,R.drawable.b8,R.drawable.b9,R.drawable.b10,
            R.drawable.king_p,R.drawable.tuz_p,R.drawable.val_p,R.drawable.dam_p,R.drawable.p6,R.drawable.p7,R.drawable.p8,R.drawable.p9,R.drawable.p10,
            R.drawable.king_t,R.drawable.tuz_t,R.drawable.val_t,R.drawable.dam_t,R.drawable.t6,R.drawable.t7,R.drawable.t8,R.drawable.t9,R.drawable.t10,
            R.drawable.king_c,R.drawable.tuz_c,R.drawable.val_c,R.drawable.dam_c,R.drawable.c6,R.drawable.c7,R.drawable.c8l,R.drawable.c9,R.drawable.c10};
    // Interpretation texts in the same card order as the images
    private int[] tolk = {
            R.string.b_king_today,R.string.b_tuz_today,R.string.b_valet_today,R.string.b_dama_today,R.string.b_6_today,R.string.b_7_today,R.string.b_8_today,R.string.b_9_today,R.string.b_10_today,
            R.string.p_king_today,R.string.p_tuz_today,R.string.p_valet_today,R.string.p_dama_today,R.string.p_6_today,R.string.p_7_today,R.string.p_8_today,R.string.p_9_today,R.string.p_10_today,
            R.string.t_king_today,R.string.t_tuz_today,R.string.t_valet_today,R.string.t_dama_today,R.string.t_6_today,R.string.t_7_today,R.string.t_8_today,R.string.t_9_today,R.string.t_10_today,
            R.string.ch_king_today,R.string.ch_tuz_today,R.string.ch_valet_today,R.string.ch_dama_today,R.string.ch_6_today,R.string.ch_7_today,R.string.ch_8_today,R.string.ch_9_today,R.string.ch_10_today};
    /**
     * Holds this screen's seven card indexes. Each must be 0 to 35 to index both blue and tolk,
     * which have 36 entries each.
     */
    private int[] tcart = new int[7];
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tolk_today);
        Intent intent = getIntent();
        TextView tab = findViewById(R.id.tab);
        TextView str1 = findViewById(R.id.str1);
        TextView str2 = findViewById(R.id.str2);
        TextView str3 = findViewById(R.id.str3);
        TextView str4 = findViewById(R.id.str4);
        TextView str5 = findViewById(R.id.str5);
        TextView str6 = findViewById(R.id.str6);
        TextView str7 = findViewById(R.id.str7);
        ImageView t11 = findViewById(R.id.t11);
        ImageView t21 = findViewById(R.id.t21);
        ImageView t31 = findViewById(R.id.t31);
        ImageView t41 = findViewById(R.id.t41);
        ImageView t51 = findViewById(R.id.t51);
        ImageView t61 = findViewById(R.id.t61);
        ImageView t71 = findViewById(R.id.t71);
        // The font path comes from the string resource font10 and is loaded once from assets, then
        // shared by all eight labels.
        Typeface roboto = Typeface.createFromAsset(getAssets(), getString(R.string.font10));
        str1.setTypeface(roboto);
        str2.setTypeface(roboto);
        str3.setTypeface(roboto);
        str4.setTypeface(roboto);
        str5.setTypeface(roboto);
        str6.setTypeface(roboto);
        str7.setTypeface(roboto);
        tab.setTypeface(roboto);
        // Copies exactly seven entries. A missing extra passes null and throws
        // NullPointerException, and an array shorter than seven throws IndexOutOfBoundsException.
        // Entries past the seventh are ignored.
        System.arraycopy(intent.getIntArrayExtra("icart"), 0, tcart, 0, 7);
        // Example: tcart[0] = 27 selects blue[27], which is R.drawable.king_c, and shows it in
        // t11.
        t11.setImageDrawable(getResources().getDrawable(blue[tcart[0]]));
        t21.setImageDrawable(getResources().getDrawable(blue[tcart[1]]));
        t31.setImageDrawable(getResources().getDrawable(blue[tcart[2]]));
        t41.setImageDrawable(getResources().getDrawable(blue[tcart[3]]));
        t51.setImageDrawable(getResources().getDrawable(blue[tcart[4]]));
        t61.setImageDrawable(getResources().getDrawable(blue[tcart[5]]));
        t71.setImageDrawable(getResources().getDrawable(blue[tcart[6]]));
        // The layout's text for str1 is kept and the interpretation follows a space. With tcart[0]
        // = 27 that is R.string.ch_king_today. setContentView inflates fresh views on every
        // onCreate, so the append always starts from the layout text and never piles up when the
        // activity is recreated.
        str1.setText(str1.getText().toString() + " " + getString(tolk[tcart[0]]));
        str2.setText(str2.getText().toString() + " " + getString(tolk[tcart[1]]));
        str3.setText(str3.getText().toString() + " " + getString(tolk[tcart[2]]));
        str4.setText(str4.getText().toString() + " " + getString(tolk[tcart[3]]));
        str5.setText(str5.getText().toString() + " " + getString(tolk[tcart[4]]));
        str6.setText(str6.getText().toString() + " " + getString(tolk[tcart[5]]));
        str7.setText(str7.getText().toString() + " " + getString(tolk[tcart[6]]));
    }
    @Override
    public void onBackPressed() {
        // After the default back handling, finish() ends this activity and returns to the screen
        // beneath it.
        super.onBackPressed();
        finish();
    }
}
