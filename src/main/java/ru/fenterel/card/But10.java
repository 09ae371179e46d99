/*
 * Runs a five-card deal from a 36-card deck on screen: the cards are shuffled, the user picks
 * five, and the picks are handed to the next activity. onCreate sizes the card views, shuffles the
 * image mapping and loads sounds. The first touch or a shake of the phone starts GameStart, which
 * plays a timed shuffle animation and then fans the deck down the right edge. Touch handling then
 * lets the user grab a face-down card and swipe it left, flipping it into one of five fixed slots.
 * The flags start, pausa and stopp gate input, and icart collects each dealt card's image index in
 * order until the button opens Tolk_today_3.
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

public class But10 extends AppCompatActivity implements SensorEventListener
{

	/**
	 * Stays true until the first touch or shake; onTouchEvent and onSensorChanged both check it,
	 * so GameStart runs only once.
	 */
	private boolean start = true;
	/**
	 * Screen width in pixels, from the display rect's right edge; vis below is the height, taken
	 * from its bottom edge.
	 */
	private float shir;
	private float vis;
	private float mesto_x;
	private float mesto_y;
	private float start_x;
	/**
	 * Image indexes of the dealt cards in deal order, filled at each flip start with qty_card as
	 * the slot; it has five entries because dealing stops at five.
	 */
	private int []icart;
	/**
	 * Set once the fifth card lands; after that every touch is swallowed and only the button can
	 * move on.
	 */
	private boolean stopp;
	private Rect mDisplaySize = new Rect();
	private RelativeLayout mLayout;
	private TextView txt12;
	private Button tolk;
	private SharedPreferences mSettings;
	private String APP_PREFERENCES = "mysettings";
	private String APP_PREFERENCES_ZVUK = "zvuk";
	private int zvuk;
	private static final int MAX_STREAMS = 4;
	private SoundPool soundPool;
	private static final int SOUND_PRIORITY = 1;
	private static final int SOUND_QUALITY = 100;
	private static final int HIT_SOUND_ID = 1;
	private static final int MISS_SOUND_ID = 2;
	private static final int DISAPPEAR_SOUND_ID = 3;
	private static final int GLASS_SOUND_ID = 4;
	private Map<Integer, Integer> soundMap;
	private int volume;
	/**
	 * Maps a card view index to its image index in img; it starts as 0..35 and is permuted, so
	 * card i shows img[mCardAr[i]] when flipped.
	 */
	private int []mCardAr=new int[36];
	private int qty_card = 0;
	private int rub[] = {R.drawable.rub_gray};
	/**
	 * Side length of every card view: two sevenths of the screen width, so a 1080 px wide screen
	 * gives about 308.6 px.
	 */
	private float SPOT_DIAMETER;
	private float SPOT_DIAMETER_W;
	private int xSp;
	private int ySp;
	private Handler handler1=new Handler();
	private Handler handler2=new Handler();
	/**
	 * Marks the card grabbed on ACTION_DOWN; ACTION_UP only flips a card whose flag is set, and
	 * the flag is cleared when the flip ends.
	 */
	private boolean[] drag;
	private boolean[] sound;
	private SensorManager sensorManager;
	/**
	 * True while the shuffle runs and while a flip animates, so a second grab can't start
	 * mid-flip.
	 */
	private boolean pausa = false;
	private int currentCard;
	/**
	 * Final in-plane tilt applied to a dealt card once its flip finishes, chosen per slot.
	 */
	private Float ugol;
	private ImageView []card;
	/**
	 * Nine faces per suit in four suits, 36 entries in all, matching the 36 card views and
	 * mCardAr's range.
	 */
	private int img[]={R.drawable.king_b_, R.drawable.tuz_b_, R.drawable.val_b_, R.drawable.dam_b_,
			R.drawable.b6_, R.drawable.b7_, R.drawable.b8_, R.drawable.b9_, R.drawable.b10_,
			R.drawable.king_p_, R.drawable.tuz_p_, R.drawable.val_p_, R.drawable.dam_p_,
			R.drawable.p6_, R.drawable.p7_, R.drawable.p8_, R.drawable.p9_, R.drawable.p10_,
			R.drawable.king_t_, R.drawable.tuz_t_, R.drawable.val_t_, R.drawable.dam_t_,
			R.drawable.t6_, R.drawable.t7_, R.drawable.t8_, R.drawable.t9_, R.drawable.t10_,
			R.drawable.king_c_, R.drawable.tuz_c_, R.drawable.val_c_, R.drawable.dam_c_,
			R.drawable.c6_, R.drawable.c7_, R.drawable.c8_, R.drawable.c9_, R.drawable.c10_};


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView (R.layout.activity_but10);
		// One slot for each of the five cards the user deals.
		icart=new int[5];
		stopp = false;
		mLayout = findViewById(R.id.relativeLayout) ;
		getWindowManager().getDefaultDisplay().getRectSize(mDisplaySize);
		Typeface typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font4));
		mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
		shir = mDisplaySize.right;
		vis = mDisplaySize.bottom;
		txt12=findViewById(R.id.txt12);
		tolk=findViewById(R.id.Button1);
		tolk.setTypeface(typeface);
		txt12.setTypeface(typeface);
		txt12.setText(R.string.mix);
		card = new ImageView[36];
		drag = new boolean[36];
		for(int p = 0; p < 36; p++)
			drag[p] = false;
		// Starts mCardAr as the identity mapping so the shuffle yields a permutation with every
		// image used exactly once.
		for (int g = 0; g < 36; g++)
			mCardAr[g] = g;
		shuffleArray(mCardAr);
		createCard();
		SPOT_DIAMETER = shir * 2f / 7;
		xSp =(int)shir / 2; ySp = 5;
		// Every card is sized, shown face down with the single back image and placed at the same
		// point, half a card in from the top left.
		for(int j = 35; j >= 0; j--)
		{
			card[j].setLayoutParams(new RelativeLayout.LayoutParams((int)SPOT_DIAMETER,
					(int)SPOT_DIAMETER));
			card[j].setImageResource(rub[0]);
			card[j].setX(SPOT_DIAMETER / 2);
			card[j].setY(SPOT_DIAMETER / 2);
			card[j].setVisibility(View.VISIBLE);
		}
		this.sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		this.sensorManager.registerListener(this,
				this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
		// Sound ids are loaded now so they have time to decode before the first shuffle sound
		// plays.
		this.soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, SOUND_QUALITY);
		AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		soundMap = new HashMap<>();
		soundMap.put(HIT_SOUND_ID, this.soundPool.load(this, R.raw.list3, SOUND_PRIORITY));
		soundMap.put(MISS_SOUND_ID, this.soundPool.load(this, R.raw.mix3, SOUND_PRIORITY));
		soundMap.put(DISAPPEAR_SOUND_ID, this.soundPool.load(this, R.raw.mix5, SOUND_PRIORITY));
	}

	/**
	 * Hit test: true when the event's x and y fall inside the view's box built from its position
	 * and size, with edges counting as inside.
	 */
	public boolean onTouch(View v, MotionEvent event)
	{
		float left=v.getX();
		float right=left+v.getWidth();
		float top=v.getY();
		float bottom=top+v.getHeight();
		float ev_x =  event.getX();
		float ev_y = event.getY();

		if(ev_x>=left && ev_x<=right && ev_y>=top && ev_y<=bottom)
			return true;
		else
			return false;
	}
	/**
	 * The first touch anywhere only starts the shuffle; after that, a press grabs a card and a
	 * release to the left of the press deals it.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{

		if(start)
		{
			start = false;
			GameStart();
			return true;
		}
		// Input is ignored during the shuffle and while a flip runs (pausa), and after the fifth
		// card is dealt (stopp).
		if(stopp || pausa)
			return true;
		int action = event.getAction();
		switch (action)
		{
			case MotionEvent.ACTION_DOWN:
				// Raw screen x is kept so ACTION_UP can tell a leftward swipe from a tap or a
				// rightward move.
				start_x =  event.getRawX();
				// A grab only counts on the right half of the screen and while fewer than five
				// cards are dealt; the lowest view index whose box contains the point wins. Cards
				// already dealt face up are not taken again.
				if(start_x >= (shir/2) && qty_card < 5)
					for(int i = 0; i <= 35; i++)
					{
						// Rotation Y of 0 means the card hasn't been flipped; a dealt card keeps
						// 180, so it can't be picked a second time.
						if(card[i].getRotationY() == 0 && onTouch(card[i], event))
						{
							drag[i] = true;
							currentCard = i;
							return true;
						}
					}
				break;
			case MotionEvent.ACTION_UP:
				if(qty_card >= 7)
					break;
				float moveX = event.getRawX();
				// Only a release strictly left of the press counts; a tap with equal x does
				// nothing and the card stays grabbed.
				if((start_x > moveX) && drag[currentCard])
				{
					// The slot comes from how many cards are already dealt. With a 308.6 px card:
					// slots 0 and 2 sit at x 77.1 tilted 30°, slots 1 and 3 at x 324.0 tilted
					// −30°, one card-height apart, and slot 4 sits at x 200.6 and level, all
					// offset down by the text view's height.
					switch (qty_card)
					{
						case 1:
							mesto_x = SPOT_DIAMETER + (SPOT_DIAMETER / 4) - (SPOT_DIAMETER / 5);
							mesto_y = txt12.getHeight() + (SPOT_DIAMETER);
							ugol = -30.f;
							break;
						case 2:
							mesto_x = SPOT_DIAMETER / 4 ;
							mesto_y = txt12.getHeight() + (SPOT_DIAMETER * 2);
							ugol = 30.f;
							break;
						case 3:
							mesto_x = SPOT_DIAMETER + (SPOT_DIAMETER / 4) - (SPOT_DIAMETER / 5);
							mesto_y = txt12.getHeight() + SPOT_DIAMETER * 2;
							ugol = -30.f;
							break;
						case 4:
							mesto_x = (SPOT_DIAMETER - SPOT_DIAMETER / 5)/2 +
									SPOT_DIAMETER / 4;
							mesto_y = txt12.getHeight() + SPOT_DIAMETER * 3;
							ugol = 0.f;
							break;
						case 0:
							mesto_x = SPOT_DIAMETER / 4 ;
							mesto_y = txt12.getHeight() + (SPOT_DIAMETER);
							ugol = 30.f;
							break;
					}
					// The card turns 180° about Y while moving to the slot, and its translation is
					// animated to the slot offsets.
					PropertyValuesHolder rot = PropertyValuesHolder.ofFloat(View.ROTATION_Y, 180f);
					PropertyValuesHolder loc_x = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, mesto_x);
					PropertyValuesHolder loc_y = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, mesto_y);
					ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(card[currentCard], rot, loc_x, loc_y);
					animator.addListener(new AnimatorListenerAdapter()
					{
						// Pausing input at the start, not at the swipe, blocks new grabs for the
						// whole 700 ms flip.
						@Override
						public void onAnimationStart(Animator animation)
						{
							pausa = true;
							mLayout.bringChildToFront(card[currentCard]);
							// Recorded at the start, while qty_card still names the free slot,
							// because qty_card is only incremented in onAnimationEnd.
							icart[qty_card] = mCardAr[currentCard];
							if(zvuk == 1 && soundPool != null)
								soundPool.play(HIT_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
						}
						@Override
						public void onAnimationEnd(Animator animation)
						{
							drag[currentCard] = false;
							qty_card++;
							pausa = false;
							// The slot tilt is applied only after the flip so it doesn't mix with
							// the Y turn.
							card[currentCard].setRotation(ugol);
							// The fifth flip ends dealing: the prompt text is hidden and the
							// button for the next screen appears.
							if(qty_card == 5)
							{
								stopp = true;
								txt12.setVisibility(View.INVISIBLE);
								tolk.setVisibility(View.VISIBLE);
							}
						}
					});
					animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
					{
						@Override
						public void onAnimationUpdate(ValueAnimator valueAnimator)
						{
							// The face image is swapped once the turn passes halfway, when the
							// card is edge-on, so the back shows before that point and the face
							// after it.
							if (valueAnimator.getAnimatedFraction() >=  0.5)
							{
								card[currentCard].setImageResource (img[mCardAr[currentCard]]);
							}
						}
					});
					animator.setDuration(700);
					animator.setInterpolator(new AccelerateDecelerateInterpolator());
					animator.start();
				}
			default: break;
		}
		return true;

	}
	/**
	 * Finishes this screen and passes the five picked image indexes to Tolk_today_3 under the key
	 * "icart".
	 */
	public void onClick(View v)
	{
		switch(v.getId())
		{
			case R.id.Button1:
				finish();
				Intent mIntent = new Intent(this, Tolk_today_3.class);
				mIntent.putExtra("icart", icart);
				startActivity(mIntent);
				break;
		}
	}
	/**
	 * Shuffle animation driven by delayed posts: the deck splits into two piles, gathers in the
	 * centre and splits again every 300 ms up to 1500 ms, with mCardAr reshuffled before each step
	 * after the first. At 1800 ms the deck moves to the top right, and at 2400 ms it is fanned
	 * down and input is allowed again.
	 */
	public void GameStart()
	{
		SPOT_DIAMETER_W = SPOT_DIAMETER / 1.5f;
		// No card can be taken while the shuffle reorders mCardAr and moves the cards.
		pausa = true;
		// Pile corners for a 1080 px screen: card width 205.7, left pile x 167.1 and right pile x
		// 707.1, both vertically centred.
		float x0 = shir / 4 - SPOT_DIAMETER_W / 2;
		float y0 = vis / 2 - SPOT_DIAMETER / 2;
		float x1 = shir - (shir / 4) - SPOT_DIAMETER_W / 2;
		float x;
		long table_x = 300;
		long table_y = 0;
		for(int i = 0; i < img.length; i++)
		{
			// Even indexes go to the left pile and odd ones to the right; subtracting i shifts
			// each card up and left by one pixel per index so the pile looks stacked.
			x = i % 2 == 0 ? x0 - i : x1 - i;
			card[i].animate().x(x).y(y0-i).setDuration(table_x);
		}
		Handler myHandler=new Handler();
		myHandler.postDelayed(new Runnable()
		{
			@Override
			public void run() {
				if(zvuk == 1 && soundPool != null)
					soundPool.play(MISS_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
				float xx= shir / 2 - SPOT_DIAMETER_W / 2;
				float yy= vis / 2 - SPOT_DIAMETER / 2;
				for(int i = 0; i < img.length; i++)
				{
					// Because mCardAr is a permutation, indexing card through it still moves all
					// 36 views once while changing which card ends on top; the duration grows by 1
					// ms per index, e.g. 300 ms to 335 ms.
					card[mCardAr[i]].animate().x(xx - i).y(yy - i).setDuration(table_x + i + table_y);
				}
			}
		},300);
		myHandler.postDelayed(new Runnable()
		{
			@Override
			public void run() {
				shuffleArray(mCardAr);
				float x0 = shir / 4 - SPOT_DIAMETER_W / 2;
				float y0 = vis / 2 - SPOT_DIAMETER / 2;
				float x1 = shir - (shir / 4) - SPOT_DIAMETER_W / 2;
				float x;
				for(int i = 0; i < img.length; i++)
				{
					x = i % 2 == 0 ? x0 - i : x1 - i;
					card[mCardAr[i]].animate().x(x).y(y0-i).setDuration(table_x + i + table_y);
				}
			}},600);
		myHandler.postDelayed(new Runnable()
		{
			@Override
			public void run() {
				shuffleArray(mCardAr);
				float xx= shir / 2 - SPOT_DIAMETER_W / 2;
				float yy= vis / 2 - SPOT_DIAMETER / 2;
				for(int i = 0; i < img.length; i++)
				{
					card[mCardAr[i]].animate().x(xx - i).y(yy - i).setDuration(table_x + i + table_y);
				}
			}},900);
		myHandler.postDelayed(new Runnable()
		{
			@Override
			public void run() {
				shuffleArray(mCardAr);
				float x0 = shir / 4 - SPOT_DIAMETER_W / 2;
				float y0 = vis / 2 - SPOT_DIAMETER / 2;
				float x1 = shir - (shir / 4) - SPOT_DIAMETER_W / 2;
				float x;
				for(int i = 0; i < img.length; i++)
				{
					x = i % 2 == 0 ? x0 - i : x1 - i;
					card[mCardAr[i]].animate().x(x).y(y0-i).setDuration(table_x + i + table_y);
				}
			}},1200);
		myHandler.postDelayed(new Runnable()
		{
			@Override
			public void run() {
				shuffleArray(mCardAr);
				float xx= shir / 2 - SPOT_DIAMETER_W / 2;
				float yy= vis / 2 - SPOT_DIAMETER / 2;
				for(int i = 0; i < img.length; i++)
				{
					card[mCardAr[i]].animate().x(xx - i).y(yy - i).setDuration(table_x + i + table_y);
				}
			}},1500);
		Handler chandler = new Handler();
		// Stacks the whole deck at the top right, one pixel further right and down per index, over
		// 500 ms, so it has settled before Vniz reads the positions at 2400 ms.
		chandler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				for(int i = 0; i < 36; i++)
				{
					card[i].animate().x(shir - SPOT_DIAMETER + i).y(i).setDuration(500);
				}
			}
		},1800);
		// Fanning the deck, changing the prompt and unpausing happen together, so grabbing is only
		// possible once the deck is spread.
		handler1.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				Vniz();
				txt12.setText(R.string.futur9_bot);
				pausa = false;
			}
		},2400);


	}

	/**
	 * Fisher–Yates shuffle in place: walking from the end, each position swaps with a random index
	 * from 0 up to itself. Arrays of length 0 or 1 are left unchanged.
	 */
	static  void shuffleArray(int[] ar)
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
	 * Binds the 36 layout views k0..k35 to card indexes 0..35; every other method assumes all of
	 * them are present.
	 */
	public void createCard()
	{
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
	 * Spreads the deck downward from where each card sits, shifting card i by i steps of a 45th of
	 * the screen height, after playing the sound if enabled.
	 */
	public void Vniz()
	{
		if(zvuk == 1 && soundPool != null)
			soundPool.play(DISAPPEAR_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
		for(int i = 0; i <= 35; i++)
		{
			currentCard = i;
			// On a 1920 px tall screen a step is about 42.7 px, so card 35 drops about 1493 px
			// while card 0 stays put.
			card[i].animate().y(card[i].getY() + i * (vis / 45)).setDuration(500)
					.setListener(new AnimatorListenerAdapter()
					{
						@Override
						public void onAnimationStart(Animator animation) {}
						@Override
						public void onAnimationEnd(Animator animation) {}
					});

		}
	}
	/**
	 * Same spread as Vniz, but each card also shifts right by i times a 72nd of the screen width.
	 */
	public void Vniz_()
	{
		if(zvuk == 1 && soundPool != null)
			soundPool.play(DISAPPEAR_SOUND_ID, volume, volume, SOUND_PRIORITY, 0, 1f);
		for(int i = 0; i <= 35; i++)
		{
			currentCard = i;
			card[i].animate().x(card[i].getX() + i * (shir / 72))
					.y(card[i].getY() + i * (vis / 45)).setDuration(500)
					.setListener(new AnimatorListenerAdapter()
					{
						@Override
						public void onAnimationStart(Animator animation) {}
						@Override
						public void onAnimationEnd(Animator animation) {}
					});

		}
	}
	/**
	 * Moves one card along a four-leg path (to mid-height, to the right edge, to han_yy, then to
	 * han_xx), with legs posted 450 ms apart and each adding −190° of rotation. The last leg
	 * brings the card to the front, and its rotation is reset to 0 when it ends.
	 */
	public void rotateCard(final int ind, final int han_xx, final int han_yy)
	{
		currentCard = ind;
		card[ind].animate().y(vis / 2).rotationBy(-190).setDuration(500);
		handler2.postDelayed(new Runnable()
		{
			@Override
			public void run() {
				card[ind].animate().x(shir - SPOT_DIAMETER).rotationBy(-190).setDuration(500);
			}
		},450);

		handler2.postDelayed(new Runnable()
		{
			@Override
			public void run() {
				card[ind].animate().y(han_yy).rotationBy(-190).setDuration(500);
			}
		},900);
		handler2.postDelayed(new Runnable()
		{
			@Override
			public void run() {
				card[ind].animate().x(han_xx)
						.rotationBy(-190)
						.setDuration(500)
						.setListener(new AnimatorListenerAdapter()
						{
							@Override
							public void onAnimationStart(Animator animation)
							{
								mLayout.bringChildToFront(card[ind]);
							}
							@Override
							public void onAnimationEnd(Animator animation)
							{
								card[ind].setRotation(0);
							}});

			}
		},1350);

	}
	/**
	 * Re-registers the accelerometer dropped in onPause and re-reads the sound setting, since it
	 * may have changed while the screen was hidden.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
		mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
		if (mSettings.contains(APP_PREFERENCES_ZVUK))
		{
			// Получаем число из настроек
			zvuk = mSettings.getInt(APP_PREFERENCES_ZVUK, 0);
		}
		// A missing or zero setting is treated as sound on, so zvuk is 1 unless some other value
		// is stored.
		if(zvuk == 0)
			zvuk = 1;
		if(zvuk == 1)
		{
			Intent mIntent = new Intent(this, MyService.class);
			startService(mIntent);
		}
	}


	/**
	 * Unregistering here stops shake events while the screen is hidden.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		sensorManager.unregisterListener(this);
	}

	/**
	 * Stops the music service when the user leaves the app, mirroring the start in onResume.
	 */
	@Override
	protected void onUserLeaveHint()
	{
		super.onUserLeaveHint();
		if(zvuk == 1)
		{
			Intent mIntent = new Intent(this, MyService.class);
			stopService(mIntent);
		}
	}
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
	}

	/**
	 * Shake detection works only before the game starts; afterwards start is false and events are
	 * ignored.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		if(start && event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
		{
			float x = event.values[0];
			float y = event.values[1];
			float z = event.values[2];
			float a = x * x + y * y + z * z;
			// vibr reaches 1 once the squared magnitude reaches g squared, so no square root is
			// needed. A phone lying still gives about 1, so a shake must reach 2.
			float vibr = a / (SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH);
			// For example, a total acceleration of 13.9 m/s² gives a ratio of about 193/96.2 ≈ 2.0
			// and starts the shuffle.
			if(vibr >= 2)
			{
				start = false;
				GameStart();
			}
		}

	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}
}
