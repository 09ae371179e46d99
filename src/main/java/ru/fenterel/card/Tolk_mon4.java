/*
 * Shows a seven-card reading from the int array "icart" in the launching Intent. Each of the first
 * seven card indexes selects an image from the blue table and an interpretation from the
 * tolk_futur9 string array. The interpretation is appended to the label already in the matching
 * text view. Position k drives image t(k+1)1 and text str(k+1), so the order of icart is the
 * display order.
 */
package ru.fenterel.card;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Tolk_mon4 extends AppCompatActivity {

    //с 0 по 8 - это баби. с 9 по 17 - пики, с 18 по 26 - трефы!, с 27 по 35 - черви
    private int[] blue = new int[] {
            R.drawable.king_b, R.drawable.tuz_b, R.drawable.val_b, R.drawable.dam_b, R.drawable.b6, R.drawable.b7, R.drawable.b8,
            R.drawable.b9, R.drawable.b10, R.drawable.king_p, R.drawable.tuz_p, R.drawable.val_p, R.drawable.dam_p, R.drawable.p6, R.drawable.p7, R.drawable.p8,
            R.drawable.p9, R.drawable.p10, R.drawable.king_t, R.drawable.tuz_t, R.drawable.val_t, R.drawable.dam_t, R.drawable.t6, R.drawable.t7, R.drawable.t8,
            R.drawable.t9, R.drawable.t10, R.drawable.king_c, R.drawable.tuz_c, R.drawable.val_c, R.drawable.dam_c, R.drawable.c6, R.drawable.c7, R.drawable.c8l,
            R.drawable.c9, R.drawable.c10};
    /**
     * Holds the seven copied card indexes; each must lie in 0..35 to index blue.
     */
    private int[] tcart = new int[7];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tolk_mon4);
        Intent i = getIntent();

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

        Typeface font = Typeface.createFromAsset(getAssets(), getString(R.string.font10));
        str1.setTypeface(font);
        str2.setTypeface(font);
        str3.setTypeface(font);
        str4.setTypeface(font);
        str5.setTypeface(font);
        str6.setTypeface(font);
        str7.setTypeface(font);
        tab.setTypeface(font);

        // icart must hold at least seven entries, or System.arraycopy throws; entries past the
        // seventh are ignored.
        int[] icart = i.getIntArrayExtra("icart");
        System.arraycopy(icart, 0, tcart, 0, 7);

        t11.setImageDrawable(getResources().getDrawable(blue[tcart[0]]));
        t21.setImageDrawable(getResources().getDrawable(blue[tcart[1]]));
        t31.setImageDrawable(getResources().getDrawable(blue[tcart[2]]));
        t41.setImageDrawable(getResources().getDrawable(blue[tcart[3]]));
        t51.setImageDrawable(getResources().getDrawable(blue[tcart[4]]));
        t61.setImageDrawable(getResources().getDrawable(blue[tcart[5]]));
        t71.setImageDrawable(getResources().getDrawable(blue[tcart[6]]));

        String[] tolk = getResources().getStringArray(R.array.tolk_futur9);

        // The layout text of each row serves as a prefix, followed by a space and the
        // interpretation. tolk_futur9 is indexed by the same card index as the image.
        // setContentView re-inflates the layout, so a recreated activity starts from the plain
        // prefix rather than appending twice.
        str1.setText(str1.getText().toString()+" "+tolk[tcart[0]]);
        str2.setText(str2.getText().toString()+" "+tolk[tcart[1]]);
        str3.setText(str3.getText().toString()+" "+tolk[tcart[2]]);
        str4.setText(str4.getText().toString()+" "+tolk[tcart[3]]);
        str5.setText(str5.getText().toString()+" "+tolk[tcart[4]]);
        str6.setText(str6.getText().toString()+" "+tolk[tcart[5]]);
        str7.setText(str7.getText().toString()+" "+tolk[tcart[6]]);


    }
    /**
     * Default back handling, then finish() ends this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();}
    //=================== конец программы ======
}
