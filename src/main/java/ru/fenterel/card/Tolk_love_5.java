/*
 * Shows a love-reading result built from four groups of card counts passed in the launching
 * Intent. There is one group for each name extra (bub, cher, tref, pik), and each group holds four
 * counts. For every group, onCreate sums the counts, turns each count into a whole-number
 * percentage and sorts the counts and the percentages. It then pairs each sorted slot with a suit
 * label by matching the value back to the unsorted counts. Each group fills one text view, listing
 * non-zero counts from largest to smallest. The four names and four fixed king images are shown
 * alongside.
 */
package ru.fenterel.card;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;

public class Tolk_love_5 extends AppCompatActivity {

    //с 0 по 8 - это баби. с 9 по 17 - пики, с 18 по 26 - трефы!, с 27 по 35 - черви
    private int[] blue = new int[] {
            R.drawable.rking_b, R.drawable.tuz_b, R.drawable.rval_b, R.drawable.rdam_b, R.drawable.b6, R.drawable.b7, R.drawable.b8,
            R.drawable.b9, R.drawable.b10, R.drawable.rking_p, R.drawable.tuz_p, R.drawable.rval_p, R.drawable.rdam_p, R.drawable.p6, R.drawable.p7, R.drawable.p8,
            R.drawable.p9, R.drawable.p10, R.drawable.rking_t, R.drawable.tuz_t, R.drawable.rval_t, R.drawable.rdam_t, R.drawable.t6, R.drawable.t7, R.drawable.t8,
            R.drawable.t9, R.drawable.t10, R.drawable.rking_c, R.drawable.tuz_c, R.drawable.rval_c, R.drawable.rdam_c, R.drawable.c6, R.drawable.c7, R.drawable.c8_,
            R.drawable.c9, R.drawable.c10};

    /**
     * Repeats one block four times, changing only the extra-key prefix and the output arrays.
     * i1..i5 are reused, so each block must finish with its counts before the next block
     * overwrites them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tolk_love_5);
        Intent i = getIntent();
        int  i1;
        int  i2;
        int  i3;
        int  i4;
        int  i5;
        // An empty name is replaced below with the matching king string resource, so a caller can
        // pass "" to get the default name.
        String bub = i.getStringExtra("bub");
        String cher = i.getStringExtra("cher");
        String tref = i.getStringExtra("tref");
        String pik = i.getStringExtra("pik");

        if (bub.equals("")) {
            bub = getString(R.string.king_b);
        }
        if (cher.equals("")) {
            cher = getString(R.string.king_c);
        }
        if (tref.equals("")) {
            tref = getString(R.string.king_t);
        }
        if (pik.equals("")) {
            pik = getString(R.string.king_p);
        }
        // A missing key reads as 0. The order i1..i4 fixes the label order b, c, t, p that the
        // matching loop checks.
        i1 = i.getIntExtra("bub_qty_b", 0);
        i2 = i.getIntExtra("bub_qty_c", 0);
        i3 = i.getIntExtra("bub_qty_t", 0);
        i4 = i.getIntExtra("bub_qty_p", 0);
        i5 = i1+i2+i3+i4;
        // количества и проценты сортируются отдельно
        int[] tmin = new int[] {i1, i2, i3, i4};
        // Integer division truncates, so the percentages can sum to less than 100. For example,
        // counts 3, 1, 0, 4 have a total of 8 and give 37, 12, 0, 50, which sum to 99. Because
        // count*100/total never decreases as the count grows, sorting both arrays keeps percentage
        // slot j paired with count slot j.
        int[] tminproc = new int[] {i1 *100 / i5, i2 *100 / i5, i3 *100 / i5, i4 *100 / i5};
        Arrays.sort(tmin);
        Arrays.sort(tminproc);
        // One flag per suit label, cleared once that label is placed, so equal counts get
        // different labels.
        boolean b,c,t,p;
        b = c = t = p = true;
        String[] names = new String[4];
        // Gives each ascending count the first still-unused suit whose count equals it. The sorted
        // array holds the same four values, so each label is used exactly once and no slot stays
        // null. With counts 3, 1, 0, 4, the sorted values 0, 1, 3, 4 get t, c, b, p. With ties
        // such as i1 = i2 = 2, the first 2 takes b and the second takes c.
        for (int j = 0; j < 4; j++)
            if (tmin[j] == i1 && b) {
                names[j] = getString(R.string.love5_b);
                b = false; }
            else if (tmin[j] == i2 && c) {
                names[j] = getString(R.string.love5_c);
                c = false; }
            else if (tmin[j] == i3 && t) {
                names[j] = getString(R.string.love5_t);
                t = false; }
            else if (tmin[j] == i4 && p) {
                names[j] = getString(R.string.love5_p);
                p = false; }

        // Second group, same steps, for the cher_qty_ keys.
        i1 = i.getIntExtra("cher_qty_b", 0);
        i2 = i.getIntExtra("cher_qty_c", 0);
        i3 = i.getIntExtra("cher_qty_t", 0);
        i4 = i.getIntExtra("cher_qty_p", 0);
        i5 = i1+i2+i3+i4;
        int[] chermin = new int[] {i1, i2, i3, i4};
        int[] cherproc = new int[] {i1 *100 / i5, i2 *100 / i5, i3 *100 / i5, i4 *100 / i5};
        Arrays.sort(chermin);
        Arrays.sort(cherproc);
        // Flags must be reset for each group, or labels placed in the previous group would be
        // skipped.
        b = c = t = p = true;
        String[] chern = new String[4];
        for (int j = 0; j < 4; j++)
            if (chermin[j] == i1 && b) {
                chern[j] = getString(R.string.love5_b);
                b = false; }
            else if (chermin[j] == i2 && c) {
                chern[j] = getString(R.string.love5_c);
                c = false; }
            else if (chermin[j] == i3 && t) {
                chern[j] = getString(R.string.love5_t);
                t = false; }
            else if (chermin[j] == i4 && p) {
                chern[j] = getString(R.string.love5_p);
                p = false; }

        // Third group, tref_qty_ keys.
        i1 = i.getIntExtra("tref_qty_b", 0);
        i2 = i.getIntExtra("tref_qty_c", 0);
        i3 = i.getIntExtra("tref_qty_t", 0);
        i4 = i.getIntExtra("tref_qty_p", 0);
        i5 = i1+i2+i3+i4;
        int[] trefmin = new int[] {i1, i2, i3, i4};
        int[] trefproc = new int[] {i1 *100 / i5, i2 *100 / i5, i3 *100 / i5, i4 *100 / i5};
        Arrays.sort(trefmin);
        Arrays.sort(trefproc);
        b = c = t = p = true;
        String[] tref_ = new String[4];
        for (int j = 0; j < 4; j++)
            if (trefmin[j] == i1 && b)  {
                tref_[j] = getString(R.string.love5_b);
                b = false; }
            else if (trefmin[j] == i2 && c) {
                tref_[j] = getString(R.string.love5_c);
                c = false; }
            else if (trefmin[j] == i3 && t) {
                tref_[j] = getString(R.string.love5_t);
                t = false; }
            else if (trefmin[j] == i4 && p) {
                tref_[j] = getString(R.string.love5_p);
                p = false; }

        // Fourth group, pik_qty_ keys.
        i1 = i.getIntExtra("pik_qty_b", 0);
        i2 = i.getIntExtra("pik_qty_c", 0);
        i3 = i.getIntExtra("pik_qty_t", 0);
        i4 = i.getIntExtra("pik_qty_p", 0);
        i5 = i1+i2+i3+i4;
        int[] pikmin = new int[] {i1, i2, i3, i4};
        int[] pikproc = new int[] {i1 *100 / i5, i2 *100 / i5, i3 *100 / i5, i4 *100 / i5};
        Arrays.sort(pikmin);
        Arrays.sort(pikproc);
        b = c = t = p = true;
        String[] pike_ = new String[4];
        for (int j = 0; j < 4; j++)
            if (pikmin[j] == i1 && b) {
                pike_[j] = getString(R.string.love5_b);
                b = false; }
            else if (pikmin[j] == i2 && c) {
                pike_[j] = getString(R.string.love5_c);
                c = false; }
            else if (pikmin[j] == i3 && t) {
                pike_[j] = getString(R.string.love5_t);
                t = false; }
            else if (pikmin[j] == i4 && p) {
                pike_[j] = getString(R.string.love5_p);
                p = false; }
        TextView tab = findViewById(R.id.tab);
        TextView str1 = findViewById(R.id.str1);
        TextView str2 = findViewById(R.id.str2);
        TextView str3 = findViewById(R.id.str3);
        TextView str4 = findViewById(R.id.str4);

        TextView z11 = findViewById(R.id.z11);
        TextView z12 = findViewById(R.id.z12);
        TextView z13 = findViewById(R.id.z13);
        TextView z14 = findViewById(R.id.z14);

        ImageView t11 = findViewById(R.id.t11);
        ImageView t12 = findViewById(R.id.t12);
        ImageView t13 = findViewById(R.id.t13);
        ImageView t14 = findViewById(R.id.t14);


        // Both typefaces are loaded from asset paths held in string resources: one for the title
        // and texts, one for the names.
        Typeface font = Typeface.createFromAsset(getAssets(), getString(R.string.font10));
        Typeface font1 = Typeface.createFromAsset(getAssets(), getString(R.string.font4));
        tab.setTypeface(font);
        str1.setTypeface(font);
        str2.setTypeface(font);
        str3.setTypeface(font);
        str4.setTypeface(font);

        z14.setTypeface(font1);
        z13.setTypeface(font1);
        z12.setTypeface(font1);
        z11.setTypeface(font1);

        // Names go in the order bub, cher, tref, pik, matching the king images set at the end.
        z11.setText(bub);
        z12.setText(cher);
        z13.setText(tref);
        z14.setText(pik);

        String s;
        // Adds one line per non-zero count, from index 3 (largest) down to 0. With counts 3, 1, 0,
        // 4 it adds p (50%), b (37%) and c (12%), and skips the zero. Only the first added line
        // has a space after the newline.
        s = getString(R.string.love5_1);
        if (tmin[3] > 0) s = s+"\n "+names[3]+ " ( "+tminproc[3]+"% )";
        if (tmin[2] > 0) s = s+"\n"+names[2]+ " ( "+tminproc[2]+"% )";
        if (tmin[1] > 0) s = s+"\n"+names[1]+ " ( "+tminproc[1]+"% )";
        if (tmin[0] > 0) s = s+"\n"+names[0]+ " ( "+tminproc[0]+"% )";
        str1.setText(s);

        // Same layout for the cher group.
        s = getString(R.string.love5_1);
        if (chermin[3] > 0) s = s+"\n "+chern[3]+ " ( "+cherproc[3]+"% )";
        if (chermin[2] > 0) s = s+"\n"+chern[2]+ " ( "+cherproc[2]+"% )";
        if (chermin[1] > 0) s = s+"\n"+chern[1]+ " ( "+cherproc[1]+"% )";
        if (chermin[0] > 0) s = s+"\n"+chern[0]+ " ( "+cherproc[0]+"% )";
        str2.setText(s);

        s = getString(R.string.love5_1);
        if (trefmin[3] > 0) s = s+"\n "+tref_[3]+ " ( "+trefproc[3]+"% )";
        if (trefmin[2] > 0) s = s+"\n"+tref_[2]+ " ( "+trefproc[2]+"% )";
        if (trefmin[1] > 0) s = s+"\n"+tref_[1]+ " ( "+trefproc[1]+"% )";
        if (trefmin[0] > 0) s = s+"\n"+tref_[0]+ " ( "+trefproc[0]+"% )";
        str3.setText(s);

        s = getString(R.string.love5_1);
        if (pikmin[3] > 0) s = s+"\n "+pike_[3]+ " ( "+pikproc[3]+"% )";
        if (pikmin[2] > 0) s = s+"\n"+pike_[2]+ " ( "+pikproc[2]+"% )";
        if (pikmin[1] > 0) s = s+"\n"+pike_[1]+ " ( "+pikproc[1]+"% )";
        if (pikmin[0] > 0) s = s+"\n"+pike_[0]+ " ( "+pikproc[0]+"% )";
        str4.setText(s);

        // Indexes 0, 27, 18 and 9 start the four nine-card blocks of blue. Each image is therefore
        // the rking_ drawable whose suffix matches the default name shown in the same row.
        t11.setImageDrawable(getResources().getDrawable(blue[0]));
        t12.setImageDrawable(getResources().getDrawable(blue[27]));
        t13.setImageDrawable(getResources().getDrawable(blue[18]));
        t14.setImageDrawable(getResources().getDrawable(blue[9]));


    }
    /**
     * Default back handling, then finish() closes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();}
    //=================== конец программы ======
}
