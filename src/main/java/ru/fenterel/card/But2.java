/*
 * Runs a seven-card spread. It starts with 36 face-down card views. A first touch or a shake plays
 * a timed shuffle that splits, gathers and reorders them, then fans the deck down the right edge.
 * Each leftward swipe that starts on a deck card in the right half flips that card face up into
 * the next of seven slots, records its face index in icart and shows a line from the today string
 * array. The fields tie it together: mCardAr maps each view to its face, j names the card in play,
 * and start, pausa and stopp decide which touches count; after seven cards the button shown by
 * onAnimationEnd leads onClick to Tolk_today.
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
import android.view.ViewPropertyAnimator;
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
 * Listens to the accelerometer itself, so a shake can start the shuffle in place of the first
 * touch.
 */
public class But2 extends AppCompatActivity implements SensorEventListener {

    private SensorManager sensorManager;
    private SoundPool soundPool;
    private static final int MAX_STREAMS = 4;
    private static final int SOUND_QUALITY = 100;
    private static final int SOUND_PRIORITY = 1;
    private static final int HIT_SOUND_ID = 1;
    private static final int MISS_SOUND_ID = 2;
    private static final int DISAPPEAR_SOUND_ID = 3;
    private static final int GLASS_SOUND_ID = 4;
    /**
     * Maps the sound id constants to the sample ids that SoundPool.load returns in onCreate.
     */
    private Map<Integer, Integer> soundMap;
    /**
     * Music stream volume, read once in onCreate and passed as both channel volumes to every play
     * call.
     */
    private int volume;
    /**
     * Index in card of the card being picked or flipped. The flip callbacks read this field when
     * they fire rather than a copy, and Vniz and rotateCard also overwrite it.
     */
    private int j;
    /**
     * drag[i] is set by the touch-down that picks card i and cleared when its flip ends; the
     * touch-up flips only when drag[j] is set.
     */
    private boolean[] drag;
    /**
     * The 36 card views, filled by createCard in layout id order; the index is the view's
     * identity, not its face.
     */
    private ImageView[] card;
    private  RelativeLayout mLayout;
    private TextView desc;
    private String[] Today7;
    private int xSp;
    private int ySp;
    private Animation TextTurnAnimation;
    /**
     * Card side in pixels, two sevenths of the screen width; every slot and pile position is
     * derived from it.
     */
    private float SPOT_DIAMETER;
    /**
     * Two thirds of SPOT_DIAMETER, set in GameStart and used to centre the piles horizontally.
     */
    private float SPOT_DIAMETER_W;
    private TextView txt;
    private TextView txt12;
    private Button tolk;
    /**
     * Raw x of the last touch-down; a touch-up to the left of it counts as a leftward swipe.
     */
    private float start_x;
    /**
     * Screen width here and height in vis, taken from the display rectangle; all positions are
     * computed in this space.
     */
    private float shir;
    private float vis;
    /**
     * Target translation of the card being flipped, chosen by qty_card in the touch-up switch;
     * ugol holds the tilt applied when the flip ends.
     */
    private float mesto_x;
    private float mesto_y;
    private Float ugol;
    private SharedPreferences mSettings;
    /**
     * True until the shuffle begins; whichever comes first, a touch or a shake, clears it so
     * GameStart runs once.
     */
    private boolean start = true;
    private Rect mDisplaySize = new Rect();
    private String APP_PREFERENCES = "mysettings";
    private String APP_PREFERENCES_ZVUK="zvuk";
    /**
     * Permutation of 0..35 with two roles: mCardAr[j] is the face shown by card view j, and
     * GameStart stacks card[mCardAr[i]] at depth i. It is shuffled once in onCreate and four more
     * times in GameStart.
     */
    private int[] mCardAr = new int[36];
    /**
     * Number of cards already placed, 0 to 7; it picks the next slot and text line, and rises only
     * when a flip ends.
     */
    private int qty_card=0;
    /**
     * The single back image shown on every card until it is flipped.
     */
    private int[] rub={R.drawable.green_rub};
    /**
     * Created with the activity on the UI thread, so posted Runnables run there and use the views
     * and fields without locking.
     */
    private Handler handler1 = new Handler();
    private Handler handler2 = new Handler();
    /**
     * Blocks touch handling while the shuffle or a flip is running.
     */
    private boolean pausa=false;
    /**
     * Sound setting from preferences; effects play and MyService is started only when it is 1.
     */
    private int zvuk;

    /**
     * The 36 face images; a value from mCardAr indexes this array, and its length drives the
     * shuffle loops.
     */
    private int [] img={R.drawable.king_b_,R.drawable.tuz_b_,R.drawable.val_b_,
            R.drawable.dam_b_,R.drawable.b6_,R.drawable.b7_,R.drawable.b8_,R.drawable.b9_,
            R.drawable.b10_,R.drawable.king_p_,R.drawable.tuz_p_,R.drawable.val_p_,R.drawable.dam_p_,R.drawable.p6_,R.drawable.p7_,R.drawable.p8_,R.drawable.p9_,
            R.drawable.p10_,R.drawable.king_t_,R.drawable.tuz_t_,R.drawable.val_t_,R.drawable.dam_t_,R.drawable.t6_,R.drawable.t7_,R.drawable.t8_,R.drawable.t9_,R.drawable.t10_,
            R.drawable.king_c_,R.drawable.tuz_c_,R.drawable.val_c_,R.drawable.dam_c_,R.drawable.c6_,R.drawable.c7_,R.drawable.c8_,R.drawable.c9_,R.drawable.c10_};
    /**
     * Face indices of the placed cards in placement order, sent to Tolk_today.
     */
    private int [] icart = new int[7];
    /**
     * Set once seven cards are placed; every later touch is ignored.
     */
    private boolean stopp=false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_but2);

        mLayout = findViewById(R.id.relativeLayout);
        // The right and bottom of this rectangle are read below as screen width and height.
        getWindowManager().getDefaultDisplay().getRectSize(mDisplaySize);

        // Text lines for the placed cards; the flip reads Today7[6 - qty_card], so the array needs
        // at least seven entries.
        Today7 = getResources().getStringArray(R.array.today);
        TextTurnAnimation = AnimationUtils.loadAnimation(this, R.anim.text);

        desc = findViewById(R.id.desc);

        final Typeface font4 = Typeface.createFromAsset(getAssets(), getString(R.string.font4));

        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);

        shir = mDisplaySize.right;
        vis = mDisplaySize.bottom;
        txt = findViewById(R.id.scoreTextView);
        txt12 = findViewById(R.id.txt12);
        tolk = findViewById(R.id.Button1);
        txt.setTypeface(font4);
        tolk.setTypeface(font4);
        txt12.setTypeface(font4);
        txt12.setText(R.string.mix);
        desc.setTypeface(font4);

        card =new ImageView[36];
        drag = new boolean[36];
        for(int i=0;i<36;i++){ //есть уверенность, что при создании массив инициализируется нулями, но мало ли?
            drag[i]=false;
        }

        // Start from the identity so the shuffle below yields a permutation with each face exactly
        // once.
        for(int i=0;i<36;i++){
            mCardAr[i]=i;
        }

        shuffleArray(mCardAr);
        createCard();

        // With a width of 1080 this gives a card side of about 308.6 pixels.
        SPOT_DIAMETER = shir*2/7;
        xSp=(int)shir/2;
        ySp=5;

        // Every card starts as a face-down square at the same spot, half a card in from the top
        // left.
        for(int i=35;i>=0;i--) {

            card[i].setLayoutParams(new RelativeLayout.LayoutParams((int)SPOT_DIAMETER, (int)SPOT_DIAMETER));
            card[i].setImageResource(rub[0]);
            card[i].setX(SPOT_DIAMETER/2);
            card[i].setY(SPOT_DIAMETER/2);
            card[i].setVisibility(View.VISIBLE);
        }

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Registered here so a shake counts from the start; onResume registers again and onPause
        // unregisters.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);

        // Up to four sounds can play at once.
        this.soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, SOUND_QUALITY);
        AudioManager mgr = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        volume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);



        soundMap = new HashMap<>();
        soundMap.put(HIT_SOUND_ID, soundPool.load(this, R.raw.list3, SOUND_PRIORITY));
        soundMap.put(MISS_SOUND_ID, soundPool.load(this, R.raw.mix3, SOUND_PRIORITY));
        soundMap.put(DISAPPEAR_SOUND_ID, soundPool.load(this, R.raw.mix5, SOUND_PRIORITY));

    }

    /**
     * Hit test used by the touch-down: true when the event point lies inside v's box given by
     * getX, getY and its size, edges included.
     */
    public boolean onTouch(View v, MotionEvent event) {
        float curX = event.getX();
        float curY = event.getY();

        return curX >= v.getX()
                && curX <= v.getX() + v.getWidth()
                && curY >= v.getY()
                && curY <= v.getY() + v.getHeight();

    }

    /**
     * The first touch only starts the shuffle; later ones run the pick-and-flip logic. True is
     * returned in every case.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if(start){
            start=false;
            GameStart();
        }
        else{
            // stopp ends play after seven cards; pausa skips touches during the shuffle and each
            // flip, so no new card is picked mid-animation.
            if (!stopp&&!pausa) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen x is kept for the swipe direction test on touch-up.
                        start_x = event.getRawX();
                        // Picks start only on the right half, where the deck ends up. The first
                        // card hit in index order wins; cards already placed face up are not taken
                        // again.
                        if (start_x >= shir/2 && qty_card < 7) {
                            for (int i = 0; i <= 35; i++) {
                                if (card[i].getRotationY() == 0 && onTouch(card[i], event)) {
                                    drag[i] = true;
                                    j = i;
                                    break;
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (qty_card < 7) {
                            float curX = event.getRawX();
                            // A flip happens only if the finger lifted further left than it went
                            // down and the touch-down picked a card.
                            if (start_x > curX && drag[j]) {
                                // Slots form two columns of three rows under the score text,
                                // tilted 30 on the left and -30 on the right, plus a seventh
                                // upright one centred below. With a side of 308.6 the left x is
                                // 77.1, the right 308.6 + 77.1 - 61.7 = 324.0, the seventh 77.1 +
                                // 154.3 - 30.9 = 200.6; rows sit 0.5, 1.5, 2.5 and 3.5 sides below
                                // the text.
                                switch (qty_card) {
                                    case 0:
                                        mesto_x = SPOT_DIAMETER / 4;
                                        mesto_y = txt.getHeight() + SPOT_DIAMETER / 2;
                                        ugol = 30f;
                                        break;
                                    case 1:
                                        mesto_x = SPOT_DIAMETER + SPOT_DIAMETER / 4 - SPOT_DIAMETER / 5;
                                        mesto_y = txt.getHeight() + SPOT_DIAMETER / 2;
                                        ugol = -30f;
                                        break;
                                    case 2:
                                        mesto_x = SPOT_DIAMETER / 4;
                                        mesto_y = txt.getHeight() + SPOT_DIAMETER * 3 / 2;
                                        ugol = 30f;
                                        break;
                                    case 3:
                                        mesto_x = SPOT_DIAMETER + SPOT_DIAMETER / 4 - SPOT_DIAMETER / 5;
                                        mesto_y = txt.getHeight() + SPOT_DIAMETER * 3 / 2;
                                        ugol = -30f;
                                        break;
                                    case 4:
                                        mesto_x = SPOT_DIAMETER / 4;
                                        mesto_y = txt.getHeight() + SPOT_DIAMETER * 5 / 2;
                                        ugol = 30f;
                                        break;
                                    case 5:
                                        mesto_x = SPOT_DIAMETER + SPOT_DIAMETER / 4 - SPOT_DIAMETER / 5;
                                        mesto_y = txt.getHeight() + SPOT_DIAMETER * 5 / 2;
                                        ugol = -30f;
                                        break;
                                    case 6:
                                        mesto_x = SPOT_DIAMETER / 4 + SPOT_DIAMETER / 2 - SPOT_DIAMETER / 10;
                                        mesto_y = txt.getHeight() + SPOT_DIAMETER * 7 / 2;
                                        ugol = 0f;
                                        break;

                                    default:
                                        break;
                                }
                                // Turns the card 180 degrees about its vertical axis while it
                                // slides to its slot; the nonzero rotationY then keeps it from
                                // being picked again.
                                PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat(View.ROTATION_Y, 180f);
                                PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, mesto_x);
                                PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, mesto_y);
                                ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(card[j], pvhAlpha, pvhX, pvhY);
                                objectAnimator.addListener(new AnimatorListenerAdapter() {

                                    @Override
                                    public void onAnimationStart(Animator animation) {
                                        // Blocks new touches so j keeps naming this card until the
                                        // flip ends.
                                        pausa=true;
                                        mLayout.bringChildToFront(card[j]);
                                        // Recorded at the start, so icart is indexed by the count
                                        // before onAnimationEnd increments it.
                                        icart[qty_card]=mCardAr[j];
                                        // Lines run from the end of the array backwards: the first
                                        // card shows Today7[6], the seventh Today7[0].
                                        desc.setText(Today7[6 - qty_card]);
                                        desc.startAnimation(TextTurnAnimation);
                                        if (zvuk == 1&&soundPool != null) {
                                            soundPool.play(HIT_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
                                        }
                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        drag[j] = false;
                                        // qty_card rises only here, so the next card's slot waits
                                        // until this flip has finished.
                                        qty_card++;
                                        pausa=false;
                                        // rotationY stays at 180; the slot tilt is applied as a
                                        // plain rotation once the move ends.
                                        card[j].setRotation(ugol);
                                        // After the seventh card, touches stop and the button that
                                        // opens Tolk_today replaces the prompt text.
                                        if (qty_card == 7) {
                                            stopp=true;
                                            txt12.setVisibility(View.INVISIBLE);
                                            tolk.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });

                                objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        float animatedFraction = animation.getAnimatedFraction(); //The fraction from 0 to 1 of the time elapsed of the animation
                                        // At fraction 0.5 rotationY is 90 and the card is edge-on,
                                        // so swapping the back for the face there is not seen.
                                        if (animatedFraction >= 0.5) {
                                            card[j].setImageResource(img[mCardAr[j]]);
                                        }

                                    }
                                });

                                objectAnimator.setDuration(700);
                                objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                                objectAnimator.start();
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
     * Closes this screen and opens Tolk_today with the seven face indices in icart.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Button1:
                finish();
                Intent intent = new Intent(this, Tolk_today.class);
                intent.putExtra("icart", icart);
                startActivity(intent);
                break;

            default:
                break;
        }

    }

    /**
     * Timed shuffle: steps posted 300 ms apart alternate between splitting the deck into two side
     * piles and gathering it in the centre, with mCardAr reshuffled before each step from 600 ms
     * on. At 1800 ms the deck stacks at the top right, and at 2400 ms it fans down and touches are
     * allowed again.
     */
    public void GameStart(){
        SPOT_DIAMETER_W = SPOT_DIAMETER / 1.5f;
        // No card can be taken while the shuffle reorders mCardAr and moves the cards.
        pausa=true;

        // Left and right pile x values: with width 1080, side 308.6 and SPOT_DIAMETER_W 205.7, xx
        // = 540 - 270 - 102.9 = 167.1 and xx2 = 707.1.
        float xx = (shir / 2) - (shir / 4) - SPOT_DIAMETER_W / 2;
        float xx2 = (shir / 2) + (shir / 4) - SPOT_DIAMETER_W / 2;
        float yy = (vis / 2) - SPOT_DIAMETER / 2;

        // Even indices go left and odd ones right; subtracting i from x and y steps each pile by
        // one pixel per card, so card 0 sits at 167.1 and card 1 at 706.1, one pixel higher.
        for (int i = 0; i < img.length; i++) {
            float or_x = xx;
            if (i % 2 == 0) {
                or_x = xx - i;
            } else {
                or_x = xx2 - i;
            }
            float or_y = yy - i;
            ViewPropertyAnimator Anim = card[i].animate();
            Anim.x(or_x).y(or_y).setDuration(300);
        }

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (zvuk == 1&&soundPool != null) {
                    soundPool.play(MISS_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
                }

                float corx = (shir / 2) - SPOT_DIAMETER_W / 2;
                float cory = (vis / 2) - SPOT_DIAMETER / 2;

                for (int i = 0; i < img.length; i++) {
                    // Gathering follows the order in mCardAr, so card mCardAr[i] lands i pixels up
                    // and left of centre; durations grow by 1 ms per card.
                    ViewPropertyAnimator Anim2 = card[mCardAr[i]].animate();
                    Anim2.x((corx - i)).y(cory - i).setDuration(300 + i);
                }
            }
        }, 300);

        handler.postDelayed(new Runnable() {
            public void run() {
                // This reshuffle changes which view takes which pile position and, through
                // mCardAr[j], which face each view shows when flipped.
                shuffleArray(mCardAr);
                float xx = (shir / 2) - (shir / 4) - SPOT_DIAMETER_W / 2;
                float xx2 = (shir / 2) + (shir / 4) - SPOT_DIAMETER_W / 2;
                float yy = (vis / 2) - SPOT_DIAMETER / 2;

                for (int i = 0; i < img.length; i++) {
                    float or_x = xx;
                    if (i % 2 == 0) {
                        or_x = xx - i;
                    } else {
                        or_x = xx2 - i;
                    }
                    float or_y = yy - i;
                    ViewPropertyAnimator Anim = card[mCardAr[i]].animate();
                    Anim.x(or_x).y(or_y).setDuration(300 + i);
                }
            }
        }, 600);

        handler.postDelayed(new Runnable() {
            public void run() {
                shuffleArray(mCardAr);
                float corx = (shir / 2) - SPOT_DIAMETER_W / 2;
                float cory = (vis / 2) - SPOT_DIAMETER / 2;

                for (int i = 0; i < img.length; i++) {
                    ViewPropertyAnimator Anim2 = card[mCardAr[i]].animate();
                    Anim2.x((corx - i)).y((cory - i)).setDuration(300 + i);
                }
            }
        }, 900);

        handler.postDelayed(new Runnable() {
            public void run() {
                shuffleArray(mCardAr);
                float xx = (shir / 2) - (shir / 4) - SPOT_DIAMETER_W / 2;
                float xx2 = (shir / 2) + (shir / 4) - SPOT_DIAMETER_W / 2;
                float yy = (vis / 2) - SPOT_DIAMETER / 2;

                for (int i = 0; i < img.length; i++) {
                    float or_x = xx;
                    if (i % 2 == 0) {
                        or_x = xx - i;
                    } else {
                        or_x = xx2 - i;
                    }
                    float or_y = yy - i;
                    ViewPropertyAnimator Anim = card[mCardAr[i]].animate();
                    Anim.x(or_x).y(or_y).setDuration(300 + i);
                }
            }
        }, 1200);

        handler.postDelayed(new Runnable() {
            public void run() {
                shuffleArray(mCardAr);
                float corx = (shir / 2) - SPOT_DIAMETER_W / 2;
                float cory = (vis / 2) - SPOT_DIAMETER / 2;

                for (int i = 0; i < img.length; i++) {
                    ViewPropertyAnimator Anim2 = card[mCardAr[i]].animate();
                    Anim2.x((corx - i)).y((cory - i)).setDuration(300 + i);
                }
            }
        }, 1500);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                for (int i = 0; i < 36; i++) {
                    ViewPropertyAnimator Anim2 = card[i].animate();
                    // Stacks the deck against the right edge with one-pixel steps, in the right
                    // half where the touch-down looks for cards.
                    Anim2.x(shir - SPOT_DIAMETER + i).y(i).setDuration(500);
                }
            }
        }, 1800);

        // Runs after the 500 ms move above has ended, so Vniz starts from those final positions;
        // touches are accepted only from here on.
        handler1.postDelayed(new Runnable() {
            public void run() {
                Vniz();
                txt12.setText(R.string.fl_12);
                pausa=false;
            }
        }, 2400);
    }

    /**
     * Fisher-Yates shuffle in place: from the last index down, each slot swaps with a random index
     * at or below it, so every order is equally likely. Arrays of length 0 or 1 are left
     * unchanged.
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
     * Binds the 36 layout views in id order; onCreate calls it before any card is accessed.
     */
    public void createCard(){
        card[0]=findViewById(R.id.k0);
        card[1]=findViewById(R.id.k1);
        card[2]=findViewById(R.id.k2);
        card[3]=findViewById(R.id.k3);
        card[4]=findViewById(R.id.k4);
        card[5]=findViewById(R.id.k5);
        card[6]=findViewById(R.id.k6);
        card[7]=findViewById(R.id.k7);
        card[8]=findViewById(R.id.k8);
        card[9]=findViewById(R.id.k9);
        card[10]=findViewById(R.id.k10);
        card[11]=findViewById(R.id.k11);
        card[12]=findViewById(R.id.k12);
        card[13]=findViewById(R.id.k13);
        card[14]=findViewById(R.id.k14);
        card[15]=findViewById(R.id.k15);
        card[16]=findViewById(R.id.k16);
        card[17]=findViewById(R.id.k17);
        card[18]=findViewById(R.id.k18);
        card[19]=findViewById(R.id.k19);
        card[20]=findViewById(R.id.k20);
        card[21]=findViewById(R.id.k21);
        card[22]=findViewById(R.id.k22);
        card[23]=findViewById(R.id.k23);
        card[24]=findViewById(R.id.k24);
        card[25]=findViewById(R.id.k25);
        card[26]=findViewById(R.id.k26);
        card[27]=findViewById(R.id.k27);
        card[28]=findViewById(R.id.k28);
        card[29]=findViewById(R.id.k29);
        card[30]=findViewById(R.id.k30);
        card[31]=findViewById(R.id.k31);
        card[32]=findViewById(R.id.k32);
        card[33]=findViewById(R.id.k33);
        card[34]=findViewById(R.id.k34);
        card[35]=findViewById(R.id.k35);
    }

    /**
     * Fans the stacked deck downward: card i drops by i * vis / 45 from its current y. With a
     * height of 1920 each card sits about 42.7 pixels below the previous one, and card 35 moves
     * about 1493. The loop leaves j at 35, and the listener set here has empty callbacks.
     */
    public void Vniz(){

        if (zvuk == 1&&soundPool != null) {
            soundPool.play(DISAPPEAR_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
        }

        for(int i=0;i<=35;i++){
            j=i;
            card[i].animate().y(card[i].getY() + i * (vis/45)).setDuration(500).setListener(
                    new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }

                    }
            );

        }

    }

    /**
     * Same fan as Vniz, but card i also shifts right by i * shir / 72, so card 35 moves about half
     * the screen width across.
     */
    public void Vniz_(){
        if (zvuk == 1&&soundPool != null) {
            soundPool.play(DISAPPEAR_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
        }

        for(int i=0;i<=35;i++){
            j=i;
            card[i].animate().x(card[i].getX()+i*(shir/72)).y(card[i].getY() + i * (vis/45)).setDuration(500).setListener(
                    new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }

                    }
            );

        }

    }


    /**
     * Sends card ind on four legs, each 500 ms long, starting 450 ms apart and turning a further
     * -190 degrees: to mid-height, to the right edge, to han_yy, then to han_xx. The last leg
     * brings the card to the front of the layout and resets its rotation to 0 when it ends.
     */
    public void rotateCard(int ind, int han_xx, int han_yy){
        j=ind;
        card[ind].animate().y(vis / 2).rotationBy(-190).setDuration(500);

        handler2.postDelayed(new Runnable() {
            public void run() {
                card[ind].animate().x(shir-SPOT_DIAMETER).rotationBy(-190).setDuration(500);
            }

        }, 450);


        handler2.postDelayed(new Runnable() {
            public void run() {
                card[ind].animate().y(han_yy).rotationBy(-190).setDuration(500);
            }

        }, 450*2);


        handler2.postDelayed(new Runnable() {
            public void run() {
                card[ind].animate().x(han_xx).rotationBy(-190).setDuration(500).setListener(
                        new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                mLayout.bringChildToFront(card[ind]);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                card[ind].setRotation(0);

                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }

                        }
                );
            }

        }, 450*3);

    }

    //Переопределенные методы

    @Override
    public void onResume() {
        super.onResume();
        // register this class as a listener for the accelerometer
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);

        // Preferences are read again on every resume, so a changed sound setting applies on
        // return.
        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        if (mSettings.contains(APP_PREFERENCES_ZVUK)) {
            zvuk = mSettings.getInt(APP_PREFERENCES_ZVUK, 0);
        }
        // если еще никогда не запускали приложение
        if(zvuk==0) {
            zvuk=1;
        }

        if (zvuk == 1) {
            // MyService runs only while sound is on; onUserLeaveHint stops it.
            Intent i = new Intent(this, MyService.class);
            startService(i);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops accelerometer updates while paused; onResume registers again.
        sensorManager.unregisterListener(this);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Stops the MyService that onResume started under the same condition.
        if (zvuk==1) {
            Intent i = new Intent(this, MyService.class);
            stopService(i);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }
    @Override
    public void onSensorChanged( SensorEvent event ) {//Сенсор
        // Определяем от какого сенсора пришло событие
        switch( event.sensor.getType() ) {

            case Sensor.TYPE_ACCELEROMETER:
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];

                // Squared magnitude over g squared, so 1 means a total acceleration of exactly g
                // and no square root is needed. Readings of 6, 6, 6 give 108/96.17 ≈ 1.12; a phone
                // lying still gives about 1, so a shake must reach 2.
                float gForce = (x * x + y * y + z * z)/(SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH);
                // Shake readings count only before the shuffle; once start is cleared they are
                // ignored, so a touch and a shake can never both call GameStart.
                if (start) {
                    if(gForce>=2) {//трясем планшет?
                        start=false;
                        GameStart();
                    }
                }

                break;
        }
    }
    @Override
    public void onAccuracyChanged( Sensor sensor, int i ) {
    } // сенсор
}
