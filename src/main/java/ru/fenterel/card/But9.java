/*
 * Runs a card spread screen with 36 card views. On opening, every view shows the same back. The
 * first touch or a strong shake plays a timed shuffle, then moves the card whose face value equals
 * the "kart" extra to the centre and turns it up. The user then deals 16 more cards one at a time:
 * press a face-down card in the right half and release further left, and the card moves to the
 * next of 16 fixed slots around the centre card while turning up. Shared fields carry the state
 * between these steps: mCardAr maps view to face, pausa and stopp gate input, qty_card counts the
 * deal, and icart collects the faces in order. After the sixteenth card a button appears that
 * hands icart to Tolk_sud.
 */
package ru.fenterel.card;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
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
import android.view.Display;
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
 * Touches reach the activity's own onTouchEvent, which finds the card under the finger itself
 * through onTouch; the accelerometer callbacks also come straight to this class.
 */
public class But9 extends AppCompatActivity implements SensorEventListener {

    /**
     * shir and screenHeight are the display width and height in pixels. SPOT_DIAMETER is the
     * square card side, two sevenths of the width. SPOT_DIAMETER_W is set in GameStart to two
     * thirds of that and only centres the shuffle stacks. Example: a width of 1080 gives 308.6 and
     * 205.7.
     */
    private float xSp, ySp, shir, screenHeight, SPOT_DIAMETER, SPOT_DIAMETER_W;
    private Button tolk;
    private SensorManager sensorManager;
    private Map<Integer, Integer> soundMap;
    /**
     * activeIndex is the view the last successful press picked; the deal animation's listeners
     * read it when they fire, and pausa, set as that animation starts, keeps new presses out until
     * it ends. soundEnabled is read in onResume, and 1 means sounds play.
     */
    private int volume, activeIndex, soundEnabled;
    private ImageView []card;
    /**
     * drag[i] marks view i as picked by a press and is cleared when that card's deal animation
     * ends.
     */
    private boolean []drag;
    private boolean []sound;
    /**
     * Stays true until the first touch or a strong enough shake; whichever comes first clears it,
     * so GameStart runs once.
     */
    private boolean start = true;
    private TextView txt12;
    private SoundPool soundPool;
    /**
     * mesto_x, mesto_y and ugol are the target offset and final tilt of the card being dealt;
     * main_x and main_y are the centre card's position from Blanka, which every slot is measured
     * from.
     */
    private float mesto_x, mesto_y, ugol, main_x, main_y;
    private RelativeLayout mLayout;
    private Rect mDisplaySize = new Rect();
    private SharedPreferences mSettings;
    /**
     * karta is the face value from the "kart" extra, 0 when the extra is absent; main_card is the
     * view index that shows that face and becomes the centre card.
     */
    private Integer main_card, karta;
    private ObjectAnimator animation1;
    private String APP_PREFERENCES = "mysettings";
    private String APP_PREFERENCES_ZVUK = "zvuk";
    private float start_x;
    /**
     * A permutation of 0..35 indexed by view: view i shows face img[mCardAr[i]]. GameStart also
     * uses it as the stacking order while shuffling.
     */
    private int[] mCardAr = new int[36];
    /**
     * Cards dealt around the centre so far, from 0 to 16. It picks the slot for the next card and
     * grows when a deal animation ends.
     */
    private int qty_card = 0;
    /**
     * Back image every card shows until it is turned up.
     */
    private int []rub = {R.drawable.rub_bord};
    private Handler handler1 = new Handler();
    private Handler handler2 = new Handler();
    /**
     * GameStart sets pausa and Blanka clears it once the centre card has landed; a deal sets it in
     * onAnimationStart and clears it in onAnimationEnd.
     */
    private boolean pausa = false, stopp=false;
    private static final int SOUND_PRIORITY = 1;
    private static final int SOUND_QUALITY = 100;
    private static final int MAX_STREAMS = 4;
    /**
     * These numbers key soundMap and are also passed straight to soundPool.play as sound IDs.
     */
    private static final int HIT_SOUND_ID = 1;
    private static final int MISS_SOUND_ID = 2;
    private static final int DISAPPEAR_SOUND_ID = 3;
    private static final int GLASS_SOUND_ID = 4;
    /**
     * 36 face drawables in four runs of nine; a value from mCardAr indexes this array.
     */
    private int []img = {R.drawable.king_b_, R.drawable.tuz_b_, R.drawable.val_b_, R.drawable.dam_b_, R.drawable.b6_, R.drawable.b7_, R.drawable.b8_, R.drawable.b9_, R.drawable.b10_, R.drawable.king_p_, R.drawable.tuz_p_, R.drawable.val_p_, R.drawable.dam_p_, R.drawable.p6_, R.drawable.p7_, R.drawable.p8_, R.drawable.p9_, R.drawable.p10_, R.drawable.king_t_, R.drawable.tuz_t_, R.drawable.val_t_, R.drawable.dam_t_, R.drawable.t6_, R.drawable.t7_, R.drawable.t8_, R.drawable.t9_, R.drawable.t10_, R.drawable.king_c_, R.drawable.tuz_c_, R.drawable.val_c_, R.drawable.dam_c_, R.drawable.c6_, R.drawable.c7_, R.drawable.c8_, R.drawable.c9_, R.drawable.c10_};
    /**
     * Faces in dealing order for Tolk_sud: slot 0 holds the centre card from Blanka, and slots 1
     * to 16 hold the dealt cards.
     */
    private int []icart = new int[17];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_but9);

        // Falls back to 0 when the extra is missing.
        karta = getIntent().getIntExtra("kart", 0);

        mLayout = findViewById(R.id.relativeLayout);
        Display display = getWindowManager().getDefaultDisplay();
        display.getRectSize(mDisplaySize);
        TextView desc = findViewById(R.id.desc);
        Typeface tf = Typeface.createFromAsset(getAssets(), getString(R.string.font4));
        mSettings = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);

        // The display rect starts at 0,0, so its right and bottom edges equal the width and
        // height.
        shir = mDisplaySize.right;
        screenHeight = mDisplaySize.bottom;
        TextView txt = findViewById(R.id.scoreTextView);
        txt12 = findViewById(R.id.txt12);
        tolk = findViewById(R.id.Button1);
        txt.setTypeface(tf);
        tolk.setTypeface(tf);
        txt12.setTypeface(tf);
        txt12.setText(R.string.mix);
        desc.setTypeface(tf);

        card = new ImageView[36];
        drag = new boolean[36];
        for (int i = 0; i<36; i++){
            drag[i] = false;
        }

        // Starting from the identity permutation means the shuffle keeps each face exactly once.
        for (int i=0; i < 36; i++){
            mCardAr[i] = i ;
        }
        shuffleArray(mCardAr);
        // Must run before the loop below, which reads every entry of card.
        createCard();
        // Example: a 1080 pixel wide display gives cards 308.6 pixels square.
        SPOT_DIAMETER = shir * 2 / 7;
        xSp = shir/2;
        ySp = 5;
        // Every view gets the back image, the card size and the same spot half a card in from the
        // top left, so all 36 start as one face-down pile.
        for (int i = card.length-1; i >= 0; i--){
            card[i].setLayoutParams(new RelativeLayout.LayoutParams((int) SPOT_DIAMETER, (int) SPOT_DIAMETER));
            card[i].setImageResource(rub[0]);
            card[i].setX(SPOT_DIAMETER / 2);
            card[i].setY(SPOT_DIAMETER / 2);
            card[i].setVisibility(View.VISIBLE);
        }
        //запускаем музыку
        sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
        // Registered from the start so that a shake, as well as a touch, can begin the game.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);

        // Up to four sounds can play at once.
        soundPool = new SoundPool(MAX_STREAMS,AudioManager.STREAM_MUSIC, SOUND_QUALITY);
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        soundMap = new HashMap<>();
        soundMap.put(HIT_SOUND_ID, soundPool.load(this, R.raw.list3, SOUND_PRIORITY));
        soundMap.put(MISS_SOUND_ID, soundPool.load(this, R.raw.mix3, SOUND_PRIORITY));
        soundMap.put(DISAPPEAR_SOUND_ID, soundPool.load(this, R.raw.mix5, SOUND_PRIORITY));
    }

    /**
     * Hit test for onTouchEvent: true when the event's x and y lie within the view's rectangle as
     * placed in its parent, edges included. Rotation and scale are not taken into account.
     */
    public boolean onTouch(View view, MotionEvent event) {

        float x = event.getX();
        float y = event.getY();

        // if the x,y is inside the bounds of the child
        return x >= view.getX() && x <= (view.getX() + view.getWidth()) &&
                y >= view.getY() && y <= (view.getY() + view.getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The first touch after opening only starts the shuffle. It is consumed, and no card is
        // picked.
        if (start){
            start = false;
            GameStart();
            return true;
        }
        // stopp is set after 16 cards, and pausa is set during the shuffle and a flip.
        if (stopp || pausa) return true;
        // A deal is split across two actions: ACTION_DOWN picks the card and ACTION_UP checks the
        // direction and animates it. Moves in between are ignored.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                start_x = event.getRawX();
                // start_x is saved before this check, and presses in the left half are refused.
                if (start_x < shir/2 || qty_card > 15) return true;
                for (int i = 0; i <= 35; i++) {
                    // The first matching index wins, whichever view is drawn on top. Cards already
                    // face up are not taken again.
                    if (card[i].getRotationY() == 0 && onTouch(card[i], event)){
                        drag[i] = true;
                        activeIndex = i;
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // No card is dealt once 16 are out, even if one was picked.
                if (qty_card > 15) break;
                float x = event.getRawX();
                // Any leftward distance counts, down to one pixel. The card dealt is the one the
                // last successful press picked.
                if (start_x > x && drag[activeIndex]){ //двигали только влево
                    // Slots lie around the centre card in overlapping pairs: 0 to 5 on the left in
                    // three rows, 6 to 9 above and below it, and 10 to 15 on the right in three
                    // rows. The first card of each corner pair is tilted 20 degrees one way or the
                    // other. Example with SPOT_DIAMETER 308.6: slot 0 is 277.7 left of and 385.7
                    // above the centre card, and slot 1 is 231.4 left at the same height.
                    switch (qty_card){
                        case 0:
                            mesto_x = main_x-SPOT_DIAMETER/2-SPOT_DIAMETER/2+SPOT_DIAMETER/10;
                            mesto_y = main_y-SPOT_DIAMETER-SPOT_DIAMETER/4;
                            ugol = 20f;
                            break;
                        case 1:
                            mesto_x = main_x-SPOT_DIAMETER/2-SPOT_DIAMETER/4;
                            mesto_y = main_y-SPOT_DIAMETER-SPOT_DIAMETER/4;
                            ugol = 0f;
                            break;
                        case 2:
                            mesto_x = main_x-SPOT_DIAMETER;
                            mesto_y = main_y;
                            ugol = 0f;
                            break;
                        case 3:
                            mesto_x = main_x-SPOT_DIAMETER/2-SPOT_DIAMETER/4;
                            mesto_y = main_y;
                            ugol = 0f;
                            break;
                        case 4:
                            mesto_x = main_x-SPOT_DIAMETER/2-SPOT_DIAMETER/2+SPOT_DIAMETER/10;
                            mesto_y = main_y+SPOT_DIAMETER+SPOT_DIAMETER/4;
                            ugol = -20f;
                            break;
                        case 5:
                            mesto_x = main_x-SPOT_DIAMETER/2-SPOT_DIAMETER/4;
                            mesto_y = main_y+SPOT_DIAMETER+SPOT_DIAMETER/4;
                            ugol = 0f;
                            break;
                        case 6:
                            mesto_x = main_x;
                            mesto_y = main_y-SPOT_DIAMETER-SPOT_DIAMETER/2;
                            ugol = 0f;
                            break;
                        case 7:
                            mesto_x = main_x;
                            mesto_y = main_y-SPOT_DIAMETER-SPOT_DIAMETER/4;
                            ugol = 0f;
                            break;
                        case 8:
                            mesto_x = main_x;
                            mesto_y = main_y+SPOT_DIAMETER+SPOT_DIAMETER/4;
                            ugol = 0f;
                            break;
                        case 9:
                            mesto_x = main_x;
                            mesto_y = main_y+SPOT_DIAMETER+SPOT_DIAMETER/2;
                            ugol = 0f;
                            break;
                        case 10:
                            mesto_x = main_x+SPOT_DIAMETER/2+SPOT_DIAMETER/2-SPOT_DIAMETER/10;
                            mesto_y = main_y-SPOT_DIAMETER-SPOT_DIAMETER/4;
                            ugol = -20f;
                            break;
                        case 11:
                            mesto_x = main_x+SPOT_DIAMETER/2+SPOT_DIAMETER/4;
                            mesto_y = main_y-SPOT_DIAMETER-SPOT_DIAMETER/4;
                            ugol = 0f;
                            break;
                        case 12:
                            mesto_x = main_x+SPOT_DIAMETER;
                            mesto_y = main_y;
                            ugol = 0f;
                            break;
                        case 13:
                            mesto_x = main_x+SPOT_DIAMETER/2+SPOT_DIAMETER/4;
                            mesto_y = main_y;
                            ugol = 0f;
                            break;
                        case 14:
                            mesto_x = main_x+SPOT_DIAMETER;
                            mesto_y = main_y+SPOT_DIAMETER+SPOT_DIAMETER/4;
                            ugol = 20f;
                            break;
                        case 15:
                            mesto_x = main_x+SPOT_DIAMETER/2+SPOT_DIAMETER/4;
                            mesto_y = main_y+SPOT_DIAMETER+SPOT_DIAMETER/4;
                            ugol = 0f;
                            break;
                    }
                    // A half turn about the vertical axis; the face is swapped in at the halfway
                    // point, when the card is edge on.
                    PropertyValuesHolder pvh1 = PropertyValuesHolder.ofFloat(View.ROTATION_Y, 180f);
                    // The targets are applied as translation, the offset from the view's layout
                    // position, while main_x and main_y were set as x and y.
                    PropertyValuesHolder pvh2 = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, mesto_x);
                    PropertyValuesHolder pvh3 = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, mesto_y);
                    ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(card[activeIndex], pvh1, pvh2, pvh3);
                    anim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            pausa = true;
                            // Brought to the front so the moving card is drawn over the pile and
                            // over earlier slots.
                            mLayout.bringChildToFront(card[activeIndex]);
                            // qty_card is not yet incremented here, so dealt card n, counting from
                            // 0, lands in icart[n + 1], after the centre card in icart[0].
                            icart[qty_card + 1] = mCardAr[activeIndex];
                            if (soundEnabled == 1) {
                                if (soundPool != null)
                                    soundPool.play(HIT_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1.0f);
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            drag[activeIndex] = false;
                            qty_card++;
                            pausa = false;
                            // The tilt about the screen axis is set only after landing, so it
                            // snaps in rather than animating.
                            card[activeIndex].setRotation(ugol);
                            // After the sixteenth card, input stops for good and the button
                            // replaces the hint text.
                            if (qty_card == 16) {
                                stopp = true;
                                txt12.setVisibility(View.INVISIBLE);
                                tolk.setVisibility(View.VISIBLE);
                            }

                        }
                    });
                    anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // Runs on every frame from halfway on and sets the same image each
                            // time.
                            if (animation.getAnimatedFraction() >= 0.5) {
                                card[activeIndex].setImageResource(img[mCardAr[activeIndex]]);
                            }
                        }
                    });
                    anim.setDuration(700).setInterpolator(new AccelerateDecelerateInterpolator());
                    anim.start();
                }
                break;
        }
        return true;
    }


    /**
     * Finishing before the start keeps this screen from being resumed on return. icart carries 17
     * face values, with the centre card first.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.Button1) {
            finish();
            Intent intent = new Intent(this, Tolk_sud.class);
            intent.putExtra("icart", icart);
            startActivity(intent);
        }
    }

    /**
     * Timeline from the call: at 0 ms the pile splits into two stacks; at 300 ms the cards gather
     * in mCardAr order; from 600 to 1500 ms, every 300 ms, mCardAr is reshuffled and the cards
     * alternately split and gather; at 1800 ms all move to the top right corner; at 2300 ms they
     * fan down and the centre card is drawn out.
     */
    public void GameStart(){
        SPOT_DIAMETER_W = SPOT_DIAMETER/1.5f;
        // No card can be taken while the shuffle reorders mCardAr and moves the cards, nor before
        // the centre card has landed.
        pausa = true;
        // Example with width 1080 and height 1920: SPOT_DIAMETER_W is 205.7, leftx 167.1, rightx
        // 707.1 and dy 805.7. Even indexes go to the left stack and odd ones to the right.
        float leftx = shir/4 - SPOT_DIAMETER_W / 2;
        float rightx = shir - shir/4 - SPOT_DIAMETER_W / 2;
        float dy = screenHeight/2 - SPOT_DIAMETER / 2;
        for (int i = 0; i<img.length; i++){
            // Subtracting i places each card one pixel up and left of the card before it, so the
            // stack shows its edges.
            float dx = i %2 == 0 ? leftx - i : rightx - i;
            card[i].animate().x(dx).y(dy - i ).setDuration(300);
        }
        // Delays count from this call rather than from the previous step, so each 300 ms step
        // begins as the last 300 ms move ends.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run(){
                if (soundEnabled == 1) {
                    if (soundPool != null)
                        soundPool.play(MISS_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1.0f);
                }
                float dx = shir/2 - SPOT_DIAMETER_W / 2;
                float dy = screenHeight/2 - SPOT_DIAMETER / 2;
                for (int i = 0; i<img.length; i++) {
                    // Stack position i goes to view mCardAr[i], so the stack follows the
                    // permutation. Durations grow by 1 ms per card.
                    card[mCardAr[i]].animate().x(dx - i).y(dy - i).setDuration(300 + i);
                }
            }
        }, 300);
        handler.postDelayed(new Runnable() {
            public void run(){
                // A reshuffle changes both the stacking order and which face each view will show,
                // since faces are read as img[mCardAr[index]].
                shuffleArray(mCardAr);
                float leftx = shir/4 - SPOT_DIAMETER_W / 2;
                float rightx = shir - shir/4 - SPOT_DIAMETER_W / 2;
                float dy = screenHeight/2 - SPOT_DIAMETER / 2;
                for (int i = 0; i<img.length; i++){
                    float dx = i %2 == 0 ? leftx - i : rightx - i;
                    card[mCardAr[i]].animate().x(dx).y(dy - i ).setDuration(300 + i);
                }
            }
        }, 600);
        handler.postDelayed(new Runnable() {
            public void run(){
                shuffleArray(mCardAr);
                float dx = shir/2 - SPOT_DIAMETER_W / 2;
                float dy = screenHeight/2 - SPOT_DIAMETER / 2;
                for (int i = 0; i<img.length; i++) {
                    card[mCardAr[i]].animate().x(dx - i).y(dy - i).setDuration(300 + i);
                }
            }
        }, 900);
        handler.postDelayed(new Runnable() {
            public void run(){
                shuffleArray(mCardAr);
                float leftx = shir/4 - SPOT_DIAMETER_W / 2;
                float rightx = shir - shir/4 - SPOT_DIAMETER_W / 2;
                float dy = screenHeight/2 - SPOT_DIAMETER / 2;
                for (int i = 0; i<img.length; i++){
                    float dx = i %2 == 0 ? leftx - i : rightx - i;
                    card[mCardAr[i]].animate().x(dx).y(dy - i ).setDuration(300 + i);
                }
            }
        }, 1200);
        handler.postDelayed(new Runnable() {
            public void run(){
                shuffleArray(mCardAr);
                float dx = shir/2 - SPOT_DIAMETER_W / 2;
                float dy = screenHeight/2 - SPOT_DIAMETER / 2;
                for (int i = 0; i<img.length; i++) {
                    card[mCardAr[i]].animate().x(dx - i).y(dy - i).setDuration(300 + i);
                }
            }
        }, 1500);
        // Card i ends i pixels right of and below the corner spot. Card 0 is flush with the right
        // edge, and later cards reach up to 35 pixels past it.
        new Handler().postDelayed(new Runnable() {
            public void run(){
                for (int i=0; i<36; i++){
                    card[i].animate().x(shir-SPOT_DIAMETER + i).y(i).setDuration(500);
                }
            }
        }, 1800);
        // Both final steps sit on handler1 with the same delay and run in the order posted, so
        // Vniz fans every card down before Blanka moves the centre card out.
        handler1.postDelayed(new Runnable() {
            public void run(){
                Vniz();
            }
        }, 2300);
        handler1.postDelayed(new Runnable() {
            public void run(){
                Blanka();
                txt12.setText(R.string.futur9_bot);
            }
        }, 2300);

    }

    /**
     * Fisher–Yates shuffle in place. From the last index down, each slot is swapped with a random
     * slot at or below it, so every ordering is equally likely as far as Random allows. Arrays of
     * length 0 or 1 are left as they are. Example: for i = 35, index is drawn from 0 to 35.
     */
    static void shuffleArray(int[] ar)
    {
        Random rnd = new Random();
        for (int i = ar.length - 1; i > 0; i--)
        {
            int index = rnd.nextInt(i + 1);
            // Simple swap
            int a = ar[index];
            ar[index] = ar[i];
            ar[i] = a;
        }
    }


    /**
     * View index i is the layout view with id k<i>. The face and back are assigned later, so this
     * method only fixes the view order.
     */
    public void createCard(){
        card[0] =  findViewById(R.id.k0);
        card[1] =  findViewById(R.id.k1);
        card[2] =  findViewById(R.id.k2);
        card[3] =  findViewById(R.id.k3);
        card[4] =  findViewById(R.id.k4);
        card[5] =  findViewById(R.id.k5);
        card[6] =  findViewById(R.id.k6);
        card[7] =  findViewById(R.id.k7);
        card[8] =  findViewById(R.id.k8);
        card[9] =  findViewById(R.id.k9);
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
     * Moves card i down by i times one forty-fifth of the height. With a height of 1920 that is
     * 42.7 pixels per step, so card 35 drops about 1493 pixels. activeIndex is left at 35.
     */
    public void Vniz(){
        if (soundEnabled == 1) {
            if (soundPool != null)
                soundPool.play(DISAPPEAR_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1.0f);
        }
        for (int i = 0; i <= 35; i++) {
            activeIndex = i;
            card[i].animate()
                    .y(card[i].getY() + i * (screenHeight / 45))
                    .setDuration(500)
                    .setListener(new AnimatorListenerAdapter() {
                        public void onAnimationStart(Animator animation) {
                        }
                        public void onAnimationEnd(Animator animation) {
                        }
                    });
        }
    }

    public void Blanka(){
        // karta has to be in 0..35; since mCardAr is a permutation of that range, exactly one
        // index then matches.
        for(int i = 0; i<img.length; i++){
            if (mCardAr[i] == karta) main_card = i;
        }
        // With shir 1080, SPOT_DIAMETER is about 308.6, so main_x is about 385.7 - 102.9 = 282.9.
        // Its right part reaches into the right half, where presses count; being face up, it is
        // not taken.
        main_x = (shir - SPOT_DIAMETER) / 2 - SPOT_DIAMETER/3;
        // Example with height 1920: main_y is 960 - 308.6 = 651.4, which puts the card's centre
        // half a card above the screen middle.
        main_y = screenHeight/2 - SPOT_DIAMETER;
        // The flip starts only when this 1000 ms move ends, so the face is shown in the centre and
        // not on the way there.
        card[main_card].animate().x(main_x).y(main_y).setDuration(1000).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animation1 = ObjectAnimator.ofFloat(card[main_card], "rotationY", 0f, 180f);
                animation1.setDuration(200);
                animation1.setInterpolator(new AccelerateDecelerateInterpolator());
                animation1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (animation.getAnimatedFraction() >= 0.5) {
                            card[main_card].setImageResource(img[mCardAr[main_card]]);
                        }
                    }
                });
                animation1.start();
                // The face value and the release of input are set as the 200 ms flip begins. Once
                // rotationY has left 0, ACTION_DOWN no longer picks this card.
                icart[0] = mCardAr[main_card];
                pausa = false;
            }
        });
    }


    public void Vniz_(){
        for (int i = 0; i<= 35; i++){
            activeIndex = i;
            card[i].animate()
                    .x(card[i].getX() + shir / 72 * i)
                    .y(card[i].getY() + i * (screenHeight / 45))
                    .setDuration(500)
                    .setListener(new AnimatorListenerAdapter() {
                        public void onAnimationStart(Animator animation) {
                        }
                        public void onAnimationEnd(Animator animation) {
                        }
                    });

        }
    }


    public void rotateCard(final int ind, final int han_xx, final int han_yy){
        activeIndex = ind;
        card[ind].animate().y(screenHeight/2).rotationBy(-190).setDuration(500);
        handler2.postDelayed(new Runnable() {
            public void run(){
                card[ind].animate().x(shir-SPOT_DIAMETER).rotationBy(-190).setDuration(500);
            }
        }, 450);
        handler2.postDelayed(new Runnable() {
            public void run(){
                card[ind].animate().y(han_yy).rotationBy(-190).setDuration(500);
            }
        }, 900);
        handler2.postDelayed(new Runnable() {
            public void run(){
                card[ind].animate().x(han_xx).rotationBy(-190).setDuration(500).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        mLayout.bringChildToFront(card[ind]);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        card[ind].setRotation(0);
                    }
                });
            }
        }, 1350);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Registering again on each resume pairs with the unregister in onPause.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        mSettings = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);
        // The setting is read on every resume, so a change saved elsewhere applies here. When the
        // key is missing, the previous value is kept.
        if (mSettings.contains(APP_PREFERENCES_ZVUK)) {
            soundEnabled = mSettings.getInt(APP_PREFERENCES_ZVUK, 0);
        }
        // A stored or default 0 becomes 1, so sound is on unless the stored value is neither 0 nor
        // 1.
        if (soundEnabled == 0) soundEnabled = 1;
        // MyService is started only when sound is on; onUserLeaveHint stops it again.
        if (soundEnabled == 1) startService(new Intent(this,MyService.class));
    }

    @Override
    protected void onPause(){
        super.onPause();
        // Sensor readings stop while the screen is not in front.
        sensorManager.unregisterListener(this);
    }

    @Override
    protected void onUserLeaveHint()
    {
        super.onUserLeaveHint();
        // Called when the user leaves by choice, such as with the home key.
        if (soundEnabled == 1) stopService(new Intent(this, MyService.class));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Readings count only before the game starts; later ones are ignored though the listener
        // stays registered while the screen is shown.
        if (start) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];

                float sSq = x * x + y * y + z * z;
                // Squared magnitude over g squared avoids a square root: a reading of (0, 0, 9.81)
                // gives 1.0, as a phone lying still does, so a shake must reach 2.
                float accel = sSq / (SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH);
                if (accel >= 2) {
                    start = false;
                    // This is the same entry point as the first touch. Clearing start first means
                    // the touch path cannot launch a second shuffle.
                    GameStart();
                }
            }
        }
    }

    /**
     * Accuracy changes need no handling; the interface requires the method.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

}
