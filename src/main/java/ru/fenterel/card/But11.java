/*
 * Shows a 36-card deck face down, shuffles it on the first touch or a strong shake, and lets the
 * user deal seven cards by swiping left. Each dealt card flips to its face and goes to a fixed
 * slot with a matching description. mCardAr is the shared permutation: view card[i] shows face
 * img[mCardAr[i]], and the shuffle passes use it to pick which view moves. The flags start, pausa
 * and stopp gate touches: first the shuffle, then dealing, then nothing once seven are dealt.
 * After that the button opens Tolk_today_11 with the chosen face indexes.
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
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class But11 extends AppCompatActivity implements SensorEventListener {
    private boolean start = true;
    /**
     * Filled in onCreate from the default display; its right and bottom edges become shir and vis,
     * the width and height every position is computed from.
     */
    private Rect mDisplaySize = new Rect(); //=============координаты для карт ============
    private float shir, vis;
    /**
     * Side of each square card view: 2/7 of the screen width, e.g. 1080 px wide gives about 308.6
     * px.
     */
    private float SPOT_DIAMETER;
    /**
     * Card width used to centre the piles during the shuffle, SPOT_DIAMETER / 1.5 (about 205.7 px
     * at 1080 px wide).
     */
    private float SPOT_DIAMETER_W;
    /**
     * mesto_x and mesto_y are the target translation of the card being dealt, and start_x is the
     * raw X where the current touch began; all are shared with the deal animation's listeners.
     */
    private float mesto_x, mesto_y, start_x;
    /**
     * Tilt applied to a dealt card once its flip ends: 30, -30 or 0 degrees depending on its slot.
     */
    private Float ugol;
    private TextView txt, txt12;
    private Button tolk;
    private SensorManager sensorManager;
    private String APP_PREFERENCES = "mysettings";    //......имя файла настроек
    private String APP_PREFERENCES_ZVUK = "zvuk";    //......был лиумолчанию в 1 включен.... выкл 0   //вкл 1
    /**
     * 1 enables sound effects and the service started in onResume; set only in onResume.
     */
    private int zvuk;
    private SharedPreferences mSettings;
    private RelativeLayout mLayout;
    private ImageView[] card;
    /**
     * drag[i] is true from ACTION_DOWN on card i until that card's deal animation ends.
     */
    private boolean[] drag;
    /**
     * Maps view index to face index: card[i] shows img[mCardAr[i]] when flipped. It is a
     * permutation of 0..35, so each shuffle pass that moves card[mCardAr[i]] for every i moves
     * each view exactly once.
     */
    private int[] mCardAr = new int[36];
    /**
     * Number of cards dealt so far, 0 to 7; it selects the slot, the description and the icart
     * entry for the next deal.
     */
    private int qty_card = 0;
    /**
     * Card back drawn on every view until its flip passes halfway.
     */
    private int[] rub = {R.drawable.rub_grr};
    private Handler handler1 = new Handler();
    private Handler handler2 = new Handler();
    /**
     * Blocks touch handling while true; see onTouchEvent.
     */
    private boolean pausa = false;
    /**
     * Index of the card view picked by the last ACTION_DOWN; read later by ACTION_UP and the deal
     * listeners.
     */
    private int dragIndex;
    private TextView desc;
    private Animation TextTurnAnimation;
    /**
     * Card descriptions from R.array.today_11, read from the end: the first dealt card uses entry
     * 6 and the seventh entry 0, so the array needs at least seven entries.
     */
    private String[] Today7;
    private int ySp, xSp;
    /**
     * Card faces in face-index order; mCardAr values index into this array, and its length of 36
     * is also the loop bound in GameStart.
     */
    private int[] img = new int[]{R.drawable.king_b_, R.drawable.tuz_b_, R.drawable.val_b_, R.drawable.dam_b_, R.drawable.b6_,
            R.drawable.b7_, R.drawable.b8_, R.drawable.b9_, R.drawable.b10_, R.drawable.king_p_, R.drawable.tuz_p_, R.drawable.val_p_,
            R.drawable.dam_p_, R.drawable.p6_, R.drawable.p7_, R.drawable.p8_, R.drawable.p9_, R.drawable.p10_, R.drawable.king_t_,
            R.drawable.tuz_t_, R.drawable.val_t_, R.drawable.dam_t_, R.drawable.t6_, R.drawable.t7_, R.drawable.t8_, R.drawable.t9_,
            R.drawable.t10_, R.drawable.king_c_, R.drawable.tuz_c_, R.drawable.val_c_, R.drawable.dam_c_, R.drawable.c6_, R.drawable.c7_,
            R.drawable.c8_, R.drawable.c9_, R.drawable.c10_};          // Карты
    /**
     * Face indexes of the dealt cards in deal order, filled by the deal listener and passed on as
     * the "icart" extra.
     */
    private int icart[] = new int[7];

    private final static int MAX_STREAMS = 4;
    private final static int SOUND_QUALITY = 100;
    private final static int SOUND_PRIORITY = 1;
    private static final int HIT_SOUND_ID = 1;
    private static final int MISS_SOUND_ID = 2;
    private static final int DISAPPEAR_SOUND_ID = 3;
    private static final int GLASS_SOUND_ID = 4;
    private SoundPool soundPool;  // Звук
    private Map<Integer, Integer> soundMap;
    private int volume;
    /**
     * stopp turns true when the seventh card finishes dealing, after which touches are ignored.
     */
    private boolean[] sound;
    private boolean stopp = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain relativeLayout, desc, scoreTextView, txt12, Button1 and the
        // views k0 to k35, since every lookup here is used right away.
        setContentView(R.layout.activity_but11);
        mLayout = findViewById(R.id.relativeLayout);

        Display display = getWindowManager().getDefaultDisplay();  //windowmanager
        display.getRectSize(mDisplaySize);      /// Получение координат крайних точек  на экране всплытия

        Today7 = getResources().getStringArray(R.array.today_11);

        TextTurnAnimation = AnimationUtils.loadAnimation(this, R.anim.text);
        desc = findViewById(R.id.desc);  //TextView
        Typeface typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font4));

        // The same preferences file is read again in onResume, where the sound setting is taken
        // from it.
        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);   //.....Настройки

        shir = mDisplaySize.right;
        vis = mDisplaySize.bottom;

        txt = findViewById(R.id.scoreTextView);
        txt12 = findViewById(R.id.txt12);
        tolk = findViewById(R.id.Button1);

        txt.setTypeface(typeface);
        tolk.setTypeface(typeface);
        txt12.setTypeface(typeface);
        txt12.setText(R.string.mix);
        desc.setTypeface(typeface);


        // drag already starts all false, so the first loop only restates that; the second sets
        // mCardAr to 0..35 before the first shuffle.
        card = new ImageView[36];
        drag = new boolean[36];
        for (int i = 0; i < 36; i++)   // Вначале карты не "таскаемы"
            drag[i] = false;
        for (int i = 0; i < 36; i++)   // Вначале "условный номер" карты  по порядку от 0 до 35
            mCardAr[i] = i;
        shuffleArray(mCardAr);    //  перемешать

        createCard(); //======  Создание карт ===================
        // SPOT_DIAMETER must be set after shir and before the card sizing below and every later
        // position; GameStart and the deal slots depend on it.
        SPOT_DIAMETER = 2 * shir / 7;
        xSp = (int) shir / 2;
        ySp = 5;
        // Every view starts as a square of SPOT_DIAMETER showing the back, stacked at (S/2, S/2).
        for (int i = 35; i >= 0; i--) {
            card[i].setLayoutParams(new RelativeLayout.LayoutParams((int) SPOT_DIAMETER, (int) SPOT_DIAMETER));
            card[i].setImageResource(rub[0]);
            card[i].setX(SPOT_DIAMETER / 2);
            card[i].setY(SPOT_DIAMETER / 2);
            card[i].setVisibility(View.VISIBLE);
        }

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Shakes are only acted on while start is still true; this registration is repeated in
        // onResume and removed in onPause.
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(
                        Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);

        // Three samples are loaded into a pool of at most four simultaneous streams; soundMap
        // records the id that load returns under each constant.
        soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, SOUND_QUALITY);
        //=================================
        AudioManager mgrAudio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Stream volume is read once here and reused for every effect played later.
        volume = mgrAudio.getStreamVolume(AudioManager.STREAM_MUSIC);
        soundMap = new HashMap<Integer, Integer>();

        soundMap.put(HIT_SOUND_ID, soundPool.load(this, R.raw.list3, SOUND_PRIORITY));
        soundMap.put(MISS_SOUND_ID, soundPool.load(this, R.raw.mix3, SOUND_PRIORITY));
        soundMap.put(DISAPPEAR_SOUND_ID, soundPool.load(this, R.raw.mix5, SOUND_PRIORITY));
    }

    /**
     * Reports whether the event point lies inside the view's box as given by getX/getY and its
     * size, edges included; used only to find the card under the finger.
     */
    public boolean onTouch(View view, MotionEvent event) {                        // Когда курсор внутри view
        float mX = event.getX(), mY = event.getY();
        return view.getX() <= mX && mX <= (view.getX() + view.getWidth())
                && view.getY() <= mY && mY <= (view.getY() + view.getHeight());
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The first touch anywhere starts the shuffle, the same as a shake in onSensorChanged;
        // later touches deal cards.
        if (start) {
            start = false;
            GameStart();
        } else {
            if (!stopp) {
                // pausa is set during the shuffle and for the 700 ms of a deal animation. The deal
                // callbacks read the shared dragIndex and qty_card, and blocking touches keeps them
                // from changing mid-animation.
                if (!pausa) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            start_x = event.getRawX();  //X совсем в начале
                            // Touches that begin on the left half of the screen are ignored; the
                            // deck lies at the top right after the shuffle.
                            if (start_x < shir / 2) return true;
                            if (qty_card < 7)
                                for (int i = 0; i <= 35; i++) {
                                    // The lowest index under the finger wins, whatever the drawing
                                    // order; cards already dealt face up are not taken again.
                                    if (card[i].getRotationY() == 0 && onTouch(card[i], event)) {                           //Collided object !!!
                                        drag[i] = true;                          //Drag TRUE !!!
                                        dragIndex = i;
                                        return true;
                                    }
                                }
                            // No card under the finger, or seven already dealt: drag is left
                            // unchanged and dragIndex keeps its last value.
                            break;
                        case MotionEvent.ACTION_MOVE:                       // передвижение

                            break;
                        // A deal needs three things: fewer than seven dealt, the finger ending
                        // left of where it started (e.g. down at x = 900, up at x = 400), and a
                        // card picked on ACTION_DOWN. An up with no picked card leaves
                        // drag[dragIndex] false, so nothing happens.
                        case MotionEvent.ACTION_UP:
                            if (qty_card < 7) {
                                float temp_x = event.getRawX();
                                if (start_x > temp_x)
                                    if (drag[dragIndex]) {
                                        // Slots form three rows of two and one centred card below.
                                        // Column X is S/4 or 1.05·S, and row Y is the score text
                                        // height plus S/2 plus row·S. Slot 6 uses 0.65·S, midway
                                        // between the two columns (e.g. S = 308.6 gives 77.1,
                                        // 324.0 and 200.6).
                                        switch (qty_card) {
                                            case 0:
                                                mesto_x = 1 * SPOT_DIAMETER / 4;
                                                mesto_y = txt.getHeight() + SPOT_DIAMETER / 2;
                                                ugol = 30f;
                                                break;
                                            case 1:
                                                mesto_x = SPOT_DIAMETER + SPOT_DIAMETER / 4 - SPOT_DIAMETER / 5;
                                                mesto_y = txt.getHeight() + SPOT_DIAMETER / 2;
                                                ugol = -30f;
                                                break;
                                            case 2:
                                                mesto_x = 1 * SPOT_DIAMETER / 4;
                                                mesto_y = txt.getHeight() + SPOT_DIAMETER + SPOT_DIAMETER / 2;
                                                ugol = 30f;
                                                break;
                                            case 3:
                                                mesto_x = SPOT_DIAMETER + SPOT_DIAMETER / 4 - SPOT_DIAMETER / 5;
                                                mesto_y = txt.getHeight() + SPOT_DIAMETER + SPOT_DIAMETER / 2;
                                                ugol = -30f;
                                                break;
                                            case 4:
                                                mesto_x = 1 * SPOT_DIAMETER / 4;
                                                mesto_y = txt.getHeight() + 2 * SPOT_DIAMETER + SPOT_DIAMETER / 2;
                                                ugol = 30f;
                                                break;
                                            case 5:
                                                mesto_x = SPOT_DIAMETER + SPOT_DIAMETER / 4 - SPOT_DIAMETER / 5;
                                                mesto_y = txt.getHeight() + 2 * SPOT_DIAMETER + SPOT_DIAMETER / 2;
                                                ugol = -30f;
                                                break;
                                            case 6:
                                                mesto_x = SPOT_DIAMETER / 4 + SPOT_DIAMETER / 2 - SPOT_DIAMETER / 10;
                                                mesto_y = txt.getHeight() + 3 * SPOT_DIAMETER + SPOT_DIAMETER / 2;
                                                ugol = 0f;
                                                break;
                                        }
                                        // Animates rotationY from 0 to 180 together with
                                        // translationX and translationY, so the card ends at its
                                        // layout origin plus (mesto_x, mesto_y); setX/setY earlier
                                        // had set these same translations.
                                        PropertyValuesHolder pv1 =
                                                PropertyValuesHolder.ofFloat(View.ROTATION_Y, 180f);
                                        PropertyValuesHolder pv2 =
                                                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, mesto_x);
                                        PropertyValuesHolder pv3 =
                                                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, mesto_y);
                                        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(card[dragIndex], pv1, pv2, pv3);
                                        objectAnimator.addListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationStart(Animator animation) {
                                                pausa = true;
                                                mLayout.bringChildToFront(card[dragIndex]);
                                                // Runs before qty_card is incremented, so the
                                                // current count is the slot being filled for icart
                                                // and the description.
                                                icart[qty_card] = mCardAr[dragIndex];
                                                //*********** Description for card  *********************************************
                                                desc.setText(Today7[6 - qty_card]);
                                                desc.startAnimation(TextTurnAnimation);
                                                if (zvuk == 1) {
                                                    if (soundPool != null)
                                                        soundPool.play(SOUND_PRIORITY, volume, volume, SOUND_PRIORITY, 0, 1.0f);
                                                }
                                            }

                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                drag[dragIndex] = false;
                                                // qty_card is incremented only here, when the
                                                // animation ends, so a second deal cannot start with
                                                // the same slot while pausa is set.
                                                qty_card = qty_card + 1;
                                                pausa = false;
                                                // setRotation tilts the card in its own plane; the
                                                // 180 rotationY from the flip stays, which keeps it
                                                // out of later ACTION_DOWN picks.
                                                card[dragIndex].setRotation(ugol);
                                                // After the seventh card, stopp stops all touch
                                                // handling and the hint text gives way to the
                                                // button.
                                                if (qty_card == 7) {
                                                    stopp = true;
                                                    txt12.setVisibility(View.INVISIBLE);
                                                    tolk.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        });
                                        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                            @Override
                                            public void onAnimationUpdate(ValueAnimator animation) {
                                                float fraction = animation.getAnimatedFraction();
                                                // At the halfway point the card is edge-on, so the
                                                // face replaces the back there; the face stays
                                                // mirrored because rotationY reaches 180.
                                                if (fraction >= 0.5)
                                                    card[dragIndex].setImageResource(img[mCardAr[dragIndex]]);
                                            }
                                        });
                                        // 700 ms is the period pausa stays set for one deal.
                                        objectAnimator.setDuration(700);
                                        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                                        objectAnimator.start();
                                    }
                            }
                            break;
                        default:
                            return true;
                    }
                }
            }
        }
        return true;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // Button1 is shown only after seven deals, so icart is full when it is sent; this
            // activity is finished before Tolk_today_11 is started.
            case R.id.Button1:
                finish();
                Intent intent2 = new Intent(this, Tolk_today_11.class);
                intent2.putExtra("icart", icart);
                startActivity(intent2);
                break;
        }
    }


    /**
     * Drives the whole shuffle with delayed steps on the main thread. At 0 ms the cards split into
     * two piles at the left and right quarters by view parity. At 300 ms they merge at the centre
     * with the shuffle sound. At 600, 900, 1200 and 1500 ms mCardAr is reshuffled and the piles
     * split or merge again. At 1800 ms the deck fans to the top right, and at 2400 ms it spreads
     * downward and dealing is enabled.
     */
    public void GameStart() {
        SPOT_DIAMETER_W = SPOT_DIAMETER / 1.5f;
        // No card can be taken while the shuffle reorders mCardAr and moves the cards.
        pausa = true;
        final float x_center_start = shir / 4 - SPOT_DIAMETER_W / 2;
        final float x_center_start_r = shir - shir / 4 - SPOT_DIAMETER_W / 2;
        // Each card below is offset by -i px in X and Y, so the piles look stacked rather than
        // drawn as one card.
        final float y_center_start = vis / 2 - SPOT_DIAMETER / 2;

            for (int i = 0; i < img.length; i++) {
                // Even view indexes go to the left pile and odd ones to the right; later passes
                // index by mCardAr[i], so pile membership changes with each shuffle.
                float xxx = (i % 2 == 0) ? (x_center_start - i) : (x_center_start_r - i);
                card[i].animate().x(xxx).y(y_center_start - i).setDuration(300);

            }

            Handler h = new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (zvuk == 1) {
                        if (soundPool != null)
                            soundPool.play(MISS_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1.0f);
                    }
                    final float x_center = shir / 2 - SPOT_DIAMETER_W / 2;
                    final float y_center = vis / 2 - SPOT_DIAMETER / 2;

                    for (int i = 0; i < img.length; i++) {

                        card[mCardAr[i]].animate()
                                .x(x_center - i)
                                .y(y_center - i)
                                .setDuration(300 + i);
                    }
                }
            }, 300);

        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reshuffling here changes which view goes to which pile and which face each view
                // will show when dealt. After the last reshuffle at 1500 ms, mCardAr fixes the
                // faces for the deal.
                shuffleArray(mCardAr);
                final float x_center_start = shir / 4 - SPOT_DIAMETER_W / 2;
                final float x_center_start_r = shir - shir / 4 - SPOT_DIAMETER_W / 2;
                final float y_center_start = vis / 2 - SPOT_DIAMETER / 2;

                for (int i = 0; i < img.length; i++) {
                    float xxx = (i % 2 == 0) ? (x_center_start - i) : (x_center_start_r - i);
                    card[mCardAr[i]].animate()
                            .x(xxx)
                            .y(y_center_start - i)
                            .setDuration(300 + i);
                }
            }
        }, 600);

        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                shuffleArray(mCardAr);
                final float x_center = shir / 2 - SPOT_DIAMETER_W / 2;
                final float y_center = vis / 2 - SPOT_DIAMETER / 2;

                for (int i = 0; i < img.length; i++) {
                    card[mCardAr[i]].animate()
                            .x(x_center - i)
                            .y(y_center - i)
                            .setDuration(300 + i);
                }
            }
        }, 900);

        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                shuffleArray(mCardAr);
                final float x_center_start = shir / 4 - SPOT_DIAMETER_W / 2;
                final float x_center_start_r = shir - shir / 4 - SPOT_DIAMETER_W / 2;
                final float y_center_start = vis / 2 - SPOT_DIAMETER / 2;

                for (int i = 0; i < img.length; i++) {
                    float xxx = (i % 2 == 0) ? (x_center_start - i) : (x_center_start_r - i);
                    card[mCardAr[i]].animate()
                            .x(xxx)
                            .y(y_center_start - i)
                            .setDuration(300 + i);
                }
            }
        }, 1200);

        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                shuffleArray(mCardAr);
                final float x_center = shir / 2 - SPOT_DIAMETER_W / 2;
                final float y_center = vis / 2 - SPOT_DIAMETER / 2;

                for (int i = 0; i < img.length; i++) {
                    card[mCardAr[i]].animate()
                            .x(x_center - i)
                            .y(y_center - i)
                            .setDuration(300 + i);
                }
            }
        }, 1500);


        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 36; i++) {

                    // Deck moves to the top right corner, card i offset by i px right and down, so
                    // card 35 ends at (shir - S + 35, 35).
                    card[i].animate()  // в правый верхний угол
                            .x(shir - SPOT_DIAMETER + i)
                            .y(i)
                            .setDuration(500);
                }
            }
        }, 1800);
        // ***************** вниз********************************************
        handler1.postDelayed(new Runnable() {
                                 @Override
                                 public void run() {
                                     // Runs 600 ms after the corner move starts, by which time its
                                     // 500 ms animation is over; Vniz reads the current Y of each
                                     // card, so an earlier call would spread from mid-flight
                                     // positions.
                                     Vniz();   // ***************** вниз********************************************
                                     txt12.setText(R.string.fl_12);
                                     // From here onTouchEvent starts accepting deals.
                                     pausa = false;
                                 }

                             }
                , 2400);
    }


    /**
     * Fisher–Yates shuffle in place: for each position from the end, it swaps with a random index
     * from 0 to that position. Arrays of length 0 or 1 are left as they are. A new Random is made
     * on each call.
     */
    static void shuffleArray(final int[] ar) {

        Random rnd = new Random();
        for (int i = ar.length - 1; i > 0; i--) {
            int index = rnd.nextInt(i + 1);
            int a = ar[index];
            ar[index] = ar[i];
            ar[i] = a;
        }
    }

    /**
     * Binds the 36 layout views k0..k35 to card[0..35]; the array index is the view index used
     * everywhere else.
     */
    public void createCard() {
        card[0] = findViewById(R.id.k0);  //присвоили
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

//Отобразить карты по местоположению
    public void Vniz() {                                // ***************** вниз********************************************
        if (zvuk == 1) {
            if (soundPool != null)
                soundPool.play(DISAPPEAR_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1.0f);
        }
        // Card i drops by i·vis/45 from its current Y, e.g. vis = 1920 gives about 42.7 px per
        // step, so card 35 moves about 1493 px down. The loop leaves dragIndex at 35.
        for (int i = 0; i <= 35; i++) {
            dragIndex = i;
            card[i].animate()
                    .y(card[i].getY() + i * (vis / 45))
                    .setDuration(500)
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

    public void Vniz_() {                                // ***************** вниз********************************************
        for (int i = 0; i <= 35; i++) {
            dragIndex = i;

            // Like Vniz but also shifts X by i·shir/72, e.g. 15 px per card at 1080 px wide, so
            // card 35 moves 525 px right as well.
            card[i].animate()
                    .x(card[i].getX()+i*(shir/72))
                    .y(card[i].getY() + i * (vis / 45))
                    .setDuration(500)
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

//..........Карта с вращением проходит через край экрана и останавливается в точке (han_xx, han_yy)

    public void rotateCard(final int ind, final int han_xx, final int han_yy) {
        // Four 500 ms steps start at 0, 450, 900 and 1350 ms, so each overlaps the next by 50 ms.
        // Each step turns the card by another -190 degrees: to half height, to the right edge, to
        // han_yy, then to han_xx. The end listener resets rotation to 0.
        dragIndex = ind;
        card[ind].animate()
                .y(vis / 2)
                .rotationBy(-190f)
                .setDuration(500);

        // handler2 is shared, so calls for different cards queue their steps on the same handler
        // independently.
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card[ind].animate()
                        .x(shir - SPOT_DIAMETER)
                        .rotationBy(-190f)
                        .setDuration(500);
            }
        }, 450);

        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card[ind].animate()
                        .y(han_yy)
                        .rotationBy(-190f)
                        .setDuration(500);
            }
        }, 900);

        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card[ind].animate()
                        .x(han_xx)
                        .rotationBy(-190f)
                        .setDuration(500)
                        .setListener(new AnimatorListenerAdapter() {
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

    @Override
    public void onResume() {
        super.onResume();

        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(
                        Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);

        //-----------------если есть---------------------------------------------
        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);   //.....Настройки
        // zvuk keeps its current value when the key is absent.
        if (mSettings.contains(APP_PREFERENCES_ZVUK)) {      //.........ЗВУК
            zvuk = mSettings.getInt(APP_PREFERENCES_ZVUK, 0);
        }
        if (zvuk == 0) zvuk = 1;            //Дефолт включен ПО = 1 ................................
        // Starts the same service that onUserLeaveHint stops when the user leaves for another app.
        if (zvuk == 1)
            startService(new Intent(this, MyService.class));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume so no readings arrive while the screen is
        // paused.
        sensorManager.unregisterListener(this);
    }

    //--------------Стоп музыку---------
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (zvuk == 1)
            stopService(new Intent(this, MyService.class));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (start) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // получаем все значения ускорений по трём осям
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                // определяем квадрат
                float square = (x * x + y * y + z * z) / (SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH);
                // проверяем коэффициент по порогу 2: a phone lying still gives about 1.
                if (square >= 2) {
                    // The listener stays registered while the screen is shown, but once start is
                    // false later readings do nothing.
                    start = false;
                    GameStart();
                }
            }
        }
    }
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
