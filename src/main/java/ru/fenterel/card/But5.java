/*
 * An Android screen that deals thirteen cards from a 36-card deck, then passes the chosen cards on
 * to another screen. A shake, or the first touch, starts the shuffle animation in GameStart. After
 * that, each right-to-left swipe that begins on a card in the right half of the screen flips that
 * card face up into the next of thirteen fixed slots. Touch handling, animation listeners and
 * timed Handler tasks all share the same state: mCardAr, currentIndex, qty_card and the flags
 * start, pausa and stopp. After the thirteenth card the interpretation button appears, and onClick
 * sends the picked face indices in icart to Tolk_today_2.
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
import android.util.Log;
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

/**
 * Listens to the accelerometer only to detect the opening shake. All game state lives in the
 * fields below and is read and written on the main thread by touches, Handler tasks and animator
 * callbacks.
 */
public class But5 extends AppCompatActivity implements SensorEventListener {

    private TextView txt, txt12, desc;
    private Button tolk;
    private float start_x;
    /**
     * Counts cards already laid face up. It runs from 0 to 13, picks the slot for the next card in
     * ACTION_UP, and its reaching 13 sets stopp.
     */
    private int qty_card = 0;
    private float screenHeight;
    /**
     * Holds the 36 card views, filled by createCard from the layout ids k0..k35. The index of each
     * view is also the index into mCardAr that gives its face.
     */
    private ImageView[] card;
    /**
     * Set only for the card grabbed on ACTION_DOWN. It is cleared when that card's flip ends, so a
     * swipe that started on no card cannot flip anything.
     */
    private boolean[] drag;
    private float mesto_x, mesto_y, shir;
    private Float ugol;
    private int spotX, spotY, currentIndex;
    private SensorManager sensorManager;
    /**
     * Stays true until the first shake or touch. Clearing it before GameStart makes sure the
     * shuffle runs once.
     */
    private boolean start = true;
    private Rect mDisplaySize = new Rect();
    private String APP_PREFERENCES = "mysettings";
    private String APP_PREFERENCES_ZVUK = "zvuk";
    private SharedPreferences mSettings;
    /**
     * A permutation of 0..35 with two uses. In GameStart it orders the views during the shuffle
     * moves. When a card is dealt, view i shows face img[mCardAr[i]] and records that same value
     * in icart.
     */
    private int[] mCardAr = new int[36];
    private float SPOT_DIAMETER, SPOT_DIAMETER_W;
    private int[] rub = {R.drawable.rub_gold};
    private RelativeLayout mLayout;
    private String[] futur;
    private Animation TextTurnAnimation;
    private int soundEnabled;
    private Handler handler1 = new Handler();
    private Handler handler2 = new Handler();
    /**
     * Set while the shuffle runs and during each flip. While it is set, onTouchEvent ignores all
     * input.
     */
    private boolean pausa = false;
    private int[] img = {R.drawable.king_b_, R.drawable.tuz_b_, R.drawable.val_b_, R.drawable.dam_b_, R.drawable.b6_,
            R.drawable.b7_, R.drawable.b8_, R.drawable.b9_, R.drawable.b10_, R.drawable.king_p_, R.drawable.tuz_p_,
            R.drawable.val_p_, R.drawable.dam_p_, R.drawable.p6_, R.drawable.p7_, R.drawable.p8_, R.drawable.p9_,
            R.drawable.p10_, R.drawable.king_t_, R.drawable.tuz_t_, R.drawable.val_t_, R.drawable.dam_t_,
            R.drawable.t6_, R.drawable.t7_, R.drawable.t8_, R.drawable.t9_, R.drawable.t10_, R.drawable.king_c_,
            R.drawable.tuz_c_, R.drawable.val_c_, R.drawable.dam_c_, R.drawable.c6_, R.drawable.c7_, R.drawable.c8_,
            R.drawable.c9_, R.drawable.c10_};
    /**
     * Collects the face index (0..35, an index into img) of each dealt card, in dealing order. It
     * holds all 13 entries once qty_card reaches 13.
     */
    private int[] icart = new int[13];
    /**
     * Becomes true after the thirteenth card. From then on every touch is swallowed, so no further
     * card can be grabbed.
     */
    private boolean stopp = false;


    private SoundPool soundPool;
    private Map<Integer, Integer> soundMap;
    private int volume;
    private static final int SOUND_QUALITY = 100;
    private static final int SOUND_PRIORITY = 1;
    private static final int MAX_STREAMS = 4;
    private static final int HIT_SOUND_ID = 1;
    private static final int MISS_SOUND_ID = 2;
    private static final int DISAPPEAR_SOUND_ID = 3;
    private static final int GLASS_SOUND_ID = 4;
    private static final String TAG = But5.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_but5);

        mLayout = findViewById(R.id.relativeLayout);
        // The display rectangle gives the full screen width and height in pixels. All card sizes
        // and positions below are derived from it.
        getWindowManager().getDefaultDisplay().getRectSize(mDisplaySize);

        futur = this.getResources().getStringArray(R.array.futur);
        TextTurnAnimation = AnimationUtils.loadAnimation(this, R.anim.text);

        desc = findViewById(R.id.desc);
        final Typeface font = Typeface.createFromAsset(getAssets(), getString(R.string.font4));

        mSettings = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);

        shir = mDisplaySize.right;
        screenHeight = mDisplaySize.bottom;

        txt = findViewById(R.id.scoreTextView);//для расчета высоты Status Bar
        txt12 = findViewById(R.id.txt12);
        tolk = findViewById(R.id.Button1);

        txt.setTypeface(font);
        tolk.setTypeface(font);
        txt12.setTypeface(font);
        txt12.setText(R.string.mix);

        desc.setTypeface(font);

        // Every card starts not grabbed, and mCardAr starts as the identity 0..35 before being
        // shuffled. The shuffle has to come before any card is dealt, because mCardAr decides each
        // card's face.
        card = new ImageView[36];
        drag = new boolean[36];
        for (int i = 0; i < 36; i++) drag[i] = false;
        Log.d(TAG, "массив " + 0);
        for (int i = 0; i < 36; i++) {
            mCardAr[i] = i;
        }
        shuffleArray(mCardAr);//случайное распределение карт
        createCard();
        // A card is 2/7 of the screen width, square. For example, shir = 1080 gives SPOT_DIAMETER
        // of about 308.6 px.
        SPOT_DIAMETER = 2 * this.shir / 7;
        spotX = (int) this.shir / 2;
        spotY = 5;
        // All 36 views get the same size and the same card-back image, and are stacked at (D/2,
        // D/2). Their faces are only shown when a card is flipped.
        for (int i = 35; i >= 0; i--) {
            card[i].setLayoutParams(new RelativeLayout.LayoutParams((int) SPOT_DIAMETER, (int) SPOT_DIAMETER));
            card[i].setImageResource(rub[0]);
            card[i].setX(SPOT_DIAMETER / 2);
            card[i].setY(SPOT_DIAMETER / 2);
            card[i].setVisibility(View.VISIBLE);
        }//for

        // подключем SensorManager
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // This starts shake detection. onPause unregisters the listener and onResume registers it
        // again.
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);

        // A pool of up to four streams on the music stream. The three clips load once here, and
        // soundMap keeps the ids that load returns.
        soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, SOUND_QUALITY);
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        soundMap = new HashMap<Integer, Integer>();
        soundMap.put(HIT_SOUND_ID, soundPool.load(this, R.raw.list3, SOUND_PRIORITY)); //Выдача карты
        soundMap.put(MISS_SOUND_ID, soundPool.load(this, R.raw.mix3, SOUND_PRIORITY)); //встряхивание
        soundMap.put(DISAPPEAR_SOUND_ID, soundPool.load(this, R.raw.mix5, SOUND_PRIORITY)); //собрать карту

    }//конец создания

    /**
     * Returns true only when the event's window coordinates fall inside the view's bounds, using
     * getX/getY and its size. Edges count as inside.
     */
    public boolean onTouch(View img, MotionEvent point) {
        float xx = point.getX();
        float yy = point.getY();
        if ((xx >= img.getX())
                && (xx <= img.getX() + img.getWidth())
                && (yy >= img.getY())
                && (yy <= img.getY() + img.getHeight()))
        {
            return true;
        } else {
            return false;
        }
    }//конец onTouch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float XX;
        // The first touch of any kind starts the shuffle instead of grabbing a card. It is the
        // touch counterpart of the shake check in onSensorChanged.
        if (start) { //встряска устройства
            start = false;// флаг на определение единичного происшествия
            GameStart(); }
        else {
            // The pausa flag stays set for the shuffle and the whole flip animation. The flip
            // listeners read the currentIndex field when they fire, not when they are created, so a
            // new grab during a flip would send those callbacks to a different card.
            if (stopp || pausa) return true;
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN://Палец нажал-несение карты
                    start_x = event.getRawX();
                    // A grab counts only if the finger comes down in the right half of the screen,
                    // where the deck sits after the shuffle, and fewer than 13 cards are out.
                    // Otherwise the touch is consumed and nothing is selected.
                    if (start_x >= shir / 2) {//не дальше половины экрана, и не больше 13 карт
                        if (qty_card < 13) {
                            // This is a lowest-index-first hit test. Where cards overlap, the one
                            // with the smaller index in card wins, whatever the drawing order.
                            // Cards already laid face up are not taken again.
                            for (int i = 0; i <= 35; i++) {
                                if (card[i].getRotationY() == 0 && onTouch(card[i], event)) {
                                    drag[i] = true;
                                    currentIndex = i;
                                    return true;
                                }//end if
                            }//end for
                        }//если карт более 13, то не несем вообще
                    }
                    return true;

                case MotionEvent.ACTION_UP://Палец оторван от экрана
                    if (qty_card < 13) {
                        XX = event.getRawX();
                        // A flip needs the finger to end left of where it started, and the card
                        // picked on ACTION_DOWN to be marked in drag. If the last touch hit no
                        // card, currentIndex still points at an old card whose drag flag is false,
                        // so nothing happens.
                        if (start_x > XX && drag[currentIndex]) {//движение справа налево
                            // The thirteen slots form two columns: even counts go left at x = D/4
                            // with a tilt of +30°, odd counts go right at x = 1.05·D with a tilt
                            // of −30°. Each card sits D/4 lower than the one before, below the txt
                            // view. For example, with D ≈ 308.6, card 0 lands at x ≈ 77.1 and y =
                            // h + 77.1, and card 1 lands at x ≈ 324.0 and y = h + 154.3.
                            switch (qty_card) {
                                case 0:
                                    mesto_x = SPOT_DIAMETER / 4;
                                    mesto_y = txt.getHeight() + SPOT_DIAMETER / 4;
                                    ugol = 30.0f;
                                    break;
                                case 1:
                                    mesto_x = SPOT_DIAMETER + SPOT_DIAMETER / 4 - SPOT_DIAMETER / 5;
                                    mesto_y = txt.getHeight() + SPOT_DIAMETER / 2;
                                    ugol = -30.0f;
                                    break;
                                case 2:
                                    mesto_x = SPOT_DIAMETER / 4;
                                    mesto_y = txt.getHeight() + SPOT_DIAMETER / 2 + SPOT_DIAMETER / 4;
                                    ugol = 30.0f;
                                    break;
                                case 3:
                                    mesto_x = SPOT_DIAMETER + SPOT_DIAMETER / 4 - SPOT_DIAMETER / 5;
                                    mesto_y = txt.getHeight() + SPOT_DIAMETER;
                                    ugol = -30.0f;
                                    break;
                                case 4:
                                    mesto_x = SPOT_DIAMETER / 4;
                                    mesto_y = txt.getHeight() + SPOT_DIAMETER + SPOT_DIAMETER / 4;
                                    ugol = 30.0f;
                                    break;
                                case 5:
                                    mesto_x = SPOT_DIAMETER + SPOT_DIAMETER / 4 - SPOT_DIAMETER / 5;
                                    mesto_y = txt.getHeight() + SPOT_DIAMETER + SPOT_DIAMETER / 2;
                                    ugol = -30.0f;
                                    break;
                                case 6:
                                    mesto_x = SPOT_DIAMETER / 4;
                                    mesto_y = txt.getHeight() + SPOT_DIAMETER + SPOT_DIAMETER / 2 + SPOT_DIAMETER / 4;
                                    ugol = 30.0f;
                                    break;
                                case 7:
                                    mesto_x = SPOT_DIAMETER + SPOT_DIAMETER / 4 - SPOT_DIAMETER / 5;
                                    mesto_y = txt.getHeight() + 2 * SPOT_DIAMETER;
                                    ugol = -30.0f;
                                    break;
                                case 8:
                                    mesto_x = SPOT_DIAMETER / 4;
                                    mesto_y = txt.getHeight() + 2 * SPOT_DIAMETER + SPOT_DIAMETER / 4;
                                    ugol = 30.0f;
                                    break;
                                case 9:
                                    mesto_x = SPOT_DIAMETER + SPOT_DIAMETER / 4 - SPOT_DIAMETER / 5;
                                    mesto_y = txt.getHeight() + 2 * SPOT_DIAMETER + SPOT_DIAMETER / 2;
                                    ugol = -30.0f;
                                    break;
                                case 10:
                                    mesto_x = SPOT_DIAMETER / 4;
                                    mesto_y = txt.getHeight() + 2 * SPOT_DIAMETER + SPOT_DIAMETER / 2 + SPOT_DIAMETER / 4;
                                    ugol = 30.0f;
                                    break;
                                case 11:
                                    mesto_x = SPOT_DIAMETER + SPOT_DIAMETER / 4 - SPOT_DIAMETER / 5;
                                    mesto_y = txt.getHeight() + 3 * SPOT_DIAMETER;
                                    ugol = -30.0f;
                                    break;
                                case 12:
                                    // The thirteenth card is centred between the columns at x =
                                    // 0.65·D (≈ 200.6 for D ≈ 308.6), just below card 11, with no
                                    // tilt.
                                    mesto_x = SPOT_DIAMETER / 4 + SPOT_DIAMETER / 2 - SPOT_DIAMETER / 10;
                                    mesto_y = txt.getHeight() + 3 * SPOT_DIAMETER + SPOT_DIAMETER / 4;
                                    ugol = 0.0f;
                                    break;
                            }//end switch

                            // One 700 ms animator turns the card 180° about Y while moving its
                            // translation to the chosen slot. Because rotationY becomes 180, the
                            // hit test in ACTION_DOWN skips this card from now on.
                            PropertyValuesHolder pvhRotateY =
                                    PropertyValuesHolder.ofFloat(View.ROTATION_Y, 180f);
                            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, mesto_x);//целевая абсцисса
                            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, mesto_y);//целевая ордината
                            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(card[currentIndex], pvhRotateY, pvhX, pvhY);

                            // The start callback sets pausa, raises the card above the others,
                            // records its face in icart and shows the text for this position. The
                            // end callback clears the grab, counts the card and unlocks input.
                            animator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    pausa = true;
                                    Log.d(TAG, "qty_card= " + qty_card);

                                    mLayout.bringChildToFront(card[currentIndex]);// Поднемает виджет
                                    // This must run before qty_card is incremented in
                                    // onAnimationEnd, so the card's face lands at icart[0] for the
                                    // first card and icart[12] for the last.
                                    icart[qty_card] = mCardAr[currentIndex];
                                    // The text runs backwards from futur[12] for the first card
                                    // to futur[0] for the thirteenth, so the futur array needs at
                                    // least 13 entries.
                                    desc.setText(futur[12 - qty_card]);
                                    desc.startAnimation(TextTurnAnimation);//запускает анимацию

                                    if (soundEnabled == 1)
                                        if (soundPool != null)
                                            soundPool.play(HIT_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // qty_card is incremented only once the flip ends. A count
                                    // checked during the animation therefore still shows the card
                                    // as not dealt.
                                    drag[currentIndex] = false;
                                    qty_card++;
                                    pausa = false;
                                    // This applies the column tilt about the Z axis once the flip
                                    // is over, so the card does not tilt while it turns.
                                    card[currentIndex].setRotation(ugol);
                                    if (qty_card == 13) {//закончились все карты
                                        stopp = true;
                                        txt12.setVisibility(View.INVISIBLE);
                                        tolk.setVisibility(View.VISIBLE);
                                    }//конец всех карт
                                }
                            });
                            // With the symmetric accelerate-decelerate curve, a fraction of 0.5
                            // means the card has turned 90° and is edge-on. The back image is
                            // swapped for the face at that moment, so the change is not seen.
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    if (animation.getAnimatedFraction() >= 0.5) {
                                        //каринка карты
                                        card[currentIndex].setImageResource(img[mCardAr[currentIndex]]);
                                    }
                                }
                            });
                            animator.setDuration(700);
                            animator.setInterpolator(new AccelerateDecelerateInterpolator());
                            animator.start();
                        }//движение справа налево переворот

                    }//end qty_

                    return true;

            } // end event.getAction
            return true;
        }//end start
        return true;
    }

    /**
     * This handler is only for the interpretation button, which becomes visible after the
     * thirteenth card. It ends this screen and passes the 13 face indices under the extra key
     * "icart".
     */
    public void onClick(View v) {       //переход к толкованию выбранных карт
        if (v.getId() == R.id.Button1) {
            finish();
            Intent myIntent = new Intent(this, Tolk_today_2.class);
            myIntent.putExtra("icart", icart);
            startActivity(myIntent);
        }
    }

    /**
     * Runs a timed shuffle of about 2.4 s. Cards split into two piles, gather and split again,
     * with mCardAr reshuffled before each later step; then they stack at the top right and fan
     * downward. pausa stays true until the last step.
     */
    public void GameStart() {
        SPOT_DIAMETER_W = SPOT_DIAMETER / 1.5f;
        // No card can be taken while the shuffle reorders mCardAr and moves the cards.
        pausa = true;
        // Left pile x = shir/4 − D_w/2 and right pile x = 3·shir/4 − D_w/2, with D_w = D/1.5. For
        // shir = 1080: D_w ≈ 205.7, so d ≈ 167.1 and ffx ≈ 707.1. Even indices go left and odd go
        // right, each shifted by −i so they show as a fanned stack.
        float d = shir / 4 - SPOT_DIAMETER_W / 2;
        float ffx = shir - shir / 4 - SPOT_DIAMETER_W / 2;
        float k = screenHeight / 2 - SPOT_DIAMETER / 2;

        int idx;
        for (int i = 0; i < img.length; i++) {
            idx = i % 2;
            float f = (idx == 0)
                    ? d - i
                    : ffx - i;
            card[i].animate().x(f).y(k - i).setDuration(300);
        }

        final Handler handler = new Handler();
        // From here on, each step runs 300 ms after the last and moves card mCardAr[i] by offset
        // i. The reshuffle before each step changes which card ends on top. Durations of 300 + i
        // ms make the lower cards in the stack arrive slightly later.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (soundEnabled == 1)
                    if (soundPool != null)
                        soundPool.play(MISS_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
                float d = shir / 2 - SPOT_DIAMETER_W / 2;
                float k = screenHeight / 2 - SPOT_DIAMETER / 2;
                for (int i = 0; i < img.length; i++) {
                    int j = mCardAr[i];
                    card[j].animate().x(d - i).y(k - i).setDuration(300 + i);
                }
            }
        }, 300);//time

        // At 600 ms mCardAr is reshuffled and the deck splits into two piles again, using the same
        // pile formulas as the first split.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shuffleArray(mCardAr);
                float d = shir / 4 - SPOT_DIAMETER_W / 2;
                float ffx = shir - shir / 4 - SPOT_DIAMETER_W / 2;
                float k = screenHeight / 2 - SPOT_DIAMETER / 2;
                int idx;
                for (int i = 0; i < img.length; i++) {
                    idx = i % 2;
                    float f = (idx == 0)
                            ? d - i
                            : ffx - i;
                    int j = mCardAr[i];
                    card[j].animate().x(f).y(k - i).setDuration(300 + i);
                }
            }
        }, 600);

        // At 900 ms a new shuffle gathers the deck into one centred stack.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shuffleArray(mCardAr);
                float d = shir / 2 - SPOT_DIAMETER_W / 2;
                float k = screenHeight / 2 - SPOT_DIAMETER / 2;
                for (int i = 0; i < img.length; i++) {
                    int j = mCardAr[i];
                    card[j].animate().x(d - i).y(k - i).setDuration(300 + i);
                }
            }
        }, 900);//time

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shuffleArray(mCardAr);
                float d = shir / 4 - SPOT_DIAMETER_W / 2;
                float ffx = shir - shir / 4 - SPOT_DIAMETER_W / 2;
                float k = screenHeight / 2 - SPOT_DIAMETER / 2;
                int idx;
                for (int i = 0; i < img.length; i++) {
                    idx = i % 2;
                    float f = (idx == 0)
                            ? d - i
                            : ffx - i;
                    int j = mCardAr[i];
                    card[j].animate().x(f).y(k - i).setDuration(300 + i);
                }
            }
        }, 1200);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shuffleArray(mCardAr);
                float d = shir / 2 - SPOT_DIAMETER_W / 2;
                float k = screenHeight / 2 - SPOT_DIAMETER / 2;
                for (int i = 0; i < img.length; i++) {
                    int j = mCardAr[i];
                    card[j].animate().x(d - i).y(k - i).setDuration(300 + i);
                }
            }
        }, 1500);//time

        // At 1800 ms every card moves to x = shir − D + i and y = i, a tight stack at the top
        // right. With shir = 1080 and D ≈ 308.6, card 0 sits at (771.4, 0) and card 35 at (806.4,
        // 35).
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                float xx = shir - SPOT_DIAMETER;
                for (int i = 0; i < 36; i++) {
                    card[i].animate().x(xx + i).y(i).setDuration(500);
                }
            }

        }, 1800);

        // At 2400 ms, after the 500 ms move to the corner has finished, the stack is fanned
        // downward, the hint text changes and pausa is cleared. Only from this point can a swipe
        // pick a card.
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                Vniz();
                txt12.setText(R.string.futur9_bot);
                pausa = false;
            }//end run

        }, 2400);//time

    }//    GameStart

    /**
     * A Fisher–Yates shuffle in place. Each position from the end is swapped with a random index
     * in [0, i], so the values stay a permutation. Arrays of length 0 or 1 are left unchanged.
     */
    static void shuffleArray(int[] arr) {

        Random rnd = new Random();
        for (int i = arr.length - 1; i > 0; i--) {
            int index = rnd.nextInt(i + 1);
            // Обмен с текущим элементом
            int a = arr[index];
            arr[index] = arr[i];
            arr[i] = a;
        }
    }

    /**
     * Maps the layout ids k0..k35 to card[0..35] in order. It must run before any code indexes
     * card, which onCreate ensures by calling it before setting the views' sizes.
     */
    public void createCard() {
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
     * Plays the gather sound and moves card i down by i·screenHeight/45 from where it is now. For
     * screenHeight = 1920, each step is about 42.7 px, so card 35 drops about 1493 px. The
     * listeners do nothing, and currentIndex is left at 35 when the loop ends.
     */
    public void Vniz() {//сдвиг вниз на 1/45 высоты экрана на каждую карту
        if (soundEnabled == 1)
            if (soundPool != null)
                soundPool.play(DISAPPEAR_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
        for (int i = 0; i <= 35; i++) {
            currentIndex = i;
            card[i].animate().y(card[i].getY() + i * (screenHeight / 45)).setDuration(500).setListener(
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }
                    });
        }//for
    }

    /**
     * Works like Vniz but also moves card i right by i·shir/72. For shir = 1080 that is 15 px per
     * step, 525 px for card 35.
     */
    public void Vniz_() {//сдвиг вниз на 1/45 высоты и вправо на 1/72 ширины экрана на каждую карту
        if (soundEnabled == 1)
            if (soundPool != null)
                soundPool.play(DISAPPEAR_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
        for (int i = 0; i <= 35; i++) {
            currentIndex = i;
            card[i].animate().x(card[i].getX() + (i * (shir / 72))).y(card[i].getY() + i * (screenHeight / 45)).setDuration(500).setListener(
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }
                    });
        }//for
    }

    /**
     * Moves card ind along four 500 ms legs started 450 ms apart: down to mid-screen, right to the
     * edge, to y han_yy, then to x han_xx. Each leg turns it another −190°, and its rotation is
     * reset to 0 once the last leg ends. It also sets currentIndex to ind.
     */
    public void rotateCard(int ind, int han_xx, int han_yy) {
        currentIndex = ind;
        card[ind].animate().y(screenHeight / 2).rotationBy(-190).setDuration(500);
        final int finalInd = ind;
        // Each leg is posted with a delay 50 ms shorter than the leg before it lasts. The next
        // leg's animate call therefore starts while the last one is still running.
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {        //вторая точка: к правому краю экрана
                card[finalInd].animate().x(shir - SPOT_DIAMETER).rotationBy(-190).setDuration(500);
            }
        }, 450);

        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {        //третья точка: по вертикали к han_yy
                card[finalInd].animate().y(han_yy).rotationBy(-190).setDuration(500);
            }
        }, 900);

        final int finalHan_x = han_xx;
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {      //четвертая точка: по горизонтали к han_xx
                // The card is raised above the others only on the final leg, so it ends drawn on
                // top at (han_xx, han_yy).
                card[finalInd].animate().x(finalHan_x).rotationBy(-190).setDuration(500).setListener(
                        new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                mLayout.bringChildToFront(card[finalInd]);// Поднемает виджет
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                card[finalInd].setRotation(0);
                            }
                        });
            }
        }, 1350);
    }

    @Override
    public void onResume() {
        super.onResume();
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);

        mSettings = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);
        // The sound flag is read from preferences on every resume. A missing key or a stored 0
        // leaves soundEnabled at 0, which the next line turns into 1, so the service is started.
        if (mSettings.contains(APP_PREFERENCES_ZVUK))
            soundEnabled = mSettings.getInt(APP_PREFERENCES_ZVUK, 0);
        if (soundEnabled == 0) soundEnabled = 1;

        if (soundEnabled == 1)//если надо воспроизводить фрагмент
            startService(new Intent(this, MyService.class));
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stopping sensor updates while paused also means a shake cannot start the shuffle while
        // the screen is hidden.
        sensorManager.unregisterListener(this);
    }

    @Override
    protected void onUserLeaveHint() {//сюда попадаем при нажатии кнопки HOME
        super.onUserLeaveHint();
        // The service is stopped only when the user leaves with Home. The back path through
        // onBackPressed does not stop it here.
        if (soundEnabled == 1) stopService(new Intent(But5.this, MyService.class));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // The start flag is shared with onTouchEvent. Whichever fires first, a shake or any touch,
        // clears it, so GameStart runs only once. After that, sensor events are ignored.
        // A phone lying still gives g about 1, so a shake must reach ug = 2.
        if (!start)//не дожидаясь первого срабатывания
            return;
        // ускорение свободного падения
        final float GRAVITY = SensorManager.GRAVITY_EARTH;
        // Only accelerometer events are used, as that is the only sensor this activity registers
        // for.
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x, y, z;
            float g, ug = 2.0f;
            //получение данных об ускорении по всем 3 осям
            x = sensorEvent.values[0];
            y = sensorEvent.values[1];
            z = sensorEvent.values[2];
            //текущий вектор ускорения g
            g = (x * x + y * y + z * z) / (GRAVITY * GRAVITY);
            if (g >= ug) {//тряхнули
                start = false;//флаг на определение единичного происшествия
                GameStart();

            }//end if

        }
    }

    /**
     * Changes in accuracy are ignored, since only the threshold in onSensorChanged matters.
     */
    @Override
    public void onAccuracyChanged(Sensor accuracy, int i) {

    }
}
