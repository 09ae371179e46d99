/*
 * Shows a nine-card spread passed in as the int-array extra "icart", then writes readings for it.
 * Each value is a card index from 0 to 35 into the parallel arrays blue (images) and tolk (texts).
 * onCreate copies the cards into tcart and counts them per block of nine and per position within a
 * block. It fills three text rows and a 3×3 image grid, then adds block-majority text to r1,
 * repeated-position text to r5 and combination texts to r6. All counters are instance fields, so
 * this work relies on running once per activity instance.
 */
package ru.fenterel.card;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Tolk extends AppCompatActivity {
/**
 * Holds 36 drawable ids in four blocks of nine, one block per suffix letter b, p, t, c in that
 * order. Each block holds the king_, tuz_, val_ and dam_ images, then the 6 to 10 images. A card
 * index is block*9 + offset, so 20 is block 2 (t), offset 2 (val_t). Every numeric test below
 * depends on this order.
 */
private int[] blue = new int[]{R.drawable.king_b,R.drawable.tuz_b,R.drawable.val_b,R.drawable.dam_b,
        R.drawable.b6,R.drawable.b7,R.drawable.b8,R.drawable.b9,R.drawable.b10,
        R.drawable.king_p,R.drawable.tuz_p,R.drawable.val_p,R.drawable.dam_p,
        R.drawable.p6,R.drawable.p7,R.drawable.p8,R.drawable.p9,R.drawable.p10,
        R.drawable.king_t,R.drawable.tuz_t,R.drawable.val_t,R.drawable.dam_t,
        R.drawable.t6,R.drawable.t7,R.drawable.t8,R.drawable.t9,R.drawable.t10,
        R.drawable.king_c,R.drawable.tuz_c,R.drawable.val_c,R.drawable.dam_c,
        R.drawable.c6,R.drawable.c7,R.drawable.c8l,R.drawable.c9,R.drawable.c10};
/**
 * Parallel to blue: the same index gives that card's text, so both arrays must keep the same order
 * and length.
 */
private int[] tolk = new int[]{R.string.b_king,R.string.b_tuz,R.string.b_valet,R.string.b_dama,
        R.string.b_6,R.string.b_7,R.string.b_8,R.string.b_9,R.string.b_10,
        R.string.p_king,R.string.p_tuz,R.string.p_valet,R.string.p_dama,
        R.string.p_6,R.string.p_7,R.string.p_8,R.string.p_9,R.string.p_10,
        R.string.t_king,R.string.t_tuz,R.string.t_valet,R.string.t_dama,
        R.string.t_6,R.string.t_7,R.string.t_8,R.string.t_9,R.string.t_10,
        R.string.ch_king,R.string.ch_tuz,R.string.ch_valet,R.string.ch_dama,
        R.string.ch_6,R.string.ch_7,R.string.ch_8,R.string.ch_9,R.string.ch_10};
/**
 * Positions 0–2, 3–5 and 6–8 are the three rows of the spread, and positions 1, 4 and 7 are the
 * middle column.
 */
private int[]tcart=new int[9];
/**
 * Count of cards per block of nine, filled by the first loop in onCreate and used to fill r1.
 */
private int qty_b=0,qty_c=0,qty_t=0,qty_p=0;
/**
 * Count of cards per offset within a block, summed over all four blocks and used to fill r5.
 */
private int qty_6 = 0,qty_7 = 0,qty_8 = 0,qty_9 = 0,qty_10 = 0,qty_v = 0,qty_d = 0,qty_k = 0,qty_tuz = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int j;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tolk);
        Intent intent = getIntent();
// каст
        TextView r2_i = findViewById(R.id.r2_i),
                tab =findViewById(R.id.tab),
                r1 = findViewById(R.id.r1),
                str1=findViewById(R.id.str1),
                str2=findViewById(R.id.str2),
                str3=findViewById(R.id.str3);
        ImageView t11 =findViewById(R.id.t11),t12=findViewById(R.id.t12),t13=findViewById(R.id.t13),
                t21=findViewById(R.id.t21),t22=findViewById(R.id.t22),t23=findViewById(R.id.t23),
                t31=findViewById(R.id.t31),t32=findViewById(R.id.t32),t33=findViewById(R.id.t33);
        Typeface font = Typeface.createFromAsset(getAssets(),  getString(R.string.font10));
// установим шрифт
        r2_i.setTypeface(font);
        tab.setTypeface(font);
        r1.setTypeface(font);
        str1.setTypeface(font);
        str2.setTypeface(font);
        str3.setTypeface(font);
// получим данные и обработаем
        int[] icart=intent.getIntArrayExtra("icart");
        for(int i=0;i<9;i++){
            tcart[i]=icart[i];
            // The four range tests split 0–35 into the blocks 0–8, 9–17, 18–26 and 27–35, so each
            // value lands in exactly one counter; for example 20 only passes the 17..27 test and
            // raises qty_t.
            if (tcart[i]<9) qty_b++;
            if (tcart[i]>8 & tcart[i]<18) qty_p++;
            if (tcart[i]>17 & tcart[i]<27) qty_t++;
            if (tcart[i]>26) qty_c++;
        }
        // Each text is appended with a leading space to the text the layout already gives the
        // view.
        for(int i=0;i<3;i++)
        str1.setText(str1.getText().toString()+" "+getString(tolk[tcart[i]]));
        for(int i=3;i<6;i++)
        str2.setText(str2.getText().toString()+" "+getString(tolk[tcart[i]]));
        for(int i=6;i<9;i++)
        str3.setText(str3.getText().toString()+" "+getString(tolk[tcart[i]]));
        // The grid is filled row by row: t11–t13 show positions 0–2, t21–t23 show 3–5 and t31–t33
        // show 6–8.
        t11.setImageDrawable(getResources().getDrawable(blue[tcart[0]]));
        t12.setImageDrawable(getResources().getDrawable(blue[tcart[1]]));
        t13.setImageDrawable(getResources().getDrawable(blue[tcart[2]]));
        t21.setImageDrawable(getResources().getDrawable(blue[tcart[3]]));
        t22.setImageDrawable(getResources().getDrawable(blue[tcart[4]]));
        t23.setImageDrawable(getResources().getDrawable(blue[tcart[5]]));
        t31.setImageDrawable(getResources().getDrawable(blue[tcart[6]]));
        t32.setImageDrawable(getResources().getDrawable(blue[tcart[7]]));
        t33.setImageDrawable(getResources().getDrawable(blue[tcart[8]]));
// заполним r1
        int max=Math.max(Math.max(qty_b,qty_c),Math.max(qty_t,qty_p));
        // Only this branch replaces the layout text; the later ones append. When qty_b is not the
        // maximum, the first matching text is therefore added after r1's initial text.
        if (max==qty_b)r1.setText(getString(R.string.nine1));
        if (max==qty_c)r1.setText(r1.getText().toString()+ " " + getString(R.string.nine2));
        if (max==qty_t)r1.setText(r1.getText().toString()+ " " + getString(R.string.nine3));
        if (max==qty_p)r1.setText(r1.getText().toString()+ " " + getString(R.string.nine4));
// есть ли три одинаковых
        for (int i=0;i<9;i++) {
            if (tcart[i]==4 || tcart[i]==13 || tcart[i]==22 || tcart[i]==31) qty_6++;
            if (tcart[i]==5 || tcart[i]==14 || tcart[i]==23 || tcart[i]==32) qty_7++;
            if (tcart[i]==6 || tcart[i]==15 || tcart[i]==24 || tcart[i]==33) qty_8++;
            if (tcart[i]==7 || tcart[i]==16 || tcart[i]==25 || tcart[i]==34) qty_9++;
            if (tcart[i]==8 || tcart[i]==17 || tcart[i]==26 || tcart[i]==35) qty_10++;
            if (tcart[i]==0 || tcart[i]==9 || tcart[i]==18 || tcart[i]==27) qty_k++;
            if (tcart[i]==1 || tcart[i]==10 || tcart[i]==19 || tcart[i]==28) qty_tuz++;
            if (tcart[i]==2 || tcart[i]==11 || tcart[i]==20 || tcart[i]==29) qty_v++;
            if (tcart[i]==3 || tcart[i]==12 || tcart[i]==21 || tcart[i]==30) qty_d++;
        }
        // r5 is only made visible when some offset occurs at least three times. Nine cards allow
        // up to three such offsets (3+3+3), and each adds its own text.
        if (qty_6 > 2 || qty_7 > 2 || qty_8 > 2 || qty_9 > 2 || qty_10 > 2 || qty_k > 2 || qty_d > 2 || qty_v > 2 || qty_tuz > 2) {
            TextView r5 = findViewById(R.id.r5);
            r5.setTypeface(font);
            r5.setVisibility(View.VISIBLE);
            if (qty_6 > 2) r5.setText(r5.getText().toString() + " " + getString(R.string.qty6));
            if (qty_7 > 2) r5.setText(r5.getText().toString() + " " + getString(R.string.qty7));
            if (qty_8 > 2) r5.setText(r5.getText().toString() + " " + getString(R.string.qty8));
            if (qty_9 > 2) r5.setText(r5.getText().toString() + " " + getString(R.string.qty9));
            if (qty_10 > 2) r5.setText(r5.getText().toString() + " " + getString(R.string.qty10));
            if (qty_k > 2) r5.setText(r5.getText().toString() + " " + getString(R.string.qtyk));
            if (qty_d > 2) r5.setText(r5.getText().toString() + " " + getString(R.string.qtyd));
            if (qty_v > 2) r5.setText(r5.getText().toString() + " " + getString(R.string.qtyv));
            if (qty_tuz > 2) r5.setText(r5.getText().toString() + " " + getString(R.string.qtyt));
        }
// сочетания карт
        TextView r6 = findViewById(R.id.r6);
        r6.setTypeface(font);
// группы
        for (int i=0;i<3;i++) {
            if (tcart[i] == 18)
                for (int m = 0; m < 3; m++)
                    if (tcart[m] == 2 || tcart[m] == 11 || tcart[m] == 20 || tcart[m] == 29)
                        for (j = 0; j < 3; j++)
                            if (tcart[j] == 4 || tcart[j] == 13 || tcart[j] == 22 || tcart[j] == 31) {
                                r6.setVisibility(View.VISIBLE);
                                r6.setText(r6.getText().toString() + " " + getString(R.string.k3_1));

                            }
        }
        for (int i=3;i<6;i++) {
            if (tcart[i] == 18)
                for (int m = 3; m < 6; m++)
                    if (tcart[m] == 2 || tcart[m] == 11 || tcart[m] == 20 || tcart[m] == 29)
                        for (int k = 3; k < 6; k++)
                            if (tcart[k] == 4 || tcart[k] == 13 || tcart[k] == 22 || tcart[k] == 31) {
                                r6.setVisibility(View.VISIBLE);
                                r6.setText(r6.getText().toString() + " " + getString(R.string.k3_1));
                            }
        }
        for (int i=6;i<9;i++) {
            if (tcart[i] == 18)
                for (int m = 6; m < 9; m++)
                    if (tcart[m] == 2 || tcart[m] == 11 || tcart[m] == 20 || tcart[m] == 29)
                        for (int k = 6; k < 9; k++)
                            if (tcart[k] == 4 || tcart[k] == 13 || tcart[k] == 22 || tcart[k] == 31) {
                                r6.setVisibility(View.VISIBLE);
                                r6.setText(r6.getText().toString() + " " + getString(R.string.k3_1));
                            }
        }
        // Appends k3_2 at most once, even if index 20 sits in several middle-column positions.
        if (tcart[1]==20||tcart[4]==20||tcart[7]==20) {
            r6.setVisibility(View.VISIBLE);
            r6.setText(r6.getText().toString() + " " + getString(R.string.k3_2));
        }
        // Looks across all nine positions for indices 24, 23 and 28 together, whatever their order
        // or rows.
        for (int i=0;i<9;i++)
           if (tcart[i]==24)
               for (int m=0;m<9;m++)
                   if (tcart[m]==23)
                       for (int k=0;k<9;k++)
                           if (tcart[k]==28){
                               r6.setVisibility(View.VISIBLE);
                               r6.setText(r6.getText().toString()+" "+getString(R.string.k3_3));
                           }
// средняя карта ряда между старшими картами
        if (tcart[0]<4|(tcart[0]>8&tcart[0]<13)|(tcart[0]>17&tcart[0]<22)|(tcart[0]>26&tcart[0]<31))
        if (tcart[2]<4|(tcart[2]>8&tcart[2]<13)|(tcart[2]>17&tcart[2]<22)|(tcart[2]>26&tcart[2]<31)){
            if (tcart[1]==22) {
                r6.setVisibility(View.VISIBLE);
                r6.setText(r6.getText().toString() + " " + getString(R.string.k3_4));
            }
        }
        if (tcart[3]<4|(tcart[3]>8&tcart[3]<13)|(tcart[3]>17&tcart[3]<22)|(tcart[3]>26&tcart[3]<31))
        if (tcart[5]<4|(tcart[5]>8&tcart[5]<13)|(tcart[5]>17&tcart[5]<22)|(tcart[5]>26&tcart[5]<31)){
            if (tcart[4]==22) {
                r6.setVisibility(View.VISIBLE);
                r6.setText(r6.getText().toString() + " " + getString(R.string.k3_4));
            }
        }
        if (tcart[6]<4|(tcart[6]>8&tcart[6]<13)|(tcart[6]>17&tcart[6]<22)|(tcart[6]>26&tcart[6]<31))
        if (tcart[8]<4|(tcart[8]>8&tcart[8]<13)|(tcart[8]>17&tcart[8]<22)|(tcart[8]>26&tcart[8]<31)){
            if (tcart[7]==22) {
                r6.setVisibility(View.VISIBLE);
                r6.setText(r6.getText().toString() + " " + getString(R.string.k3_4));
            }
        }
        // Appends k3_5 when indices 9, 11 and 12 all appear anywhere in the spread.
        for (int i=0;i<9;i++)
            if (tcart[i]==9)
                for (int m=0;m<9;m++)
                    if (tcart[m]==11)
                        for (int k=0;k<9;k++)
                            if (tcart[k]==12) {
                                r6.setVisibility(View.VISIBLE);
                                r6.setText(r6.getText().toString() + " " + getString(R.string.k3_5));
                            }
        // Appends k3_6 when indices 5 and 16 share a row; each of the three rows is checked on its
        // own.
        for (int i=0;i<3;i++)
            if (tcart[i]==5)
                for (int m=0;m<3;m++)
                    if (tcart[m]==16){
                        r6.setVisibility(View.VISIBLE);
                        r6.setText(r6.getText().toString()+" "+getString(R.string.k3_6));
                    }
        for (int i=3;i<6;i++)
            if (tcart[i]==5)
                for (int m=3;m<6;m++)
                    if (tcart[m]==16){
                        r6.setVisibility(View.VISIBLE);
                        r6.setText(r6.getText().toString()+" "+getString(R.string.k3_6));
                    }
        for (int i=6;i<9;i++)
            if (tcart[i]==5)
                for (int m=6;m<9;m++)
                    if (tcart[m]==16){
                        r6.setVisibility(View.VISIBLE);
                        r6.setText(r6.getText().toString()+" "+getString(R.string.k3_6));
                    }
        // Appends k3_7 when indices 2, 3 and 17 all appear anywhere in the spread.
        for (int i=0;i<9;i++) {
            if (tcart[i] == 2)
                for (int k = 0;k < 9; k++)
                    if (tcart[k] == 3)
                        for (j = 0; j < 9; j++)
                            if (tcart[j] == 17) {
                                r6.setVisibility(View.VISIBLE);
                                r6.setText(r6.getText().toString() + " " + getString(R.string.k3_7));
                            }
        }
        // Appends k3_8 when indices 6 and 7 share a row; each row is checked separately by the
        // three loops.
        for (int i=0;i<3;i++) {
            if (tcart[i] == 6)
                for (int k = 0;k < 3;k++)
                    if (tcart[k] == 7) {
                        r6.setVisibility(View.VISIBLE);
                        r6.setText(r6.getText().toString() + " " + getString(R.string.k3_8));
                    }
        }
        for (int i=3;i<6;i++) {
            if (tcart[i] == 6)
                for (int k = 3;k < 6;k++)
                    if (tcart[k] == 7) {
                        r6.setVisibility(View.VISIBLE);
                        r6.setText(r6.getText().toString() + " " + getString(R.string.k3_8));
                    }
        }
        for (int i=6;i<9;i++) {
            if (tcart[i] == 6)
                for (int k = 6;k < 9;k++)
                    if (tcart[k] == 7){
                        r6.setVisibility(View.VISIBLE);
                        r6.setText(r6.getText().toString()+" "+getString(R.string.k3_8));
                    }
            }
    }
    /**
     * Finishes the activity after the default back handling, returning to the previous screen.
     */
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        finish();
    }
}
