/*
 * An Android activity that shows sixteen face-down card views, plays a timed shuffle animation,
 * then lets the user swipe cards leftward from a deck on the right half so each flips face up into
 * a four-by-four grid. onCreate binds the views, shuffles mCardAr and loads sounds; the first
 * touch or a strong shake clears start and runs GameStart once. onTouchEvent picks a card on
 * ACTION_DOWN and animates it on ACTION_UP, writing the flip order into icart. The flags start,
 * pausa and stopp gate touch input, and currentIndex is shared with the animation listeners.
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
import android.util.Log;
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

public class But6 extends AppCompatActivity implements SensorEventListener {
	private static final String TAG = But6.class.getSimpleName();
	private SensorManager sensorManager;
	/**
	 * Stays true until the first touch or a shake; whichever handler clears it first calls
	 * GameStart, so the shuffle runs once.
	 */
	private boolean start = true;
	private RelativeLayout mLayout;
	private Rect mDisplaySize = new Rect();
	private SharedPreferences mSettings;
	private String APP_PREFERENCES = "mysettings";
	private String APP_PREFERENCES_ZVUK = "zvuk";
	/**
	 * Card side length in pixels, 2/7 of the screen width; it also scales every grid slot and
	 * shuffle position.
	 */
	private float SPOT_DIAMETER;
	private float SPOT_DIAMETER_W;
	private float shir, height;
	/**
	 * start_x holds the raw x of ACTION_DOWN so ACTION_UP can tell a leftward swipe; mesto_x and
	 * mesto_y are the translation target of the card being flipped.
	 */
	private float start_x, mesto_x, mesto_y;
	/**
	 * Set on ACTION_DOWN and read later by the flip animation listeners; Vniz and rotateCard also
	 * overwrite it.
	 */
	private int currentIndex;
	private float spotX;
	private float spotY;
	/**
	 * Starts as the numbers 0..15 and is only shuffled in place, so it stays a permutation.
	 * GameStart reads it as a view order; the flip code reads it as the face image index for each
	 * view.
	 */
	private int[] mCardAr = new int[16];
	private ImageView[] card;
	private boolean[] drag;
	private boolean[] sound;
	/**
	 * Number of cards flipped so far, 0..16; it picks the grid slot and the icart entry for the
	 * next flip.
	 */
	private int qty_card = 0;
	private int[] backImage = {R.drawable.rub_black};
	private TextView txt12;
	private Button tolk;
    /**
     * Read from preferences in onResume; only the value 1 plays sounds and starts MyService.
     */
    private int soundOn;

    /**
     * Maps the id constants below to the values returned by SoundPool.load in onCreate.
     */
    private Map<Integer, Integer> soundMap; // HashMap to store sound IDs
    private static final int HIT_SOUND_ID = 1;
    private static final int MISS_SOUND_ID = 2;
    private static final int DISAPPEAR_SOUND_ID = 3;
    private static final int GLASS_SOUND_ID = 4;
    private static final int SOUND_PRIORITY = 1;
    private static final int SOUND_QUALITY = 100;
    private static final int MAX_STREAMS = 4;
    private SoundPool soundPool;
    private int volume;

	private Handler handler1 = new Handler();
	private Handler handler2 = new Handler();
	/**
	 * True while a flip or the shuffle runs; onTouchEvent ignores input then.
	 */
	private boolean pausa = false;
	/**
	 * ace comes from the "tuz" extra; nomer is set only when ace is 1 to 4 and otherwise stays
	 * null.
	 */
	private Integer nomer, ace;
	/**
	 * Rotation applied when a flip ends; every grid slot sets it to 0.
	 */
	private Float ugol;
	/**
	 * Face images; a view's face is img[mCardAr[viewIndex]], so the order here matches the values
	 * in mCardAr.
	 */
	private int[] img = new int[] { R.drawable.aking_bl, R.drawable.tuz_b_, R.drawable.aval_bl, R.drawable.adam_bl,
			R.drawable.aking_pl, R.drawable.tuz_p_, R.drawable.aval_pl,R.drawable.adam_pl,R.drawable.aking_tl, R.drawable.tuz_t_, R.drawable.aval_tl,R.drawable.adam_tl,
			R.drawable.aking_cl, R.drawable.tuz_c_, R.drawable.aval_cl,R.drawable.adam_cl};
	/**
	 * icart[k] is the image index of the k-th card flipped, filled in flip order and passed on to
	 * Tolk_flip_2.
	 */
	private int[] icart = new int[16];
	/**
	 * Set once all 16 cards are face up; from then on every touch is swallowed.
	 */
	private boolean stopp = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_but6);
		ace = getIntent().getIntExtra("tuz", 0);

		// Maps ace to nomer: 1 gives 1, 2 gives 13, 3 gives 9, 4 gives 5.
		switch (ace) {
		case 1:
			nomer = 1;
			break;
		case 2:
			nomer = 13;
			break;
		case 3:
			nomer = 9;
			break;
		case 4:
			nomer = 5;
			break;
		default:
			break;

		}
		
		mLayout = findViewById(R.id.relativeLayout);
		// right and bottom of this rect serve as screen width and height below.
		getWindowManager().getDefaultDisplay().getRectSize(mDisplaySize);
		Typeface tf = Typeface.createFromAsset(getAssets(), getString(R.string.font4));
		Typeface tf1 = Typeface.createFromAsset(getAssets(), getString(R.string.font7));

	    mSettings = getSharedPreferences(APP_PREFERENCES,Context.MODE_PRIVATE);

		
		shir = mDisplaySize.right;
		height = mDisplaySize.bottom;

		txt12 = findViewById(R.id.desc);
		tolk = findViewById(R.id.Button1);
		tolk.setTypeface(tf);
		txt12.setTypeface(tf1);
		txt12.setText(R.string.mix);
		
		card = new ImageView[16];
		drag = new boolean[16];

		for (int j = 0; j < 16; j++) {
			drag[j] = false;
		}

		Log.d(TAG, "массив " + 0);

		// Fill with the identity before shuffling so the array holds each index 0..15 exactly
		// once.
		for (int j = 0; j < 16; j++) {
			mCardAr[j] = j;
		}

		shuffleArray(mCardAr);


		/**
		 * картинки карта
		 * */
		createCard();
		
		
		// With a 1080 px wide screen SPOT_DIAMETER is about 308.6 and the layout params truncate
		// it to 308.
		SPOT_DIAMETER = shir * 2 / 7;
		spotX = shir / 2;
		spotY = 5;

		for (int i = 15; i >= 0; i--) { // начинаем с последней, что бы она оказалась
	
			card[i].setLayoutParams(new RelativeLayout.LayoutParams((int) SPOT_DIAMETER, (int) SPOT_DIAMETER));
			card[i].setImageResource(backImage[0]);
            card[i].setX(SPOT_DIAMETER / 2);
            card[i].setY(SPOT_DIAMETER / 2);
            card[i].setVisibility(View.VISIBLE);

		}

		//accelerometr
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // The accelerometer lets a shake start the game in onSensorChanged before any touch.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);

        //soundPool----------------------
        soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, SOUND_QUALITY);
        // we want the sound played at the media sound volume on the device.
        AudioManager mgr = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        volume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);

        // Only three sounds are loaded; GLASS_SOUND_ID has no entry here.
        soundMap = new HashMap<Integer, Integer>(); // create new HashMap
        soundMap.put(HIT_SOUND_ID, soundPool.load(this, R.raw.list3, SOUND_PRIORITY));
        soundMap.put(MISS_SOUND_ID, soundPool.load(this, R.raw.mix3, SOUND_PRIORITY));
        soundMap.put(DISAPPEAR_SOUND_ID, soundPool.load(this, R.raw.mix5, SOUND_PRIORITY));

    }

	/**
	 * Hit test: true when the event point lies inside the view's rectangle, taken from getX/getY
	 * (position in the parent) plus its width and height, edges included.
	 */
	public boolean onTouch(View v, MotionEvent event) {

		float x = event.getX();
		float y = event.getY();

		if (x >= v.getX() && x <= v.getX() + v.getWidth() && y >= v.getY() && y <= v.getY() + v.getHeight()) {
			return true;
		}

		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The first touch only starts the shuffle and is consumed.
		if (start) {
			start = false;
			GameStart();
			return true;
		} else {

				// Input is ignored after all cards are dealt or while an animation holds pausa.
				if (stopp)
					return true;

				if (pausa)
					return true;

				int actionMask = event.getAction();
				switch (actionMask) {
				case MotionEvent.ACTION_DOWN:

					start_x = event.getRawX();
					// Only a touch that starts on the right half can take a card, which is where
					// GameStart leaves the deck.
					if (start_x < shir / 2) {
						return true;
					}

					if (qty_card == 16)
						return true;

					// The lowest index under the finger wins when cards overlap; cards already
					// dealt face up are not taken again.
					for (int j = 0; j <= 15; j++) {

						if (card[j].getRotationY() == 0 && onTouch(card[j], event)) {
							drag[j] = true;
							currentIndex = j;
							Log.d(TAG, "j = (1) " + currentIndex);
							return true;
						}

					}

					return true;

				case MotionEvent.ACTION_UP: // убрали палец

					if (qty_card == 16) {
						return true;
					}

					// Raw coordinates are used for both ends of the swipe, so they are compared in
					// the same screen space.
					float x1 = event.getRawX();

					// A flip needs a leftward release and a card picked by this gesture; drag is
					// cleared when that card's flip ends.
					if (start_x > x1 && drag[currentIndex]) {
						Log.d(TAG, "j = (2) " + currentIndex);
						// Slots fill row by row: column x = D/8 + c·D/2 and row y = D, 1.75D,
						// 2.5D, 3.25D. With D = 308, card five (case 5) goes to x = 38.5 + 154 =
						// 192.5, y = 308 + 154 + 77 = 539.
						switch (qty_card) {
						case 0:
							mesto_x = SPOT_DIAMETER / 8;
							mesto_y = SPOT_DIAMETER;
							ugol = 0f;
							break;
						case 1:
							mesto_x = SPOT_DIAMETER / 8 + SPOT_DIAMETER / 2;
							mesto_y = SPOT_DIAMETER;
							ugol = 0f;
							break;
						case 2:
							mesto_x = SPOT_DIAMETER / 8 + SPOT_DIAMETER;
							mesto_y = SPOT_DIAMETER;
							ugol = 0f;
							break;
						case 3:
							mesto_x = SPOT_DIAMETER / 8 + SPOT_DIAMETER + SPOT_DIAMETER / 2;
							mesto_y = SPOT_DIAMETER;
							ugol = 0f;
							break;
						case 4:
							mesto_x = SPOT_DIAMETER / 8;
							mesto_y = SPOT_DIAMETER + SPOT_DIAMETER / 2 + SPOT_DIAMETER / 4;
							ugol = 0f;
							break;
						case 5:
							mesto_x = SPOT_DIAMETER / 8 + SPOT_DIAMETER / 2;
							mesto_y = SPOT_DIAMETER + SPOT_DIAMETER / 2 + SPOT_DIAMETER / 4;
							ugol = 0f;
							break;
						case 6:
							mesto_x = SPOT_DIAMETER / 8 + SPOT_DIAMETER;
							mesto_y = SPOT_DIAMETER + SPOT_DIAMETER / 2 + SPOT_DIAMETER / 4;
							ugol = 0f;
							break;
						case 7:
							mesto_x = SPOT_DIAMETER / 8 + SPOT_DIAMETER + SPOT_DIAMETER / 2;
							mesto_y = SPOT_DIAMETER + SPOT_DIAMETER / 2 + SPOT_DIAMETER / 4;
							ugol = 0f;
							break;
						case 8:
							mesto_x = SPOT_DIAMETER / 8;
							mesto_y = SPOT_DIAMETER + SPOT_DIAMETER + SPOT_DIAMETER / 2;
							ugol = 0f;
							break;
						case 9:
							mesto_x = SPOT_DIAMETER / 8 + SPOT_DIAMETER / 2;
							mesto_y = SPOT_DIAMETER + SPOT_DIAMETER + SPOT_DIAMETER / 2;
							ugol = 0f;
							break;
						case 10:
							mesto_x = SPOT_DIAMETER / 8 + SPOT_DIAMETER;
							mesto_y = SPOT_DIAMETER + SPOT_DIAMETER + SPOT_DIAMETER / 2;
							ugol = 0f;
							break;
						case 11:
							mesto_x = SPOT_DIAMETER / 8 + SPOT_DIAMETER + SPOT_DIAMETER / 2;
							mesto_y = SPOT_DIAMETER + SPOT_DIAMETER + SPOT_DIAMETER / 2;
							ugol = 0f;
							break;
						case 12:
							mesto_x = SPOT_DIAMETER / 8;
							mesto_y = 3 * SPOT_DIAMETER + SPOT_DIAMETER / 4;
							ugol = 0f;
							break;
						case 13:
							mesto_x = SPOT_DIAMETER / 8 + SPOT_DIAMETER / 2;
							mesto_y = 3 * SPOT_DIAMETER + SPOT_DIAMETER / 4;
							ugol = 0f;
							break;
						case 14:
							mesto_x = SPOT_DIAMETER / 8 + SPOT_DIAMETER;
							mesto_y = 3 * SPOT_DIAMETER + SPOT_DIAMETER / 4;
							ugol = 0f;
							break;
						case 15:
							mesto_x = SPOT_DIAMETER / 8 + SPOT_DIAMETER + SPOT_DIAMETER / 2;
							mesto_y = 3 * SPOT_DIAMETER + SPOT_DIAMETER / 4;
							ugol = 0f;
							break;

						}
						// ---- переворот карты -------------------------------------------

						PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.ROTATION_Y, 180f);
						// A single 700 ms animator turns the card 180° about its vertical axis
						// while it moves to its slot.
						PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, mesto_x);
						PropertyValuesHolder pvhY2 = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, mesto_y);

						ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(card[currentIndex], pvhY, pvhX, pvhY2);

						anim.addListener(new AnimatorListenerAdapter() {

							@Override
							public void onAnimationStart(Animator animation) {
								// icart is written at the start and qty_card is only raised at the
								// end, so icart[qty_card] takes the slot before this flip is
								// counted.
								pausa = true;
								Log.d(TAG, "qty_card= " + qty_card);
								mLayout.bringChildToFront(card[currentIndex]);
								icart[qty_card] = mCardAr[currentIndex];
                                if (soundOn == 1 && soundPool != null) {
                                    soundPool.play(HIT_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
                                }

							}

							@Override
							public void onAnimationEnd(Animator animation) {
								// Clearing drag and pausa here makes the next card takeable only
								// after this flip finishes.
								drag[currentIndex] = false;
								qty_card += 1;
								pausa = false;
								card[currentIndex].setRotation(ugol);

								// After the sixteenth flip the prompt is hidden and the button
								// that opens Tolk_flip_2 appears.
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

								float progress = animation.getAnimatedFraction();
								// The interpolator is symmetric, so at fraction 0.5 the card
								// stands edge-on at 90° and the swap from back to face is not
								// seen.
								if (progress >= 0.5) {

									Log.d(TAG, "j = (3) " + currentIndex);
									card[currentIndex].setImageResource(img[mCardAr[currentIndex]]);
								}

							}
						});
						anim.setDuration(700);
						anim.setInterpolator(new AccelerateDecelerateInterpolator());
						anim.start();

					}

					break;

				}

			

		}

		return true;
	}



	/**
	 * Button1 closes this screen and opens Tolk_flip_2 with the flip order, nomer and the received
	 * "tuz" value.
	 */
	public void onClick(View v) {
		switch (v.getId()) {


		case R.id.Button1:
			finish();
			Intent tolkuem = new Intent(this, Tolk_flip_2.class);
            tolkuem.putExtra("icart", icart);
            tolkuem.putExtra("nomer", nomer);
            tolkuem.putExtra("tuz", ace);
            startActivity(tolkuem);
			break;
		}

	}

	/**
	 * Schedules the shuffle: at 0 ms the cards split into two piles, at 300 they gather in the
	 * centre, at 600, 900, 1200 and 1500 mCardAr is reshuffled and they split or gather again, at
	 * 1800 they form the deck at top right, and at 2400 Vniz fans them out and touches are allowed
	 * again.
	 */
	public void GameStart() {

		int val = 300;
		final int OOFF = 300;
		// No card can be taken while the shuffle reorders mCardAr and moves the cards.
		pausa = true;
		// Narrower width used to centre the piles; with D ≈ 308.6 on a 1080 px screen, W ≈ 205.7,
		// place1 ≈ 167.1 and place2 ≈ 707.1.
		SPOT_DIAMETER_W = SPOT_DIAMETER / 1.5F;
		float place1 = shir / 4 - SPOT_DIAMETER_W / 2;
		float place2 = shir - shir / 4 - SPOT_DIAMETER_W / 2;
		float place_y = height / 2 - SPOT_DIAMETER / 2;

		for (int j = 0; j < img.length; j++) {
			float plus = 0;
			if (j % 2 == 0) {
				plus = place1 - j;

			} else {
				plus = place2 - j;
			}

			// Even indexes go to the left pile and odd to the right; subtracting j from x and y
			// offsets each card by one pixel so the pile looks stacked.
			card[j].animate().x(plus).y(place_y - j).setDuration(OOFF);

		}

        Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {

                if (soundOn == 1 && soundPool != null) {
                    soundPool.play(MISS_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
                }

                float place1 = shir / 2 - SPOT_DIAMETER_W / 2;
				float place_y = height / 2 - SPOT_DIAMETER / 2;
				for (int j = 0; j < img.length; j++) {
					// Reading the view as card[mCardAr[j]] gives each reshuffle a new stacking
					// order; the final mCardAr also decides which face each view shows.
					card[mCardAr[j]].animate().x(place1 - j).y(place_y - j).setDuration(val + j);

				}

			}
		}, val);

		handler.postDelayed(new Runnable() {
			public void run() {
				shuffleArray(mCardAr);
				float place1 = shir / 4 - SPOT_DIAMETER_W / 2;
				float place2 = shir - shir / 4 - SPOT_DIAMETER_W / 2;
				float place_y = height / 2 - SPOT_DIAMETER / 2;
				for (int j = 0; j < img.length; j++) {

					float plus = 0;
					if (j % 2 == 0) {
						plus = place1 - j;

					} else {
						plus = place2 - j;
					}
					card[mCardAr[j]].animate().x(plus).y(place_y - j).setDuration(val + j);
				}

			}
		}, val + OOFF);
		handler.postDelayed(new Runnable() {
			public void run() {
				shuffleArray(mCardAr);
				float place1 = shir / 2 - SPOT_DIAMETER_W / 2;
				float place_y = height / 2 - SPOT_DIAMETER / 2;
				for (int j = 0; j < img.length; j++) {
					card[mCardAr[j]].animate().x(place1 - j).y(place_y - j).setDuration(val + j);
				}

			}
		}, val + OOFF * 2);
		handler.postDelayed(new Runnable() {
			public void run() {
				shuffleArray(mCardAr);
				float place1 = shir / 4 - SPOT_DIAMETER_W / 2;
				float place2 = shir - shir / 4 - SPOT_DIAMETER_W / 2;
				float place_y = height / 2 - SPOT_DIAMETER / 2;
				for (int j = 0; j < img.length; j++) {
					float plus = 0;
					if (j % 2 == 0) {
						plus = place1 - j;

					} else {
						plus = place2 - j;
					}
					card[mCardAr[j]].animate().x(plus).y(place_y - j).setDuration(val + j);
				}

			}
		}, val + OOFF * 3);

		handler.postDelayed(new Runnable() {
			public void run() {
				shuffleArray(mCardAr);
				float place1 = shir / 2 - SPOT_DIAMETER_W / 2;
				float place_y = height / 2 - SPOT_DIAMETER / 2;
				for (int j = 0; j < img.length; j++) {
					card[mCardAr[j]].animate().x(place1 - j).y(place_y - j).setDuration(val + j);
				}

			}
		}, val + OOFF * 4);
		new Handler().postDelayed(new Runnable() {
			public void run() {
				for (int j = 0; j < 16; j++) {

					// The deck sits against the right edge, one card width in, each card shifted
					// one pixel right and down by its index.
					card[j].animate().x(shir - SPOT_DIAMETER + j).y(j).setDuration(500);

				}
			}
		}, val + OOFF * 5);
		
		// Runs at 2400 ms, after the 500 ms deck move that starts at 1800 ms has finished.
		handler1.postDelayed(new Runnable() {
			public void run() {
				Vniz();
				txt12.setText(R.string.futur9_bot);
				pausa = false;
			}
		}, val + OOFF * 7);
		


	}

	/**
	 * Fisher–Yates shuffle in place: each position from the end swaps with a random index at or
	 * below it; arrays of length 0 or 1 stay unchanged.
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
	 * Binds views k0..k15 to card[0..15]; onCreate calls it before the loop that sizes and places
	 * each card.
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
	}
	public void Vniz() {

		// Each card j moves down by j times height/22 from its current y; on a 1920 px tall screen
		// the step is about 87.3 px, so card 15 drops about 1309 px.
		float place_y = height / 22;
        if (soundOn == 1 && soundPool != null) {
            soundPool.play(DISAPPEAR_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
        }
		for (int j = 0; j <= 15; j++) {
			currentIndex = j;
			card[j].animate().y(card[j].getY() + j * place_y).setDuration(500)
					.setListener(new AnimatorListenerAdapter() {

						@Override
						public void onAnimationStart(Animator animation) {

						}

						@Override
						public void onAnimationEnd(Animator animation) {


						};

					});

		}
	}


	public void Vniz_() {

		// Same fan-out as Vniz with a smaller step, height/45, about 42.7 px on a 1920 px tall
		// screen.
		float place_y = height / 45;
        if (soundOn == 1 && soundPool != null) {
            soundPool.play(DISAPPEAR_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
        }
		for (int j = 0; j <= 15; j++) {
			currentIndex = j;
			card[j].animate().y(card[j].getY() + j * place_y).setDuration(500)
					.setListener(new AnimatorListenerAdapter() {

						@Override
						public void onAnimationStart(Animator animation) {

						}

						@Override
						public void onAnimationEnd(Animator animation) {


						};

					});

		}
	}

	/**
	 * Moves one card through four 500 ms legs, each turning it by a further -190°: down to
	 * mid-height, right to the deck column, to han_yy, then to han_xx. The legs start at 0, 450,
	 * 900 and 1350 ms, and the last brings the card to front and resets its rotation to 0.
	 */
	public void rotateCard(final int ind,final int han_xx,final int han_yy) {

		final int OOFF = 500;
		currentIndex=ind;
				card[ind].animate().y(height/2 ).rotationBy(-190).setDuration(500);
		
		handler2.postDelayed(new Runnable() {
			public void run() {
				card[ind].animate().x(shir - SPOT_DIAMETER).rotationBy(-190).setDuration(500);
			}
		}, OOFF*9/10);
		
		handler2.postDelayed(new Runnable() {
			public void run() {
				card[ind].animate().y(han_yy).rotationBy(-190).setDuration(500);
			}
		}, OOFF*18/10);
		
		handler2.postDelayed(new Runnable() {
			public void run() {
				card[ind].animate().x(han_xx).rotationBy(-190).setDuration(500)
				.setListener(new AnimatorListenerAdapter() {

					@Override
					public void onAnimationStart(Animator animation) {
						mLayout.bringChildToFront(card[ind]);

					}

					@Override
					public void onAnimationEnd(Animator animation) {
						card[ind].setRotation(0);

					};

				});
			}
		}, OOFF*27/10);

	}

	@Override
	public void onResume() {
		// Вызываем метод базового класса
		super.onResume();
		// Регистрируем (активируем) класс слушателя, как слушателя акселерометра
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);

        // A missing key keeps the field's current value; a stored or kept 0 becomes 1, so sound is
        // on by default, while a stored value such as 2 leaves it off.
        mSettings = getSharedPreferences(APP_PREFERENCES,Context.MODE_PRIVATE);
        if (mSettings.contains(APP_PREFERENCES_ZVUK)) {
            soundOn = mSettings.getInt(APP_PREFERENCES_ZVUK,0);
        }
        if (soundOn == 0) soundOn = 1;
        if (soundOn == 1) this.startService(new Intent(this, MyService.class));
    }
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // В документации на Android (HOME key pressed) и рассказывается про функцию onUserLeaveHint
        if (soundOn == 1) this.stopService(new Intent(this, MyService.class));

    }

	@Override
	protected void onPause() {
		super.onPause();
		// Listening stops while the activity is paused; onResume registers the listener again.
		sensorManager.unregisterListener(this);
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
	public void onSensorChanged(SensorEvent event) {
	    // Readings count only before the game starts; once start is false, shakes are ignored.
	    if (start) {
	        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
	        	
	            float x = event.values[0];
	            float y = event.values[1];
	            float z = event.values[2];
	            // Squared acceleration magnitude over g squared, so a reading of exactly 9.81 m/s²
	            // gives 1.0, as a phone lying still does; the game starts once this reaches 2.
	            float accel = (x*x + y*y + z*z) / (SensorManager.GRAVITY_EARTH*SensorManager.GRAVITY_EARTH);
	            if (accel >= 2) {
	                start=false;
	                GameStart();
	            }
	        }
	    }
	}

}
