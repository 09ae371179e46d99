/*
 * Shows a four-row card reading. It takes four names and four int arrays of card values from the
 * starting Intent, counts how many values in each array fall into each of eight groups, and picks
 * the group with the highest count for each row, but only when that count is not tied. That row
 * then shows the group's text from a string resource, and the matching card images are placed into
 * the row's slots by indexing the blue table with the stored values. A tie for the highest count,
 * detected by onMax, leaves the row on a fallback text with no card images set. All of the work
 * happens once, in onCreate.
 */
package ru.fenterel.card;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Tolk_love_6 extends AppCompatActivity 
{

    /**
     * Drawable table indexed directly by the card values from the Intent. It holds four runs of
     * nine entries, so a value v and the values v+9, v+18 and v+27 sit at the same place in
     * different runs. Values 0, 9, 18 and 27 are the first entry of each run. They are used for
     * the four header images and belong to none of the counted groups below.
     */
    private int[] blue = {R.drawable.rking_b, R.drawable.tuz_b, R.drawable.rval_b, R.drawable.rdam_b, R.drawable.b6,
            R.drawable.b7, R.drawable.b8, R.drawable.b9, R.drawable.b10,
            R.drawable.rking_p, R.drawable.tuz_p, R.drawable.rval_p, R.drawable.rdam_p, R.drawable.p6,
            R.drawable.p7, R.drawable.p8, R.drawable.p9, R.drawable.p10,
            R.drawable.rking_t, R.drawable.tuz_t, R.drawable.rval_t, R.drawable.rdam_t, R.drawable.t6,
            R.drawable.t7, R.drawable.t8, R.drawable.t9, R.drawable.t10,
            R.drawable.rking_c, R.drawable.tuz_c, R.drawable.rval_c, R.drawable.rdam_c, R.drawable.c6,
            R.drawable.c7, R.drawable.c8_, R.drawable.c9, R.drawable.c10,};

	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tolk_love_6);

        // The four extras (bub, cher, tref, pik) feed rows 1 to 4 in that order, both for the
        // names and, further down, for the icart1 to icart4 arrays.
        Intent itn = getIntent();
        String name1 = itn.getStringExtra("bub");
        String name2 = itn.getStringExtra("cher");
        String name3 = itn.getStringExtra("tref");
        String name4 = itn.getStringExtra("pik");

        // getStringExtra returns null when the key is absent, so every name extra must be sent. An
        // empty name is replaced by its row's own string resource.
        if (name1.equals(""))
            name1 = getString(R.string.king_b);
        if (name2.equals(""))
            name2 = getString(R.string.king_c);
        if (name3.equals(""))
            name3 = getString(R.string.king_t);
        if (name4.equals(""))
            name4 = getString(R.string.king_p);


        TextView tab = findViewById(R.id.tab);
        TextView t1 = findViewById(R.id.str1);
        TextView t2 = findViewById(R.id.str2);
        TextView t3 = findViewById(R.id.str3);
        TextView t4 = findViewById(R.id.str4);

        TextView z11 = findViewById(R.id.z11);
        TextView z12 = findViewById(R.id.z12);
        TextView z13 = findViewById(R.id.z13);
        TextView z14 = findViewById(R.id.z14);

        z11.setText(name1);
        z12.setText(name2);
        z13.setText(name3);
        z14.setText(name4);

        ImageView t11 = findViewById(R.id.t11);
        ImageView t12 = findViewById(R.id.t12);
        ImageView t13 = findViewById(R.id.t13);
        ImageView t14 = findViewById(R.id.t14);

        // The header images use indices 0, 27, 18 and 9, so row 1 shows the first entry of the
        // first run, row 2 the fourth run, row 3 the third run and row 4 the second run.
        t11.setImageDrawable(getResources().getDrawable(blue[0]));
        t12.setImageDrawable(getResources().getDrawable(blue[27]));
        t13.setImageDrawable(getResources().getDrawable(blue[18]));
        t14.setImageDrawable(getResources().getDrawable(blue[9]));

        // getIntArrayExtra returns null for a missing key, which would make cart1.length throw, so
        // all four arrays must be supplied.
        int[] cart1 = itn.getIntArrayExtra("icart1");
        // Each slot array is sized to its own cart length, while each id list always has eight
        // entries, so a cart longer than eight would overrun the id list in the copy loop.
        ImageView t1_1[] = new ImageView[cart1.length];
        int[] id1 = {R.id.t1_1, R.id.t1_2, R.id.t1_3, R.id.t1_4, R.id.t1_5, R.id.t1_6, R.id.t1_7, R.id.t1_8};

        int[] cart2 = itn.getIntArrayExtra("icart2");
        ImageView t2_1[] = new ImageView[cart2.length];
        int[] id2 = {R.id.t2_1, R.id.t2_2, R.id.t2_3, R.id.t2_4, R.id.t2_5, R.id.t2_6, R.id.t2_7, R.id.t2_8};

        int[] cart3 = itn.getIntArrayExtra("icart3");
        ImageView t3_1[] = new ImageView[cart3.length];
        int[] id3 = {R.id.t3_1, R.id.t3_2, R.id.t3_3, R.id.t3_4, R.id.t3_5, R.id.t3_6, R.id.t3_7, R.id.t3_8};

        int[] cart4 = itn.getIntArrayExtra("icart4");
        ImageView t4_1[] = new ImageView[cart4.length];
        int[] id4 = {R.id.t4_1, R.id.t4_2, R.id.t4_3, R.id.t4_4, R.id.t4_5, R.id.t4_6, R.id.t4_7, R.id.t4_8};

		// The copies are fixed at eight entries. Slots past the received length stay 0, and 0
		// falls in no group, so padding never adds to a count, and the loops below can always run
		// eight times.
		int[] tcart1 = new int[8];
		int[] tcart2 = new int[8];
		int[] tcart3 = new int[8];
		int[] tcart4 = new int[8];

        // The bound comes from cart1 alone but also indexes cart2 to cart4 and their slot arrays.
        // Each of those must therefore hold at least cart1.length entries, and cart1.length must
        // be at most 8. Slot entries past that bound stay null. They are never touched later,
        // because their stored value is 0 and matches no group.
        for (int i = 0; i < cart1.length; i++)
        {
            tcart1[i] = cart1[i];
            t1_1[i] = findViewById(id1[i]);
			tcart2[i] = cart2[i];
            t2_1[i] = findViewById(id2[i]);
			tcart3[i] = cart3[i];
            t3_1[i] = findViewById(id3[i]);
			tcart4[i] = cart4[i];
            t4_1[i] = findViewById(id4[i]);

        }

        // One counter per group per row. The digit suffix is the row (1 to 4), matching tcart1 to
        // tcart4.
        int six1 = 0, six2 = 0, six3 = 0, six4 = 0;
        int seven1 = 0, seven2 = 0, seven3 = 0, seven4 = 0;
        int eight1 = 0, eight2 = 0, eight3 = 0, eight4 = 0;
        int nine1 = 0, nine2 = 0, nine3 = 0, nine4 = 0;
        int ten1 = 0, ten2 = 0, ten3 = 0, ten4 = 0;
        int ace1 = 0, ace2 = 0, ace3 = 0, ace4 = 0;
        int valet1 = 0, valet2 = 0, valet3 = 0, valet4 = 0;
        int dam1 = 0, dam2 = 0, dam3 = 0, dam4 = 0;
		
        // Each condition below lists v, v+9, v+18 and v+27. A value therefore lands in a group by
        // its remainder mod 9: 1 goes to ace, 2 to valet, 3 to dam, 4 to six, 5 to seven, 6 to
        // eight, 7 to nine and 8 to ten. Remainder 0 counts nowhere. For example, 14 gives 14 mod
        // 9 = 5, so it adds to seven. A value can match at most one group.
        for (int i = 0; i < tcart1.length; i++)
        {
			if (tcart1[i] == 1 || tcart1[i] == 10 || tcart1[i] == 19 || tcart1[i] == 28)
                ace1++;
			if (tcart2[i] == 1 || tcart2[i] == 10 || tcart2[i] == 19 || tcart2[i] == 28)
                ace2++;	
			if (tcart3[i] == 1 || tcart3[i] == 10 || tcart3[i] == 19 || tcart3[i] == 28)
                ace3++;	
			if (tcart4[i] == 1 || tcart4[i] == 10 || tcart4[i] == 19 || tcart4[i] == 28)
                ace4++;		
			
			
			if (tcart1[i] == 2 || tcart1[i] == 11 || tcart1[i] == 20 || tcart1[i] == 29)
                valet1++;
			if (tcart2[i] == 2 || tcart2[i] == 11 || tcart2[i] == 20 || tcart2[i] == 29)
                valet2++;	
			if (tcart3[i] == 2 || tcart3[i] == 11 || tcart3[i] == 20 || tcart3[i] == 29)
                valet3++;	
			if (tcart4[i] == 2 || tcart4[i] == 11 || tcart4[i] == 20 || tcart4[i] == 29)
                valet4++;	
			
			
			if (tcart1[i] == 3 || tcart1[i] == 12 || tcart1[i] == 21 || tcart1[i] == 30)
                dam1++;
			if (tcart2[i] == 3 || tcart2[i] == 12 || tcart2[i] == 21 || tcart2[i] == 30)
                dam2++;	
			if (tcart3[i] == 3 || tcart3[i] == 12 || tcart3[i] == 21 || tcart3[i] == 30)
                dam3++;
			if (tcart4[i] == 3 || tcart4[i] == 12 || tcart4[i] == 21 || tcart4[i] == 30)
                dam4++;
				
			
			if (tcart1[i] == 4 || tcart1[i] == 13 || tcart1[i] == 22 || tcart1[i] == 31)
                six1++;
			if (tcart2[i] == 4 || tcart2[i] == 13 || tcart2[i] == 22 || tcart2[i] == 31)
                six2++;	
			if (tcart3[i] == 4 || tcart3[i] == 13 || tcart3[i] == 22 || tcart3[i] == 31)
                six3++;	
			if (tcart4[i] == 4 || tcart4[i] == 13 || tcart4[i] == 22 || tcart4[i] == 31)
                six4++;					
			
			
			if (tcart1[i] == 5 || tcart1[i] == 14 || tcart1[i] == 23 || tcart1[i] == 32)
                seven1++;
			if (tcart2[i] == 5 || tcart2[i] == 14 || tcart2[i] == 23 || tcart2[i] == 32)
                seven2++;	
			if (tcart3[i] == 5 || tcart3[i] == 14 || tcart3[i] == 23 || tcart3[i] == 32)
                seven3++;	
			if (tcart4[i] == 5 || tcart4[i] == 14 || tcart4[i] == 23 || tcart4[i] == 32)
                seven4++;	
						
			
			if (tcart1[i] == 6 || tcart1[i] == 15 || tcart1[i] == 24 || tcart1[i] == 33)
                eight1++;
			if (tcart2[i] == 6 || tcart2[i] == 15 || tcart2[i] == 24 || tcart2[i] == 33)
                eight2++;	
			if (tcart3[i] == 6 || tcart3[i] == 15 || tcart3[i] == 24 || tcart3[i] == 33)
                eight3++;	
			if (tcart4[i] == 6 || tcart4[i] == 15 || tcart4[i] == 24 || tcart4[i] == 33)
                eight4++;
				
				
			if (tcart1[i] == 7 || tcart1[i] == 16 || tcart1[i] == 25 || tcart1[i] == 34)
                nine1++;
			if (tcart2[i] == 7 || tcart2[i] == 16 || tcart2[i] == 25 || tcart2[i] == 34)
                nine2++;	
			if (tcart3[i] == 7 || tcart3[i] == 16 || tcart3[i] == 25 || tcart3[i] == 34)
                nine3++;	
			if (tcart4[i] == 7 || tcart4[i] == 16 || tcart4[i] == 25 || tcart4[i] == 34)
                nine4++;
				
				
			if (tcart1[i] == 8 || tcart1[i] == 17 || tcart1[i] == 26 || tcart1[i] == 35)
                ten1++;
			if (tcart2[i] == 8 || tcart2[i] == 17 || tcart2[i] == 26 || tcart2[i] == 35)
                ten2++;	
			if (tcart3[i] == 8 || tcart3[i] == 17 || tcart3[i] == 26 || tcart3[i] == 35)
                ten3++;	
			if (tcart4[i] == 8 || tcart4[i] == 17 || tcart4[i] == 26 || tcart4[i] == 35)
                ten4++;					
			
					
        }

        // Only the values matter to onMax, not their order. For a row holding 1, 10 and 5, ace is
        // 2, seven is 1 and the rest are 0, so the array is {0,1,0,0,0,0,2,0}.
        int dan1[] = {six1, seven1, eight1, nine1, ten1, dam1, ace1, valet1};
        int dan2[] = {six2, seven2, eight2, nine2, ten2, dam2, ace2, valet2};
		int dan3[] = {six3, seven3, eight3, nine3, ten3, dam3, ace3, valet3};
        int dan4[] = {six4, seven4, eight4, nine4, ten4, dam4, ace4, valet4};

        // Each result is either the row's unique highest count or -1 when that highest value is
        // shared. A row with no counted values has eight zeros, so it also gets -1.
        int max1 = onMax(dan1);
        int max2 = onMax(dan2);
        int max3 = onMax(dan3);
        int max4 = onMax(dan4);

        // Counts are never negative, so -1 matches none of the group checks below. A tied row
        // keeps this text, and none of its card images are replaced.
        if (max1 == -1) 
        	t1.setText(getString(R.string.tolk_love6_0));

		if (max2 == -1) 
        	t2.setText(getString(R.string.tolk_love6_0));

		if (max3 == -1) 
        	t3.setText(getString(R.string.tolk_love6_0));

		if (max4 == -1) 
        	t4.setText(getString(R.string.tolk_love6_0));		
		
        // When the maximum is unique, exactly one counter equals it. So for each row exactly one
        // of the eight group blocks below runs, and the order of the blocks does not affect the
        // result. A block writes the group's text and then swaps in images only for that group's
        // cards.
        if (max1 == six1)
        {
            t1.setText(getString(R.string.tolk_love6_6));
            // Only positions whose value is in this group get an image. The value itself indexes
            // blue, so 13 shows blue[13]. Every other slot keeps whatever image the layout gave
            // it.
            for (int i = 0; i < tcart1.length; i++)
            {
                if (tcart1[i] == 4 || tcart1[i] == 13 || tcart1[i] == 22 || tcart1[i] == 31)
                    t1_1[i].setImageResource(blue[tcart1[i]]);
            }
        }
        if (max2 == six2)
        {
            t2.setText(getString(R.string.tolk_love6_6));
            for (int i = 0; i < tcart2.length; i++)
            {
                if (tcart2[i] == 4 || tcart2[i] == 13 || tcart2[i] == 22 || tcart2[i] == 31)
                    t2_1[i].setImageResource(blue[tcart2[i]]);
            }
        }
        if (max3 == six3)
        {
            t3.setText(getString(R.string.tolk_love6_6));
            for (int i = 0; i < tcart3.length; i++)
            {
                if (tcart3[i] == 4 || tcart3[i] == 13 || tcart3[i] == 22 || tcart3[i] == 31)
                    t3_1[i].setImageResource(blue[tcart3[i]]);
            }
        }
        if (max4 == six4)
        {
            t4.setText(getString(R.string.tolk_love6_6));
            for (int i = 0; i < tcart4.length; i++)
            {
                if (tcart4[i] == 4 || tcart4[i] == 13 || tcart4[i] == 22 || tcart4[i] == 31)
                    t4_1[i].setImageResource(blue[tcart4[i]]);
            }
        }

        // Worked case: a row holding 5, 14 and 1 has seven = 2 as its unique maximum. So this
        // block sets tolk_love6_7 and puts blue[5] and blue[14] into slots 0 and 1, while slot 2
        // (value 1) stays as laid out.
        if (max1 == seven1)
        {
            t1.setText(getString(R.string.tolk_love6_7));
            for (int i = 0; i < tcart1.length; i++)
            {
                if (tcart1[i] == 5 || tcart1[i] == 14 || tcart1[i] == 23 || tcart1[i] == 32)
                    t1_1[i].setImageResource(blue[tcart1[i]]);
            }
        }
        if (max2 == seven2)
        {
            t2.setText(getString(R.string.tolk_love6_7));
            for (int i = 0; i < tcart2.length; i++)
            {
                if (tcart2[i] == 5 || tcart2[i] == 14 || tcart2[i] == 23 || tcart2[i] == 32)
                    t2_1[i].setImageResource(blue[tcart2[i]]);
            }
        }
        if (max3 == seven3)
        {
            t3.setText(getString(R.string.tolk_love6_7));
            for (int i = 0; i < tcart3.length; i++)
            {
                if (tcart3[i] == 5 || tcart3[i] == 14 || tcart3[i] == 23 || tcart3[i] == 32)
                    t3_1[i].setImageResource(blue[tcart3[i]]);
            }
        }
        if (max4 == seven4)
        {
            t4.setText(getString(R.string.tolk_love6_7));
            for (int i = 0; i < tcart4.length; i++)
            {
                if (tcart4[i] == 5 || tcart4[i] == 14 || tcart4[i] == 23 || tcart4[i] == 32)
                    t4_1[i].setImageResource(blue[tcart4[i]]);
            }
        }

        // Same pattern for remainder 6, with values 6, 15, 24 and 33.
        if (max1 == eight1)
        {
            t1.setText(getString(R.string.tolk_love6_8));
            for (int i = 0; i < tcart1.length; i++)
            {
                if (tcart1[i] == 6 || tcart1[i] == 15 || tcart1[i] == 24 || tcart1[i] == 33)
                    t1_1[i].setImageResource(blue[tcart1[i]]);
            }
        }
        if (max2 == eight2)
        {
            t2.setText(getString(R.string.tolk_love6_8));
            for (int i = 0; i < tcart2.length; i++)
            {
                if (tcart2[i] == 6 || tcart2[i] == 15 || tcart2[i] == 24 || tcart2[i] == 33)
                    t2_1[i].setImageResource(blue[tcart2[i]]);
            }
        }
        if (max3 == eight3)
        {
            t3.setText(getString(R.string.tolk_love6_8));
            for (int i = 0; i < tcart3.length; i++)
            {
                if (tcart3[i] == 6 || tcart3[i] == 15 || tcart3[i] == 24 || tcart3[i] == 33)
                    t3_1[i].setImageResource(blue[tcart3[i]]);
            }
        }
        if (max4 == eight4)
        {
            t4.setText(getString(R.string.tolk_love6_8));
            for (int i = 0; i < tcart4.length; i++)
            {
                if (tcart4[i] == 6 || tcart4[i] == 15 || tcart4[i] == 24 || tcart4[i] == 33)
                    t4_1[i].setImageResource(blue[tcart4[i]]);
            }
        }

        // Same pattern for remainder 7, with values 7, 16, 25 and 34.
        if (max1 == nine1)
        {
            t1.setText(getString(R.string.tolk_love6_9));
            for (int i = 0; i < tcart1.length; i++)
            {
                if (tcart1[i] == 7 || tcart1[i] == 16 || tcart1[i] == 25 || tcart1[i] == 34)
                    t1_1[i].setImageResource(blue[tcart1[i]]);
            }
        }
        if (max2 == nine2)
        {
            t2.setText(getString(R.string.tolk_love6_9));
            for (int i = 0; i < tcart2.length; i++)
            {
                if (tcart2[i] == 7 || tcart2[i] == 16 || tcart2[i] == 25 || tcart2[i] == 34)
                    t2_1[i].setImageResource(blue[tcart2[i]]);
            }
        }
        if (max3 == nine3)
        {
            t3.setText(getString(R.string.tolk_love6_9));
            for (int i = 0; i < tcart3.length; i++)
            {
                if (tcart3[i] == 7 || tcart3[i] == 16 || tcart3[i] == 25 || tcart3[i] == 34)
                    t3_1[i].setImageResource(blue[tcart3[i]]);
            }
        }
        if (max4 == nine4)
        {
            t4.setText(getString(R.string.tolk_love6_9));
            for (int i = 0; i < tcart4.length; i++)
            {
                if (tcart4[i] == 7 || tcart4[i] == 16 || tcart4[i] == 25 || tcart4[i] == 34)
                    t4_1[i].setImageResource(blue[tcart4[i]]);
            }
        }

        // Same pattern for remainder 8, with values 8, 17, 26 and 35.
        if (max1 == ten1)
        {
            t1.setText(getString(R.string.tolk_love6_10));
            for (int i = 0; i < tcart1.length; i++)
            {
                if (tcart1[i] == 8 || tcart1[i] == 17 || tcart1[i] == 26 || tcart1[i] == 35)
                    t1_1[i].setImageResource(blue[tcart1[i]]);
            }
        }
        if (max2 == ten2)
        {
            t2.setText(getString(R.string.tolk_love6_10));
            for (int i = 0; i < tcart2.length; i++)
            {
                if (tcart2[i] == 8 || tcart2[i] == 17 || tcart2[i] == 26 || tcart2[i] == 35)
                    t2_1[i].setImageResource(blue[tcart2[i]]);
            }
        }
        if (max3 == ten3)
        {
            t3.setText(getString(R.string.tolk_love6_10));
            for (int i = 0; i < tcart3.length; i++)
            {
                if (tcart3[i] == 8 || tcart3[i] == 17 || tcart3[i] == 26 || tcart3[i] == 35)
                    t3_1[i].setImageResource(blue[tcart3[i]]);
            }
        }
        if (max4 == ten4)
        {
            t4.setText(getString(R.string.tolk_love6_10));
            for (int i = 0; i < tcart4.length; i++)
            {
                if (tcart4[i] == 8 || tcart4[i] == 17 || tcart4[i] == 26 || tcart4[i] == 35)
                    t4_1[i].setImageResource(blue[tcart4[i]]);
            }
        }
		
        // The valet group is remainder 2 (values 2, 11, 20, 29) and uses the tolk_love6_v text.
        if (max1 == valet1)
        {
            t1.setText(getString(R.string.tolk_love6_v));
            for (int i = 0; i < tcart1.length; i++)
            {
                if (tcart1[i] == 2 || tcart1[i] == 11 || tcart1[i] == 20 || tcart1[i] == 29)
                    t1_1[i].setImageResource(blue[tcart1[i]]);
            }
        }
        if (max2 == valet2)
        {
            t2.setText(getString(R.string.tolk_love6_v));
            for (int i = 0; i < tcart2.length; i++)
            {
                if (tcart2[i] == 2 || tcart2[i] == 11 || tcart2[i] == 20 || tcart2[i] == 29)
                    t2_1[i].setImageResource(blue[tcart2[i]]);
            }
        }
        if (max3 == valet3)
        {
            t3.setText(getString(R.string.tolk_love6_v));
            for (int i = 0; i < tcart3.length; i++)
            {
                if (tcart3[i] == 2 || tcart3[i] == 11 || tcart3[i] == 20 || tcart3[i] == 29)
                    t3_1[i].setImageResource(blue[tcart3[i]]);
            }
        }
        if (max4 == valet4)
        {
            t4.setText(getString(R.string.tolk_love6_v));
            for (int i = 0; i < tcart4.length; i++)
            {
                if (tcart4[i] == 2 || tcart4[i] == 11 || tcart4[i] == 20 || tcart4[i] == 29)
                    t4_1[i].setImageResource(blue[tcart4[i]]);
            }
        }		
		
        // The dam group is remainder 3 (values 3, 12, 21, 30) and uses the tolk_love6_d text.
        if (max1 == dam1)
        {
            t1.setText(getString(R.string.tolk_love6_d));
            for (int i = 0; i < tcart1.length; i++)
            {
                if (tcart1[i] == 3 || tcart1[i] == 12 || tcart1[i] == 21 || tcart1[i] == 30)
                    t1_1[i].setImageResource(blue[tcart1[i]]);
            }
        }
        if (max2 == dam2)
        {
            t2.setText(getString(R.string.tolk_love6_d));
            for (int i = 0; i < tcart2.length; i++)
            {
                if (tcart2[i] == 3 || tcart2[i] == 12 || tcart2[i] == 21 || tcart2[i] == 30)
                    t2_1[i].setImageResource(blue[tcart2[i]]);
            }
        }
        if (max3 == dam3)
        {
            t3.setText(getString(R.string.tolk_love6_d));
            for (int i = 0; i < tcart3.length; i++)
            {
                if (tcart3[i] == 3 || tcart3[i] == 12 || tcart3[i] == 21 || tcart3[i] == 30)
                    t3_1[i].setImageResource(blue[tcart3[i]]);
            }
        }
        if (max4 == dam4)
        {
            t4.setText(getString(R.string.tolk_love6_d));
            for (int i = 0; i < tcart4.length; i++)
            {
                if (tcart4[i] == 3 || tcart4[i] == 12 || tcart4[i] == 21 || tcart4[i] == 30)
                    t4_1[i].setImageResource(blue[tcart4[i]]);
            }
        }		
		
		// The ace group is remainder 1 (values 1, 10, 19, 28) and uses the tolk_love6_t text,
		// whose key does not follow the counter's name.
		if (max1 == ace1)
        {
            t1.setText(getString(R.string.tolk_love6_t));
            for (int i = 0; i < tcart1.length; i++)
            {
                if (tcart1[i] == 1 || tcart1[i] == 10 || tcart1[i] == 19 || tcart1[i] == 28)
                    t1_1[i].setImageResource(blue[tcart1[i]]);
            }
        }
        if (max2 == ace2)
        {
            t2.setText(getString(R.string.tolk_love6_t));
            for (int i = 0; i < tcart2.length; i++)
            {
                if (tcart2[i] == 1 || tcart2[i] == 10 || tcart2[i] == 19 || tcart2[i] == 28)
                    t2_1[i].setImageResource(blue[tcart2[i]]);
            }
        }
        if (max3 == ace3)
        {
            t3.setText(getString(R.string.tolk_love6_t));
            for (int i = 0; i < tcart3.length; i++)
            {
                if (tcart3[i] == 1 || tcart3[i] == 10 || tcart3[i] == 19 || tcart3[i] == 28)
                    t3_1[i].setImageResource(blue[tcart3[i]]);
            }
        }
        if (max4 == ace4)
        {
            t4.setText(getString(R.string.tolk_love6_t));
            for (int i = 0; i < tcart4.length; i++)
            {
                if (tcart4[i] == 1 || tcart4[i] == 10 || tcart4[i] == 19 || tcart4[i] == 28)
                    t4_1[i].setImageResource(blue[tcart4[i]]);
            }
        }		

        // The asset paths for both fonts come from string resources, and createFromAsset fails if
        // the asset path does not exist. font10 goes to the title and the four reading texts, and
        // font4 goes to the four name labels.
        Typeface font10 = Typeface.createFromAsset(getAssets(), getString(R.string.font10));
		Typeface font4 = Typeface.createFromAsset(getAssets(), getString(R.string.font4));
        tab.setTypeface(font10);
        t1.setTypeface(font10);
        t2.setTypeface(font10);
        t3.setTypeface(font10);
        t4.setTypeface(font10);
        z14.setTypeface(font4);
        z13.setTypeface(font4);
        z12.setTypeface(font4);
        z11.setTypeface(font4);

    }

    // Returns the largest value, or -1 when that value occurs more than once
    public int onMax(int[] a)
    {
        // The first pass finds the largest value, and the second pass counts how many entries
        // equal it. For example, {0,2,0,0,0,0,2,0} has a maximum of 2 that occurs twice, so it
        // returns -1, while {0,0,0,0,1,0,0,0} returns 1. The array must be non-empty, or a[0]
        // throws. Every caller here passes eight entries.
        int check = a[0];
        for (int i = 1; i < a.length; i++)
        {
            if (a[i] > check)
                check = a[i];
        }
        int count = 0;
        for (int aa : a)
        {
            if (aa == check)
                count++;
        }
        // A count of 1 means the maximum is unique and is returned as is. Any larger count marks a
        // tie.
        if (count > 1)
            check = -1;
        return check;
    }

    /**
     * Back runs the default handling and then finish(), so this screen closes instead of staying
     * on the back stack.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }
}
