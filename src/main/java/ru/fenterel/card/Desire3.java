/*
 * Deals 36 shuffled card views into four rows of nine with timed animations, then lets the player
 * swipe cards left to flip them face up; a row stops at its first ace or after nine flips. The
 * first touch or a strong shake calls GameStart_full, which posts each card's path through
 * GameStart1 to GameStart4 and rotateCard on two Handlers. Afterwards onTouchEvent picks the
 * touched card and calls openCard, whose end listener shows the result once every row has stopped
 * or four aces are out. Shared fields carry state between these steps: j names the current card,
 * mesto_x and mesto_y give openCard its target, and pausa drops touches while cards move. The
 * button passes the ace ordinals on to Tolk_money3.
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
import android.graphics.Color;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Listens to the accelerometer so that a shake can start the deal; it is registered in onCreate
 * and onResume and removed in onPause.
 */
public class Desire3 extends AppCompatActivity implements SensorEventListener {
    /**
     * Holds the prompt text during the game; openCard later replaces its text, color, size and
     * vertical position with the result.
     */
    private TextView txt12;
    private SensorManager sensorManager;//акселерометр
    /**
     * Stays true until the deal begins; the first touch or a shake clears it, so GameStart_full
     * runs once and later sensor readings are ignored.
     */
    private boolean start = true;
    /**
     * Filled in onCreate; its right and bottom edges serve as the screen width and height.
     */
    private Rect mDisplaySize = new Rect();
    private SharedPreferences mSettings;
    private  final String APP_PREFERENCES = "mysettings";
    private final String APP_PREFERENCES_ZVUK = "zvuk"; // звуки
    /**
     * Sound switch read in onResume; sounds play, and the service runs, only when it equals 1.
     */
    private int zvuk;
    private ImageView[] card;
    /**
     * mCardAr[i] is the img index shown by card view i. It starts as 0 to 35 and is shuffled once,
     * so each face appears exactly once; the values 1, 10, 19 and 28 are the aces.
     */
    private int[] mCardAr = new int[36];
    /**
     * Marked for the card picked on ACTION_DOWN and cleared when that card's flip ends; ACTION_UP
     * flips a card only while it is still marked here.
     */
    private boolean[] drag;
    /**
     * Screen width and height in pixels, copied from mDisplaySize.
     */
    private float shir, vis;
    private RelativeLayout mLayout;
    /**
     * SPOT_DIAMETER is the side of each square card view, two sevenths of the screen width.
     */
    private float SPOT_DIAMETER, SPOT_DIAMETER_W;
    /**
     * Target translation for the next openCard call. The touch handler sets both just before each
     * call, because openCard reads them at the moment it builds its animator.
     */
    private float mesto_x, mesto_y;
    /**
     * Row anchors: xSp/ySp belong to row one, xSp2/ySp2 to row two, and so on. The GameStart
     * methods add 1 per card before their posted runnables run, and the ace branch later uses the
     * final y values as the flip target.
     */
    private float xSp;
    private float ySp;
    private int xSp2, xSp3, xSp4;
    private int ySp2, ySp3, ySp4;
    /**
     * Card back, set on every card before the deal.
     */
    private int[] rub = {R.drawable.rub_d3};
    /**
     * Result texts; openCard shows entry qty_tuz - 1, so finding two aces shows entry 1.
     */
    private String[] tolk_desire3;
    /**
     * handler1 times the deal steps, the prompt change, the unlock and the row clear-away;
     * handler2 times the legs of each card's path in rotateCard. Both use the looper of the thread
     * that builds the activity.
     */
    private Handler handler1 = new Handler ();
    private Handler handler2 = new Handler ();
    /**
     * Set during the deal and for the whole of each flip; onTouchEvent ignores gestures while it
     * is true.
     */
    private boolean pausa = false; // на паузе или можно двигать
    /**
     * Faces in four groups of nine, indexed by the values in mCardAr; positions 1, 10, 19 and 28
     * are the aces that the touch handler tests for.
     */
    private int[] img = {R.drawable.aking_bl, R.drawable.tuz_b_, R.drawable.aval_bl, R.drawable.adam_bl,
            R.drawable.b6_, R.drawable.b7_, R.drawable.b8_, R.drawable.b9_, R.drawable.b10_,
            R.drawable.aking_pl, R.drawable.tuz_p_, R.drawable.aval_pl, R.drawable.adam_pl,
            R.drawable.p6_, R.drawable.p7_, R.drawable.p8_, R.drawable.p9_, R.drawable.p10_,
            R.drawable.aking_tl, R.drawable.tuz_t_, R.drawable.aval_tl, R.drawable.adam_tl,
            R.drawable.t6_, R.drawable.t7_, R.drawable.t8_, R.drawable.t9_, R.drawable.t10_,
            R.drawable.aking_cl, R.drawable.tuz_c_, R.drawable.aval_cl, R.drawable.adam_cl,
            R.drawable.c6_, R.drawable.c7_, R.drawable.c8_, R.drawable.c9_, R.drawable.c10_};//35
    /**
     * Paired by position with tuz_cards: entry i holds the ace's ordinal, from 1 to 4, in the order
     * it was revealed.
     */
    List<Integer>tuz_order = new ArrayList<> (); // накопительный массив из 4
    /**
     * Paired by position with tuz_order: entry i holds the card view index of that ace.
     */
    List<Integer>tuz_cards = new ArrayList<> (); // накопительный массив из 4
    /**
     * Flips made in each row; rows hold views 0-8, 9-17, 18-26 and 27-35, and the ninth flip in a
     * row stops it.
     */
    private int qty_koloda1 = 0;
    private int qty_koloda2 = 0;
    private int qty_koloda3 = 0;
    private int qty_koloda4 = 0;
    /**
     * Aces found so far; after the increment it is also the ordinal given to the ace just found.
     */
    private int qty_tuz = 0;
    /**
     * Each flag is set by an ace or by the ninth flip in its row. Once all four are set, touches
     * do nothing and openCard's end listener shows the result.
     */
    private boolean koloda1_stop = false, koloda2_stop = false, koloda3_stop = false, koloda4_stop = false;
    private SoundPool soundPool;
    /**
     * Maps the HIT, MISS and DISAPPEAR keys to the sample ids returned by SoundPool.load.
     */
    private Map<Integer, Integer> soundMap;
    /**
     * Music stream volume, read once in onCreate and passed to every play call as both channel
     * volumes.
     */
    private int volume;
    /**
     * Holds the most recently built flip animator; each openCard call replaces it.
     */
    private ObjectAnimator cardAnimator;
    /**
     * Raw X of the last ACTION_DOWN; ACTION_UP counts the gesture as a swipe only if it ends
     * further left.
     */
    private float start_x;
    /**
     * Marks the cards that stay on screen, which are the aces; the row clear-away and the final
     * fly-off both skip them.
     */
    private boolean[] stopanim;
    // Звуки
    private static final int MAX_STREAMS = 4;
    /**
     * Passed as the SoundPool srcQuality argument.
     */
    private static final int SOUND_QUALITY = 100;
    private static final int SOUND_PRIORITY = 1; // A priority for the sound.
    /**
     * Keys for the soundMap entries; the play calls also pass these constants directly.
     */
    private static final int HIT_SOUND_ID = 1;
    private static final int MISS_SOUND_ID = 2;
    private static final int DISAPPEAR_SOUND_ID = 3;
    private static final int GLASS_SOUND_ID = 4; // Идентификатор звука
    /**
     * Index of the card being handled. ACTION_DOWN sets it and ACTION_UP reads it; rotateCard also
     * writes it during the deal, while touches are locked.
     */
    private int j; //для открытие картинки

    private boolean[] sound;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_desire3);

        tolk_desire3 = this.getResources ().getStringArray (R.array.tolk_desire3);
        mLayout = findViewById (R.id.relativeLayout);
        // getRectSize gives a rectangle at 0,0 sized to the display, so right is the width and
        // bottom is the height.
        getWindowManager ().getDefaultDisplay ().getRectSize (mDisplaySize);
        TextView desc = findViewById (R.id.desc);
        // Font loaded from the asset path named by the font4 string; it is shared by four text
        // views.
        Typeface tf = Typeface.createFromAsset (getAssets (), getString (R.string.font4));
        mSettings = getSharedPreferences (APP_PREFERENCES, Context.MODE_PRIVATE);

        shir = mDisplaySize.right; // получаем ширину и высоту
        vis = mDisplaySize.bottom;

        TextView txt = findViewById (R.id.scoreTextView);
        txt12 = findViewById (R.id.txt12);
        Button tolk = findViewById (R.id.Button1);
        txt.setTypeface (tf);
        tolk.setTypeface (tf);
        txt12.setTypeface (tf);
        // Shows the starting prompt until GameStart_full replaces it 1000 ms into the deal.
        txt12.setText (R.string.mix);
        desc.setTypeface (tf);

        //  создание карт
        card = new ImageView[36];

        drag = new boolean[36];
        stopanim = new boolean[36];
        // Java already starts boolean arrays as false; the loop only states it.
        for (int i =0; i<36; i++){ drag[i]= false;
            stopanim[i]=false;}

        for (int i = 0; i < 36; i++) {
            // Identity mapping before the shuffle; without the shuffle, view i would show face i.
            mCardAr[i] = i;  // индексы карт 0 - 35, тузы - 1, 10, 19, 28
        }
        // From here on, the face behind each view is fixed for the game; openCard looks it up only
        // when it flips the card.
        shuffleArray (mCardAr);
        // card must be filled before the loop below touches card[i].
        createCard ();

        // установка места
        SPOT_DIAMETER = (shir*2)/7; // ширина карты 2/7 ширины экрана
        // Example: on a 700 px wide screen the cards are 200 px, and mesto_x starts at 250. The
        // touch handler overwrites it before any flip.
        mesto_x = (shir-SPOT_DIAMETER)/2;
        mesto_y = vis/2-SPOT_DIAMETER/2;

      // установка на начальные позиции

        xSp = shir-SPOT_DIAMETER;
        ySp = 40;
        xSp2 = (int) (shir-SPOT_DIAMETER);
        ySp2=(int)(vis/2-(float)3/2*SPOT_DIAMETER);
        xSp3 = (int) (shir-SPOT_DIAMETER);
        ySp3 = (int) (vis / 2);
        xSp4 = (int) (shir-SPOT_DIAMETER);
        ySp4 = (int) (vis - (float)3/2*SPOT_DIAMETER);

        // Every card starts face down in one pile at SPOT_DIAMETER/2 on both axes (100, 100 in the
        // example) and keeps its square size for the whole game.
        for (int i = 35; i >= 0; i--) {
            card[i].setLayoutParams (new RelativeLayout.LayoutParams ((int) SPOT_DIAMETER, (int) SPOT_DIAMETER));
            card[i].setImageResource (rub[0]);
            card[i].setX (SPOT_DIAMETER / 2);
            card[i].setY (SPOT_DIAMETER / 2);
            card[i].setVisibility (View.VISIBLE);
        }

        //  подготовка к движению карты
        PropertyValuesHolder pvhRot = PropertyValuesHolder.ofFloat (View.ROTATION_Y, 0f);
        PropertyValuesHolder pvhTransX = PropertyValuesHolder.ofFloat (View.TRANSLATION_X, 0f);
        PropertyValuesHolder pvhTransY = PropertyValuesHolder.ofFloat (View.TRANSLATION_Y, 0f);
        // Placeholder with zero targets on card[0]; it is not started here, and openCard replaces
        // it.
        cardAnimator = ObjectAnimator.ofPropertyValuesHolder (card[0], pvhRot, pvhTransX, pvhTransY);

        sensorManager = (SensorManager) getSystemService (Context.SENSOR_SERVICE);
        // Registers the shake detector from creation on; onSensorChanged acts on it only while
        // start is still true.
        sensorManager.registerListener (this, sensorManager.getDefaultSensor (Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        // Тут создание SoundPool и загрузка в soundMap звука ударов
        soundPool = new SoundPool (MAX_STREAMS, AudioManager.STREAM_MUSIC, SOUND_QUALITY);
        // Получение фактического системного значения громкости.
        volume = ((AudioManager) getSystemService (Context.AUDIO_SERVICE)).getStreamVolume (AudioManager.STREAM_MUSIC);
        // Create a new HashMap to store the sound objects.
        soundMap = new HashMap<> ();
        // Загрузка звуков в SoundPool
        // Связка параметров воспроизведения со звуком (звуки загружены из папки res/raw)
        soundMap.put (HIT_SOUND_ID, soundPool.load (this, R.raw.list3, SOUND_PRIORITY));
        soundMap.put (MISS_SOUND_ID, soundPool.load (this, R.raw.mix3, SOUND_PRIORITY));
        soundMap.put (DISAPPEAR_SOUND_ID, soundPool.load (this, R.raw.mix5, SOUND_PRIORITY));
    }

    /**
     * Deals all four rows at once, with each card posted 20 ms after the one before it. Timing
     * example: view 17 is posted last, at 180 ms, starts its final leg at 180 + 1350 = 1530 ms and
     * lands at 2030 ms, so the unlock at 2100 ms comes after every card is in place.
     */
    public void GameStart_full(){
        // No card can be taken while the deal runs: its steps move the cards and write j.
        pausa = true;
        GameStart1 ();
        GameStart2 ();
        GameStart3 ();
        GameStart4 ();
        handler1.postDelayed (new Runnable() {
            @Override
            public void run() {
              // Replaces the starting prompt one second into the deal.
              txt12.setText (getString (R.string.futur9_bot));
            }
        },1000);
        handler1.postDelayed (new Runnable() {
            @Override
            public void run() {
                pausa = false;
            }
        },2100);
    }

    /**
     * Hit test: true when the event's X and Y fall inside v's rectangle, from getX/getY to those
     * values plus the width and height; points on the edges count as inside.
     */
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        return x >= v.getX() && x <= v.getX() + v.getWidth() && y >= v.getY()
                && y <= v.getY() + v.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Any first touch starts the deal and is consumed; gestures count only after the unlock.
        if (start) {
            start = false;
            GameStart_full ();

        } else {
            // pausa is held true during the deal and by openCard while a flip runs, so touches
            // then are dropped.
            if (!pausa) {
                switch (event.getAction ()) {
                    case MotionEvent.ACTION_DOWN:// квадрат нажат

                        // Raw X is measured from the screen, so it compares directly with shir.
                        start_x = event.getRawX ();

                        // Only presses in the right half, where the dealt rows lie, can pick a
                        // card; presses in the left half fall through to break.
                        if (start_x >= shir / 2) {
                            if (koloda1_stop && koloda2_stop && koloda3_stop && koloda4_stop) break;
                            // The scan runs from view 0 upward, so where cards overlap the lowest
                            // index wins. The j set here is the card that ACTION_UP will flip.
                            for (int i = 0; i <= 35; i++) {
                                if (this.onTouch (card[i], event)) {
                                    drag[i] = true;
                                    j = i;
                                    return true;
                                }
                            }
                            // A press in the right half that hits no card is still consumed and
                            // leaves drag unchanged.
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE: // двигаем пальцем
                        break;
                    case MotionEvent.ACTION_UP: // квадрат отпущен
                        if (koloda1_stop && koloda2_stop && koloda3_stop && koloda4_stop) break;
                        float x_t = event.getRawX ();
                        // A swipe is a release left of the press point on a card still marked.
                        // Example: press at 600 and release at 450 flips the card; release at 650
                        // does nothing.
                        if (start_x > x_t && drag[j]) {
                            // The view index, not the face, picks the row: views 0-8 belong to row
                            // one, and the three blocks below cover 9-17, 18-26 and 27-35.
                            if (j <= 8) {
                                if (!koloda1_stop) {
                                    // The flipped card moves to the left edge at the row's top.
                                    mesto_x = 0;
                                    mesto_y = ySp;
                                    qty_koloda1++;
                                    // The ninth flip in the row closes it even without an ace.
                                    if (qty_koloda1 == 9) {
                                        koloda1_stop = true;
                                    }
                                    // openCard captures mesto_x and mesto_y now, so both must be
                                    // set before this call.
                                    openCard (j);
                                    // An ace stops its row and stays. Its ordinal and view index
                                    // go into tuz_order and tuz_cards together.
                                    if (mCardAr [j] == 1 || mCardAr [j] == 10 || mCardAr [j] == 19 || mCardAr [j] == 28) {
                                        qty_tuz++;
                                        koloda1_stop = true;
                                        stopanim [j] = true;
                                        tuz_order.add (qty_tuz);
                                        tuz_cards.add (j);
                                        // If the next view in the same row is also an ace, it is
                                        // flipped at once, offset a third of a card to the right
                                        // so both show, and gets the next ordinal. j < 8 keeps j +
                                        // 1 inside row one.
                                        if (j < 8 && (mCardAr [j + 1] == 1 || mCardAr [j + 1] == 10 || mCardAr [j + 1] == 19 || mCardAr [j + 1] == 28)) {
                                            qty_tuz++;
                                            stopanim [j + 1] = true;
                                            mesto_x = SPOT_DIAMETER / 3;
                                            mesto_y = ySp;
                                            openCard (j + 1);
                                            tuz_order.add (qty_tuz);
                                            tuz_cards.add (j + 1);
                                        }
                                        // After 500 ms, every card in this row except the aces
                                        // slides to twice the screen width, off the right edge.
                                        handler1.postDelayed (new Runnable() {
                                            @Override
                                            public void run() {
                                                for (int i = 0; i < 9; i++) {
                                                    if (!stopanim [i]) {
                                                        card[i].animate ().x (shir * 2).setDuration (500);
                                                    }
                                                }
                                            }
                                        }, 500);
                                    }


                                }
                            }
                            // Row two, handled the same way as row one.
                            if (j >= 9 && j <= 17) {
                                if (!koloda2_stop) {
                                    mesto_x = 0;
                                    mesto_y = ySp2;

                                    qty_koloda2++;
                                    if (qty_koloda2 == 9) {
                                        koloda2_stop = true;

                                    }
                                    openCard (j);
                                    if (mCardAr [j] == 1 || mCardAr [j] == 10 || mCardAr [j] == 19 || mCardAr [j] == 28) {
                                        qty_tuz++;
                                        koloda2_stop = true;
                                        stopanim [j] = true;
                                        tuz_order.add (qty_tuz);
                                        tuz_cards.add (j);
                                        // j < 17 keeps the paired card inside row two.
                                        if (j < 17 && (mCardAr [j + 1] == 1 || mCardAr [j + 1] == 10 || mCardAr [j + 1] == 19 || mCardAr [j + 1] == 28)) {
                                            qty_tuz++;
                                            stopanim [j + 1] = true;
                                            mesto_x = SPOT_DIAMETER / 3;
                                            mesto_y = ySp2;
                                            openCard (j + 1);
                                            tuz_order.add (qty_tuz);
                                            tuz_cards.add (j + 1);
                                        }
                                        handler1.postDelayed (new Runnable() {
                                            @Override
                                            public void run() {
                                                for (int i = 9; i < 18; i++) {

                                                    if (!stopanim [i]) {
                                                        card[i].animate ().x (shir * 2).setDuration (500);
                                                    }
                                                }
                                            }
                                        }, 500);
                                    }



                                }

                            }
                            // Row three, handled the same way; j < 26 bounds the paired card.
                            if (j >= 18 && j <= 26) {
                                if (!koloda3_stop) {
                                    mesto_x = 0;
                                    mesto_y = ySp3;

                                    qty_koloda3++;
                                    if (qty_koloda3 == 9) {
                                        koloda3_stop = true;

                                    }
                                    openCard (j);
                                    if (mCardAr [j] == 1 || mCardAr [j] == 10 || mCardAr [j] == 19 || mCardAr [j] == 28) {
                                        qty_tuz++;
                                        koloda3_stop = true;
                                        stopanim [j] = true;
                                        tuz_order.add (qty_tuz);
                                        tuz_cards.add (j);
                                        if (j < 26 && (mCardAr [j + 1] == 1 || mCardAr [j + 1] == 10 || mCardAr [j + 1] == 19 || mCardAr [j + 1] == 28)) {
                                            qty_tuz++;
                                            stopanim [j + 1] = true;
                                            mesto_x = SPOT_DIAMETER / 3;
                                            mesto_y = ySp3;
                                            openCard (j + 1);
                                            tuz_order.add (qty_tuz);
                                            tuz_cards.add (j + 1);
                                        }
                                        handler1.postDelayed (new Runnable() {
                                            @Override
                                            public void run() {
                                                for (int i = 18; i < 27; i++) {
                                                    if (!stopanim [i]) {
                                                        card[i].animate ().x (shir * 2).setDuration (500);
                                                    }
                                                }
                                            }
                                        }, 500);
                                    }

                                }

                            }
                            // Row four, handled the same way; j < 35 bounds the paired card.
                            if (j >= 27 && j <= 35) {
                                if (!koloda4_stop) {
                                    mesto_x = 0;
                                    mesto_y = ySp4;

                                    qty_koloda4++;
                                    // Here the flip starts before the count check. openCard reads
                                    // koloda4_stop only in its end listener 700 ms later, by which
                                    // time the flag is set either way.
                                    openCard (j);
                                    if (qty_koloda4 == 9) {
                                        koloda4_stop = true;

                                    }
                                    if (mCardAr [j] == 1 || mCardAr [j] == 10 || mCardAr [j] == 19 || mCardAr [j] == 28) {
                                        qty_tuz++;
                                        koloda4_stop = true;
                                        stopanim [j] = true;
                                        tuz_order.add (qty_tuz);
                                        tuz_cards.add (j);
                                        if (j < 35 && (mCardAr [j + 1] == 1 || mCardAr [j + 1] == 10 || mCardAr [j + 1] == 19 || mCardAr [j + 1] == 28)) {
                                            qty_tuz++;
                                            stopanim [j + 1] = true;
                                            mesto_x = SPOT_DIAMETER / 3;
                                            mesto_y = ySp4;
                                            openCard (j + 1);
                                            tuz_order.add (qty_tuz);
                                            tuz_cards.add (j + 1);

                                        }
                                        handler1.postDelayed (new Runnable() {
                                            @Override
                                            public void run() {
                                                for (int i = 27; i < 36; i++) {
                                                    if (!stopanim [i]) {
                                                        card[i].animate ().x (shir * 2).setDuration (500);
                                                    }
                                                }
                                            }
                                        }, 500);
                                    }


                                }
                            }


                        }
                        break;
                    default:
                        break;
                }

            }
        }
        return true;
    }

    /**
     * Flips card ind over 700 ms: it turns about the Y axis to 180° while it moves to mesto_x and
     * mesto_y. The listener keeps touches locked from the start of the flip to its end, and the
     * end of the flip is where the game's result is decided.
     */
    public void openCard(int ind) {
        PropertyValuesHolder pvhRot = PropertyValuesHolder.ofFloat (View.ROTATION_Y, 180f);
        PropertyValuesHolder pvhTransX = PropertyValuesHolder.ofFloat (View.TRANSLATION_X, mesto_x);
        PropertyValuesHolder pvhTransY = PropertyValuesHolder.ofFloat (View.TRANSLATION_Y, mesto_y);
        cardAnimator = ObjectAnimator.ofPropertyValuesHolder (card[ind], pvhRot, pvhTransX, pvhTransY);
        cardAnimator.addListener (new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                pausa = true;
                // Plays only when sound is on and the pool exists.
                if (zvuk == 1 && soundPool != null) {
                    soundPool.play (HIT_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1.0f);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                drag[ind] = false;
                pausa = false;
                // Shows the result once every row has stopped or all four aces are out.
                if ((koloda1_stop && koloda2_stop && koloda3_stop && koloda4_stop)||qty_tuz == 4) {
                    for (int i = 0; i < 36; i++) {
                        if (!stopanim [i]) {
                            // Non-ace cards fly above the top edge of the screen.
                            card[i].animate ().y (-SPOT_DIAMETER * 2).setDuration (500);
                        }
                    }
                    for (int i = 0; i < tuz_order.size (); i++) {
                        // Aces line up along the top by ordinal at x = SPOT_DIAMETER * ordinal /
                        // 2. With 200 px cards, ordinals 1 to 4 land at 100, 200, 300 and 400,
                        // each half over the one before.
                        card[tuz_cards.get (i)].animate ().x ((SPOT_DIAMETER * tuz_order.get (i)) / 2).y (0).setDuration (500);
                    }
                    // The count picks the text: one ace shows entry 0 and four show entry 3.
                    txt12.setText (tolk_desire3[qty_tuz - 1]);
                    txt12.setTextColor (Color.RED);
                    txt12.setTextSize (30);
                    // Moves the result text to mid-screen, clear of the aces lined up at the top.
                    txt12.setY (vis / 2);
                }
            }
        });
        cardAnimator.addUpdateListener (new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // At half the flip the card is edge-on, so the face replaces the back there; it is
                // set again on every later frame.
                if (animation.getAnimatedFraction () >= 0.5) {
                    card[ind].setImageResource (img[mCardAr[ind]]);
                }
            }
        });
        cardAnimator.setDuration (700);
        cardAnimator.setInterpolator (new AccelerateDecelerateInterpolator());
        cardAnimator.start ();
    }

    // Обработчик нажатий
    public void onClick(View view) {
        switch (view.getId ()) {
            case R.id.Button1:
                // finish only schedules the close; the rest of this case still runs, so the result
                // activity is started.
                finish ();
                // tuz_order holds 1, 2, …, n in reveal order, so the array passed on is {1, …, n}
                // for n aces found.
                int[] m = new int[tuz_order.size ()]; // массив результатов для передачи в Tolk_money3
                for (int i = 0; i < m.length; i++) { // переносим List в массив
                    m[i] = tuz_order.get (i);
                }
                Intent intent = new Intent (Desire3.this, Tolk_money3.class);
                intent.putExtra ("icart", m); //передача массива и открытие окна нового активити
                startActivity (intent);
                break;
        }

    }

    /**
     * Posts the nine row-one cards to rotateCard at 0, 20, …, 160 ms. Every increment runs before
     * any runnable does, so all of them read xSp and ySp at start + 8, and card k lands at x = xSp
     * - k, y = ySp + k. Example: from 500, 40, card 0 lands at 508, 48 and card 8 at 500, 56, one
     * pixel left and down per card.
     */
    public void GameStart1() {
        if (zvuk==1 && soundPool!= null) {
            soundPool.play (MISS_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1.0f);
        }
        // The indices are final so the anonymous runnables can capture them.
        final int k = 0;
        handler1.postDelayed (new Runnable() {
            @Override
            public void run() {
                rotateCard (k,(int) xSp,(int)ySp);
            }
        },0);
        xSp = xSp+1;
        ySp = ySp+1;
        final int k1 = 1;
        handler1.postDelayed (new Runnable() {
            @Override
            public void run() {
                rotateCard (k1,(int) xSp-k1,(int)ySp+k1);
            }
        },20);
        xSp = xSp+1;
        ySp = ySp+1;
        final int k2 = 2;
        handler1.postDelayed (new Runnable() {
            @Override
            public void run() {
                rotateCard (k2,(int) xSp-k2,(int)ySp+k2);
            }
        },40);
        xSp = xSp+1;
        ySp = ySp+1;
        final int k3 = 3;
        handler1.postDelayed (new Runnable() {
            @Override
            public void run() {
                rotateCard (k3,(int) xSp-k3,(int)ySp+k3);
            }
        },60);
        xSp = xSp+1;
        ySp = ySp+1;
        final int k4 = 4;
        handler1.postDelayed (new Runnable() {
            @Override
            public void run() {
                rotateCard (k4,(int) xSp-k4,(int)ySp+k4);
            }
        },80);
        xSp = xSp+1;
        ySp = ySp+1;
        final int k5 = 5;
        handler1.postDelayed (new Runnable() {
            @Override
            public void run() {
                rotateCard (k5,(int) xSp-k5,(int)ySp+k5);
            }
        },100);
        xSp = xSp+1;
        ySp = ySp+1;
        final int k6 = 6;
        handler1.postDelayed (new Runnable() {
            @Override
            public void run() {
                rotateCard (k6,(int) xSp-k6,(int)ySp+k6);
            }
        },120);
        xSp = xSp+1;
        ySp = ySp+1;
        final int k7 = 7;
        handler1.postDelayed (new Runnable() {
            @Override
            public void run() {
                rotateCard (k7,(int) xSp-k7,(int)ySp+k7);
            }
        },140);
        xSp = xSp+1;
        ySp = ySp+1;
        final int k8 = 8;
        handler1.postDelayed (new Runnable() {
            @Override
            public void run() {
                rotateCard (k8,(int) xSp-k8,(int)ySp+k8);
            }
        },160);

    }

    /**
     * Posts row two, views 9 to 17, at 20 to 180 ms. Its nine increments all come before a post,
     * so view k lands at xSp2 + 9 - (k - 9), ySp2 + 9 + (k - 9). Example: from 500, 400, view 9
     * lands at 509, 409 and view 17 at 501, 417.
     */
    public void GameStart2() {
        if (zvuk==1 && soundPool!= null) {
            soundPool.play (MISS_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1.0f);
        }

        xSp2 = xSp2+1;
        ySp2= ySp2+1;
        // Row offsets are taken from view 9, so k - 9 runs from 0 to 8.
        final int k = 9;
        handler1.postDelayed (new Runnable() {
            @Override
            public void run() {
                rotateCard (k,xSp2,ySp2);
            }
        },20);
        xSp2 = xSp2+1;
        ySp2= ySp2+1;
        final int k1 = 10;
        handler1.postDelayed (new Runnable() {
            @Override
            public void run() {
                rotateCard (k1,xSp2-k1+k,ySp2+k1-k);
            }
        },40);
        xSp2 = xSp2+1;
        ySp2= ySp2+1;
        final int k2 = 11;
        handler1.postDelayed (new Runnable() {
            @Override
            public void run() {
                rotateCard (k2,xSp2-k2+k,ySp2+k2-k);
            }
        },60);
        xSp2 = xSp2+1;
        ySp2= ySp2+1;
        final int k3 = 12;
        handler1.postDelayed (new Runnable() {
            @Override
            public void run() {
                rotateCard (k3,xSp2-k3+k,ySp2+k3-k);
            }
        },80);
        xSp2 = xSp2+1;
        ySp2= ySp2+1;
        final int k4 = 13;
        handler1.postDelayed (new Runnable() {
            @Override
            public void run() {
                rotateCard (k4,xSp2-k4+k,ySp2+k4-k);
            }
        },100);
        xSp2 = xSp2+1;
        ySp2= ySp2+1;
        final int k5 = 14;
        handler1.postDelayed (new Runnable() {
            @Override
            public void run() {
                rotateCard (k5,xSp2-k5+k,ySp2+k5-k);
            }
        },120);
        xSp2 = xSp2+1;
        ySp2= ySp2+1;
        final int k6 = 15;
        handler1.postDelayed (new Runnable() {
            @Override
            public void run() {
                rotateCard (k6,xSp2-k6+k,ySp2+k6-k);
            }
        },140);
        xSp2 = xSp2+1;
        ySp2= ySp2+1;
        final int k7 = 16;
        handler1.postDelayed (new Runnable() {
            @Override
            public void run() {
                rotateCard (k7,xSp2-k7+k,ySp2+k7-k);
            }
        },160);
        xSp2 = xSp2+1;
        ySp2= ySp2+1;
        final int k8 = 17;
        handler1.postDelayed (new Runnable() {
            @Override
            public void run() {
                rotateCard (k8,xSp2-k8+k,ySp2+k8-k);
            }
        },180);

    }

    /**
     * Posts row three, views 18 to 26, at 0 to 160 ms with eight increments, as in row one: view
     * 18 lands at xSp3 + 8, ySp3 + 8 and view 26 at xSp3, ySp3 + 16.
     */
    public void GameStart3() {
        if (zvuk==1 && soundPool!= null) {
            soundPool.play (MISS_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1.0f);
        }
        final int k = 18;
        handler1.postDelayed (new Runnable() {
            @Override
            public void run() {
                rotateCard (k,xSp3,ySp3);
            }
        },0);
        xSp3 = xSp3+1;
        ySp3= ySp3+1;
        final int k1 = 19;
        handler1.postDelayed (new Runnable() {
            @Override
            public void run() {
                rotateCard (k1,xSp3-k1+k,ySp3+k1-k);
            }
        },20);

        xSp3 = xSp3+1;
        ySp3= ySp3+1;
        final int k2 = 20;
        handler1.postDelayed (new Runnable() {
            @Override
            public void run() {
                rotateCard (k2,xSp3-k2+k,ySp3+k2-k);
            }
        },40);

        xSp3 = xSp3+1;
        ySp3= ySp3+1;
        final int k3 = 21;
        handler1.postDelayed (new Runnable() {
            @Override
            public void run() {
                rotateCard (k3,xSp3-k3+k,ySp3+k3-k);
            }
        },60);
        xSp3 = xSp3+1;
        ySp3= ySp3+1;
        final int k4 = 22;
        handler1.postDelayed (new Runnable() {
            @Override
            public void run() {
                rotateCard (k4,xSp3-k4+k,ySp3+k4-k);
            }
        },80);
        xSp3 = xSp3+1;
        ySp3= ySp3+1;
        final int k5 = 23;
        handler1.postDelayed (new Runnable() {
            @Override
            public void run() {
                rotateCard (k5,xSp3-k5+k,ySp3+k5-k);
            }
        },100);
        xSp3 = xSp3+1;
        ySp3= ySp3+1;
        final int k6 = 24;
        handler1.postDelayed (new Runnable() {
            @Override
            public void run() {
                rotateCard (k6,xSp3-k6+k,ySp3+k6-k);
            }
        },120);
        xSp3 = xSp3+1;
        ySp3= ySp3+1;
        final int k7 = 25;
        handler1.postDelayed (new Runnable() {
            @Override
            public void run() {
                rotateCard (k7,xSp3-k7+k,ySp3+k7-k);
            }
        },140);
        xSp3 = xSp3+1;
        ySp3= ySp3+1;
        final int k8 = 26;
        handler1.postDelayed (new Runnable() {
            @Override
            public void run() {
                rotateCard (k8,xSp3-k8+k,ySp3+k8-k);
            }
        },160);

    }

    /**
     * Posts row four, views 27 to 35, at 0 to 160 ms with eight increments: view 27 lands at xSp4
     * + 8, ySp4 + 8 and view 35 at xSp4, ySp4 + 16.
     */
    public void GameStart4() {
        if (zvuk==1 && soundPool!= null) {
            soundPool.play (MISS_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1.0f);
        }

        final int k = 27;
        handler1.postDelayed (new Runnable() {
            @Override
            public void run() {
                rotateCard (k,xSp4,ySp4);
            }
        },0);
        xSp4 = xSp4+1;
        ySp4= ySp4+1;
        final int k1 = 28;
        handler1.postDelayed (new Runnable() {
            @Override
            public void run() {
                rotateCard (k1,xSp4-k1+k,ySp4+k1-k);
            }
        },20);

        xSp4 = xSp4+1;
        ySp4= ySp4+1;
        final int k2 = 29;
        handler1.postDelayed (new Runnable() {
            @Override
            public void run() {
                rotateCard (k2,xSp4-k2+k,ySp4+k2-k);
            }
        },40);

        xSp4 = xSp4+1;
        ySp4= ySp4+1;
        final int k3 = 30;
        handler1.postDelayed (new Runnable() {
            @Override
            public void run() {
                rotateCard (k3,xSp4-k3+k,ySp4+k3-k);
            }
        },60);

        xSp4 = xSp4+1;
        ySp4= ySp4+1;
        final int k4 = 31;
        handler1.postDelayed (new Runnable() {
            @Override
            public void run() {
                rotateCard (k4,xSp4-k4+k,ySp4+k4-k);
            }
        },80);

        xSp4 = xSp4+1;
        ySp4= ySp4+1;
        final int k5 = 32;
        handler1.postDelayed (new Runnable() {
            @Override
            public void run() {
                rotateCard (k5,xSp4-k5+k,ySp4+k5-k);
            }
        },100);

        xSp4 = xSp4+1;
        ySp4= ySp4+1;
        final int k6 = 33;
        handler1.postDelayed (new Runnable() {
            @Override
            public void run() {
                rotateCard (k6,xSp4-k6+k,ySp4+k6-k);
            }
        },120);

        xSp4 = xSp4+1;
        ySp4= ySp4+1;
        final int k7 = 34;
        handler1.postDelayed (new Runnable() {
            @Override
            public void run() {
                rotateCard (k7,xSp4-k7+k,ySp4+k7-k);
            }
        },140);

        xSp4 = xSp4+1;
        ySp4= ySp4+1;
        final int k8 = 35;
        handler1.postDelayed (new Runnable() {
            @Override
            public void run() {
                rotateCard (k8,xSp4-k8+k,ySp4+k8-k);
            }
        },160);

    }

    /**
     * Fisher–Yates shuffle in place: from the last slot down, each slot is swapped with a random
     * slot at or below it, so every ordering is equally likely as far as Random allows. Arrays of
     * length 0 or 1 are left as they are.
     */
    static void shuffleArray(int[] ar) { // перемешивание исходного массива
        Random rnd = new Random ();
        for (int i = ar.length - 1; i > 0; i--) {
            // nextInt(i + 1) returns 0 to i, so a slot may keep its own value.
            int index = rnd.nextInt (i + 1);
            // Simple swap
            int a = ar[index];
            ar[index] = ar[i];
            ar[i] = a;
        }
    }

    /**
     * Binds card[i] to the view whose id ends in i; onCreate and every animation assume all 36 are
     * found in the layout.
     */
    public void createCard() {
        card[0] = findViewById (R.id.k0);
        card[1] = findViewById (R.id.k1);
        card[2] = findViewById (R.id.k2);
        card[3] = findViewById (R.id.k3);
        card[4] = findViewById (R.id.k4);
        card[5] = findViewById (R.id.k5);
        card[6] = findViewById (R.id.k6);
        card[7] = findViewById (R.id.k7);
        card[8] = findViewById (R.id.k8);
        card[9] = findViewById (R.id.k9);
        card[10] = findViewById (R.id.k10);
        card[11] = findViewById (R.id.k11);
        card[12] = findViewById (R.id.k12);
        card[13] = findViewById (R.id.k13);
        card[14] = findViewById (R.id.k14);
        card[15] = findViewById (R.id.k15);
        card[16] = findViewById (R.id.k16);
        card[17] = findViewById (R.id.k17);
        card[18] = findViewById (R.id.k18);
        card[19] = findViewById (R.id.k19);
        card[20] = findViewById (R.id.k20);
        card[21] = findViewById (R.id.k21);
        card[22] = findViewById (R.id.k22);
        card[23] = findViewById (R.id.k23);
        card[24] = findViewById (R.id.k24);
        card[25] = findViewById (R.id.k25);
        card[26] = findViewById (R.id.k26);
        card[27] = findViewById (R.id.k27);
        card[28] = findViewById (R.id.k28);
        card[29] = findViewById (R.id.k29);
        card[30] = findViewById (R.id.k30);
        card[31] = findViewById (R.id.k31);
        card[32] = findViewById (R.id.k32);
        card[33] = findViewById (R.id.k33);
        card[34] = findViewById (R.id.k34);
        card[35] = findViewById (R.id.k35);
    }

    /**
     * Required by SensorEventListener; changes in accuracy are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    /**
     * Moves card ind along a four-leg path and spins it -190° on each leg: down to vis -
     * 2*SPOT_DIAMETER, to the right edge x = shir - SPOT_DIAMETER at 450 ms, up to han_yy at 900
     * ms, then to han_xx at 1350 ms. Each leg lasts 500 ms, so each leg overlaps the next by 50
     * ms.
     */
    public void rotateCard(final int ind, final int han_xx, final int han_yy) {
        // j doubles as the card being dealt; this does not clash with the touch handler because
        // pausa blocks touches during the deal.
        j = ind;
        card[ind].animate ().y (vis-2*SPOT_DIAMETER).rotationBy (-190).setDuration (500);
        handler2.postDelayed (new Runnable() {
            @Override
            public void run() {
                card[ind].animate ().x (shir-SPOT_DIAMETER).rotationBy (-190).setDuration (500);
            }
        },450);

        handler2.postDelayed (new Runnable() {
            @Override
            public void run() {
                card[ind].animate ().y (han_yy).rotationBy (-190).setDuration (500);
            }
        },900);
        handler2.postDelayed (new Runnable() {
            @Override
            public void run() {
                card[ind].animate ().x (han_xx).rotationBy (-190).setDuration (500).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Brought to the front as its last leg starts, so cards dealt later lie
                        // above earlier ones in their row.
                        mLayout.bringChildToFront (card[ind]);

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Clears the spin built up over the four legs (4 × -190 = -760°) so the
                        // card sits upright.
                        card[ind].setRotation (0);
                    }
                });
            }
        },1350);
    }

    @Override
    protected void onPause() {
        super.onPause ();
        // Stops accelerometer updates while the activity is not in front; onResume registers
        // again.
        sensorManager.unregisterListener (this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Shakes count only before the deal starts.
        if (start && event.sensor.getType () == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // Squared magnitude over g². A reading of magnitude 2g gives 4; resting gravity gives
            // about 1, so a shake has to reach 2.
            float accel = (x * x + y * y + z * z) / (SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH);
            if (accel >= 2) {
                // Cleared first so that later readings or touches cannot start a second deal.
                start = false;
                GameStart_full();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume ();
        sensorManager.registerListener (this, sensorManager.getDefaultSensor (Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        mSettings = getSharedPreferences (APP_PREFERENCES, Context.MODE_PRIVATE);
        // A missing key leaves zvuk at its current value, which is 0 on the first start.
        if (mSettings.contains (APP_PREFERENCES_ZVUK)) {
            zvuk = mSettings.getInt (APP_PREFERENCES_ZVUK, 0);
        }
        // 0 becomes 1, so sound is on by default; a stored value other than 0 or 1 keeps sounds
        // and the service off.
        if (zvuk==0) {zvuk=1;}
        // Started on every resume while sound is on; onUserLeaveHint stops it when the user leaves
        // the app.
        if (zvuk == 1) { startService (new Intent (this, MyService.class));}
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint ();
        if (zvuk == 1) { stopService (new Intent (this, MyService.class)); }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed ();
        // finish runs after the default back handling.
        finish ();
    }
}
