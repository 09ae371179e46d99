/*
 * Runs a 36-card spread. The deck starts as a face-down stack; the first tap or a shake starts a
 * timed shuffle animation. The user then swipes cards one at a time from the fanned deck into
 * thirteen fixed slots. mCardAr maps each card view to its face in img, and each dealt face index
 * is written to icart. The flags start, pausa and stopp control which touches count: start until
 * the deal begins, pausa while a shuffle or flip runs, and stopp once thirteen cards are placed.
 * The button then passes icart to Tolk_futur8.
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
 * Implements SensorEventListener so that an accelerometer shake can start the deal, as an
 * alternative to the first tap.
 */
public class Futur8 extends AppCompatActivity implements SensorEventListener {
    /**
     * Stays true until the first tap or shake. Both onTouchEvent and onSensorChanged clear it
     * before calling GameStart, so the deal starts once.
     */
    private boolean start = true;
    /**
     * Raw X of the last ACTION_DOWN. ACTION_UP compares against it, and only a leftward swipe
     * deals the chosen card.
     */
    private float start_x;
    private ImageView[] card;
    /**
     * SPOT_DIAMETER is the square card side, two sevenths of screen width. SPOT_DIAMETER_W is two
     * thirds of that and is used to centre the piles. shir and vis are screen width and height.
     * mesto_x and mesto_y hold the target translation of the card being dealt. Example: a width of
     * 1080 gives SPOT_DIAMETER of about 308.57 and SPOT_DIAMETER_W of about 205.71.
     */
    private float SPOT_DIAMETER, SPOT_DIAMETER_W, vis, shir, mesto_x, mesto_y;
    /**
     * Marks the card picked on ACTION_DOWN. ACTION_UP deals only if drag[j] is set, and the end of
     * the flip clears it again.
     */
    private boolean[] drag;
    private Rect mDisplaySize = new Rect();
    private SharedPreferences mSettings;
    private String APP_PREFERENCES = "mysettings";
    /**
     * j is the index of the card picked or animated last; the animator listeners read it when they
     * fire, not when they were created. qty_card counts finished placements. zvuk is the sound
     * setting, with 1 meaning sound and music are on.
     */
    private int xSp, ySp, j, qty_card = 0, zvuk;
    private String APP_PREFERENCES_ZVUK = "zvuk";
    private TextView txt12, desc;
    private Button tolk;
    /**
     * Holds a permutation of 0..35, used two ways: the shuffle positions card[mCardAr[i]] by slot
     * i, and view j shows face img[mCardAr[j]].
     */
    private int[] mCardAr = new int[36];
    /**
     * A single back image, which every card shows until it is flipped.
     */
    private int rub[] = {R.drawable.rub_f8};
    /**
     * handler1 runs the final step of GameStart; handler2 times the legs of rotateCard.
     */
    private Handler handler1 = new Handler(), handler2 = new Handler();
    private SensorManager sensorManager;
    private RelativeLayout mLayout;
    private boolean pausa = false;
    /**
     * In-plane rotation in degrees, chosen per slot, applied after the flip ends.
     */
    private Float ugol;

    /**
     * Setup order matters here: createCard must fill card before the sizing loop, and shir must be
     * known before SPOT_DIAMETER is derived from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_futur8);
        mLayout = findViewById(R.id.relativeLayout);
        // The rect filled here has its origin at zero, so right and bottom below are the display
        // width and height.
        getWindowManager().getDefaultDisplay().getRectSize(mDisplaySize);
        futur8_title = getResources().getStringArray(R.array.futur8_title);
        TextTurnAnimation = AnimationUtils.loadAnimation(this, R.anim.text);
        desc = findViewById(R.id.desc);
        Typeface tf = Typeface.createFromAsset(this.getAssets(), getString(R.string.font4));
        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        shir = mDisplaySize.right;
        vis = mDisplaySize.bottom;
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

        for (int k = 0; k < 36; k++)
            drag[k] = false;
        // Starts from the identity order and shuffles it, so the face behind each view changes
        // every time the activity is created.
        for (int c = 0; c < 36; c++) mCardAr[c] = c;
        shuffleArray(mCardAr);
        createCard();
        SPOT_DIAMETER = shir * 2 / 7;
        xSp = (int) shir / 2;
        ySp = 5;
        // Every card gets the same square size and back image and is placed at the same point,
        // forming one stack before the deal.
        for (int i = 35; i >= 0; i--) {
            card[i].setLayoutParams(new RelativeLayout.LayoutParams((int) SPOT_DIAMETER, (int) SPOT_DIAMETER));
            card[i].setImageResource(rub[0]); // эта под ту, что пошла
            card[i].setX(SPOT_DIAMETER / 2);
            card[i].setY(SPOT_DIAMETER / 2);
            card[i].setVisibility(View.VISIBLE);
        }
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, SOUND_QUALITY);
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        soundMap = new HashMap<Integer, Integer>();
        // Each sample is loaded once here, and the map stores the value returned by load under the
        // matching constant key.
        soundMap.put(HIT_SOUND_ID, soundPool.load(this, R.raw.list3, SOUND_PRIORITY));
        soundMap.put(MISS_SOUND_ID, soundPool.load(this, R.raw.mix3, SOUND_PRIORITY));
        soundMap.put(DISAPPEAR_SOUND_ID, soundPool.load(this, R.raw.mix5, SOUND_PRIORITY));
    }

    /**
     * Hit test: returns true when the event point lies inside the view's x..x+width and
     * y..y+height, with edges included. Example: for a view at x=100 with width 300, x=400 passes
     * and x=401 fails.
     */
    public boolean onTouch(View view, MotionEvent event) {
        float x = event.getX(); //касание пальца х
        float y = event.getY(); //касание пальца у
        if (x < view.getX()) return false; //елси превысили границу
        else if (x > view.getX() + view.getWidth()) return false;
        else if (y < view.getY()) return false;
        else return y <= view.getY() + view.getHeight();
    }

    public boolean onTouchEvent(MotionEvent event) {
        // The first touch of any kind only starts the deal. Later touches are ignored during the
        // shuffle and while a flip runs (pausa) or after the spread is complete (stopp).
        if (start) {
            start = false;
            GameStart();
        } else if (!stopp && !pausa) switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used so the swipe test on ACTION_UP compares points
                // in the same frame.
                start_x = event.getRawX();
                // Picking works only on the right half of the screen. The first view in index
                // order whose bounds contain the point wins; cards already placed face up are not
                // taken again.
                if (start_x >= shir / 2 && qty_card < 14) {
                    for (int i = 0; i <= 35; i++) {
                        // A dealt card keeps rotationY at 180, so the zero test skips it.
                        if (card[i].getRotationY() == 0 && onTouch(card[i], event)) {
                            drag[i] = true;
                            // The loop returns on the first hit, so only one card is marked and j
                            // keeps its index for ACTION_UP.
                            j = i;
                            return true;
                        }
                    }
                    // A tap on the right half that hits no card is still consumed, and j keeps its
                    // earlier value.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (qty_card < 14) {
                    final float up_x = event.getRawX();
                    // The finger must have moved left, and drag[j] must be set. If DOWN hit
                    // nothing, j can still point to a card already dealt whose drag flag was
                    // cleared, so nothing happens.
                    if (start_x > up_x && drag[j]) {
                        // Maps the number of cards already placed to one of thirteen slots.
                        // Offsets are fractions of SPOT_DIAMETER around mid-height, and angles
                        // step from 90 down by 20. Example for case 0 with 1080x1920: mesto_x ≈
                        // 77.14 and mesto_y ≈ -308.57 + 960 = 651.43.
                        switch (qty_card) {
                            case 0:
                                mesto_x = SPOT_DIAMETER / 4;
                                mesto_y = -SPOT_DIAMETER + vis / 2;
                                ugol = 90f;
                                break;
                            case 1:
                                mesto_x = SPOT_DIAMETER / 4 + SPOT_DIAMETER / 8;
                                mesto_y = -(SPOT_DIAMETER) + vis / 2 - SPOT_DIAMETER / 4;
                                ugol = 70f;
                                break;
                            case 2:
                                mesto_x = SPOT_DIAMETER / 4 + SPOT_DIAMETER / 8 + SPOT_DIAMETER / 7;
                                mesto_y = -(SPOT_DIAMETER) + vis / 2 - SPOT_DIAMETER / 4 - SPOT_DIAMETER / 8;
                                ugol = 50f;
                                break;
                            case 3:
                                mesto_x = SPOT_DIAMETER / 4 + SPOT_DIAMETER / 8 + SPOT_DIAMETER / 7 + SPOT_DIAMETER / 5;
                                mesto_y = -(SPOT_DIAMETER) + vis / 2 - SPOT_DIAMETER / 4 - SPOT_DIAMETER / 8 - SPOT_DIAMETER / 16;
                                ugol = 30f;
                                break;
                            case 4:
                                mesto_x = SPOT_DIAMETER / 4 + SPOT_DIAMETER / 8 + SPOT_DIAMETER / 7 + 2 * SPOT_DIAMETER / 5;
                                mesto_y = -(SPOT_DIAMETER) + vis / 2 - SPOT_DIAMETER / 4 - SPOT_DIAMETER / 8 - SPOT_DIAMETER / 16;
                                ugol = 10f;
                                break;
                            case 5:
                                mesto_x = SPOT_DIAMETER / 4 + SPOT_DIAMETER / 8 + SPOT_DIAMETER / 7 + 3 * SPOT_DIAMETER / 5;
                                mesto_y = -(SPOT_DIAMETER) + vis / 2 - SPOT_DIAMETER / 4 - SPOT_DIAMETER / 10;
                                ugol = -10f;
                                break;
                            case 6:
                                mesto_x = SPOT_DIAMETER / 4 + SPOT_DIAMETER;
                                mesto_y = -(SPOT_DIAMETER) + vis / 2 - SPOT_DIAMETER / 5;
                                ugol = -30f;
                                break;
                            case 7:
                                mesto_x = SPOT_DIAMETER / 4 + SPOT_DIAMETER + SPOT_DIAMETER / 10;
                                mesto_y = -SPOT_DIAMETER + vis / 2;
                                ugol = -50f;
                                break;
                            case 8:
                                mesto_x = SPOT_DIAMETER / 4 + SPOT_DIAMETER + SPOT_DIAMETER / 8;
                                mesto_y = vis / 2 - SPOT_DIAMETER / 2 - SPOT_DIAMETER / 4;
                                ugol = -70f;
                                break;
                            case 9:
                                mesto_x = SPOT_DIAMETER / 4 + SPOT_DIAMETER + SPOT_DIAMETER / 15;
                                mesto_y = vis / 2 - SPOT_DIAMETER / 2 - SPOT_DIAMETER / 20;
                                ugol = -90f;
                                break;
                            case 10:
                                mesto_x = SPOT_DIAMETER / 4 + SPOT_DIAMETER - SPOT_DIAMETER / 8;
                                mesto_y = vis / 2 - SPOT_DIAMETER / 3 + SPOT_DIAMETER / 8;
                                ugol = -120f;
                                break;
                            case 11:
                                mesto_x = SPOT_DIAMETER / 4 + SPOT_DIAMETER / 2 + SPOT_DIAMETER / 8;
                                mesto_y = SPOT_DIAMETER / 20 + vis / 2;
                                ugol = 0f;
                                break;
                            case 12:
                                mesto_x = SPOT_DIAMETER - SPOT_DIAMETER / 6;
                                mesto_y = SPOT_DIAMETER + vis / 2;
                                ugol = 90f;
                                break;
                        }
                        // One animator drives three properties together, turning the card around
                        // its vertical axis to 180 while sliding it by the slot translation.
                        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.ROTATION_Y, 180f);
                        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, mesto_x);
                        PropertyValuesHolder pvhYY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, mesto_y);
                        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(card[j], pvhY, pvhX, pvhYY);
                        animator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                // Setting pausa here blocks all touches until onAnimationEnd
                                // clears it, so two cards cannot fly at once.
                                pausa = true;
                                mLayout.bringChildToFront(card[j]);
                                // qty_card is not yet incremented, so the face index and the title
                                // both use the current slot number.
                                icart[qty_card] = mCardAr[j];
                                // futur8_title must have at least 13 entries, one title per position.
                                desc.setText(futur8_title[qty_card]);
                                desc.startAnimation(TextTurnAnimation);
                                if (zvuk == 1 && soundPool != null)
                                    soundPool.play(HIT_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1.0f);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                drag[j] = false;
                                // The count rises only after the flip, which is why the slot
                                // chosen in the switch and the index used in onAnimationStart
                                // agree.
                                qty_card++;
                                pausa = false;
                                // rotationY stays at 180, so the card stays excluded from picking;
                                // only the in-plane angle changes here.
                                card[j].setRotation(ugol);
                                // After the thirteenth card, stopp blocks further touches and the
                                // hint text gives way to the button.
                                if (qty_card == 13) {
                                    stopp = true;
                                    txt12.setVisibility(View.INVISIBLE);
                                    tolk.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator arg0) {
                                // At the halfway point the card is edge-on (rotationY 90), so
                                // swapping the back for the face hides the change. The call
                                // repeats on every frame past 0.5.
                                if (arg0.getAnimatedFraction() >= 0.5) {
                                    card[j].setImageResource(img[mCardAr[j]]);
                                }
                            }
                        });
                        animator.setDuration(700);
                        animator.setInterpolator(new AccelerateDecelerateInterpolator());
                        animator.start();
                    }
                }
                break;
        }
        // Returning true marks every touch as consumed by the activity.
        return true;
    }

    /**
     * Finishes this activity and opens Tolk_futur8, passing the thirteen face indices under the
     * extra key "icart".
     */
    public void onClick(View v) {
        if (v.getId() == R.id.Button1) {
            finish();
            Intent intent = new Intent(this, Tolk_futur8.class);
            intent.putExtra("icart", icart);
            startActivity(intent);
        }
    }

    /**
     * Face drawables indexed 0..35 in four groups of nine, with the same rank order in each group.
     * The values in mCardAr index into this array.
     */
    private int[] img = {R.drawable.king_b_, R.drawable.tuz_b_, R.drawable.val_b_, R.drawable.dam_b_, R.drawable.b6_, R.drawable.b7_, R.drawable.b8_, R.drawable.b9_, R.drawable.b10_,
            R.drawable.king_p_, R.drawable.tuz_p_, R.drawable.val_p_, R.drawable.dam_p_, R.drawable.p6_, R.drawable.p7_, R.drawable.p8_, R.drawable.p9_, R.drawable.p10_,
            R.drawable.king_t_, R.drawable.tuz_t_, R.drawable.val_t_, R.drawable.dam_t_, R.drawable.t6_, R.drawable.t7_, R.drawable.t8_, R.drawable.t9_, R.drawable.t10_,
            R.drawable.king_c_, R.drawable.tuz_c_, R.drawable.val_c_, R.drawable.dam_c_, R.drawable.c6_, R.drawable.c7_, R.drawable.c8_, R.drawable.c9_, R.drawable.c10_};
    /**
     * One face index per slot, filled in deal order.
     */
    private int[] icart = new int[13];
    private Animation TextTurnAnimation;
    private String[] futur8_title;
    /**
     * Set once thirteen cards are placed; from then on, touch handling ignores everything.
     */
    private boolean stopp = false;
    /**
     * These are the SoundPool constructor arguments: 4 streams at most can play at once, and every
     * play call uses priority 1.
     */
    private static final int SOUND_QUALITY = 100;
    private static final int MAX_STREAMS = 4;
    private static final int SOUND_PRIORITY = 1;
    /**
     * Keys for soundMap. The play calls below pass these constants as the sound id.
     */
    private static final int HIT_SOUND_ID = 1;
    private static final int MISS_SOUND_ID = 2;
    private static final int DISAPPEAR_SOUND_ID = 3;
    private static final int GLASS_SOUND_ID = 4;
    private int volume;
    private SoundPool soundPool;
    private Map<Integer, Integer> soundMap;

    /**
     * Timeline from the call: at 0 ms the stack splits into two piles; the piles gather at 300 ms
     * and split again at 600 ms. They gather again at 900 ms, split at 1200 ms and gather at 1500
     * ms. At 1800 ms the cards fan to the top right, and at 2300 ms Vniz lowers them and picking
     * is allowed. Each move lasts about 300 ms, so each step starts as the previous one ends.
     */
    public void GameStart() {
        SPOT_DIAMETER_W = SPOT_DIAMETER / 1.5f;
        // No card can be taken while the shuffle reorders mCardAr and moves the cards.
        pausa = true;

        float x;
        // Centres a card of height SPOT_DIAMETER vertically; each card is then lifted one pixel
        // per index.
        final float y = vis / 2 - SPOT_DIAMETER / 2;

        for (int h = 0; h < img.length; h++) {
            // Even indices go to a left pile centred at a quarter of the width, odd ones to a
            // right pile at three quarters. Subtracting h shifts each card one pixel so the pile
            // shows depth. Example, width 1080: h=0 gives 270 - 102.86 ≈ 167.14, and h=1 gives 810
            // - 102.86 - 1 ≈ 706.14.
            if (h % 2 == 0) x = shir / 4 - SPOT_DIAMETER_W / 2 - h;
            else
                x = shir - shir / 4 - SPOT_DIAMETER_W / 2 - h;
            // This first split uses view order; the later ones go through mCardAr.
            card[h].animate().x(x).y(y - h).setDuration(300);
        }

        // All steps are posted at once, with delays measured from this call, so each step runs
        // even if the one before has not finished animating.
        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (zvuk == 1 && soundPool != null)
                    soundPool.play(MISS_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1.0f);

                // Gathers every card into one stack at the centre, offset one pixel per slot.
                float x = shir / 2 - SPOT_DIAMETER_W / 2, y = vis / 2 - SPOT_DIAMETER / 2;
                // растасовали
                for (int i = 0; i < img.length; i++) {
                    // Indexing through mCardAr lets the current permutation decide which view
                    // takes each slot. Durations grow by 1 ms per slot.
                    card[mCardAr[i]].animate().x(x - i).y(y - i).setDuration(300 + i);
                }
            }
        }, 300);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reshuffling before each later split and gather changes which view lands in which
                // slot every time.
                shuffleArray(mCardAr);
                int h;
                float x, y = vis / 2 - SPOT_DIAMETER / 2;
                //вытащили
                for (h = 0; h < img.length; h++) {
                    if (h % 2 == 0) x = shir / 4 - SPOT_DIAMETER_W / 2 - h;
                    else
                        x = shir - shir / 4 - SPOT_DIAMETER_W / 2 - h;
                    card[mCardAr[h]].animate().x(x).y(y - h).setDuration(300 + h);
                }
            }
        }, 600);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shuffleArray(mCardAr);
                float x = shir / 2 - SPOT_DIAMETER_W / 2, y = vis / 2 - SPOT_DIAMETER / 2;
                // растасовали
                for (int i = 0; i < img.length; i++) {
                    card[mCardAr[i]].animate().x(x - i).y(y - i).setDuration(300 + i);
                }
            }
        }, 900);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shuffleArray(mCardAr);
                int h;
                float x, y = vis / 2 - SPOT_DIAMETER / 2;
                //вытащили
                for (h = 0; h < img.length; h++) {
                    if (h % 2 == 0) x = shir / 4 - SPOT_DIAMETER_W / 2 - h;
                    else
                        x = shir - shir / 4 - SPOT_DIAMETER_W / 2 - h;
                    card[mCardAr[h]].animate().x(x).y(y - h).setDuration(300 + h);
                }
            }
        }, 1200);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shuffleArray(mCardAr);
                float x = shir / 2 - SPOT_DIAMETER_W / 2, y = vis / 2 - SPOT_DIAMETER / 2;
                // растасовали
                for (int i = 0; i < img.length; i++) {
                    card[mCardAr[i]].animate().x(x - i).y(y - i).setDuration(300 + i);
                }
            }
        }, 1500);

        // Fans the deck into a one-pixel staircase at the top right. Card i sits at x = shir -
        // SPOT_DIAMETER + i and y = i, so card 35 starts 35 px in from where card 0 starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 36; i++) {
                    card[i].animate().x(shir - SPOT_DIAMETER + i).y(i).setDuration(500);
                }
            }
        }, 1800);

        // Runs 500 ms after the fan starts, which is the fan's duration. It lowers the deck, sets
        // the prompt text and clears pausa so cards can be picked.
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                Vniz();
                txt12.setText(R.string.futur9_bot);
                pausa = false;
            }
        }, 2300);
    }

    /**
     * Fisher–Yates shuffle in place: from the last index down to 1, each element swaps with a
     * random index from 0 to i, so every permutation is equally likely. Arrays of length 0 or 1
     * stay unchanged.
     */
    static void shuffleArray(int[] ar) {
        Random rnd = new Random();
        for (int i = ar.length - 1; i > 0; i--) {
            int index = rnd.nextInt(i + 1);
            int a = ar[index];
            ar[index] = ar[i];
            ar[i] = a;
        }
    }

    /**
     * Binds card[k] to the layout view with id k0..k35. This must run before any other use of
     * card.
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
     * Moves card i down by i*vis/45 so the one-pixel staircase opens into a column of visible
     * edges. Example, height 1920: about 42.67 px per index, so card 35 drops about 1493 px. j
     * ends at 35.
     */
    public void Vniz() {
        if (zvuk == 1 && soundPool != null)
            soundPool.play(DISAPPEAR_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1.0f);
        for (int i = 0; i <= 35; i++) {
            j = i;
            card[i].animate().y(card[i].getY() + i * (vis / 45)).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }
            });
        }
    }

    /**
     * Same as Vniz, but it also shifts card i right by i*shir/72. Example, width 1080: 15 px per
     * index, so card 35 moves 525 px right.
     */
    public void Vniz_() {
        if (zvuk == 1 && soundPool != null)
            soundPool.play(DISAPPEAR_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1.0f);
        for (int i = 0; i <= 35; i++) {
            j = i;
            card[i].animate().x(card[i].getX() + i * (shir / 72)).y(card[i].getY() + i * (vis / 45)).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }
            });
        }
    }

    /**
     * Sends card ind through four 500 ms legs started 450 ms apart: down to mid-height, to the
     * right edge, up to han_yy, then back to han_xx. Each leg adds -190 degrees of rotation, and
     * the in-plane angle returns to zero when the last leg ends.
     */
    public void rotateCard(final int ind, final int han_xx, final int han_yy) {
        j = ind;
        card[ind].animate().y(vis / 2).rotationBy(-190).setDuration(500); // Down

        handler2.postDelayed(new Runnable() { // To
            @Override
            public void run() {
                card[ind].animate().x(shir - SPOT_DIAMETER).rotationBy(-190).setDuration(500);
            }
        }, 450);

        handler2.postDelayed(new Runnable() { // Up
            @Override
            public void run() {
                card[ind].animate().y(han_yy).rotationBy(-190).setDuration(500);
            }
        }, 900);

        handler2.postDelayed(new Runnable() { // Back
            @Override
            public void run() {
                card[ind].animate().x(han_xx).rotationBy(-190).setDuration(500).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // On the final leg the card is raised above its neighbours so it lands on
                        // top.
                        mLayout.bringChildToFront(card[ind]);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Clears the accumulated rotation so the card returns upright at its
                        // original position.
                        card[ind].setRotation(0);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }
                });
            }
        }, 1350);
    }

    /**
     * Re-registers the accelerometer and reads the sound setting on every resume. An absent or
     * zero setting becomes 1, so sound is on unless the stored value is some other number.
     */
    @Override
    public void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
//получаем настройки
        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        // получаем звук
        if (mSettings.contains(APP_PREFERENCES_ZVUK))
            zvuk = mSettings.getInt(APP_PREFERENCES_ZVUK, 0);
        if (zvuk == 0) zvuk = 1;
        if (zvuk == 1) {
            Intent music = new Intent(this, MyService.class); //включаем музыку
            startService(music);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Shake detection stops while the activity is not in the foreground; onResume registers it
        // again.
        sensorManager.unregisterListener(this);
    }

    /**
     * When the user leaves with sound on, for example via the home button, the music service
     * started in onResume is stopped.
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (zvuk == 1) {
            Intent music = new Intent(this, MyService.class);
            stopService(music);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    /**
     * Only acts while start is true, so shakes after the deal has begun are ignored.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (start && event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            //движение телефона
            float mes = event.values[0] * event.values[0] + event.values[1] * event.values[1] + event.values[2] * event.values[2];
            // Squared magnitude over squared gravity, which avoids a square root. Example: (0, 0,
            // 9.81) gives about 1.0, as a phone lying still does, so a shake must reach 2.
            mes /= SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH;
            // A ratio of 2 means a magnitude of about 1.41 g. Example: (0, 0, 13.9) gives 193.21 /
            // 96.17 ≈ 2.01, which starts the deal.
            if (mes >= 2) {
                start = false;
                GameStart();
            }
        }
    }

    /**
     * Accuracy changes are not used.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
