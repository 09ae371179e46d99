/*
 * Runs a card-spread screen: 36 face-down card views are shuffled on screen, then the user swipes
 * sixteen of them one at a time into a fixed layout, where each flips face up, and the dealt faces
 * are passed to the next screen. The first touch or a strong shake calls GameStart, which plays a
 * timed shuffle through Handler posts, reshuffles mCardAr and ends by spreading the deck down the
 * right edge with Vniz. After that, onTouchEvent picks a card on ACTION_DOWN and deals it on a
 * leftward ACTION_UP, using qty_card to choose its slot, hint text and icart entry. The start,
 * pausa and stopp flags decide which input counts in each phase. mCardAr maps each view index to a
 * face in img.
 */
package ru.fenterel.card;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Implements SensorEventListener so the accelerometer can trigger the start. Card touches are
 * handled in onTouchEvent over the whole activity, not by listeners on each card.
 */
@SuppressWarnings("NewApi")
public class Univer1 extends AppCompatActivity implements SensorEventListener {

    /**
     * The SoundPool plays at most MAX_STREAMS sounds at once.
     */
    private static final int MAX_STREAMS = 4;
    private static final int SOUND_PRIORITY = 1;
    private static final int SOUND_QUALITY = 100;

    /**
     * Keys into soundMap for the sounds loaded in onCreate.
     */
    private static final int HIT_SOUND_ID = 1;
    private static final int MISS_SOUND_ID = 2;
    private static final int DISAPPEAR_SOUND_ID = 3;
    private static final int GLASS_SOUND_ID = 4;

    /**
     * Maps the ID constants to the sample IDs returned by soundPool.load.
     */
    private Map<Integer, Integer> soundMap;
    private SoundPool soundPool;
    /**
     * Music stream volume, read once in onCreate and passed as both channel volumes to each play
     * call.
     */
    private int volume;

    /**
     * SPOT_DIAMETER is the side of each square card view, 2/7 of the screen width, so 1080 px
     * gives about 308.6. SPOT_DIAMETER_W is that divided by 1.5 and is used to centre the piles in
     * GameStart.
     */
    private float SPOT_DIAMETER, SPOT_DIAMETER_W;
    /**
     * Running offsets for the fanned stack built in onCreate.
     */
    private int xSp;
    private int ySp;
    private RelativeLayout mLayout;
    private SensorManager sensorManager;
    private boolean[] sound;
    /**
     * True until the first touch or shake. Whichever comes first clears it and calls GameStart, so
     * the shuffle runs once.
     */
    private boolean start = true;
    private SharedPreferences mSettings;
    private String APP_PREFERENCES = "mysettings";
    private String APP_PREFERENCES_ZVUK = "zvuk";
    /**
     * Sound setting read in onResume; sounds play and the music service runs only when it is 1.
     */
    private int zvuk;
    private TextView txt, txt12;
    private Button tolk;
    /**
     * Number of cards dealt so far, from 0 to QTY. It is incremented only when a deal animation
     * ends.
     */
    private int qty_card = 0;

    /**
     * Blocks card touches while true; GameStart and each deal animation set it.
     */
    private boolean pausa;

    /**
     * mesto_x and mesto_y hold the target slot of the card being dealt. start_x is the raw x where
     * the current press began and is used to detect a leftward swipe.
     */
    private float mesto_x, mesto_y, start_x;
    /**
     * card holds the 36 views from the layout. drag[i] is set when card i is pressed and cleared
     * when its deal ends.
     */
    private ImageView[] card;
    private boolean[] drag;
    /**
     * Screen width and height in pixels, taken from mDisplaySize.
     */
    private float shir, vis;

    /**
     * Indexed by qty_card at each deal, so it needs at least QTY entries.
     */
    private String[] Title;       //подсказка
    /**
     * Index of the card being pressed or dealt. The deal listeners read this field when they run,
     * and pausa keeps a new press from changing it during a deal.
     */
    private int currentCard;

    /**
     * Back image shown on every card until it is flipped.
     */
    private int rub[] = {
            R.drawable.rub_un1
    };
    /**
     * 36 face images in four groups of nine. Card view i shows img[mCardAr[i]] once flipped.
     */
    private int img[] = {
            R.drawable.king_b_, R.drawable.tuz_b_, R.drawable.val_b_, R.drawable.dam_b_, R.drawable.b6_, R.drawable.b7_,
            R.drawable.b8_, R.drawable.b9_, R.drawable.b10_,
            R.drawable.king_p_, R.drawable.tuz_p_, R.drawable.val_p_, R.drawable.dam_p_, R.drawable.p6_, R.drawable.p7_,
            R.drawable.p8_, R.drawable.p9_, R.drawable.p10_,
            R.drawable.king_t_, R.drawable.tuz_t_, R.drawable.val_t_, R.drawable.dam_t_, R.drawable.t6_, R.drawable.t7_,
            R.drawable.t8_, R.drawable.t9_, R.drawable.t10_,
            R.drawable.king_c_, R.drawable.tuz_c_, R.drawable.val_c_, R.drawable.dam_c_, R.drawable.c6_,R.drawable.c7_,
            R.drawable.c8_,R.drawable.c9_,R.drawable.c10_
    };

    /**
     * Display.getRectSize fills this with a rectangle starting at 0,0, so right and bottom are the
     * width and height.
     */
    private Rect mDisplaySize = new Rect();
    /**
     * A permutation of 0 to 35 that maps each card view index to a face index. It is shuffled in
     * onCreate and four more times in GameStart, so the faces are fixed only when the shuffle
     * ends.
     */
    private int[] mCardAr = new int[36];

    /**
     * handler1 schedules the end of the shuffle; handler2 schedules the steps of rotateCard.
     */
    private Handler handler1 = new Handler();
    private Handler handler2 = new Handler();
    /**
     * Set once QTY cards are dealt; after that, touches do nothing.
     */
    private boolean stopp = false;
    /**
     * Number of cards to deal; icart holds one face index per dealt card, in deal order.
     */
    private int QTY = 16;
    private int[] icart = new int[QTY];

    /**
     * Binds the views, shuffles mCardAr, stacks the 36 backs in a fan near the top left, registers
     * the accelerometer and loads the sounds. The game itself waits for a touch or a shake.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_univer1);

        mLayout = findViewById(R.id.relativeLayout);      //RelativeLayout id

        //получаем размер экрана
        getWindowManager().getDefaultDisplay().getRectSize(mDisplaySize);
        Typeface typeface = Typeface.createFromAsset(getAssets(),getString(R.string.font4));

        mSettings = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);

        shir = mDisplaySize.right;
        vis = mDisplaySize.bottom;
        txt = findViewById(R.id.scoreTextView);
        txt12 = findViewById(R.id.txt12);
        tolk = findViewById(R.id.Button1);

        txt.setTypeface(typeface);
        tolk.setTypeface(typeface);
        txt12.setTypeface(typeface);
        txt12.setText(R.string.mix);

        Title = getResources().getStringArray(R.array.univer1_title);
        card = new ImageView[36];               //для 36 карт
        drag = new boolean[36];                 //для 36 завис
        for (int i = 0; i < 36; i++){           //сначала карты не трогают
            drag[i] = false;
        }

        // Starting from the identity mapping means the shuffle yields a permutation of all 36
        // faces.
        for (int i = 0; i < 36; i++) {
            mCardAr[i] = i;
        }

        shuffleArray(mCardAr);
        // createCard must run before the loop below, which dereferences every card entry.
        createCard();

        SPOT_DIAMETER = shir*2/7;   //размер карты, 36шт
        // The cast applies before the division, so with SPOT_DIAMETER 308.57 this is 308 / 2 =
        // 154.
        xSp = (int) SPOT_DIAMETER / 2;
        ySp = 5;

        // Going from 35 down, each view sits 1 px right of and below the previous one. For a
        // 1080-px-wide screen, card 35 lands at (155, 6) and card 0 at (190, 41).
        for (int i = 35; i >= 0; i--) {             //Перебираем 36 ImageView
            xSp = xSp + 1;                          //смешение x каждого следующего ImageView
            ySp = ySp + 1;                          //смешение y каждого следующего ImageView
            RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
                    (int)SPOT_DIAMETER, (int)SPOT_DIAMETER);    //размер карты
            card[i].setLayoutParams(lParams);
            card[i].setImageResource(rub[0]);
            card[i].setX(xSp);
            card[i].setY(ySp);
            card[i].setVisibility(View.VISIBLE);
        }

        //подключим акселерометр
        sensorManager =  (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);

        // Plays on the music stream; the third argument is the quality parameter.
        soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC,
                SOUND_QUALITY);
        AudioManager mgr = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);//создание
        volume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);//этого объекта было ради получения
        soundMap = new HashMap<Integer, Integer>();
        soundMap.put(HIT_SOUND_ID, soundPool.load(this, R.raw.list3, SOUND_PRIORITY));
        soundMap.put(MISS_SOUND_ID, soundPool.load(this, R.raw.mix3, SOUND_PRIORITY));
        soundMap.put(DISAPPEAR_SOUND_ID, soundPool.load(this, R.raw.mix5, SOUND_PRIORITY));
    }

    // контакт с картой
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();     //получаем координаты
        float y = event.getY();     //нажатия
        return x  >= v.getX() && x  <= v.getX() + v.getWidth()   //вернем У/Н нажали в любое место
                && y >= v.getY() && y <= v.getY() + v.getHeight() ;
    }

    /**
     * Receives touches anywhere on the activity. The first touch starts the shuffle and does
     * nothing else; later touches deal cards until stopp is set. It returns true so the gesture's
     * later events keep arriving.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(start) {
            start = false;
            GameStart();
        }
        else if(!stopp){
            // pausa stays true through the shuffle and from the start to the end of a deal
            // animation, so touches then are dropped.
            if (!pausa) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:   //начало захвата карты
                        start_x = event.getRawX();          //координата х доты захвата
                        // Presses on the left half are ignored. After Vniz the deck column sits at
                        // x >= shir - SPOT_DIAMETER, which is 5/7 of the width, inside the
                        // accepted right half. Once QTY cards are dealt, no card is picked.
                        if(start_x < shir / 2 || qty_card >= QTY) {
                            break;
                        }
                        // The lowest index whose bounds hold the touch wins, whatever the z-order;
                        // cards already dealt face up are not taken again.
                        for (int i = 0; i <= 35; i++) {     //определим какую карту нажали
                            if (card[i].getRotationY() == 0 && onTouch(card[i], event)) {
                                drag[i] = true;             //это её
                                currentCard = i;
                                break;                      //больше не проверяем
                            }
                        }
                        break;

                    case MotionEvent.ACTION_UP:         //отпускание карты
                        if (qty_card > QTY) break;
                        float stop_x = event.getRawX();     //координата х дота отпускания
                        // A deal needs the release to be left of the press and the pressed card
                        // still marked in drag. It uses the currentCard from the last successful
                        // press.
                        if (start_x > stop_x && drag[currentCard]) {     //карту провели влево

                            // Sixteen fixed slots around the screen's vertical centre. Cases 0-3
                            // form the centre row in half-card steps; 4-6 and 7-9 form rows above
                            // and below; 10-13 are two pairs further out; 14 is the top slot and
                            // 15 the bottom. For qty_card 0 on a 1920-px-high screen, mesto_y is
                            // 960 - 154.3 = 805.7.
                            switch (qty_card) {
                                case 0: mesto_x = 10;
                                    mesto_y = vis/2 - SPOT_DIAMETER/2;
                                    break;
                                case 1: mesto_x = SPOT_DIAMETER/2 + 15;
                                    mesto_y = vis/2 - SPOT_DIAMETER/2;
                                    break;
                                case 2: mesto_x = 20 + SPOT_DIAMETER;
                                    mesto_y = vis/2 - SPOT_DIAMETER/2;
                                    break;
                                case 3: mesto_x = SPOT_DIAMETER/2 * 3 + 25;
                                    mesto_y = vis/2 - SPOT_DIAMETER/2;
                                    break;
                                case 4: mesto_x = SPOT_DIAMETER/4 + 15;
                                    mesto_y = vis/2 - SPOT_DIAMETER - SPOT_DIAMETER/4;
                                    break;
                                case 5: mesto_x = SPOT_DIAMETER/4 + 20 + SPOT_DIAMETER/2;
                                    mesto_y = vis/2 - SPOT_DIAMETER - SPOT_DIAMETER/4;
                                    break;
                                case 6: mesto_x = SPOT_DIAMETER/4 + 25 + SPOT_DIAMETER;
                                    mesto_y = vis/2 - SPOT_DIAMETER - SPOT_DIAMETER/4;
                                    break;
                                case 7: mesto_x = SPOT_DIAMETER/4 + 15;
                                    mesto_y = vis/2 + SPOT_DIAMETER/4;
                                    break;
                                case 8: mesto_x = SPOT_DIAMETER/4 + 20 + SPOT_DIAMETER/2;
                                    mesto_y = vis/2 + SPOT_DIAMETER/4;
                                    break;
                                case 9: mesto_x = SPOT_DIAMETER/4 + 25 + SPOT_DIAMETER;
                                    mesto_y = vis/2 + SPOT_DIAMETER/4;
                                    break;
                                case 10: mesto_x = SPOT_DIAMETER/2 + 20;
                                    mesto_y = vis/2 - SPOT_DIAMETER - SPOT_DIAMETER;
                                    break;
                                case 11: mesto_x = SPOT_DIAMETER/2 + 25 + SPOT_DIAMETER/2;
                                    mesto_y = vis/2 - SPOT_DIAMETER - SPOT_DIAMETER;
                                    break;
                                case 12: mesto_x = SPOT_DIAMETER/2 + 20;
                                    mesto_y = vis/2 + SPOT_DIAMETER;
                                    break;
                                case 13: mesto_x = SPOT_DIAMETER/2 + 25 + SPOT_DIAMETER/2;
                                    mesto_y = vis/2 + SPOT_DIAMETER;
                                    break;
                                case 14: mesto_x = SPOT_DIAMETER/4 + 20 + SPOT_DIAMETER/2;
                                    mesto_y = vis/2 - SPOT_DIAMETER - SPOT_DIAMETER - SPOT_DIAMETER/2;
                                    break;
                                case 15: mesto_x = SPOT_DIAMETER/4 + 20 + SPOT_DIAMETER/2;
                                    mesto_y = vis/2 + SPOT_DIAMETER + SPOT_DIAMETER/2;
                                    break;
                            }

                            // Animates translation rather than x, so the card ends at its layout
                            // position plus mesto_x and mesto_y. The 180-degree turn about Y flips
                            // it.
                            PropertyValuesHolder pvhRotY = PropertyValuesHolder.ofFloat(View.ROTATION_Y, 180f);
                            PropertyValuesHolder pvhTranslateX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, mesto_x);
                            PropertyValuesHolder pvhTranslateY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, mesto_y);
                            final ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(card[currentCard], pvhRotY, pvhTranslateX, pvhTranslateY);

                            oa.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    txt.setText(Title[qty_card]);
                                    pausa = true;
                                    mLayout.bringChildToFront(card[currentCard]);   //передний план на время анимации
                                    // Records the face of this card as the qty_card-th dealt card.
                                    // qty_card is not incremented until the end, so this index
                                    // matches the slot and the hint text.
                                    icart[qty_card] = mCardAr[currentCard];
                                    if (zvuk == 1) {
                                        if (soundPool != null) {
                                            soundPool.play(HIT_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
                                        }
                                    }
                                }
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    drag[currentCard] = false;
                                    // Incrementing here, and not at the start, keeps one qty_card
                                    // value for the whole deal.
                                    qty_card++;
                                    pausa = false;
                                    // After the sixteenth deal, input stops and the button to the
                                    // next screen appears.
                                    if(qty_card == QTY){
                                        stopp = true;
                                        txt12.setVisibility(View.INVISIBLE);
                                        tolk.setVisibility(View.VISIBLE);
                                    }
                                }
                            });

                            oa.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override public void onAnimationUpdate(ValueAnimator animation) {
                                    // The face is set once the card has turned halfway and is
                                    // edge-on, so the back shows before that point and the face
                                    // after. It is set again on every later frame.
                                    float fraction = animation.getAnimatedFraction();
                                    if(fraction >= .5 ) {   // лицевая сторона с половины анимации
                                        card[currentCard].setImageResource(img[mCardAr[currentCard]]);
                                    }
                                }
                            });

                            oa.setDuration(700);
                            oa.setInterpolator(new AccelerateDecelerateInterpolator());

                            oa.start();
                        }
                        break;
                }
            }
        }

        return true;
    }

    /**
     * Shuffles ar in place with a Fisher–Yates pass: each position from the end swaps with a
     * random position at or before it. Arrays of length 0 or 1 are unchanged. For length 3, i
     * takes 2 then 1, and index is drawn from 0-2 and then from 0-1.
     */
    static void shuffleArray(int[] ar) {
        Random rnd = new Random();
        for (int i = ar.length - 1; i > 0; i--) {
            int index = rnd.nextInt(i + 1);
            // Simple swap
            int temp = ar[index];
            ar[index] = ar[i];
            ar[i] = temp;
        }
    }

    /**
     * Fills card with views k0 to k35 in index order; this is the index that mCardAr maps to a
     * face.
     */
    public void createCard(){
        card[0] = findViewById(R.id.k0);
        card[1] = findViewById(R.id.k1);
        card[2] = findViewById(R.id.k2);
        card[3] = findViewById(R.id.k3);
        card[4] = findViewById(R.id.k4);
        card[5] = findViewById(R.id.k5);
        card[6] = findViewById(R.id.k6);
        card[7] = findViewById(R.id.k7);
        card[8] = findViewById(R.id.k8);
        card[9] = findViewById(R.id.k9);
        card[10] = findViewById(R.id.k10);
        card[11] = findViewById(R.id.k11);
        card[12] = findViewById(R.id.k12);
        card[13] = findViewById(R.id.k13);
        card[14] = findViewById(R.id.k14);
        card[15] = findViewById(R.id.k15);
        card[16] = findViewById(R.id.k16);
        card[17] = findViewById(R.id.k17);
        card[18] = findViewById(R.id.k18);
        card[19] = findViewById(R.id.k19);
        card[20] = findViewById(R.id.k20);
        card[21] = findViewById(R.id.k21);
        card[22] = findViewById(R.id.k22);
        card[23] = findViewById(R.id.k23);
        card[24] = findViewById(R.id.k24);
        card[25] = findViewById(R.id.k25);
        card[26] = findViewById(R.id.k26);
        card[27] = findViewById(R.id.k27);
        card[28] = findViewById(R.id.k28);
        card[29] = findViewById(R.id.k29);
        card[30] = findViewById(R.id.k30);
        card[31] = findViewById(R.id.k31);
        card[32] = findViewById(R.id.k32);
        card[33] = findViewById(R.id.k33);
        card[34] = findViewById(R.id.k34);
        card[35] = findViewById(R.id.k35);
    }

    /**
     * Handles the button shown after the last deal: closes this screen and opens Tolk_univer1 with
     * icart, the 16 face indices in deal order.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.Button1)
        {
            finish();
            Intent intent = new Intent(this, Tolk_univer1.class);   //тут помещаем инфу для след активити
            intent.putExtra("icart",icart);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Plays the shuffle as timed steps. The cards split into two piles at once; then posts at 300
     * ms intervals gather them in the centre and split them again, reshuffling mCardAr at 600,
     * 900, 1200 and 1500 ms. At 1800 ms the cards move to the top right corner, and at 2400 ms
     * Vniz spreads them and touches are allowed again.
     */
    public void  GameStart(){
        SPOT_DIAMETER_W = SPOT_DIAMETER/1.5f;
        // No card can be taken while the shuffle reorders mCardAr and moves the cards.
        pausa = true;
        float spot = SPOT_DIAMETER;
        // Pile centres sit at a quarter and three quarters of the width. With shir 1080 and
        // SPOT_DIAMETER_W 205.7, the piles start at x 167.1 and 707.1, and the centre pile starts
        // at 437.1.
        float  polovina_X = shir/4;
        float polovina_X2 = shir - shir/4;
        float  polovina_Y = vis/2;
        float mesto_y = polovina_Y -spot /2;
        float mesto_x = polovina_X - SPOT_DIAMETER_W /2;
        float start1 = mesto_x;
        float mesto_x2 = polovina_X2 - SPOT_DIAMETER_W /2;
        float start2 = mesto_x2;
        // Even view indexes go left and odd ones right, each shifted i px up and left so the piles
        // look stacked.
        for (int i = 0; i < img.length; i++) {
            if(i % 2 == 0){
                card[i].animate().x(mesto_x - i).y(mesto_y - i).setDuration(300);
            }
            else {
                card[i].animate().x(mesto_x2 - i).y(mesto_y - i).setDuration(300);
            }
        }
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            // The Runnable's fields capture the target position when it is created.
            float mesto_yy = vis/2 - spot/2;
            float mesto_xx = shir/2 - SPOT_DIAMETER_W /2;

            public void run() {
                if (zvuk == 1) {
                    if (soundPool != null) {
                        soundPool.play(MISS_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
                    }
                }

                for (int i = 0; i < img.length; i++) {
                    // Card mCardAr[i] is offset by i px and gets 300 + i ms, so its place in each
                    // pile follows the current mapping.
                    card[mCardAr[i]].animate().x(mesto_xx - i).y(mesto_yy - i).setDuration(300 + i);
                }
            }
        }, 300);

        handler.postDelayed(new Runnable() {
            float mesto_x = start1;
            float mesto_x2 = start2;
            float mesto_y = polovina_Y -spot /2;

            public void run() {
                // Each reshuffle changes which face every view will show when it is dealt.
                shuffleArray(mCardAr);
                for (int i = 0; i < img.length; i++) {
                    if(i % 2 == 0){
                        card[mCardAr[i]].animate().x(mesto_x - i).y(mesto_y - i).setDuration(300 + i);
                    }
                    else {
                        card[mCardAr[i]].animate().x(mesto_x2 - i).y(mesto_y - i).setDuration(300 + i);
                    }
                }
            }
        }, 600);

        handler.postDelayed(new Runnable() {
            float mesto_xx = shir/2 - SPOT_DIAMETER_W /2;
            float mesto_yy = vis/2 - spot/2;
            public void run() {
                shuffleArray(mCardAr);
                for (int i = 0; i < img.length; i++) {
                    card[mCardAr[i]].animate().x(mesto_xx - i).y(mesto_yy - i).setDuration(300 + i);
                }
            }
        }, 900);

        handler.postDelayed(new Runnable() {
            float mesto_x = start1;
            float mesto_x2 = start2;
            float mesto_y = vis/2 - spot/2;

            public void run() {
                shuffleArray(mCardAr);
                for (int i = 0; i < img.length; i++) {
                    if(i % 2 == 0){
                        card[mCardAr[i]].animate().x(mesto_x - i).y(mesto_y - i).setDuration(300 + i);
                    }
                    else {
                        card[mCardAr[i]].animate().x(mesto_x2 - i).y(mesto_y - i).setDuration(300 + i);
                    }
                }

            }
        }, 1200);

        handler.postDelayed(new Runnable() {
            float mesto_yy = vis/2 - spot/2;
            float mesto_xx = shir/2 - SPOT_DIAMETER_W /2;
            public void run() {
                shuffleArray(mCardAr);
                for (int i = 0; i < img.length; i++) {
                    card[mCardAr[i]].animate().x(mesto_xx - i).y(mesto_yy - i).setDuration(300 + i);
                }
            }
        }, 1500);

        Handler handler11 = new Handler();
        handler11.postDelayed(new Runnable() {
            float han_yy = 0;
            // All cards go to the top right corner, card i at (shir - SPOT_DIAMETER + i, i); for
            // shir 1080 that is x 771.4 to 806.4.
            float han_xx = (shir - SPOT_DIAMETER);
            public void run() {
                for(int i = 0;i < 36; i++) {
                    card[i].animate().x(han_xx + i).y(han_yy + i).setDuration(500);
                }

            }
        }, 1800);

        // At 2400 ms the 500-ms corner move started at 1800 ms has finished. This matters because
        // Vniz computes its targets from each card's current y.
        handler1.postDelayed(new Runnable() {
            public void run() {
                Vniz();
                txt12.setText(R.string.move_16);
                // Dealing is allowed only from here.
                pausa = false;
            }
        }, 2400);
    }

    /**
     * Moves card ind along a path in four 500-ms steps posted 450 ms apart, so each step begins
     * just before the previous one ends: down to mid-height, right to the edge, to han_yy, then to
     * han_xx, where it is brought to the front. Each step spins it another -190 degrees, and when
     * the last step ends its rotation is reset to 0.
     */
    public void rotateCard(final int ind, final int han_xx, final int han_yy){
        currentCard = ind;
        card[ind].animate().y(vis/2).rotationBy(-190).setDuration(500);

        handler2.postDelayed(new Runnable() {
            public void run() {
                card[ind].animate().x(shir - SPOT_DIAMETER).rotationBy(-190).setDuration(500);
            }
        }, 450);

        handler2.postDelayed(new Runnable() {
            public void run() {
                card[ind].animate().y(han_yy).rotationBy(-190).setDuration(500);
            }
        }, 900);

        handler2.postDelayed(new Runnable() {
            public void run() {
                // A listener set on a view's animator stays attached for later animate() calls on
                // that view until it is replaced.
                card[ind].animate().x(han_xx).rotationBy(-190).setDuration(500).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        mLayout.bringChildToFront(card[ind]);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        card[ind].setRotation(0f);
                    }
                });
            }
        }, 1350);

    }

    /**
     * Spreads the stack downward: card i moves i * vis/45 below where it is now. After the corner
     * move, on a 1920-px-high screen, card 35 ends at 35 + 35 * 42.7 = 1528.
     */
    public void Vniz(){
        if(zvuk == 1) {
            if(soundPool!=null) {
                soundPool.play(DISAPPEAR_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
            }
        }
        for (int i = 0; i <= 35; i++) {
            currentCard = i;
            float mesto_y = card[i].getY()+i*(vis/45);
            card[i].animate().y(mesto_y).setDuration(500);
        }
    }

    /**
     * Re-registers the accelerometer released in onPause and reloads the sound setting. A missing
     * key and 0 both give zvuk 1, so sound is on unless the stored value is some other non-zero
     * number. When sound is on, the music service is started.
     */
    @Override
    public void onResume(){
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
        mSettings = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);
        if (mSettings.contains(APP_PREFERENCES_ZVUK)) {
            zvuk = mSettings.getInt(APP_PREFERENCES_ZVUK, 0);
        }
        if (zvuk == 0) zvuk = 1;

        if (zvuk == 1) {
            startService(new Intent(Univer1.this, MyService.class)); //медиаплеер
        }
    }

    /**
     * Stops sensor events while the screen is not in front.
     */
    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    /**
     * If sound is on, stops the music service when the user leaves by home or a similar action.
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (zvuk == 1) {
            stopService(new Intent(Univer1.this, MyService.class)); //медиаплеер выкл.
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only matters before the game starts; later events are received but ignored.
        if (start) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                // Squared acceleration divided by g squared; the game starts only when this reaches
                // 2. A device lying still gives about 1, with noise either side, so it takes a
                // shake to cross.
                float accel = ((x * x) + (y * y) + (z * z)) / (SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH);
                if (accel >= 2) {
                    // start is cleared first, so neither later sensor events nor a touch call
                    // GameStart again.
                    start = false;
                    GameStart();
                }
            }
        }
    }

    /**
     * Required by SensorEventListener; accuracy changes need no action here.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
