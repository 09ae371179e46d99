/*
 * Fills one screen with seven slots, each showing a drawable, a caption and a text chosen by an
 * index. onCreate reads the int array extra "icart" from the Intent that started the activity and
 * copies its first seven values into tcart. Each value then does two jobs: it indexes the drawable
 * table blue, and it is the switch key that picks a string resource in the same order as blue.
 * Captions come from the string array tolk_today_11 by slot position only. The extra must hold at
 * least seven ints, each in 0..35, and the activity keeps no state beyond onCreate.
 */
package ru.fenterel.card;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Slot i (0..6) is wired to ImageView t1(i+1), TextView z1(i+1), TextView str(i+1) and tcart[i].
 * Keeping these four aligned is what keeps each picture next to its own text.
 */
public class Tolk_today_11 extends AppCompatActivity {
    /**
     * Holds 36 drawable ids in four runs of nine, each run listing king, tuz, val and dam, then 6
     * to 10. The switches below assume this same order, so index 0 gives king_b with
     * b_king_today_2, 9 gives king_p with p_king_today_2, and 27 gives king_c with
     * ch_king_today_2. Inserting or reordering entries here moves pictures away from their texts
     * unless every switch is changed the same way.
     */
    private int[]blue = {R.drawable.king_b, R.drawable.tuz_b, R.drawable.val_b, R.drawable.dam_b, R.drawable.b6, R.drawable.b7, R.drawable.b8, R.drawable.b9, R.drawable.b10,
            R.drawable.king_p, R.drawable.tuz_p, R.drawable.val_p, R.drawable.dam_p, R.drawable.p6, R.drawable.p7, R.drawable.p8, R.drawable.p9, R.drawable.p10,
            R.drawable.king_t, R.drawable.tuz_t, R.drawable.val_t, R.drawable.dam_t, R.drawable.t6, R.drawable.t7, R.drawable.t8, R.drawable.t9, R.drawable.t10,
            R.drawable.king_c, R.drawable.tuz_c, R.drawable.val_c, R.drawable.dam_c, R.drawable.c6, R.drawable.c7, R.drawable.c8l, R.drawable.c9, R.drawable.c10,};

    /**
     * Holds the indices for the current screen. Only the first seven of the 13 elements are
     * written and read here; the other six stay at the default 0.
     */
    private int[]tcart= new int[13];

    /**
     * Builds the whole screen in one pass: it binds the views, sets the font, copies the indices,
     * then sets pictures, captions and texts. Nothing is written to savedInstanceState. After
     * recreation the same Intent extra is read again, so the same screen is rebuilt.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first so AppCompatActivity finishes its own setup before any layout or view work.
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls. Without the layout, each lookup returns null
        // and the first setTypeface call throws NullPointerException.
        setContentView(R.layout.activity_tolk_today_11);

        // The "icart" extra of this Intent is the only input the screen reads.
        Intent intent = getIntent();

        // tab only gets the font below. Its text is never set here, so it shows whatever the
        // layout defines.
        TextView tab = findViewById(R.id.tab);
        // str1 to str7 receive the texts chosen by the switches, one per slot in order.
        TextView str1 = findViewById(R.id.str1); TextView str2 = findViewById(R.id.str2); TextView str3 = findViewById(R.id.str3);TextView str4 = findViewById(R.id.str4);
        TextView  str5 = findViewById(R.id.str5); TextView str6 = findViewById(R.id.str6); TextView str7 = findViewById(R.id.str7);
        // z11 to z17 receive captions by position from tolk_today_11, whatever card lands in the
        // slot.
        TextView z11 = findViewById(R.id.z11); TextView z12 = findViewById(R.id.z12);TextView  z13 = findViewById(R.id.z13);
        TextView z14 = findViewById(R.id.z14); TextView z15 = findViewById(R.id.z15);TextView  z16 = findViewById(R.id.z16);
        TextView z17 = findViewById(R.id.z17);

        // t11 shows the drawable for tcart[0], and so on through t17 for tcart[6].
        ImageView t11 = findViewById(R.id.t11); ImageView t12 = findViewById(R.id.t12);ImageView t13 = findViewById(R.id.t13);
        ImageView t14 = findViewById(R.id.t14);ImageView t15 = findViewById(R.id.t15);ImageView t16 = findViewById(R.id.t16);
        ImageView t17 = findViewById(R.id.t17);

        // The asset path is itself a string resource, so changing the font file means editing that
        // string, not this line. createFromAsset throws a RuntimeException if the asset cannot be
        // loaded, which ends onCreate before any text is set.
        Typeface font = Typeface.createFromAsset(getAssets(), getString(R.string.font10));

        // One Typeface object is shared by all fifteen text views: seven str, seven z and tab.
        str1.setTypeface(font); str2.setTypeface(font); str3.setTypeface(font); str4.setTypeface(font);
        str5.setTypeface(font); str6.setTypeface(font); str7.setTypeface(font);
        z11.setTypeface(font); z12.setTypeface(font); z13.setTypeface(font); z14.setTypeface(font);
        z15.setTypeface(font); z16.setTypeface(font); z17.setTypeface(font);
        tab.setTypeface(font);

        // Copies exactly seven ints from the extra into tcart[0..6], and values past the seventh
        // are ignored. If the extra is absent, getIntArrayExtra returns null and arraycopy throws
        // NullPointerException. If it holds fewer than seven values, arraycopy throws
        // IndexOutOfBoundsException.
        System.arraycopy(intent.getIntArrayExtra("icart"), 0, tcart, 0,7);

        // Each value indexes blue, so it must be in 0..35. Anything else throws
        // ArrayIndexOutOfBoundsException here, before any switch runs. Example: tcart[0] = 20
        // selects blue[20], which is val_t.
        t11.setImageDrawable(getResources().getDrawable(blue[tcart[0]]));
        t12.setImageDrawable(getResources().getDrawable(blue[tcart[1]]));
        t13.setImageDrawable(getResources().getDrawable(blue[tcart[2]]));
        t14.setImageDrawable(getResources().getDrawable(blue[tcart[3]]));
        t15.setImageDrawable(getResources().getDrawable(blue[tcart[4]]));
        t16.setImageDrawable(getResources().getDrawable(blue[tcart[5]]));
        // Once these seven lines succeed, every tcart[0..6] lies in 0..35. That is why the
        // switches below need no default branch: every value that can reach them has a case.
        t17.setImageDrawable(getResources().getDrawable(blue[tcart[6]]));

        // The array must hold at least seven items, because str[0] to str[6] are read. A shorter
        // array throws ArrayIndexOutOfBoundsException.
        String[] str = getResources().getStringArray(R.array.tolk_today_11);

        // Captions go by slot: z11 always gets str[0], whatever card tcart[0] holds.
        z11.setText(str[0]); z12.setText(str[1]); z13.setText(str[2]);
        z14.setText(str[3]); z15.setText(str[4]); z16.setText(str[5]); z17.setText(str[6]);

        // Maps the first slot's index to a text resource in the order of blue: 0..8 the b group,
        // 9..17 p, 18..26 t, 27..35 ch. Example: tcart[0] = 31 reaches case 31, so str1 gets
        // ch_6_today_2 while t11 shows blue[31], which is c6. Each break stops fall-through.
        // Without it, every case from the matched one down would run, and str1 would end up
        // holding ch_10_today_2.
        switch (tcart[0]) {
            case 0: str1.setText(getString(R.string.b_king_today_2));break;
            case 1: str1.setText(getString(R.string.b_tuz_today_2));break;
            case 2: str1.setText(getString(R.string.b_valet_today_2));break;
            case 3: str1.setText(getString(R.string.b_dama_today_2));break;
            case 4: str1.setText(getString(R.string.b_6_today_2));break;
            case 5: str1.setText(getString(R.string.b_7_today_2));break;
            case 6: str1.setText(getString(R.string.b_8_today_2));break;
            case 7: str1.setText(getString(R.string.b_9_today_2));break;
            case 8: str1.setText(getString(R.string.b_10_today_2));break;

            // Cases 9..17 follow the second run of nine in blue, king_p through p10.
            case 9: str1.setText(getString(R.string.p_king_today_2));break;
            case 10: str1.setText(getString(R.string.p_tuz_today_2));break;
            case 11: str1.setText(getString(R.string.p_valet_today_2));break;
            case 12: str1.setText(getString(R.string.p_dama_today_2));break;
            case 13: str1.setText(getString(R.string.p_6_today_2));break;
            case 14: str1.setText(getString(R.string.p_7_today_2));break;
            case 15: str1.setText(getString(R.string.p_8_today_2));break;
            case 16: str1.setText(getString(R.string.p_9_today_2));break;
            case 17: str1.setText(getString(R.string.p_10_today_2));break;

            // Cases 18..26 follow the third run, king_t through t10.
            case 18: str1.setText(getString(R.string.t_king_today_2));break;
            case 19: str1.setText(getString(R.string.t_tuz_today_2));break;
            case 20: str1.setText(getString(R.string.t_valet_today_2));break;
            case 21: str1.setText(getString(R.string.t_dama_today_2));break;
            case 22: str1.setText(getString(R.string.t_6_today_2));break;
            case 23: str1.setText(getString(R.string.t_7_today_2));break;
            case 24: str1.setText(getString(R.string.t_8_today_2));break;
            case 25: str1.setText(getString(R.string.t_9_today_2));break;
            case 26: str1.setText(getString(R.string.t_10_today_2));break;

            // Cases 27..35 pair the ch texts with the fourth run of blue, king_c onward.
            case 27: str1.setText(getString(R.string.ch_king_today_2));break;
            case 28: str1.setText(getString(R.string.ch_tuz_today_2));break;
            case 29: str1.setText(getString(R.string.ch_valet_today_2));break;
            case 30: str1.setText(getString(R.string.ch_dama_today_2));break;
            case 31: str1.setText(getString(R.string.ch_6_today_2));break;
            case 32: str1.setText(getString(R.string.ch_7_today_2));break;
            case 33: str1.setText(getString(R.string.ch_8_today_2));break;
            case 34: str1.setText(getString(R.string.ch_9_today_2));break;
            case 35: str1.setText(getString(R.string.ch_10_today_2));break;
        }

        // Applies the same mapping to the second slot, writing to str2 so it matches the picture
        // in t12. Example: tcart[1] = 0 gives king_b and b_king_today_2.
        switch (tcart[1]) {
            case 0: str2.setText(getString(R.string.b_king_today_2));break;
            case 1: str2.setText(getString(R.string.b_tuz_today_2));break;
            case 2: str2.setText(getString(R.string.b_valet_today_2));break;
            case 3: str2.setText(getString(R.string.b_dama_today_2));break;
            case 4: str2.setText(getString(R.string.b_6_today_2));break;
            case 5: str2.setText(getString(R.string.b_7_today_2));break;
            case 6: str2.setText(getString(R.string.b_8_today_2));break;
            case 7: str2.setText(getString(R.string.b_9_today_2));break;
            case 8: str2.setText(getString(R.string.b_10_today_2));break;

            case 9: str2.setText(getString(R.string.p_king_today_2));break;
            case 10: str2.setText(getString(R.string.p_tuz_today_2));break;
            case 11: str2.setText(getString(R.string.p_valet_today_2));break;
            case 12: str2.setText(getString(R.string.p_dama_today_2));break;
            case 13: str2.setText(getString(R.string.p_6_today_2));break;
            case 14: str2.setText(getString(R.string.p_7_today_2));break;
            case 15: str2.setText(getString(R.string.p_8_today_2));break;
            case 16: str2.setText(getString(R.string.p_9_today_2));break;
            case 17: str2.setText(getString(R.string.p_10_today_2));break;

            case 18: str2.setText(getString(R.string.t_king_today_2));break;
            case 19: str2.setText(getString(R.string.t_tuz_today_2));break;
            case 20: str2.setText(getString(R.string.t_valet_today_2));break;
            case 21: str2.setText(getString(R.string.t_dama_today_2));break;
            case 22: str2.setText(getString(R.string.t_6_today_2));break;
            case 23: str2.setText(getString(R.string.t_7_today_2));break;
            case 24: str2.setText(getString(R.string.t_8_today_2));break;
            case 25: str2.setText(getString(R.string.t_9_today_2));break;
            case 26: str2.setText(getString(R.string.t_10_today_2));break;

            case 27: str2.setText(getString(R.string.ch_king_today_2));break;
            case 28: str2.setText(getString(R.string.ch_tuz_today_2));break;
            case 29: str2.setText(getString(R.string.ch_valet_today_2));break;
            case 30: str2.setText(getString(R.string.ch_dama_today_2));break;
            case 31: str2.setText(getString(R.string.ch_6_today_2));break;
            case 32: str2.setText(getString(R.string.ch_7_today_2));break;
            case 33: str2.setText(getString(R.string.ch_8_today_2));break;
            case 34: str2.setText(getString(R.string.ch_9_today_2));break;
            case 35: str2.setText(getString(R.string.ch_10_today_2));break;
        }

        // Applies the mapping to the third slot, writing to str3. Example: tcart[2] = 20 reaches
        // case 20, giving t_valet_today_2 beside val_t in t13.
        switch (tcart[2]) {
            case 0: str3.setText(getString(R.string.b_king_today_2));break;
            case 1: str3.setText(getString(R.string.b_tuz_today_2));break;
            case 2: str3.setText(getString(R.string.b_valet_today_2));break;
            case 3: str3.setText(getString(R.string.b_dama_today_2));break;
            case 4: str3.setText(getString(R.string.b_6_today_2));break;
            case 5: str3.setText(getString(R.string.b_7_today_2));break;
            case 6: str3.setText(getString(R.string.b_8_today_2));break;
            case 7: str3.setText(getString(R.string.b_9_today_2));break;
            case 8: str3.setText(getString(R.string.b_10_today_2));break;

            case 9: str3.setText(getString(R.string.p_king_today_2));break;
            case 10: str3.setText(getString(R.string.p_tuz_today_2));break;
            case 11: str3.setText(getString(R.string.p_valet_today_2));break;
            case 12: str3.setText(getString(R.string.p_dama_today_2));break;
            case 13: str3.setText(getString(R.string.p_6_today_2));break;
            case 14: str3.setText(getString(R.string.p_7_today_2));break;
            case 15: str3.setText(getString(R.string.p_8_today_2));break;
            case 16: str3.setText(getString(R.string.p_9_today_2));break;
            case 17: str3.setText(getString(R.string.p_10_today_2));break;

            case 18: str3.setText(getString(R.string.t_king_today_2));break;
            case 19: str3.setText(getString(R.string.t_tuz_today_2));break;
            case 20: str3.setText(getString(R.string.t_valet_today_2));break;
            case 21: str3.setText(getString(R.string.t_dama_today_2));break;
            case 22: str3.setText(getString(R.string.t_6_today_2));break;
            case 23: str3.setText(getString(R.string.t_7_today_2));break;
            case 24: str3.setText(getString(R.string.t_8_today_2));break;
            case 25: str3.setText(getString(R.string.t_9_today_2));break;
            case 26: str3.setText(getString(R.string.t_10_today_2));break;

            case 27: str3.setText(getString(R.string.ch_king_today_2));break;
            case 28: str3.setText(getString(R.string.ch_tuz_today_2));break;
            case 29: str3.setText(getString(R.string.ch_valet_today_2));break;
            case 30: str3.setText(getString(R.string.ch_dama_today_2));break;
            case 31: str3.setText(getString(R.string.ch_6_today_2));break;
            case 32: str3.setText(getString(R.string.ch_7_today_2));break;
            case 33: str3.setText(getString(R.string.ch_8_today_2));break;
            case 34: str3.setText(getString(R.string.ch_9_today_2));break;
            case 35: str3.setText(getString(R.string.ch_10_today_2));break;
        }

        // Applies the mapping to the fourth slot, writing to str4. A value such as 36 never gets
        // here, because blue[36] has already thrown above.
        switch (tcart[3]) {
            case 0: str4.setText(getString(R.string.b_king_today_2));break;
            case 1: str4.setText(getString(R.string.b_tuz_today_2));break;
            case 2: str4.setText(getString(R.string.b_valet_today_2));break;
            case 3: str4.setText(getString(R.string.b_dama_today_2));break;
            case 4: str4.setText(getString(R.string.b_6_today_2));break;
            case 5: str4.setText(getString(R.string.b_7_today_2));break;
            case 6: str4.setText(getString(R.string.b_8_today_2));break;
            case 7: str4.setText(getString(R.string.b_9_today_2));break;
            case 8: str4.setText(getString(R.string.b_10_today_2));break;

            case 9: str4.setText(getString(R.string.p_king_today_2));break;
            case 10: str4.setText(getString(R.string.p_tuz_today_2));break;
            case 11: str4.setText(getString(R.string.p_valet_today_2));break;
            case 12: str4.setText(getString(R.string.p_dama_today_2));break;
            case 13: str4.setText(getString(R.string.p_6_today_2));break;
            case 14: str4.setText(getString(R.string.p_7_today_2));break;
            case 15: str4.setText(getString(R.string.p_8_today_2));break;
            case 16: str4.setText(getString(R.string.p_9_today_2));break;
            case 17: str4.setText(getString(R.string.p_10_today_2));break;

            case 18: str4.setText(getString(R.string.t_king_today_2));break;
            case 19: str4.setText(getString(R.string.t_tuz_today_2));break;
            case 20: str4.setText(getString(R.string.t_valet_today_2));break;
            case 21: str4.setText(getString(R.string.t_dama_today_2));break;
            case 22: str4.setText(getString(R.string.t_6_today_2));break;
            case 23: str4.setText(getString(R.string.t_7_today_2));break;
            case 24: str4.setText(getString(R.string.t_8_today_2));break;
            case 25: str4.setText(getString(R.string.t_9_today_2));break;
            case 26: str4.setText(getString(R.string.t_10_today_2));break;

            case 27: str4.setText(getString(R.string.ch_king_today_2));break;
            case 28: str4.setText(getString(R.string.ch_tuz_today_2));break;
            case 29: str4.setText(getString(R.string.ch_valet_today_2));break;
            case 30: str4.setText(getString(R.string.ch_dama_today_2));break;
            case 31: str4.setText(getString(R.string.ch_6_today_2));break;
            case 32: str4.setText(getString(R.string.ch_7_today_2));break;
            case 33: str4.setText(getString(R.string.ch_8_today_2));break;
            case 34: str4.setText(getString(R.string.ch_9_today_2));break;
            case 35: str4.setText(getString(R.string.ch_10_today_2));break;
        }

        // Applies the mapping to the fifth slot, writing to str5. Repeated indices are not
        // checked: if tcart[4] equals tcart[0], str5 and str1 show the same text and t15 and t11
        // show the same picture.
        switch (tcart[4]) {
            case 0: str5.setText(getString(R.string.b_king_today_2));break;
            case 1: str5.setText(getString(R.string.b_tuz_today_2));break;
            case 2: str5.setText(getString(R.string.b_valet_today_2));break;
            case 3: str5.setText(getString(R.string.b_dama_today_2));break;
            case 4: str5.setText(getString(R.string.b_6_today_2));break;
            case 5: str5.setText(getString(R.string.b_7_today_2));break;
            case 6: str5.setText(getString(R.string.b_8_today_2));break;
            case 7: str5.setText(getString(R.string.b_9_today_2));break;
            case 8: str5.setText(getString(R.string.b_10_today_2));break;

            case 9: str5.setText(getString(R.string.p_king_today_2));break;
            case 10: str5.setText(getString(R.string.p_tuz_today_2));break;
            case 11: str5.setText(getString(R.string.p_valet_today_2));break;
            case 12: str5.setText(getString(R.string.p_dama_today_2));break;
            case 13: str5.setText(getString(R.string.p_6_today_2));break;
            case 14: str5.setText(getString(R.string.p_7_today_2));break;
            case 15: str5.setText(getString(R.string.p_8_today_2));break;
            case 16: str5.setText(getString(R.string.p_9_today_2));break;
            case 17: str5.setText(getString(R.string.p_10_today_2));break;

            case 18: str5.setText(getString(R.string.t_king_today_2));break;
            case 19: str5.setText(getString(R.string.t_tuz_today_2));break;
            case 20: str5.setText(getString(R.string.t_valet_today_2));break;
            case 21: str5.setText(getString(R.string.t_dama_today_2));break;
            case 22: str5.setText(getString(R.string.t_6_today_2));break;
            case 23: str5.setText(getString(R.string.t_7_today_2));break;
            case 24: str5.setText(getString(R.string.t_8_today_2));break;
            case 25: str5.setText(getString(R.string.t_9_today_2));break;
            case 26: str5.setText(getString(R.string.t_10_today_2));break;

            case 27: str5.setText(getString(R.string.ch_king_today_2));break;
            case 28: str5.setText(getString(R.string.ch_tuz_today_2));break;
            case 29: str5.setText(getString(R.string.ch_valet_today_2));break;
            case 30: str5.setText(getString(R.string.ch_dama_today_2));break;
            case 31: str5.setText(getString(R.string.ch_6_today_2));break;
            case 32: str5.setText(getString(R.string.ch_7_today_2));break;
            case 33: str5.setText(getString(R.string.ch_8_today_2));break;
            case 34: str5.setText(getString(R.string.ch_9_today_2));break;
            case 35: str5.setText(getString(R.string.ch_10_today_2));break;
        }

        // Applies the mapping to the sixth slot, writing to str6. Example: tcart[5] = 17 gives
        // p_10_today_2 beside p10 in t16.
        switch (tcart[5]) {
            case 0: str6.setText(getString(R.string.b_king_today_2));break;
            case 1: str6.setText(getString(R.string.b_tuz_today_2));break;
            case 2: str6.setText(getString(R.string.b_valet_today_2));break;
            case 3: str6.setText(getString(R.string.b_dama_today_2));break;
            case 4: str6.setText(getString(R.string.b_6_today_2));break;
            case 5: str6.setText(getString(R.string.b_7_today_2));break;
            case 6: str6.setText(getString(R.string.b_8_today_2));break;
            case 7: str6.setText(getString(R.string.b_9_today_2));break;
            case 8: str6.setText(getString(R.string.b_10_today_2));break;

            case 9: str6.setText(getString(R.string.p_king_today_2));break;
            case 10: str6.setText(getString(R.string.p_tuz_today_2));break;
            case 11: str6.setText(getString(R.string.p_valet_today_2));break;
            case 12: str6.setText(getString(R.string.p_dama_today_2));break;
            case 13: str6.setText(getString(R.string.p_6_today_2));break;
            case 14: str6.setText(getString(R.string.p_7_today_2));break;
            case 15: str6.setText(getString(R.string.p_8_today_2));break;
            case 16: str6.setText(getString(R.string.p_9_today_2));break;
            case 17: str6.setText(getString(R.string.p_10_today_2));break;

            case 18: str6.setText(getString(R.string.t_king_today_2));break;
            case 19: str6.setText(getString(R.string.t_tuz_today_2));break;
            case 20: str6.setText(getString(R.string.t_valet_today_2));break;
            case 21: str6.setText(getString(R.string.t_dama_today_2));break;
            case 22: str6.setText(getString(R.string.t_6_today_2));break;
            case 23: str6.setText(getString(R.string.t_7_today_2));break;
            case 24: str6.setText(getString(R.string.t_8_today_2));break;
            case 25: str6.setText(getString(R.string.t_9_today_2));break;
            case 26: str6.setText(getString(R.string.t_10_today_2));break;

            case 27: str6.setText(getString(R.string.ch_king_today_2));break;
            case 28: str6.setText(getString(R.string.ch_tuz_today_2));break;
            case 29: str6.setText(getString(R.string.ch_valet_today_2));break;
            case 30: str6.setText(getString(R.string.ch_dama_today_2));break;
            case 31: str6.setText(getString(R.string.ch_6_today_2));break;
            case 32: str6.setText(getString(R.string.ch_7_today_2));break;
            case 33: str6.setText(getString(R.string.ch_8_today_2));break;
            case 34: str6.setText(getString(R.string.ch_9_today_2));break;
            case 35: str6.setText(getString(R.string.ch_10_today_2));break;
        }

        // Applies the mapping to the seventh and last slot, writing to str7. Example: tcart[6] =
        // 35 gives ch_10_today_2 beside c10 in t17. tcart[7..12] are never read, so this screen
        // shows exactly seven entries.
        switch (tcart[6]) {
            case 0: str7.setText(getString(R.string.b_king_today_2));break;
            case 1: str7.setText(getString(R.string.b_tuz_today_2));break;
            case 2: str7.setText(getString(R.string.b_valet_today_2));break;
            case 3: str7.setText(getString(R.string.b_dama_today_2));break;
            case 4: str7.setText(getString(R.string.b_6_today_2));break;
            case 5: str7.setText(getString(R.string.b_7_today_2));break;
            case 6: str7.setText(getString(R.string.b_8_today_2));break;
            case 7: str7.setText(getString(R.string.b_9_today_2));break;
            case 8: str7.setText(getString(R.string.b_10_today_2));break;

            case 9: str7.setText(getString(R.string.p_king_today_2));break;
            case 10: str7.setText(getString(R.string.p_tuz_today_2));break;
            case 11: str7.setText(getString(R.string.p_valet_today_2));break;
            case 12: str7.setText(getString(R.string.p_dama_today_2));break;
            case 13: str7.setText(getString(R.string.p_6_today_2));break;
            case 14: str7.setText(getString(R.string.p_7_today_2));break;
            case 15: str7.setText(getString(R.string.p_8_today_2));break;
            case 16: str7.setText(getString(R.string.p_9_today_2));break;
            case 17: str7.setText(getString(R.string.p_10_today_2));break;

            case 18: str7.setText(getString(R.string.t_king_today_2));break;
            case 19: str7.setText(getString(R.string.t_tuz_today_2));break;
            case 20: str7.setText(getString(R.string.t_valet_today_2));break;
            case 21: str7.setText(getString(R.string.t_dama_today_2));break;
            case 22: str7.setText(getString(R.string.t_6_today_2));break;
            case 23: str7.setText(getString(R.string.t_7_today_2));break;
            case 24: str7.setText(getString(R.string.t_8_today_2));break;
            case 25: str7.setText(getString(R.string.t_9_today_2));break;
            case 26: str7.setText(getString(R.string.t_10_today_2));break;

            case 27: str7.setText(getString(R.string.ch_king_today_2));break;
            case 28: str7.setText(getString(R.string.ch_tuz_today_2));break;
            case 29: str7.setText(getString(R.string.ch_valet_today_2));break;
            case 30: str7.setText(getString(R.string.ch_dama_today_2));break;
            case 31: str7.setText(getString(R.string.ch_6_today_2));break;
            case 32: str7.setText(getString(R.string.ch_7_today_2));break;
            case 33: str7.setText(getString(R.string.ch_8_today_2));break;
            case 34: str7.setText(getString(R.string.ch_9_today_2));break;
            case 35: str7.setText(getString(R.string.ch_10_today_2));break;
        }
    }
    /**
     * The default back handling runs first, then finish() is called. The activity closes and the
     * screen below it in the task returns.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
