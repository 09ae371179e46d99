/*
 * Shows a twelve-card money reading from the int array "icart" in the launching Intent. onCreate
 * first reorders the dealt cards into display order. For each of the twelve positions it then
 * appends the card's interpretation from the tolk_money2 string array to that position's text and
 * shows the card's drawable from blue. The title and the four header views share one typeface.
 */
package ru.fenterel.card;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Tolk_money2 extends AppCompatActivity {

    //с 0 по 8 - это баби. с 9 по 17 - пики, с 18 по 26 - трефы!, с 27 по 35 - черви
    private int[] blue = new int[] {
            R.drawable.pking_b, R.drawable.tuz_b, R.drawable.pval_b, R.drawable.pdam_b, R.drawable.b6, R.drawable.b7, R.drawable.b8,
            R.drawable.b9, R.drawable.b10, R.drawable.pking_p, R.drawable.tuz_p, R.drawable.pval_p, R.drawable.pdam_p, R.drawable.p6, R.drawable.p7, R.drawable.p8,
            R.drawable.p9, R.drawable.p10, R.drawable.pking_t, R.drawable.tuz_t, R.drawable.pval_t, R.drawable.pdam_t, R.drawable.t6, R.drawable.t7, R.drawable.t8,
            R.drawable.t9, R.drawable.t10, R.drawable.pking_c, R.drawable.tuz_c, R.drawable.pval_c, R.drawable.pdam_c, R.drawable.c6, R.drawable.c7, R.drawable.c8_,
            R.drawable.c9, R.drawable.c10};

    /**
     * Text view ids for the twelve display positions, paired by index with img.
     */
    private int[] str = new int[] {R.id.t1, R.id.t2, R.id.t3, R.id.t4, R.id.t5, R.id.t6, R.id.t7, R.id.t8, R.id.t9,
    R.id.t10, R.id.t11, R.id.t12};

    /**
     * Image view ids, in the same position order as str.
     */
    private int[] img = new int[] {R.id.im1, R.id.im2, R.id.im3, R.id.im4, R.id.im5, R.id.im6, R.id.im7, R.id.im8, R.id.im9,
            R.id.im10, R.id.im11, R.id.im12};
    /**
     * Four header text views; only their typeface is set here.
     */
    private int[] id_tab = {R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tolk_money2);

        Typeface font = Typeface.createFromAsset(getAssets(), getString(R.string.font10));
        String[] tolk_money2 = getResources().getStringArray(R.array.tolk_money2);

        TextView tab = findViewById(R.id.tab);
        tab.setTypeface(font);

        Intent i = getIntent();
        // icart must hold exactly twelve card indexes in 0..35. Fewer fails at icart[11] below,
        // and more would run past the twelve-entry str and img arrays.
        int[] icart = i.getIntArrayExtra("icart");
        TextView[] str_ = new TextView[id_tab.length];
        for (int j=0; j < id_tab.length; j++) {
            str_[j] = findViewById(id_tab[j]);
            str_[j].setTypeface(font);
        }


        // карты переставляются из порядка раздачи в порядок вывода
        int[] ic = new int[icart.length];
        TextView[] s = new TextView[icart.length];
        ImageView[] t = new ImageView[icart.length];

        // Display slot j takes icart[(j % 3) * 4 + j / 3]: the deal is read as three runs of four,
        // taking one card from each run in turn. For example, slot 4 gets 1 * 4 + 1 = 5.
        ic[0] = icart[0];
        ic[1] = icart[4];
        ic[2] = icart[8];
        ic[3] = icart[1];
        ic[4] = icart[5];
        ic[5] = icart[9];
        ic[6] = icart[2];
        ic[7] = icart[6];
        ic[8] = icart[10];
        ic[9] = icart[3];
        ic[10] = icart[7];
        ic[11] = icart[11];

        // Appends to the text already in each view, after a newline and a space.
        for (int j=0; j < icart.length; j++) {
            s[j] = findViewById(str[j]);
            s[j].setTypeface(font);
            // tolk_money2 is indexed by card index (0..35), not by display position.
            String ss = s[j].getText().toString() + "\n " + tolk_money2[ic[j]];
            s[j].setText(ss);

            t[j] = findViewById(img[j]);
            t[j].setImageDrawable(getResources().getDrawable(blue[ic[j]]));
        }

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
