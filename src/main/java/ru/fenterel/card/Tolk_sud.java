/*
 * Shows the reading of a 17-card layout. onCreate copies the card codes from the intent's "icart"
 * extra into tcart, applies one asset font to the title and labels, and loads two string arrays.
 * It then fills fifteen text views by calling init_tolk with a slot and the codes of two other
 * slots, and fills a sixteenth with the single-card text of slot 16. init_tolk reads tcart and
 * both arrays, so onCreate must set them before the loop. It uses the proverka field as a per-call
 * match flag that picks either the combined text or the single-card text.
 */
package ru.fenterel.card;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

// Activity для показа толкования расклада. Описание выбирается в зависимости от карты.
public class Tolk_sud extends AppCompatActivity {
    /**
     * Card codes of the 17 positions, copied from the intent. Index 0 gets no text view and is
     * read only by the card 3 rule in init_tolk. Indexes 1 to 16 each fill one view.
     */
    private int[] tcart = new int[17];
    /**
     * Single-card texts, indexed directly by card code. They are the fallback in init_tolk and the
     * text for slot 16.
     */
    private String[] tolk_sud;
    /**
     * Combination texts, read at fixed indexes written into init_tolk. Several indexes serve more
     * than one card. For example, index 20 is appended for cards 35, 31, 1 and 26.
     */
    private String[] tolk_sud_group;
    /**
     * Set to 0 at the start of every init_tolk call and to 1 by every test that appends. Its value
     * after the tests decides which text the view shows.
     */
    private Integer proverka;
    /**
     * Filled by the counting loop in onCreate. qty_b takes codes below 9 and codes above 26, qty_p
     * takes 9 to 17, and qty_t takes 18 to 26.
     */
    private int qty_b = 0;
    private int qty_t= 0;
    private int qty_p = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tolk_sud);
        Intent intent = getIntent();
        TextView tab = findViewById(R.id.tab);
        // The font file name comes from string resource font10. The one Typeface object is reused
        // for every view below.
        Typeface tf = Typeface.createFromAsset(getAssets(),getString(R.string.font10));
        tab.setTypeface(tf);
        // The extra must hold at least 17 codes. A shorter array throws
        // ArrayIndexOutOfBoundsException in the loop below, and a missing extra gives null.
        int[] icart= intent.getIntArrayExtra("icart");
        // Each code meets exactly one of the four tests, so the three counters add up to 17. For
        // example, codes 3, 30 and 12 add 2 to qty_b and 1 to qty_p.
        for (int i=0; i<17; i++){
            tcart[i]=icart[i];  // Массив в последний цикл i=16
            if (tcart[i]<9) qty_b++;
            if ((tcart[i]>8)&&(tcart[i]<18)) qty_p++;
            if ((tcart[i]>17)&&(tcart[i]<27)) qty_t++;
            if ((tcart[i]>26)) qty_b++;
        }
        TextView t1=findViewById(R.id.t1);
        TextView t2=findViewById(R.id.t2);
        TextView t3=findViewById(R.id.t3);
        TextView t4=findViewById(R.id.t4);
        TextView t5=findViewById(R.id.t5);
        TextView t6=findViewById(R.id.t6);
        TextView t7=findViewById(R.id.t7);
        TextView t8=findViewById(R.id.t8);
        TextView t9=findViewById(R.id.t9);
        TextView t10=findViewById(R.id.t10);
        TextView t11=findViewById(R.id.t11);
        TextView t12=findViewById(R.id.t12);
        TextView t13=findViewById(R.id.t13);
        TextView t14=findViewById(R.id.t14);
        TextView t15=findViewById(R.id.t15);
        TextView t16=findViewById(R.id.t16);
        t1.setTypeface(tf);
        t2.setTypeface(tf);
        t3.setTypeface(tf);
        t4.setTypeface(tf);
        t5.setTypeface(tf);
        t6.setTypeface(tf);
        t7.setTypeface(tf);
        t8.setTypeface(tf);
        t9.setTypeface(tf);
        t10.setTypeface(tf);
        t11.setTypeface(tf);
        t12.setTypeface(tf);
        t13.setTypeface(tf);
        t14.setTypeface(tf);
        t15.setTypeface(tf);
        t16.setTypeface(tf);
        TextView tab1=findViewById(R.id.tab1);
        TextView tab2=findViewById(R.id.tab2);
        TextView tab3=findViewById(R.id.tab3);
        TextView tab4=findViewById(R.id.tab4);
        TextView tab5=findViewById(R.id.tab5);
        TextView tab6=findViewById(R.id.tab6);
        TextView tab7=findViewById(R.id.tab7);
        tab1.setTypeface(tf);
        tab2.setTypeface(tf);
        tab3.setTypeface(tf);
        tab4.setTypeface(tf);
        tab5.setTypeface(tf);
        tab6.setTypeface(tf);
        tab7.setTypeface(tf);
        // tolk_sud is indexed by card code, so tolk_sud needs an entry for every code that can
        // occur, which means 36 if all codes 0-35 can appear. tolk_sud_group is read up to index
        // 149 (code 8 with neighbour 34), so it needs at least 150 entries.
        tolk_sud = getResources().getStringArray(R.array.tolk_sud);
        tolk_sud_group = getResources().getStringArray(R.array.tolk_sud_group);
        // The loop only dispatches on i, and each branch runs once. Slots do not map to views in
        // order: slot 2 fills t4 and slot 3 fills t2.
        for (int i=1; i<17;i++){
            // Slots 1, 3 and 5 are each read against the other two of that set, and slots 2, 4 and
            // 6 likewise. For example, slot 1 is judged by the cards in slots 3 and 5.
            if (i==1) init_tolk(tcart[3],tcart[5],i,t1);
            if (i==2) init_tolk(tcart[4],tcart[6],i,t4);
            if (i==3) init_tolk(tcart[1],tcart[5],i,t2);
            if (i==4) init_tolk(tcart[2],tcart[6],i,t5);
            if (i==5) init_tolk(tcart[1],tcart[3],i,t3);
            if (i==6) init_tolk(tcart[2],tcart[4],i,t6);
            // Slots 7 to 10, 12 and 14 pass the same card as both neighbours. A rule needing two
            // different neighbours, such as card 9 needing 16 and 17, cannot match there. A rule
            // needing both neighbours in one group reduces to one card in that group.
            if (i==7) init_tolk(tcart[8],tcart[8],i,t10);
            if (i==8) init_tolk(tcart[7],tcart[7],i,t11);
            if (i==9) init_tolk(tcart[10],tcart[10],i,t12);
            if (i==10) init_tolk(tcart[9],tcart[9],i,t13);
            // Slots 11, 13 and 15 follow the same scheme as slots 1, 3 and 5, each read against
            // the other two of that set.
            if (i==11) init_tolk(tcart[13],tcart[15],i,t7);
            if (i==12) init_tolk(tcart[14],tcart[14],i,t14);
            if (i==13) {proverka=0;init_tolk(tcart[11],tcart[15],i,t8);}
            if (i==14) init_tolk(tcart[12],tcart[12],i,t15);
            if (i==15) init_tolk(tcart[11],tcart[13],i,t9);
            // Slot 16 has no neighbour rules. Its single-card text is appended, after a space, to
            // whatever text t16 already holds.
            if (i==16) t16.setText(t16.getText().toString()+" "+tolk_sud[tcart[i]]);
        }
    }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onStop() {
        super.onStop();
    }
    /**
     * Builds the text for one slot from its card code tcart[slot] and the two neighbour codes pos1
     * and pos2. These are card codes, not slot indexes. Only the block whose value equals
     * tcart[slot] can run. Every matching test in that block appends, in source order, so several
     * matches stack up in one string. If nothing matched, the single-card text from tolk_sud is
     * shown instead.
     */
    public void init_tolk(int pos1,int pos2,int slot,TextView t){
        // proverka is a field, so it is reset here. Otherwise a match from the previous slot would
        // make this slot show an empty t1.
        proverka=0;
        // Each match appends " - " plus a text, so two matches give " - A - B".
        String t1="";
        if (tcart[slot]==28){
            // For card 28 with a 1 beside it, the text depends on whether a 17 is also beside it.
            // For example, pos1=1 and pos2=17 gives " - " + tolk_sud_group[1], and pos1=1 and pos2=5 gives
            // " - " + tolk_sud_group[0].
            if ((pos1==1)||(pos2==1)){proverka=1; if ((pos1==17)||(pos2==17)){t1=" - "+tolk_sud_group[1];} else t1=" - "+tolk_sud_group[0];}
            // This test appends to any text from the 1 test above. A 1 and a 22 both beside card
            // 28 give two parts, and the presence of 17 picks each part.
            if ((pos1==22)||(pos2==22)){proverka=1; if ((pos1==17)||(pos2==17)){t1=t1+" - "+tolk_sud_group[3];} else t1=t1+" - "+tolk_sud_group[2];}
        }
        if (tcart[slot]==27){
            // Each group of nine is tested separately, so neighbours from two groups add two
            // parts. A neighbour coded 0 matches none of the four tests.
            if ((pos1>=18 && pos1<=26)||(pos2>=18 && pos2<=26)){proverka=1; t1=t1+" - "+tolk_sud_group[4];}
            if ((pos1>=1 && pos1<=8)||(pos2>=1 && pos2<=8)){proverka=1; t1=t1+" - "+tolk_sud_group[5];}
            if ((pos1>=27 && pos1<=35)||(pos2>=27 && pos2<=35)){proverka=1; t1=t1+" - "+tolk_sud_group[6];}
            if ((pos1>=9 && pos1<=17)||(pos2>=9 && pos2<=17)){proverka=1; t1=t1+" - "+tolk_sud_group[7];}
        }
        if (tcart[slot]==30){
            if ((pos1>=27 && pos1<=35)||(pos2>=27 && pos2<=35)){proverka=1; t1=t1+" - "+tolk_sud_group[8];}
        }
        if (tcart[slot]==29){
            // Neighbours 27 and 30 also match the lines below. For example, pos1=27 appends
            // tolk_sud_group[6] here and then tolk_sud_group[9].
            if ((pos1>=27 && pos1<=35)||(pos2>=27 && pos2<=35)){proverka=1; t1=t1+" - "+tolk_sud_group[6];}
            // {3,12,21,30} is one rank taken from each group of nine (code mod 9 == 3). Each
            // neighbour is tested on its own line, so two matching neighbours append tolk_sud_group[9]
            // twice.
            if (pos1==3||pos1==12||pos1==21||pos1==30){proverka=1; t1=t1+" - "+tolk_sud_group[9];}
            if (pos2==3||pos2==12||pos2==21||pos2==30){proverka=1; t1=t1+" - "+tolk_sud_group[9];}
            if (pos1==0||pos1==9||pos1==18||pos1==27){proverka=1; t1=t1+" - "+tolk_sud_group[9];}
            if (pos2==0||pos2==9||pos2==18||pos2==27){proverka=1; t1=t1+" - "+tolk_sud_group[9];}
            // Codes 28 and 33 lie in 27 to 35 as well, so they arrive after tolk_sud_group[6] from
            // the range test.
            if ((pos1==28)||(pos2==28)){proverka=1; t1=t1+" - "+tolk_sud_group[10];}
            if ((pos1==25)||(pos2==25)){proverka=1; t1=t1+" - "+tolk_sud_group[11];}
            if ((pos1==33)||(pos2==33)){proverka=1; t1=t1+" - "+tolk_sud_group[12];}
            if ((pos1==6)||(pos2==6)){proverka=1; t1=t1+" - "+tolk_sud_group[13];}
            if ((pos1==24)||(pos2==24)){proverka=1; t1=t1+" - "+tolk_sud_group[14];}
        }
        if (tcart[slot]==35){
            // A neighbour 1 also meets the last test of this block. Card 35 beside a 1 therefore
            // gets tolk_sud_group[15] first and tolk_sud_group[24] last.
            if ((pos1==1)||(pos2==1)){proverka=1; t1=t1+" - "+tolk_sud_group[15];}
            if ((pos1==0)||(pos2==0)){ proverka=1; t1=t1+" - "+tolk_sud_group[16];}
            if ((pos1==3)||(pos2==3)){ proverka=1; t1=t1+" - "+tolk_sud_group[17];}
            if ((pos1==31)||(pos2==31)){proverka=1;t1=t1+" - "+tolk_sud_group[18];}
            if ((pos1==33)||(pos2==33)){proverka=1;t1=t1+" - "+tolk_sud_group[19];}
            if ((pos1==34)||(pos2==34)){proverka=1;t1=t1+" - "+tolk_sud_group[20];}
            if ((pos1==4)||(pos2==4)){proverka=1;t1=t1+" - "+tolk_sud_group[21];}
            if ((pos1==26)||(pos2==26)){proverka=1;t1=t1+" - "+tolk_sud_group[22];}
            if ((pos1==25)||(pos2==25)){proverka=1;t1=t1+" - "+tolk_sud_group[23];}
            if ((pos1==1)||(pos2==1)){proverka=1;t1=t1+" - "+tolk_sud_group[24];}
        }
        if (tcart[slot]==34){
            // A neighbour 31 meets this test and the one for {4,13,22,31}. For example, pos1=31
            // gives tolk_sud_group[25] then tolk_sud_group[27].
            if ((pos1==31)||(pos2==31)){proverka=1;t1=t1+" - "+tolk_sud_group[25];}
            if ((pos1==32)||(pos2==32)){proverka=1;t1=t1+" - "+tolk_sud_group[25];}
            if ((pos1==25)||(pos2==25)){proverka=1;t1=t1+" - "+tolk_sud_group[26];}
            if (pos1==4||pos1==13||pos1==22||pos1==31){proverka=1; t1=t1+" - "+tolk_sud_group[27];}
            if (pos2==4||pos2==13||pos2==22||pos2==31){proverka=1; t1=t1+" - "+tolk_sud_group[27];}
            if ((pos1==12)||(pos2==12)){proverka=1;t1=t1+" - "+tolk_sud_group[28];}
        }
        if (tcart[slot]==33){
            // Both neighbours must come from {3,12,21,30}. One such card with any other neighbour
            // adds nothing here.
            if ((pos1==3||pos1==12||pos1==21||pos1==30)&&(pos2==3||pos2==12||pos2==21||pos2==30)){proverka=1;t1=t1+" - "+tolk_sud_group[29];}
            if ((pos1==24)||(pos2==24)){proverka=1;t1=t1+" - "+tolk_sud_group[28];}
            if ((pos1==23)||(pos2==23)){proverka=1;t1=t1+" - "+tolk_sud_group[31];}
            // Codes 25 and 26 append the same tolk_sud_group[32], so one of each beside card 33
            // adds it twice.
            if ((pos1==25)||(pos2==25)){proverka=1;t1=t1+" - "+tolk_sud_group[32];}
            if ((pos1==26)||(pos2==26)){proverka=1;t1=t1+" - "+tolk_sud_group[32];}
            if ((pos1==8)||(pos2==8)){proverka=1;t1=t1+" - "+tolk_sud_group[33];}
            if ((pos1==35)||(pos2==35)){proverka=1;t1=t1+" - "+tolk_sud_group[34];}
        }
        if (tcart[slot]==32){
            if ((pos1==17)||(pos2==17)){proverka=1;t1=t1+" - "+tolk_sud_group[35];}
            if ((pos1==14)||(pos2==14)){proverka=1;t1=t1+" - "+tolk_sud_group[36];}
            if ((pos1==35)||(pos2==35)){proverka=1;t1=t1+" - "+tolk_sud_group[37];}
            if ((pos1==34)||(pos2==34)){proverka=1;t1=t1+" - "+tolk_sud_group[37];}
            // Both neighbours must come from {0,9,18,27}. In a slot that passes one card twice, a
            // single such card is enough.
            boolean b = ((pos1==0)||(pos1==9)||(pos1==18)||(pos1==27)) && ((pos2==0)||(pos2==9)||(pos2==18)||(pos2==27));
            if (b){proverka=1;t1=t1+" - "+tolk_sud_group[38];}
        }
        if (tcart[slot]==31) {
            // A neighbour 35 is also in 27 to 35, so card 31 beside it gets tolk_sud_group[39] and
            // then tolk_sud_group[20].
            if ((pos1==35)||(pos2==35)){proverka=1; t1=t1+" - "+tolk_sud_group[39];}
            if ((pos1>=27 && pos1<=35)||(pos2>=27 && pos2<=35)){proverka=1; t1=t1+" - "+tolk_sud_group[20];}

        }
        if (tcart[slot]==1) {
            if ((pos1==35)||(pos2==35)){proverka=1; t1=t1+" - "+tolk_sud_group[39];}
            // The four range tests together cover codes 0 to 35. Card 1 with valid neighbours
            // therefore always sets proverka and never falls back to tolk_sud.
            if ((pos1>=27 && pos1<=35)||(pos2>=27 && pos2<=35)){proverka=1; t1=t1+" - "+tolk_sud_group[20];}
            if ((pos1>=0 && pos1<=8)||(pos2>=0 && pos2<=8)){proverka=1;t1=t1+" - "+tolk_sud_group[40];}
            if ((pos1>=18 && pos1<=26)||(pos2>=18 && pos2<=26)){proverka=1; t1=t1+" - "+tolk_sud_group[41];}
            if ((pos1>=9 && pos1<=17)||(pos2>=9 && pos2<=17)){proverka=1; t1=t1+" - "+tolk_sud_group[41];}
            if ((pos1==32)||(pos2==32)){proverka=1; t1=t1+" - "+tolk_sud_group[42];}
            if ((pos1==34)||(pos2==34)){proverka=1; t1=t1+" - "+tolk_sud_group[42];}
            if ((pos1==35)||(pos2==35)){proverka=1; t1=t1+" - "+tolk_sud_group[42];}
            // Index 46 is appended before 43, 44 and 45. The order inside the text follows the
            // tests, not the indexes.
            if ((pos1==22)||(pos2==22)){proverka=1; t1=t1+" - "+tolk_sud_group[46];}
            if ((pos1==16)||(pos2==16)){proverka=1; t1=t1+" - "+tolk_sud_group[43];}
            // Only the first neighbour is tested for 17 here.
            if (pos1==17){proverka=1; t1=t1+" - "+tolk_sud_group[44];}
            if ((pos1==7)||(pos2==7)){proverka=1; t1=t1+" - "+tolk_sud_group[45];}
        }
        if (tcart[slot]==0){
            // Neighbours from 9 to 35 always match a range test. Card 0 falls back to tolk_sud
            // only when both neighbours are in 0 to 8 and neither is 4 or 7.
            if ((pos1>=9 && pos1<=17)||(pos2>=9 && pos2<=17)){proverka=1; t1=t1+" - "+tolk_sud_group[47];}
            if ((pos1>=18 && pos1<=26)||(pos2>=18 && pos2<=26)){proverka=1; t1=t1+" - "+tolk_sud_group[48];}
            if ((pos1==4)||(pos2==4)){proverka=1; t1=t1+" - "+tolk_sud_group[49];}
            if ((pos1>=27 && pos1<=35)||(pos2>=27 && pos2<=35)){proverka=1; t1=t1+" - "+tolk_sud_group[50];}
            if ((pos1==7)||(pos2==7)){proverka=1; t1=t1+" - "+tolk_sud_group[51];}
        }
        if (tcart[slot]==3){
            // The text also depends on the card in slot 0. If tcart[0] is neither 0 nor 3, nothing
            // matches and the card keeps its single text.
            if ((pos1==34)||(pos2==34)){if (tcart[0]==0){proverka=1; t1=t1+" - "+tolk_sud_group[53];} if (tcart[0]==3){proverka=1; t1=t1+" - "+tolk_sud_group[52];}}
        }
        if (tcart[slot]==2){
            if ((pos1==1)||(pos2==1)) {proverka=1; t1=t1+" - "+tolk_sud_group[51];}
            if ((pos1==14)||(pos2==14)) {proverka=1; t1=t1+" - "+tolk_sud_group[55];}
            // A neighbour 0, 9, 18 or 27 appends the same tolk_sud_group[51] as a neighbour 1.
            // Both kinds together add that text twice.
            if ((pos1==0)||(pos2==0)||(pos1==9)||(pos2==9)||(pos1==18)||(pos2==18)||(pos1==27)||(pos2==27)) {proverka=1; t1=t1+" - "+tolk_sud_group[51];}
            // A neighbour 14 also met the earlier 14 test, so it yields tolk_sud_group[55] and
            // then tolk_sud_group[57].
            if ((pos1==14)||(pos2==14)){proverka=1; t1=t1+" - "+tolk_sud_group[57];}
            if ((pos1==22)||(pos2==22)){proverka=1; t1=t1+" - "+tolk_sud_group[58];}
        }
        if (tcart[slot]==8){
            if ((pos1==1)||(pos2==1)) {proverka=1; t1=t1+" - "+tolk_sud_group[59];}
            if ((pos1==3)||(pos2==3)) {proverka=1; t1=t1+" - "+tolk_sud_group[59];}
            if ((pos1==34)||(pos2==34)) {proverka=1; t1=t1+" - "+tolk_sud_group[149];}
            if ((pos1==32)||(pos2==32)) {proverka=1; t1=t1+" - "+tolk_sud_group[60];}
            if ((pos1==7)||(pos2==7)) {proverka=1; t1=t1+" - "+tolk_sud_group[61];}
            if ((pos1==6)||(pos2==6)) {proverka=1; t1=t1+" - "+tolk_sud_group[62];}
            if ((pos1==20)||(pos2==20)){proverka=1; t1=t1+" - "+tolk_sud_group[63];}
            if ((pos1==26)||(pos2==26)){proverka=1; t1=t1+" - "+tolk_sud_group[63];}
            if ((pos1==10)||(pos2==10)){proverka=1; t1=t1+" - "+tolk_sud_group[64];}
            if ((pos1==17)||(pos2==17)){proverka=1; t1=t1+" - "+tolk_sud_group[65];}
        }
        if (tcart[slot]==7){
            // Both neighbours must be in {0,9,18,27}. One such card passed twice also satisfies
            // this.
            if (((pos1==0)||(pos1==9)||(pos1==18)||(pos1==27)) && ((pos2==0)||(pos2==9)||(pos2==18)||(pos2==27))){proverka=1; t1=t1+" - "+tolk_sud_group[66];}
            if ((pos1==29)||(pos2==29)){proverka=1; t1=t1+" - "+tolk_sud_group[67];}
            if ((pos1==33)||(pos2==33)){proverka=1; t1=t1+" - "+tolk_sud_group[68];}
            if ((pos1==16)||(pos2==16)){proverka=1; t1=t1+" - "+tolk_sud_group[69];}
        }
        if (tcart[slot]==6){
            if ((pos1==15)||(pos2==15)) {proverka=1; t1=t1+" - "+tolk_sud_group[69];}
            if ((pos1==5)||(pos2==5)) {proverka=1; t1=t1+" - "+tolk_sud_group[70];}
            if ((pos1==12)||(pos2==12)) {proverka=1; t1=t1+" - "+tolk_sud_group[71];}
            if ((pos1==9)||(pos2==9)) {proverka=1; t1=t1+" - "+tolk_sud_group[71];}
        }
        if (tcart[slot]==5){
            if ((pos1==0)||(pos2==0)){proverka=1; t1=t1+" - "+tolk_sud_group[72];}
            if ((pos1==2)||(pos2==2)){proverka=1; t1=t1+" - "+tolk_sud_group[72];}
            if ((pos1==3)||(pos2==3)){proverka=1; t1=t1+" - "+tolk_sud_group[72];}
            if ((pos1==9)||(pos2==9)){proverka=1; t1=t1+" - "+tolk_sud_group[73];}
        }
        if (tcart[slot]==4){
            if ((pos1==10)||(pos2==10)){proverka=1; t1=t1+" - "+tolk_sud_group[74];}
            if ((pos1==16)||(pos2==16)){proverka=1; t1=t1+" - "+tolk_sud_group[75];}
            if ((pos1==8)||(pos2==8)){proverka=1; t1=t1+" - "+tolk_sud_group[76];}
            if ((pos1==14)||(pos2==14)){proverka=1; t1=t1+" - "+tolk_sud_group[77];}
        }
        if (tcart[slot]==19){
            // The nested tests need both a 21 and a 24 among the neighbours. pos1=21 with pos2=24
            // matches, while pos1=pos2=21 does not.
            if ((pos1==21)||(pos2==21)) if ((pos1==24)||(pos2==24)){proverka=1; t1=t1+" - "+tolk_sud_group[78];}
            if ((pos1==23)||(pos2==23)){proverka=1; t1=t1+" - "+tolk_sud_group[79];}
            if ((pos1==34)||(pos2==34)){proverka=1; t1=t1+" - "+tolk_sud_group[80];}
            if ((pos1==22)||(pos2==22)){proverka=1; t1=t1+" - "+tolk_sud_group[81];}
            if ((pos1==16)||(pos2==16)){proverka=1; t1=t1+" - "+tolk_sud_group[82];}
        }
        if (tcart[slot]==18){
            // With both neighbours in 18 to 26, a 24 or 20 among them adds a second part after
            // tolk_sud_group[83].
            if ((pos1>=18 && pos1<=26 )&&(pos2>=18 && pos2<=26)){proverka=1; t1=t1+" - "+tolk_sud_group[83];}
            if ((pos1==24)||(pos2==24)){proverka=1; t1=t1+" - "+tolk_sud_group[84];}
            if ((pos1==20)||(pos2==20)){proverka=1; t1=t1+" - "+tolk_sud_group[85];}
            // The whole condition is one test, so two matching neighbours add tolk_sud_group[86]
            // once, unlike the separate pos1 and pos2 lines for card 34.
            if (pos1==4||pos1==13||pos1==22||pos1==31||pos2==4||pos2==13||pos2==22||pos2==31){proverka=1; t1=t1+" - "+tolk_sud_group[86];}
        }
        if (tcart[slot]==21){
            if ((pos1==12)||(pos2==12)){proverka=1; t1=t1+" - "+tolk_sud_group[87];}
            if ((pos1==24)||(pos2==24)){proverka=1; t1=t1+" - "+tolk_sud_group[88];}
        }
        if (tcart[slot]==20){
            // The same condition reappears below. Whenever it holds, tolk_sud_group[89] and
            // tolk_sud_group[92] are both appended, with any 8 or 1 parts between them.
            if ((pos1==3||pos1==12||pos1==21||pos1==30) && (pos2==3||pos2==12||pos2==21||pos2==30)){proverka=1; t1=t1+" - "+tolk_sud_group[89];}
            if ((pos1==8)||(pos2==8)){proverka=1; t1=t1+" - "+tolk_sud_group[90];}
            if ((pos1==1)||(pos2==1)){proverka=1; t1=t1+" - "+tolk_sud_group[91];}
            if ((pos1==3||pos1==12||pos1==21||pos1==30) && (pos2==3||pos2==12||pos2==21||pos2==30)){proverka=1; t1=t1+" - "+tolk_sud_group[92];}
        }
        if (tcart[slot]==26){
            // For example, pos1=10 and pos2=17 append tolk_sud_group[93], then [99], then [101].
            if ((pos1>=9 && pos1<=17 )&&(pos2>=9 && pos2<=17)){proverka=1; t1=t1+" - "+tolk_sud_group[93];}
            if ((pos1>=27 && pos1<=35 )&&(pos2>=27 && pos2<=35)){proverka=1; t1=t1+" - "+tolk_sud_group[94];}
            if ((pos1==25)||(pos2==25)){proverka=1; t1=t1+" - "+tolk_sud_group[95];}
            if ((pos1==24)||(pos2==24)){proverka=1; t1=t1+" - "+tolk_sud_group[96];}
            if ((pos1==23)||(pos2==23)){proverka=1; t1=t1+" - "+tolk_sud_group[97];}
            if ((pos1==22)||(pos2==22)){proverka=1; t1=t1+" - "+tolk_sud_group[98];}
            if ((pos1==35)||(pos2==35)){proverka=1; t1=t1+" - "+tolk_sud_group[20];}
            if ((pos1==17)||(pos2==17)){proverka=1; t1=t1+" - "+tolk_sud_group[99];}
            if ((pos1==14)||(pos2==14)){proverka=1; t1=t1+" - "+tolk_sud_group[100];}
            if ((pos1==10)||(pos2==10)){proverka=1; t1=t1+" - "+tolk_sud_group[101];}
        }
        if (tcart[slot]==25){
            if ((pos1>=27 && pos1<=35) || (pos2>=27 && pos2<=35)){proverka=1; t1=t1+" - "+tolk_sud_group[102];}
            if ((pos1>=0 && pos1<=8) || (pos2>=0 && pos2<=8)){proverka=1; t1=t1+" - "+tolk_sud_group[103];}
            if ((pos1==34)||(pos2==34)){proverka=1; t1=t1+" - "+tolk_sud_group[104];}
            if ((pos1==35)||(pos2==35)){proverka=1; t1=t1+" - "+tolk_sud_group[104];}
            if ((pos1==17)||(pos2==17)){proverka=1; t1=t1+" - "+tolk_sud_group[101];}
            if ((pos1==29)||(pos2==29)){proverka=1; t1=t1+" - "+tolk_sud_group[105];}
            // Neighbours 23, 24 and 26 each append tolk_sud_group[106] in separate tests. A 23 and
            // a 26 together add it twice.
            if ((pos1==23)||(pos2==23)){proverka=1; t1=t1+" - "+tolk_sud_group[106];}
            if ((pos1==24)||(pos2==24)){proverka=1; t1=t1+" - "+tolk_sud_group[106];}
            if ((pos1==26)||(pos2==26)){proverka=1; t1=t1+" - "+tolk_sud_group[106];}
        }
        if (tcart[slot]==24){
            if ((pos1==19)||(pos2==19)){proverka=1; t1=t1+" - "+tolk_sud_group[6];}
            if ((pos1==20)||(pos2==20)){proverka=1; t1=t1+" - "+tolk_sud_group[107];}
            if ((pos1==26)||(pos2==26)){proverka=1; t1=t1+" - "+tolk_sud_group[108];}
            if ((pos1==29)||(pos2==29)){proverka=1; t1=t1+" - "+tolk_sud_group[109];}
            // Nested like the card 19 rule, so the neighbours must include both a 23 and a 28.
            if ((pos1==23)||(pos2==23)) if ((pos1==28)||(pos2==28)){proverka=1; t1=t1+" - "+tolk_sud_group[110];}
        }
        if (tcart[slot]==23){
            if ((pos1==29)||(pos2==29)){proverka=1; t1=t1+" - "+tolk_sud_group[53];}
            if ((pos1==15)||(pos2==15)){proverka=1; t1=t1+" - "+tolk_sud_group[111];}
        }
        if (tcart[slot]==10){
            if ((pos1==12)||(pos2==12)){proverka=1; t1=t1+" - "+tolk_sud_group[112];}
            if ((pos1==11)||(pos2==11)){proverka=1; t1=t1+" - "+tolk_sud_group[113];}
            if ((pos1==17)||(pos2==17)){proverka=1; t1=t1+" - "+tolk_sud_group[114];}
            if ((pos1==14)||(pos2==14)){proverka=1; t1=t1+" - "+tolk_sud_group[115];}
            // One test covers both neighbours, so two cards from {4,13,22,31} still add
            // tolk_sud_group[116] once.
            if ((pos1==4||pos1==13||pos1==22||pos1==31)||(pos2==4||pos2==13||pos2==22||pos2==31)){proverka=1; t1=t1+" - "+tolk_sud_group[116];}
            if ((pos1==19)||(pos2==19)){proverka=1; t1=t1+" - "+tolk_sud_group[111];}
        }
        if (tcart[slot]==9){
            // Needs a 16 and a 17 at once, which cannot happen in the slots that pass one card
            // twice.
            if ((pos1==16 || pos2==16)&&(pos1==17 || pos2==17)){proverka=1; t1=t1+" - "+tolk_sud_group[118];}
            if (pos1==15 || pos2==15){proverka=1; t1=t1+" - "+tolk_sud_group[119];}
            if ((pos1>=18 && pos1<=26)&&(pos2>=18 && pos2<=26)){proverka=1; t1=t1+" - "+tolk_sud_group[103];}
        }
        if (tcart[slot]==12){
            if ((pos1>=18 && pos1<=26)||(pos2>=18 && pos2<=26)){proverka=1; t1=t1+" - "+tolk_sud_group[121];}
            if ((pos1>=0 && pos1<=8) || (pos2>=0 && pos2<=8)){proverka=1; t1=t1+" - "+tolk_sud_group[122];}
            if ((pos1>=27 && pos1<=35)||(pos2>=27 && pos2<=35)){proverka=1; t1=t1+" - "+tolk_sud_group[123];}
        }
        if (tcart[slot]==11){
            // These four range tests read only pos1. For any pos1 from 0 to 35 exactly one of them
            // appends, so card 11 with valid codes never falls back.
            if ((pos1>=9 && pos1<=17)){proverka=1; t1=t1+" - "+tolk_sud_group[124];}
            if ((pos1>=18 && pos1<=26)){proverka=1; t1=t1+" - "+tolk_sud_group[125];}
            if ((pos1>=27 && pos1<=35)){proverka=1; t1=t1+" - "+tolk_sud_group[126];}
            if ((pos1>=0 && pos1<=8)){proverka=1; t1=t1+" - "+tolk_sud_group[127];}
            if ((pos1==12)||(pos2==12)){proverka=1; t1=t1+" - "+tolk_sud_group[128];}
        }
        if (tcart[slot]==17){
            if ((pos1==8)||(pos2==8)){proverka=1; t1=t1+" - "+tolk_sud_group[129];}
            if ((pos1==10)||(pos2==10)){proverka=1; t1=t1+" - "+tolk_sud_group[114];}
            if ((pos1==16)||(pos2==16)){proverka=1; t1=t1+" - "+tolk_sud_group[130];}
            if ((pos1==15)||(pos2==15)){proverka=1; t1=t1+" - "+tolk_sud_group[118];}
            // These four tests join with a single space instead of " - ".
            if ((pos1==6)||(pos2==6)){proverka=1; t1=t1+" "+tolk_sud_group[131];}
            if ((pos1==24)||(pos2==24)){proverka=1; t1=t1+" "+tolk_sud_group[131];}
            if ((pos1==33)||(pos2==33)){proverka=1; t1=t1+" "+tolk_sud_group[131];}
            if ((pos1==14)||(pos2==14)){proverka=1; t1=t1+" "+tolk_sud_group[132];}
            if ((pos1==5)||(pos2==5)){proverka=1; t1=t1+" - "+tolk_sud_group[35];}
            if ((pos1==26)||(pos2==26)){proverka=1; t1=t1+" - "+tolk_sud_group[99];}
            if ((pos1==35)||(pos2==35)){proverka=1; t1=t1+" - "+tolk_sud_group[133];}
            if ((pos1==1)||(pos2==1)){proverka=1; t1=t1+" - "+tolk_sud_group[1];}
            if ((pos1==10)||(pos2==10)){proverka=1; t1=t1+" - "+tolk_sud_group[134];}
            if ((pos1==19)||(pos2==19)){proverka=1; t1=t1+" - "+tolk_sud_group[134];}
            if ((pos1==28)||(pos2==28)){proverka=1; t1=t1+" - "+tolk_sud_group[134];}
        }
        if (tcart[slot]==16){
            if ((pos1==10)||(pos2==10)){proverka=1; t1=t1+" - "+tolk_sud_group[118];}
            if ((pos1==19)||(pos2==19)){proverka=1; t1=t1+" - "+tolk_sud_group[82];}
            if ((pos1==1)||(pos2==1)){proverka=1; t1=t1+" - "+tolk_sud_group[135];}
            if ((pos1==28)||(pos2==28)){proverka=1; t1=t1+" - "+tolk_sud_group[136];}
            if ((pos1==17)||(pos2==17)){proverka=1; t1=t1+" - "+tolk_sud_group[114];}
            // Nested tests, so both a 12 and a 9 must be among the neighbours.
            if ((pos1==12)||(pos2==12)) if ((pos1==9)||(pos2==9)){proverka=1; t1=t1+" - "+tolk_sud_group[137];}
        }
        if (tcart[slot]==15){
            if ((pos1==25)||(pos2==25)){proverka=1; t1=t1+" - "+tolk_sud_group[130];}
            if ((pos1==29)||(pos2==29)){proverka=1; t1=t1+" - "+tolk_sud_group[138];}
            if ((pos1==23)||(pos2==23)){proverka=1; t1=t1+" - "+tolk_sud_group[89];}
            if ((pos1==17)||(pos2==17)){proverka=1; t1=t1+" - "+tolk_sud_group[118];}

        }
        if (tcart[slot]==14){
            if ((pos1==2)||(pos2==2)){proverka=1; t1=t1+" - "+tolk_sud_group[139];}
            if ((pos1==20)||(pos2==20)){proverka=1; t1=t1+" - "+tolk_sud_group[140];}
            if ((pos1==17)||(pos2==17)){proverka=1; t1=t1+" - "+tolk_sud_group[141];}
            if ((pos1==16)||(pos2==16)){proverka=1; t1=t1+" - "+tolk_sud_group[75];}
            if ((pos1==10)||(pos2==10)){proverka=1; t1=t1+" - "+tolk_sud_group[118];}
            // The four codes are one per group of nine (code mod 9 == 6). Any of them on either
            // side adds tolk_sud_group[142] once.
            if ((pos1==6)||(pos2==6)||(pos1==15)||(pos2==15)||(pos1==24)||(pos2==24)||(pos1==33)||(pos2==33)){proverka=1; t1=t1+" - "+tolk_sud_group[142];}
            if ((pos1==4)||(pos2==4)){proverka=1; t1=t1+" - "+tolk_sud_group[7];}
            if ((pos1==5)||(pos2==5)){proverka=1; t1=t1+" - "+tolk_sud_group[143];}
            if ((pos1==7)||(pos2==7)){proverka=1; t1=t1+" - "+tolk_sud_group[144];}
            if ((pos1==32)||(pos2==32)){proverka=1; t1=t1+" - "+tolk_sud_group[145];}
        }
        if (tcart[slot]==13){
            // Card 13 needs both neighbours in 9 to 17, or both in 0 to 8, for those texts. One
            // neighbour in 18 to 26 is enough for tolk_sud_group[147].
            if ((pos1>=9 && pos1<=17 )&&(pos2>=9 && pos2<=17)){proverka=1; t1=t1+" - "+tolk_sud_group[146];}
            if ((pos1>=18 && pos1<=26 )||(pos2>=18 && pos2<=26)){proverka=1; t1=t1+" - "+tolk_sud_group[147];}
            if ((pos1>=0 && pos1<=8 )&&(pos2>=0 && pos2<=8)){proverka=1; t1=t1+" - "+tolk_sud_group[148];}
        }
        // t1 stays empty when nothing matched, so only combined text over 60 characters gets the
        // smaller size. TextView.setTextSize(float) takes scaled pixels.
        if (t1.length()>60){t.setTextSize(20);}
        // The fallback shows the single-card text for this slot's own card code.
        if (proverka==1){t.setText(t1);}else{t.setText(tolk_sud[tcart[slot]]);}
    }
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        finish();
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        finish();
    }
}
