/*
 * Runs a 36-card draw screen: a touch or a shake of the phone starts a timed shuffle animation,
 * after which the user swipes nine cards, one at a time, from a fanned column into a
 * three-by-three layout, each card flipping face up on the way. mCardAr maps each view index in
 * card to a card identity that picks its face in img. The shuffles reorder mCardAr while every
 * card is face down, so a view keeps its slot in card but gets a new face. Touch handling and the
 * animation listeners share currentIndex, qty_card and the pausa and stopp flags, which block
 * input during the shuffle, during each flip and after the ninth card. Once nine cards are dealt,
 * the button passes their identities in icart to Tolk_3.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class But7 extends AppCompatActivity implements SensorEventListener {
    private SensorManager sensorManager;
    /**
     * True until the game begins. The first touch or a strong enough shake clears it before
     * calling GameStart, so the other path cannot start a second shuffle.
     */
    private boolean start = true;
    private int xSp, ySp;

    private Rect mDisplaySize = new Rect();
    private TextView txt, txt12;
    private RelativeLayout mLayout;
    /**
     * Holds the 36 views k0..k35 that createCard fills; all other methods index into it, so
     * createCard must run first.
     */
    private ImageView[] card;
    /**
     * drag[i] marks the view picked by the last ACTION_DOWN, and the flip's end clears it.
     * ACTION_UP deals only a card whose flag is set.
     */
    private boolean[] drag;
    /**
     * mesto_x and mesto_y are the slot translation chosen in ACTION_UP for the card being dealt.
     * shir and vis are the display width and height in pixels.
     */
    private float mesto_x, mesto_y, shir, vis;
    private float start_x;

    /**
     * Index of the card being dealt. The flip listeners read this field rather than a captured
     * copy, and Vniz and rotateCard also overwrite it, so it has to keep the dealt card's index
     * until onAnimationEnd runs.
     */
    private int currentIndex;
    private Button tolk;
    private SharedPreferences mSettings;
    private String APP_PREFERENCES = "mysettings";
    private String APP_PREFERENCES_ZVUK = "zvuk";
    /**
     * Sound switch loaded in onResume. Sounds play only when it is 1.
     */
    private int zvuk;

    /**
     * Permutation of 0..35: mCardAr[i] is the identity, an index into img, of the face that
     * card[i] will show. Every shuffleArray call only swaps entries, so it stays a permutation.
     */
    private int[] mCardAr = new int[36];
    /**
     * Number of cards dealt, from 0 to 9. It also selects the layout slot and the icart entry for
     * the next deal.
     */
    private int qty_card = 0;
    private int[] rub = {R.drawable.rub_m};
    private Handler handler1 = new Handler(), handler2 = new Handler();
    /**
     * Side of each square card view, two sevenths of the width. For example, a width of 1080 gives
     * 308.57.
     */
    private float SPOT_DIAMETER;
    private float SPOT_DIAMETER_W;
    /**
     * Set while the shuffle runs and during each flip, so that onTouchEvent ignores input until it
     * is cleared.
     */
    private boolean pausa = false;
    private Float ugol;

    /**
     * Face drawables for the 36 identities, in four groups of nine, indexed through mCardAr.
     */
    private int[] img = {R.drawable.pking_bl, R.drawable.tuz_b_, R.drawable.pval_bl, R.drawable.pdam_bl,
            R.drawable.b6_, R.drawable.b7_, R.drawable.b8_, R.drawable.b9_, R.drawable.b10_,
            R.drawable.pking_pl, R.drawable.tuz_p_, R.drawable.pval_pl, R.drawable.pdam_pl,
            R.drawable.p6_, R.drawable.p7_, R.drawable.p8_, R.drawable.p9_, R.drawable.p10_,
            R.drawable.pking_tl, R.drawable.tuz_t_, R.drawable.pval_tl, R.drawable.pdam_tl,
            R.drawable.t6_, R.drawable.t7_, R.drawable.t8_, R.drawable.t9_, R.drawable.t10_,
            R.drawable.pking_cl, R.drawable.tuz_c_, R.drawable.pval_cl, R.drawable.pdam_cl,
            R.drawable.c6_, R.drawable.c7_, R.drawable.c8_, R.drawable.c9_, R.drawable.c10_};

    /**
     * Identities of the nine dealt cards, in dealing order.
     */
    private int[] icart = new int[9];

    /**
     * Set when the ninth card lands. After that, every touch is ignored.
     */
    private boolean stopp = false;
    private SoundPool soundPool;
    private int volume;
    /**
     * Maps the sound constants to the ids returned by SoundPool.load.
     */
    private Map<Integer, Integer> soundMap;
    private boolean[] zvuk1;
    private static final int HIT_SOUND_ID = 1;
    private static final int MISS_SOUND_ID = 2;
    private static final int DISAPPEAR_SOUND_ID = 3;
    private static final int GLASS_SOUND_ID = 4;
    private static final int MAX_STREAMS = 4;
    private static final int SOUND_QUALITY = 100;
    private static final int SOUND_PRIORITY = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_but7);
        mLayout = findViewById(R.id.relativeLayout);
        Display display = getWindowManager().getDefaultDisplay();
        display.getRectSize(mDisplaySize);
        TextView tvDesc = findViewById(R.id.desc);
        Typeface plain = Typeface.createFromAsset(getAssets(), getString(R.string.font4));

        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);

        shir = mDisplaySize.right;
        vis = mDisplaySize.bottom;
        txt = findViewById(R.id.scoreTextView);
        txt12 = findViewById(R.id.txt12);
        tolk = findViewById(R.id.Button1);
        txt.setTypeface(plain);
        tolk.setTypeface(plain);
        txt12.setTypeface(plain);
        txt12.setText(R.string.mix);
        tvDesc.setTypeface(plain);
        // Every view starts undealt. mCardAr starts as 0..35 and is shuffled once, so faces are
        // random even before the shuffle animation.
        card = new ImageView[36];//Карты доски
        drag = new boolean[36];
        for (int i = 0; i < 36; i++)
            drag[i] = false;
        for (int i = 0; i < 36; i++)
            mCardAr[i] = i;
        shuffleArray(mCardAr);
        createCard();

        // For a 1080-pixel width this is 308.57, and a card is a 308×308 square.
        SPOT_DIAMETER = (2 * shir / 7);

        xSp = (int) shir / 2;
        ySp = 5;

        // Stacks all 36 views at one point, each showing the back image rub[0]. No face is shown
        // until a card is flipped in a deal.
        for (int i = 35; i >= 0; i--) {
            card[i].setLayoutParams(new RelativeLayout.LayoutParams((int) SPOT_DIAMETER, (int) SPOT_DIAMETER));
            card[i].setImageResource(rub[0]);
            card[i].setX(SPOT_DIAMETER / 2);
            card[i].setY(SPOT_DIAMETER / 2);

            card[i].setVisibility(View.VISIBLE);
        }

        // The accelerometer feeds onSensorChanged, where a shake can start the game instead of a
        // touch.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);

        // Up to MAX_STREAMS sounds can play at once on the music stream, at the music volume read
        // once here.
        soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, SOUND_QUALITY);
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        soundMap = new HashMap<>();
        soundMap.put(HIT_SOUND_ID, soundPool.load(this, R.raw.list3, SOUND_PRIORITY));
        soundMap.put(MISS_SOUND_ID, soundPool.load(this,
                R.raw.mix3, SOUND_PRIORITY));
        soundMap.put(DISAPPEAR_SOUND_ID, soundPool.load(this,
                R.raw.mix5, SOUND_PRIORITY));
    }

    /**
     * Hit test: returns true when the touch point lies within v's box given by its x, y, width and
     * height, edges included. onTouchEvent calls it for each card in turn.
     */
    public boolean onTouch(View v, MotionEvent event) {
        float currX = event.getX();
        float currY = event.getY();

        if (currX >= v.getX() && currX <= v.getX() + v.getWidth()
                && currY >= v.getY() && currY <= v.getY() + v.getHeight()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The first touch only starts the game. Later, a pick is an ACTION_DOWN on a card, and a deal
     * is an ACTION_UP that ends left of where that touch went down. The method returns true in
     * every case, so the activity consumes all touches.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (start) {
            start = false;
            GameStart();
            return true;
        } else if (stopp || pausa)
            return true;
        else {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    start_x = event.getRawX();
                    // A card can only be picked by a touch on the right half of the screen, and
                    // only while fewer than nine are drawn. The scan returns the lowest index
                    // whose box contains the touch; cards already dealt face up are not taken
                    // again.
                    if (start_x >= (shir) / 2 && qty_card < 9) {
                        for (int i = 0; i <= 35; i++) {
                            if (card[i].getRotationY() == 0 && onTouch(card[i], event)) {
                                drag[i] = true;
                                currentIndex = i;
                                return true;
                            }
                        }
                    }

                    break;
                case MotionEvent.ACTION_UP:

                    // A deal needs a leftward swipe (start_x > end_x) and a flagged card. A
                    // release to the right, or after a touch that hit no card, leaves everything
                    // unchanged.
                    final float end_x = event.getRawX();
                    if (qty_card < 9) {
                        if (start_x > end_x && drag[currentIndex]) {
                            // The slots form three rows of three. Columns step by SPOT_DIAMETER/2
                            // from SPOT_DIAMETER/4, and rows step by SPOT_DIAMETER below the score
                            // text. The middle column sits SPOT_DIAMETER/6 higher, and the left,
                            // middle and right columns get tilts of 30, 0 and -30 degrees. With
                            // SPOT_DIAMETER at 308.57, slot 4 is at x 231.4 and y equal to the
                            // text height plus 565.7.
                            switch (qty_card) {
                                case 0:

                                    mesto_x = (SPOT_DIAMETER / 4);
                                    mesto_y = txt.getHeight() + SPOT_DIAMETER;
                                    ugol = 30F;
                                    break;
                                case 1:

                                    mesto_x = ((SPOT_DIAMETER) / 2) + (SPOT_DIAMETER / 4);
                                    mesto_y = txt.getHeight() + SPOT_DIAMETER - ((SPOT_DIAMETER / 6));
                                    ugol = 0F;
                                    break;
                                case 2:

                                    mesto_x = (SPOT_DIAMETER) + (SPOT_DIAMETER / 4);
                                    mesto_y = txt.getHeight() + SPOT_DIAMETER;
                                    ugol = -30F;
                                    break;
                                case 3:

                                    mesto_x = (SPOT_DIAMETER / 4);
                                    mesto_y = txt.getHeight() + 2 * SPOT_DIAMETER;
                                    ugol = 30F;
                                    break;
                                case 4:

                                    mesto_x = ((SPOT_DIAMETER) / 2) + (SPOT_DIAMETER / 4);
                                    mesto_y = txt.getHeight() + 2 * SPOT_DIAMETER - ((SPOT_DIAMETER / 6));
                                    ugol = 0F;
                                    break;
                                case 5:

                                    mesto_x = (SPOT_DIAMETER) + (SPOT_DIAMETER / 4);
                                    mesto_y = txt.getHeight() + 2 * SPOT_DIAMETER;
                                    ugol = -30F;
                                    break;
                                case 6:

                                    mesto_x = (SPOT_DIAMETER / 4);
                                    mesto_y = txt.getHeight() + 3 * SPOT_DIAMETER;
                                    ugol = 30F;
                                    break;
                                case 7:

                                    mesto_x = ((SPOT_DIAMETER) / 2) + (SPOT_DIAMETER / 4);
                                    mesto_y = txt.getHeight() + 3 * SPOT_DIAMETER - ((SPOT_DIAMETER / 6));
                                    ugol = 0F;
                                    break;
                                case 8:

                                    mesto_x = (SPOT_DIAMETER) + (SPOT_DIAMETER / 4);
                                    mesto_y = txt.getHeight() + 3 * SPOT_DIAMETER;
                                    ugol = -30F;
                                    break;
                            }
                            // A single animator turns the card 180 degrees about its vertical axis
                            // while moving it to the slot. This takes 700 ms with an ease-in-out
                            // curve.
                            PropertyValuesHolder pvhRotate = PropertyValuesHolder.ofFloat(View.ROTATION_Y, 180f);
                            PropertyValuesHolder pvhMoveX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, (mesto_x));
                            PropertyValuesHolder pvhMoveY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, (mesto_y));
                            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(card[currentIndex], pvhRotate, pvhMoveX, pvhMoveY);
                            animator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    pausa = true;
                                    mLayout.bringChildToFront(card[currentIndex]);
                                    icart[qty_card] = mCardAr[currentIndex];
                                    if (zvuk == 1) {
                                        if (soundPool != null) {
                                            soundPool.play(HIT_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
                                        }
                                    }
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // The count rises only after the card lands. The 2D tilt is
                                    // applied once the flip is over, so it does not skew the turn.
                                    drag[currentIndex] = false;
                                    qty_card++;
                                    pausa = false;
                                    card[currentIndex].setRotation(ugol);
                                    // After the ninth card, input stops for good, and the hint
                                    // text gives way to the button that opens Tolk_3.
                                    if ((qty_card) == 9) {
                                        stopp = true;
                                        txt12.setVisibility(View.INVISIBLE);
                                        tolk.setVisibility(View.VISIBLE);

                                    }
                                }
                            });
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {

                                    // The rotation is 180 degrees times this fraction, so at 0.5
                                    // the card is edge-on. Swapping the back for the face here
                                    // hides the change. Later frames set the same image again.
                                    if (animation.getAnimatedFraction() >= 0.5)
                                        card[currentIndex].setImageResource(img[mCardAr[currentIndex]]);
                                }
                            });
                            animator.setDuration(700);
                            animator.setInterpolator(new AccelerateDecelerateInterpolator());
                            animator.start();

                        }
                    }
                    break;
            }
        }
        return true;
    }

    /**
     * Only Button1 is handled. It closes this screen and starts Tolk_3 with the nine identities in
     * icart under the key "icart".
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Button1:

                finish();
                Intent intent;
                intent = new Intent(this, Tolk_3.class);
                intent.putExtra("icart", icart);

                startActivity(intent);
                break;
        }
    }

    /**
     * Plays a fixed shuffle timeline on the main thread. At 0 ms the cards split into two piles,
     * then gather and split every 300 ms, reshuffling mCardAr before each move from 600 ms on. At
     * 1800 ms they form a column at the right edge, and at 2400 ms Vniz fans them out and input is
     * released.
     */
    public void GameStart() {//Раздаем карты+++++++++++++++++++++++++++++++++++++++++++++++++++

        SPOT_DIAMETER_W = SPOT_DIAMETER / 1.5f;
        // No card can be taken while the shuffle reorders mCardAr and moves the cards.
        pausa = true;
        // Pile centres at a quarter and three quarters of the width. With width 1080 and
        // SPOT_DIAMETER_W 205.7, xx1 is 167.1 and xx2 is 707.1.
        final float xx1 = (shir / 4) - (SPOT_DIAMETER_W / 2);
        final float xx2 = (shir) - (shir / 4) - (SPOT_DIAMETER_W / 2);
        final float yy = ((vis / 2) - (SPOT_DIAMETER / 2));
        // Even indices go to the left pile and odd ones to the right. Each card sits i pixels left
        // of and above the previous one, so the pile looks stacked.
        for (int i = 0; i < img.length; i++) {
            float hh = 0;
            if (i % 2 == 0) hh = xx1 - i;
            else hh = xx2 - i;
            card[i].animate().x(hh).y(yy - (i)).setDuration(300);
        }
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (zvuk == 1) {
                    if (soundPool != null) {
                        soundPool.play(MISS_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
                    }
                }
                final float x = (shir / 2) - (SPOT_DIAMETER_W / 2);
                final float y = (vis / 2) - (SPOT_DIAMETER / 2);
                // From here on, cards move in mCardAr order, so a fresh shuffle changes which view
                // lands where in the stack. Durations grow by 1 ms per card.
                for (int i = 0; i < img.length; i++) {

                    card[mCardAr[i]].animate().x(x - (i)).y(y - (i)).setDuration(300 + i);
                }
            }
        }, 300);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                shuffleArray(mCardAr);
                final float xx1 = (shir / 4) - (SPOT_DIAMETER_W / 2);
                final float xx2 = (shir) - (shir / 4) - (SPOT_DIAMETER_W / 2);
                final float yy = ((vis / 2) - (SPOT_DIAMETER / 2));
                for (int i = 0; i < img.length; i++) {
                    float hh = 0;
                    if (i % 2 == 0) hh = xx1 - i;
                    else hh = xx2 - i;
                    card[mCardAr[i]].animate().x(hh).y(yy - i).setDuration(300 + i);
                }
            }
        }, 600);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                shuffleArray(mCardAr);
                final float x = (shir / 2) - (SPOT_DIAMETER_W / 2);
                final float y = (vis / 2) - (SPOT_DIAMETER / 2);
                for (int i = 0; i < img.length; i++) {

                    card[mCardAr[i]].animate().x(x - (i)).y(y - (i)).setDuration(300 + i);
                }
            }
        }, 900);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                shuffleArray(mCardAr);
                final float xx1 = (shir / 4) - (SPOT_DIAMETER_W / 2);
                final float xx2 = (shir) - (shir / 4) - (SPOT_DIAMETER_W / 2);
                final float yy = ((vis / 2) - (SPOT_DIAMETER / 2));
                for (int i = 0; i < img.length; i++) {
                    float hh = 0;
                    if (i % 2 == 0) hh = xx1 - i;
                    else hh = xx2 - i;
                    card[mCardAr[i]].animate().x(hh).y(yy - i).setDuration(300 + i);
                }
            }
        }, 1200);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                shuffleArray(mCardAr);
                final float x = (shir / 2) - (SPOT_DIAMETER_W / 2);
                final float y = (vis / 2) - (SPOT_DIAMETER / 2);
                for (int i = 0; i < img.length; i++) {

                    card[mCardAr[i]].animate().x(x - (i)).y(y - (i)).setDuration(300 + i);
                }
            }
        }, 1500);

        // The cards move in view order to a column at the right edge, card i at x = shir -
        // SPOT_DIAMETER + i and y = i. This finishes at 2300 ms, before Vniz reads their
        // positions.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                for (int i = 0; i < 36; i++) {
                    card[i].animate().x((shir) - SPOT_DIAMETER + i).y(i).setDuration(500);
                }
            }
        }, 1800);
        // Vniz measures from each card's current y, so it has to run after the 1800 ms move ends.
        // Clearing pausa here is what first allows picks.
        handler1.postDelayed(new Runnable() {
            public void run() {
                Vniz();

                txt12.setText(R.string.futur9_bot);
                pausa = false;

            }

        }, 2400);

    }

    /**
     * Fisher–Yates shuffle in place: each position from the end is swapped with a random position
     * at or below it. Arrays of length 0 or 1 are left unchanged.
     */
    static void shuffleArray(int[] ar) {
        Random rnd = new Random();
        for (int i = ar.length - 1; i > 0; i--) {
            int index = rnd.nextInt(i + 1);
            // Simple swap
            int a = ar[index];
            ar[index] = ar[i];
            ar[i] = a;
        }
    }

    /**
     * Binds card[i] to the layout view with id k i, for i from 0 to 35.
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
     * Fans the column downward, moving card i down by vis/45·i from where it is now. For a height
     * of 1920 the step is 42.7 pixels, so card 35 moves about 1493 pixels. The loop leaves
     * currentIndex at 35.
     */
    public void Vniz() {
        if (zvuk == 1) {
            if (soundPool != null) {
                soundPool.play(DISAPPEAR_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
            }
        }
        for (int i = 0; i <= 35; i++) {
            currentIndex = i;
            // setListener replaces any listener on this view's animator with empty callbacks.
            card[i].animate().y((vis / 45) * i + card[i].getY()).setDuration(500)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {

                        }

                        @Override
                        public void onAnimationStart(Animator arg0) {

                        }

                    });
        }

    }

    /**
     * Does the same as Vniz but also shifts card i right by shir/72·i. For a width of 1080 that is
     * 15 pixels per card, or 525 pixels for card 35.
     */
    public void Vniz_() {
        if (zvuk == 1) {
            if (soundPool != null) {
                soundPool.play(DISAPPEAR_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
            }
        }
        for (int i = 0; i <= 35; i++) {
            currentIndex = i;
            card[i].animate().x(card[i].getX() + ((shir / 72) * i)).y((vis / 45) * i + card[i].getY()).setDuration(500)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {

                        }

                        @Override
                        public void onAnimationStart(Animator arg0) {

                        }

                    });
        }

    }

    /**
     * Sends card ind on a four-leg path started at 0, 450, 900 and 1350 ms, each leg lasting 500
     * ms and turning it by -190 degrees. The legs go to mid-height, then to the right edge, then
     * to han_yy, then to han_xx. The card is brought to the front on the last leg, and its
     * rotation is reset to 0 when that leg ends.
     */
    public void rotateCard(final int ind, final int han_x1, final int han_yy) {
        currentIndex = ind;
        final int han_xx = han_x1;

        card[ind].animate().y(vis / 2).rotationBy(-190f).setDuration(500);
        handler2.postDelayed(new Runnable() {
            public void run() {
                card[ind].animate().x(shir - SPOT_DIAMETER).rotationBy(-190f).setDuration(500);
            }
        }, 450);

        handler2.postDelayed(new Runnable() {
            public void run() {
                card[ind].animate().y(han_yy).rotationBy(-190f).setDuration(500);
            }
        }, 900);

        handler2.postDelayed(new Runnable() {
            public void run() {
                card[ind].animate().x(han_xx).rotationBy(-190f).setDuration(500)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator arg0) {
                                mLayout.bringChildToFront(card[ind]);
                            }

                            @Override
                            public void onAnimationEnd(Animator arg0) {

                                card[ind].setRotation(0);
                            }
                        });
            }
        }, 1350);

    }

    /**
     * Reads the sound setting each time the screen resumes. A missing or zero value becomes 1, so
     * sound is on unless some other number is stored. MyService is started only when the value is
     * 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager
                        .getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        if (mSettings.contains(APP_PREFERENCES_ZVUK)) {
            zvuk = mSettings.getInt(APP_PREFERENCES_ZVUK, 0);
        }
        if (zvuk == 0) {
            zvuk = 1;
        }
        if (zvuk == 1) {
            Intent intent;
            intent = new Intent(this, MyService.class);
            startService(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (zvuk == 1) {
            Intent intent;
            intent = new Intent(this, MyService.class);
            stopService(intent);
        }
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
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                // Squared acceleration over g squared, so no square root is needed. A phone lying
                // still gives about 1, so a shake must reach 2.
                float accY = (x * x + y * y + z * z) / (SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH);

                // A shake needs twice g squared. For example, the readings 15, 0 and 0 give
                // 225/96.2 ≈ 2.34, which passes.
                if (accY >= 2) {
                    //заведем наш старт в флаг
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
