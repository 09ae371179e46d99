/*
 * Shows a twelve-card layout passed in by the calling activity. The int array extra "icart" holds
 * card indexes, and onCreate uses the first twelve of them to pick each slot's picture from img
 * and its text from the string array R.array.start. Both lookups use the same index, so the
 * drawable order in img and the entry order in that string array must match. Before the views are
 * filled, setFont walks the whole view tree under R.id.scroll and gives every TextView one
 * typeface loaded from assets.
 */
package ru.fenterel.card;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Tolk_start extends AppCompatActivity {
    // Card images by card index: four suits of nine cards each
    private int[] img = {
            R.drawable.king_b,R.drawable.tuz_b,R.drawable.val_b,R.drawable.dam_b,R.drawable.b6,R.drawable.b7,R.drawable.b8,R.drawable.b9,R.drawable.b10,
            R.drawable.king_p,R.drawable.tuz_p,R.drawable.val_p,R.drawable.dam_p,R.drawable.p6,R.drawable.p7,R.drawable.p8,R.drawable.p9,R.drawable.p10,
            R.drawable.king_t,R.drawable.tuz_t,R.drawable.val_t,R.drawable.dam_t,R.drawable.t6,R.drawable.t7,R.drawable.t8,R.drawable.t9,R.drawable.t10,
            R.drawable.king_c,R.drawable.tuz_c,R.drawable.val_c,R.drawable.dam_c,R.drawable.c6,R.drawable.c7,R.drawable.c8l,R.drawable.c9,R.drawable.c10};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tolk_start);

        Intent intent = getIntent();
        // getIntArrayExtra returns null when no "icart" extra was added, and the first arr[0]
        // access below then throws NullPointerException. The array needs at least twelve entries,
        // each from 0 to 35, because img holds 36 drawables.
        int[] arr = intent.getIntArrayExtra("icart");

        // The font path comes from the string resource font10 and is loaded from the app's assets
        // once, then passed down so every label shares the same Typeface object.
        Typeface roboto = Typeface.createFromAsset(getAssets(), getString(R.string.font10));
        // The cast requires R.id.scroll to be a ViewGroup; setFont only reaches views nested under
        // it.
        setFont((ViewGroup) findViewById(R.id.scroll), roboto);
        ImageView k0 = findViewById(R.id.k0);
        ImageView k1 = findViewById(R.id.k1);
        ImageView k2 = findViewById(R.id.k2);
        ImageView k3 = findViewById(R.id.k3);
        ImageView k4 = findViewById(R.id.k4);
        ImageView k5 = findViewById(R.id.k5);
        ImageView k6 = findViewById(R.id.k6);
        ImageView k7 = findViewById(R.id.k7);
        ImageView k8 = findViewById(R.id.k8);
        ImageView k9 = findViewById(R.id.k9);
        ImageView k10 = findViewById(R.id.k10);
        ImageView k11 = findViewById(R.id.k11);
        TextView t0 = findViewById(R.id.t0);
        TextView t1 = findViewById(R.id.t1);
        TextView t2 = findViewById(R.id.t2);
        TextView t3 = findViewById(R.id.t3);
        TextView t4 = findViewById(R.id.t4);
        TextView t5 = findViewById(R.id.t5);
        TextView t6 = findViewById(R.id.t6);
        TextView t7 = findViewById(R.id.t7);
        TextView t8 = findViewById(R.id.t8);
        TextView t9 = findViewById(R.id.t9);
        TextView t10 = findViewById(R.id.t10);
        TextView t11 = findViewById(R.id.t11);

        // Slot kN shows the card at arr[N]. For example, arr[0] = 10 selects img[10], which is
        // R.drawable.tuz_p.
        k0.setImageDrawable(getResources().getDrawable(img[arr[0]]));
        k1.setImageDrawable(getResources().getDrawable(img[arr[1]]));
        k2.setImageDrawable(getResources().getDrawable(img[arr[2]]));
        k3.setImageDrawable(getResources().getDrawable(img[arr[3]]));
        k4.setImageDrawable(getResources().getDrawable(img[arr[4]]));
        k5.setImageDrawable(getResources().getDrawable(img[arr[5]]));
        k6.setImageDrawable(getResources().getDrawable(img[arr[6]]));
        k7.setImageDrawable(getResources().getDrawable(img[arr[7]]));
        k8.setImageDrawable(getResources().getDrawable(img[arr[8]]));
        k9.setImageDrawable(getResources().getDrawable(img[arr[9]]));
        k10.setImageDrawable(getResources().getDrawable(img[arr[10]]));
        k11.setImageDrawable(getResources().getDrawable(img[arr[11]]));

        // Text entries use the same card index as the pictures, so arr[0] = 10 puts textarr[10]
        // into t0. The array must have an entry for every index used, or the lookup throws
        // ArrayIndexOutOfBoundsException.
        String[] textarr = getResources().getStringArray(R.array.start);

        t0.setText(textarr[arr[0]]);
        t1.setText(textarr[arr[1]]);
        t2.setText(textarr[arr[2]]);
        t3.setText(textarr[arr[3]]);
        t4.setText(textarr[arr[4]]);
        t5.setText(textarr[arr[5]]);
        t6.setText(textarr[arr[6]]);
        t7.setText(textarr[arr[7]]);
        t8.setText(textarr[arr[8]]);
        t9.setText(textarr[arr[9]]);
        t10.setText(textarr[arr[10]]);
        t11.setText(textarr[arr[11]]);
    }
    /**
     * Depth-first walk over the children of group. A TextView child, including subclasses such as
     * Button, gets the typeface, and any other ViewGroup child is searched recursively, so labels
     * at any depth are reached. Views that are neither, such as ImageView, are left unchanged.
     */
    public void setFont(ViewGroup group, Typeface roboto) {
        int count = group.getChildCount();
        View v;
        for(int i = 0; i < count; i++) {
            v = group.getChildAt(i);
            if(v instanceof TextView) {
                ((TextView)v).setTypeface(roboto);
            } else if(v instanceof ViewGroup){
                setFont((ViewGroup) v, roboto);
            }
        }
    }
    @Override
    public void onBackPressed() {
        // After the default back handling, finish() ends this activity and returns to the screen
        // beneath it.
        super.onBackPressed();
        finish();
    }
}
