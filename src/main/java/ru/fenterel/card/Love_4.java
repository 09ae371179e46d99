/*
 * Runs a 36-card spread: cards start face down in one corner, and the first touch or a hard enough
 * shake plays a timed shuffle animation, fans the deck down the right edge and flies the card
 * whose face value arrives in the intent extra "tuz" to a fixed spot above the middle, where it
 * flips face up. The user then swipes cards leftward off the deck one at a time; each flies to the
 * next of sixteen fixed slots around that main card, turns to show its face and tilts 20 degrees
 * one way or the other. The face values of the main card and the sixteen placed cards are gathered
 * in icart, and after the sixteenth the button appears and hands icart to Tolk_love_4. The flags
 * start, pausa and stopp gate input throughout.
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
 * Listens to the accelerometer itself so a shake can start the deal in place of a first touch.
 */
public class Love_4 extends AppCompatActivity implements SensorEventListener  {
    private TextView desc, txt12;
    /**
     * card[i] is the view with id k<i>; the face it shows once turned is img[mCardAr[i]], so view
     * index and face value are different numbers.
     */
    private ImageView card[];
    private Button tolk;
    /**
     * drag[j] marks the card picked on ACTION_DOWN; ACTION_UP checks it and the landing clears it,
     * so a second release cannot place the same card twice.
     */
    private boolean drag[], sound[];
    /**
     * handler1 carries the two final steps of the shuffle, handler2 the legs of rotateCard.
     */
    private Handler handler1 = new Handler(), handler2 = new Handler();
    private boolean start = true;
    private Rect mDisplaySize = new Rect();
    private RelativeLayout mLayout;
    /**
     * Permutation of the face values 0..35; GameStart reshuffles it four more times, and the value
     * read when a card turns decides its face.
     */
    private int[] mCardAr = new int[36];
    /**
     * j is read later by the animation callbacks of the card being dealt, which holds only because
     * pausa stops another drag from changing it first; qty_card counts placed cards from 0 to 16.
     */
    private int j, qty_card = 0;
    private int[] rub = {R.drawable.rub_love4};
    private float shir,vis;
    /**
     * Side of a square card, 2/7 of the screen width: about 308.6 px on a 1080 px wide screen.
     * SPOT_DIAMETER_W, two thirds of that, only offsets the stack positions in GameStart.
     */
    private float SPOT_DIAMETER, SPOT_DIAMETER_W;
    /**
     * Target translations of the card being placed, set from main_x and main_y by the slot switch.
     */
    private float mesto_x, mesto_y;
    /**
     * In-plane tilt applied when a placed card lands: +20 for one card of each pair, -20 for the
     * other.
     */
    private Float ugol;
    private SensorManager sensorManager;
    private float start_x;
    /**
     * Face value of the main card, 0 when the extra is absent.
     */
    private Integer karta;
    private ObjectAnimator animation1;
    /**
     * Set by Blanka; GameStart declares locals with the same names that shadow these fields.
     */
    private float main_x, main_y;
    /**
     * View index, not face value, of the main card.
     */
    private Integer main_card;
    private int xSp, ySp;

    private final static int MAX_STREAMS = 4;
    private final static int SOUND_QUALITY = 100;
    private SoundPool soundPool;
    private Map<Integer, Integer> soundMap;
    private int volume, zvuk;
    private static final int SOUND_PRIORITY = 1;
    private static final int HIT_SOUND_ID = 1;
    private static final int MISS_SOUND_ID = 2;
    private static final int DISAPPEAR_SOUND_ID = 3;
    private static final int GLASS_SOUND_ID = 4;

    /**
     * True while a card is in flight or the shuffle is running.
     */
    private boolean pausa = false;
    private SharedPreferences mSettings;
    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_ZVUK = "zvuk";

    /**
     * Face drawables indexed by face value 0..35 in four runs of nine; an index taken from mCardAr
     * picks the picture a card shows once turned.
     */
    private int img[] = {R.drawable.rking_bl,R.drawable.tuz_b_,R.drawable.rval_bl,R.drawable.rdam_bl,R.drawable.b6_,R.drawable.b7_, R.drawable.b8_, R.drawable.b9_, R.drawable.b10_,R.drawable.rking_pl,R.drawable.tuz_p_,R.drawable.rval_pl,R.drawable.rdam_pl,R.drawable.p6_,R.drawable.p7_, R.drawable.p8_, R.drawable.p9_, R.drawable.p10_,R.drawable.rking_tl,R.drawable.tuz_t_,R.drawable.rval_tl,R.drawable.rdam_tl,R.drawable.t6_,R.drawable.t7_, R.drawable.t8_, R.drawable.t9_, R.drawable.t10_,R.drawable.rking_cl,R.drawable.tuz_c_,R.drawable.rval_cl,R.drawable.rdam_cl,R.drawable.c6_,R.drawable.c7_, R.drawable.c8_, R.drawable.c9_, R.drawable.c10_};

    /**
     * Dealt faces in order: slot 0 holds the main card, slots 1 to 16 the placed cards in the
     * order dealt.
     */
    private int[] icart = new int[17];
    /**
     * Set once sixteen cards are out; from then on onTouchEvent ignores everything.
     */
    private boolean stopp = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love_4);

        karta = getIntent().getIntExtra("tuz",0);
        mLayout = findViewById(R.id.relativeLayout);
        // getRectSize fills a rect anchored at 0,0, so right and bottom are the screen width and
        // height in pixels.
        getWindowManager().getDefaultDisplay().getRectSize(mDisplaySize);
        desc = findViewById(R.id.desc);

        Typeface myFont1 = Typeface.createFromAsset(getAssets(), getString(R.string.font4));
        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);

        shir = mDisplaySize.right;
        vis = mDisplaySize.bottom;

        final TextView scoreTextView = findViewById(R.id.scoreTextView);
        txt12 = findViewById(R.id.txt12);
        tolk = findViewById(R.id.Button1);

        scoreTextView.setTypeface(myFont1);
        tolk.setTypeface(myFont1);
        txt12.setTypeface(myFont1);

        txt12.setText(R.string.mix);

        card = new ImageView[36];
        drag = new boolean[36];

        for (int i=0;i<36;i++) {
            drag[i] = false;
        }

        for(int i = 0; i < 36; i++){
            mCardAr[i] = i;
        }

        // Only a starting order; GameStart shuffles again before any face is shown.
        shuffleArray(mCardAr);

        createCard();

        SPOT_DIAMETER = shir*2/7;
        xSp = (int) shir/2;
        ySp = 5;

        // All cards become face-down squares stacked at one spot near the top left; setX and setY
        // place them there whatever their layout position.
        for (int i =35; i>=0;i--) {

            card[i].setLayoutParams(new RelativeLayout.LayoutParams( (int) SPOT_DIAMETER, (int) SPOT_DIAMETER));
            card[i].setImageResource(rub[0]);
            card[i].setX(SPOT_DIAMETER / 2);
            card[i].setY(SPOT_DIAMETER / 2);

            card[i].setVisibility(View.VISIBLE);
        }

        sensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
        // Shake detection starts here; onPause unregisters and onResume registers again.
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);

        soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, SOUND_QUALITY);
        AudioManager audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        soundMap = new HashMap<Integer, Integer>();//Создаем в нем нашу коллекцию

        soundMap.put(HIT_SOUND_ID, soundPool.load(this, R.raw.list3, SOUND_PRIORITY)); //Звук выкладывания карты
        soundMap.put(MISS_SOUND_ID, soundPool.load(this, R.raw.mix3, SOUND_PRIORITY)); //Звук тасования колоды
        soundMap.put(DISAPPEAR_SOUND_ID, soundPool.load(this, R.raw.mix5, SOUND_PRIORITY));

    }

    /**
     * Hit test: true when the event point lies within the view's bounds in its parent's
     * coordinates, edges included. It is not attached as a listener; onTouchEvent calls it card by
     * card.
     */
    public boolean onTouch(View view, MotionEvent event) {

        final float x = event.getX();
        final float y = event.getY();

        if ( x >= view.getX() && x <= view.getX() + view.getWidth() &&
                y >= view.getY() && y <= view.getY() + view.getHeight() ) {
            return true;
        } else
            return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The first touch anywhere only starts the deal and is consumed; drags are handled on
        // later events.
        if (start){start=false;GameStart();} else {
            // stopp ends input after the sixteenth card, and pausa blocks it during the shuffle,
            // until the main card has landed, and while a card is moving.
            if (!stopp && !pausa){
                int eventaction=event.getAction();
                switch (eventaction) {

                    case MotionEvent.ACTION_DOWN:
                        // Raw screen x, kept for the swipe direction test on ACTION_UP.
                        start_x = event.getRawX();
                        // Only presses on the right half start a drag, where the deck sits after
                        // GameStart, and none once 16 cards are out. The first index whose bounds
                        // contain the point wins, whatever the drawing order; cards already face
                        // up, the main card and the placed ones, are not taken again.
                        if (start_x >= shir/2 && qty_card < 16) {
                            for (int i=0;i<=35;i++) {
                                if (card[i].getRotationY() == 0 && onTouch(card[i], event)) {
                                    drag[i]=true;
                                    j = i;
                                    return true;
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:

                        float han_x1 = event.getRawX();

                        // A release counts only as a leftward swipe, with its raw x smaller than
                        // at the press; a tap or a rightward move places nothing.
                        if (start_x > han_x1 && qty_card<16) {

                            if (drag[j]) {

                                // Slot offsets from the main card in SPOT_DIAMETER units: slots 0
                                // and 1 to its left, 4 and 5 to its right, 2 and 3 above, 6 and 7
                                // below, 8 and 9 on top of it crossed at +20 and -20, and 10 to 15
                                // in pairs further down. Example with SPOT_DIAMETER 308.6: slot 12
                                // gets mesto_y = main_y + 617.1 + 154.3 + 38.6 = main_y + 810.0.
                                switch (qty_card) {
                                    case 0:
                                        mesto_x = main_x-SPOT_DIAMETER;mesto_y = main_y;
                                        ugol = 20f;
                                        break;
                                    case 1:
                                        mesto_x = main_x-SPOT_DIAMETER/2-SPOT_DIAMETER/4;mesto_y = main_y;
                                        ugol = 20f;
                                        break;

                                    case 2:
                                        mesto_x = main_x-SPOT_DIAMETER/4;mesto_y = main_y-SPOT_DIAMETER;
                                        ugol = 20f;
                                        break;
                                    case 3:
                                        mesto_x = main_x+SPOT_DIAMETER/4;mesto_y = main_y-SPOT_DIAMETER;
                                        ugol = -20f;
                                        break;
                                    case 4:
                                        mesto_x = main_x+SPOT_DIAMETER/2+SPOT_DIAMETER/4;mesto_y = main_y;
                                        ugol = -20f;
                                        break;
                                    case 5:
                                        mesto_x = main_x+SPOT_DIAMETER;mesto_y = main_y;
                                        ugol = -20f;
                                        break;
                                    case 6:
                                        mesto_x = main_x-SPOT_DIAMETER/4;mesto_y = main_y+SPOT_DIAMETER;
                                        ugol = 20f;
                                        break;
                                    case 7:
                                        mesto_x = main_x+SPOT_DIAMETER/4;mesto_y = main_y+SPOT_DIAMETER;
                                        ugol = -20f;
                                        break;
                                    case 8:
                                        mesto_x = main_x;mesto_y = main_y;
                                        ugol = 20f;
                                        break;
                                    case 9:
                                        mesto_x = main_x;mesto_y = main_y;
                                        ugol = -20f;
                                        break;
                                    case 10:
                                        mesto_x = main_x-SPOT_DIAMETER/4;mesto_y = main_y+2*SPOT_DIAMETER+SPOT_DIAMETER/4;
                                        ugol = 20f;
                                        break;
                                    case 11:
                                        mesto_x = main_x+SPOT_DIAMETER/4;mesto_y = main_y+2*SPOT_DIAMETER+SPOT_DIAMETER/4;
                                        ugol = -20f;
                                        break;

                                    case 12:
                                        mesto_x = main_x-SPOT_DIAMETER/4;mesto_y = main_y+2*SPOT_DIAMETER+SPOT_DIAMETER/2+SPOT_DIAMETER/8;
                                        ugol = 20f;
                                        break;
                                    case 13:
                                        mesto_x = main_x+SPOT_DIAMETER/4;mesto_y = main_y+2*SPOT_DIAMETER+SPOT_DIAMETER/2+SPOT_DIAMETER/8;
                                        ugol = -20f;
                                        break;

                                    case 14:
                                        mesto_x = main_x-SPOT_DIAMETER/4;mesto_y = main_y+3*SPOT_DIAMETER;
                                        ugol = 20f;
                                        break;
                                    case 15:
                                        mesto_x = main_x+SPOT_DIAMETER/4;mesto_y = main_y+3*SPOT_DIAMETER;
                                        ugol = -20f;
                                        break;
                                }

                                // The card turns 180 degrees about its vertical axis while it
                                // moves. The targets are translations, so its final position is
                                // its layout position plus mesto_x and mesto_y, which lines up
                                // with main_x and main_y only when that layout position is 0,0.
                                PropertyValuesHolder rotationY = PropertyValuesHolder.
                                        ofFloat(View.ROTATION_Y, 180f);
                                PropertyValuesHolder translationX = PropertyValuesHolder.
                                        ofFloat(View.TRANSLATION_X, mesto_x);
                                PropertyValuesHolder translationY = PropertyValuesHolder.
                                        ofFloat(View.TRANSLATION_Y, mesto_y);
                                ObjectAnimator animator =
                                        ObjectAnimator.ofPropertyValuesHolder(card[j], rotationY, translationX, translationY);
                                    animator.addListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {
                                            pausa = true;//идёт движение карты
                                            if (zvuk == 1) {
                                                if (soundPool != null)
                                                    soundPool.play(HIT_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1.0f);
                                            }
                                            // Raising the card keeps it drawn above the cards
                                            // already out, such as the main card under slots 8 and
                                            // 9.
                                            mLayout.bringChildToFront(card[j]);
                                            desc.setText(" ");
                                            // qty_card still holds the count before this card, so
                                            // the first placed card fills icart[1] and the
                                            // sixteenth icart[16].
                                            icart[qty_card+1] = mCardAr[j];
                                        }
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            drag[j]=false;//карта заняла свое место
                                            qty_card++;//количество карт на столе
                                            pausa = false;//готов к следующему движению
                                            card[j].setRotation(ugol);//повернуть карту

                                            // On the sixteenth landing the hint text gives way to
                                            // the button and stopp ends input.
                                            if (qty_card == 16) {
                                                stopp = true;
                                                txt12.setVisibility(View.INVISIBLE);
                                                tolk.setVisibility(View.VISIBLE);
                                            }

                                        }
                                    });
                                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        float fraction = animation.getAnimatedFraction();
                                        // From the halfway point, when the card stands edge-on at
                                        // 90 degrees, the back is swapped for the face; later
                                        // frames set the same image again.
                                        if (fraction >= 0.5) {
                                            card[j].setImageResource(img[mCardAr[j]]);
                                        }
                                    }
                                });
                                animator.setDuration(700);
                                animator.setInterpolator( new AccelerateDecelerateInterpolator());
                                animator.start();
                            }
                        }
                        break;

                }
            }
        }

        return true;
    }

    /**
     * Only Button1 acts: it closes this activity and opens Tolk_love_4 with the 17 dealt face
     * values under the key "icart".
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Button1:
                finish();
                Intent intent = new Intent(this, Tolk_love_4.class);
                intent.putExtra("icart", icart);
                startActivity(intent);
                break;
        }
    }

    /**
     * Plays the shuffle as a timeline of posted steps: at 0 ms the deck splits into two stacks,
     * then every 300 ms it gathers into one central stack or splits again, with mCardAr reshuffled
     * before each step from 600 ms on. At 1800 ms the deck moves to the top right corner, and at
     * 2300 ms it fans downward and the main card goes out. Durations of 300 to 335 ms run slightly
     * past the next step, which then takes over the same views.
     */
    public void GameStart() {

        SPOT_DIAMETER_W = SPOT_DIAMETER/1.5f;
        // No card can be taken while the shuffle reorders mCardAr and moves the cards, nor before
        // Blanka has set main_x and main_y and the main card has landed.
        pausa = true;
        // Locals that shadow the fields of the same names; they only serve the stack positions
        // here.
        final float main_y = vis/2-SPOT_DIAMETER/2;
        final float otstup = 1f;
        final float main_x = shir/4-SPOT_DIAMETER_W/2;

        // Even indices go to a left stack centred on shir/4, odd ones to a right stack centred on
        // 3*shir/4, each card 1 px further up and left than the one before. Example with shir 1080
        // and SPOT_DIAMETER_W 205.7: card 4 goes to x = 270 - 102.9 - 4 = 163.1.
        for (int i = 0; i < img.length; i++) {

            float tek;
            if (i % 2 == 0) {
                tek = main_x - otstup * i;
            } else {
                tek = (shir - shir / 4) - SPOT_DIAMETER_W / 2 - otstup * i;
            }
            card[i].animate().x(tek).y(main_y-otstup * i).setDuration(300);
        }

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (zvuk == 1) {
                    if (soundPool != null)
                        soundPool.play(MISS_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1.0f);
                }
                float tek_, tek_y;
                final float main_x1 = shir/2-SPOT_DIAMETER_W/2;
                tek_y = vis/2-SPOT_DIAMETER/2;
                for (int i = 0; i < img.length; i++) {

                    tek_ = main_x1 - otstup * i;
                    // Indexing card through mCardAr[i] makes the current permutation, not the view
                    // index, set each card's place in the stack.
                    card[mCardAr[i]].animate().x(tek_).y(tek_y-otstup * i).setDuration(300+i);
                }

            }
        }, 300);

        handler.postDelayed(new Runnable() {
            public void run() {
                // Each later step reshuffles first, so the order of the cards in the stacks
                // changes every 300 ms.
                shuffleArray(mCardAr);

                float tek;

                for (int i = 0; i < img.length; i++) {

                    if (i % 2 == 0) {
                        tek = main_x - otstup * i;
                    } else {
                        tek = (shir - shir / 4) - SPOT_DIAMETER_W / 2 - otstup * i;
                    }

                    card[mCardAr[i]].animate().x(tek).y(main_y-otstup * i).setDuration(300+i);
                }
            }
        }, 600);

        handler.postDelayed(new Runnable() {
            public void run() {
                shuffleArray(mCardAr);

                float tek_y, tek_x;
                final float main_x2 = shir/2-SPOT_DIAMETER_W/2;
                tek_y = vis/2-SPOT_DIAMETER/2;

                for (int i = 0; i < img.length; i++) {

                    tek_x = main_x2 - otstup * i;
                    card[mCardAr[i]].animate().x(tek_x).y(tek_y-otstup * i).setDuration(300+i);
                }
            }
        }, 900);

        handler.postDelayed(new Runnable() {
            public void run() {
                shuffleArray(mCardAr);

                float tek;

                for (int i = 0; i < img.length; i++) {

                    if (i % 2 == 0) {
                        tek = main_x - otstup * i;
                    } else {
                        tek = (shir - shir / 4) - SPOT_DIAMETER_W / 2 - otstup * i;
                    }
                    card[mCardAr[i]].animate().x(tek).y(main_y-otstup * i).setDuration(300+i);

                }
            }
        }, 1200);

        handler.postDelayed(new Runnable() {
            public void run() {
                shuffleArray(mCardAr);

                float tek_y, tek_x;
                final float main_x3 = shir/2-SPOT_DIAMETER_W/2;
                tek_y = vis/2-SPOT_DIAMETER/2;

                for (int i = 0; i < img.length; i++) {

                    tek_x = main_x3 - otstup * i;
                    card[mCardAr[i]].animate().x(tek_x).y(tek_y-otstup * i).setDuration(300+i);
                }
            }
        }, 1500);

        // Card i settles i px right of and below the top right corner, in the right half where
        // ACTION_DOWN looks for cards.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                for (int i = 0; i < 36; i++) {
                    card[i].animate().x(shir - SPOT_DIAMETER + i).y(i).setDuration(500);
                }
            }
        }, 1800);

        // Both 2300 ms steps share handler1 and the same delay, so they run in posting order: Vniz
        // first, then Blanka, which gives the main card a new y target of its own.
        handler1.postDelayed(new Runnable() {
            public void run() {
                Vniz();
            } },2300);

        handler1.postDelayed(new Runnable() {
            public void run() { Blanka();
                txt12.setText(R.string.futur9_bot);
            } },2300);

    }

    /**
     * Fisher-Yates shuffle in place: walking down from the end, each position swaps with a random
     * index at or below it. Arrays of length 0 or 1 are left unchanged, and each call makes a
     * fresh Random.
     */
    static void shuffleArray(int[] ar)
    {
        Random rnd = new Random();
        for (int i = ar.length - 1; i > 0; i--)
        {
            int index = rnd.nextInt(i + 1);
            int a = ar[index];
            ar[index] = ar[i];
            ar[i] = a;
        }
    }

    /**
     * Binds views k0..k35 to indices 0..35 in order; every other method indexes card on the
     * assumption that all 36 are present in activity_love_4.
     */
    public void createCard() {
        card[0]= findViewById(R.id.k0);
        card[1]= findViewById(R.id.k1);
        card[2]= findViewById(R.id.k2);
        card[3]= findViewById(R.id.k3);
        card[4]= findViewById(R.id.k4);
        card[5]= findViewById(R.id.k5);
        card[6]= findViewById(R.id.k6);
        card[7]= findViewById(R.id.k7);
        card[8]= findViewById(R.id.k8);
        card[9]= findViewById(R.id.k9);
        card[10]= findViewById(R.id.k10);
        card[11]= findViewById(R.id.k11);
        card[12]= findViewById(R.id.k12);
        card[13]= findViewById(R.id.k13);
        card[14]= findViewById(R.id.k14);
        card[15]= findViewById(R.id.k15);
        card[16]= findViewById(R.id.k16);
        card[17]= findViewById(R.id.k17);
        card[18]= findViewById(R.id.k18);
        card[19]= findViewById(R.id.k19);
        card[20]= findViewById(R.id.k20);
        card[21]= findViewById(R.id.k21);
        card[22]= findViewById(R.id.k22);
        card[23]= findViewById(R.id.k23);
        card[24]= findViewById(R.id.k24);
        card[25]= findViewById(R.id.k25);
        card[26]= findViewById(R.id.k26);
        card[27]= findViewById(R.id.k27);
        card[28]= findViewById(R.id.k28);
        card[29]= findViewById(R.id.k29);
        card[30]= findViewById(R.id.k30);
        card[31]= findViewById(R.id.k31);
        card[32]= findViewById(R.id.k32);
        card[33]= findViewById(R.id.k33);
        card[34]= findViewById(R.id.k34);
        card[35]= findViewById(R.id.k35);
    }

    /**
     * Fans the deck downward: card i moves down by i times vis/45 from where it stands now.
     * Example with vis 1920: takt is about 42.7 px, so card 0 stays put and card 35 drops about
     * 1493 px. It reads getY at call time, so it relies on the 1800 ms move having finished.
     */
    public void Vniz() {

        final float takt = vis/45;

        if (zvuk == 1) {
            if (soundPool != null)
                soundPool.play(DISAPPEAR_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1.0f);
        }

        for (int i=0;i<=35;i++) {
            // Leaves j at 35 with drag[35] still false, so a release before any card is picked
            // places nothing.
            j = i;

            card[i].animate().y(card[i].getY()+takt*i).setDuration(500)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }
                    });
        }
    }

    /**
     * The scan finds the view whose current face value equals karta; mCardAr holds each value
     * 0..35 once, so a karta in that range matches exactly one index.
     */
    public void Blanka() {

        for (int i = 0; i < img.length; i++) {
            if (mCardAr[i] == karta){
                main_card = i;//одно из тузов
            }
        }
        // Example with a 1080 by 1920 screen: main_x = 385.7 - 102.9 = 282.9 and main_y = 960 -
        // 617.1 = 342.9.
        main_x = (shir - SPOT_DIAMETER)/2-SPOT_DIAMETER/3;
        main_y = vis/2-SPOT_DIAMETER*2;

        card[main_card].animate().x(main_x).y(main_y).setDuration(1000).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Dragging opens only once the main card has landed; its 200 ms flip then
                        // runs alongside.
                        pausa = false;

                        animation1 = ObjectAnimator.ofFloat(card[main_card], "rotationY", 0f, 180f);
                        animation1.setDuration(200);
                        animation1.setInterpolator( new AccelerateDecelerateInterpolator());
                        animation1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                float fraction = animation.getAnimatedFraction();
                                if (fraction >= 0.5) {
                                    card[main_card].setImageResource(img[mCardAr[main_card]]);
                                }
                            }
                        });
                        animation1.start();
                        // Recorded as the flip starts, before any card can be placed.
                        icart[0] = mCardAr[main_card];

                    }
                });
    }

    /**
     * Like Vniz but fans diagonally: card i also moves right by i times shir/72. Example with shir
     * 1080: 15 px per step, so card 35 moves 525 px right.
     */
    public void Vniz_() {

        final float takt = shir/72;
        final float takt2 = vis/45;

        for (int i=0;i<=35;i++) {
            j = i;

            card[i].animate().x(card[i].getX()+takt*i).y(card[i].getY()+takt2*i).setDuration(500)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }
                    });
        }
    }

    /**
     * Sends one card along four legs: down to mid-screen, right to the right edge less one card
     * width, then to han_yy, then to han_xx. Each leg lasts 500 ms and starts 450 ms after the
     * previous one, before it ends, and adds -190 degrees of in-plane turn; the last leg resets
     * the rotation to 0 when it lands.
     */
    public void rotateCard(final int ind, final int han_xx, final int han_yy ){

        final int ind1 = ind;
        j=ind1;
        card[ind1].animate().y(vis/2).rotationBy(-190).setDuration(500);
        handler2.postDelayed(new Runnable() {
            public void run() { card[ind1].animate().x(shir-SPOT_DIAMETER).rotationBy(-190).setDuration(500); } },450);
        handler2.postDelayed(new Runnable() {
            public void run() { card[ind1].animate().y(han_yy).rotationBy(-190).setDuration(500); } },900);
        handler2.postDelayed(new Runnable() {
            public void run() { card[ind1].animate().x(han_xx).rotationBy(-190).setDuration(500)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            mLayout.bringChildToFront(card[ind1]);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            card[ind1].setRotation(0);
                        }
                    });
            } },1350);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering again here restores shake detection after onPause.
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);


        // Определяем (читаем) настройки Звука
        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        // Without a saved value zvuk keeps what it had, 0 on first run, which the next step turns
        // into 1, so sound effects and music are on by default; any value other than 0 and 1
        // leaves both off.
        if (mSettings.contains(APP_PREFERENCES_ZVUK)) {
            zvuk = mSettings.getInt(APP_PREFERENCES_ZVUK, 0);
        }

        // Включаем Музыку при необходимости
        if (zvuk == 0) { zvuk = 1; }
        if (zvuk == 1) {
            startService(new Intent(this, MyService.class));
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops sensor events while the activity is not in front.
        sensorManager.unregisterListener(this);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();

        // Отключаем Музыку
        if (zvuk == 1) {
            // The music service stops only when the user leaves the activity, such as by pressing
            // Home, not on every pause.
            stopService(new Intent(this, MyService.class));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event)
    {   if (start ) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            // отношение квадрата ускорения к квадрату g
            float accel = (x * x + y * y + z * z) / (SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH);

            // The deal starts once the ratio reaches 2; a phone lying still gives about 1. start
            // keeps it from starting twice.
            if (accel >= 2) {
                // Worked example: a ratio of exactly 2 means an acceleration magnitude of sqrt(2)
                // times g, about 13.9 m/s², and the same GameStart runs as for a first touch.
                start = false;GameStart();
            }
        }
    }
    }
}
