package com.cylaren.islamicfactresource;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.cylaren.islamicfactresource.dao.DaoManager;
import com.cylaren.islamicfactresource.db.dao.CATEGORY;
import com.cylaren.islamicfactresource.db.dao.CATEGORYDao;
import com.cylaren.islamicfactresource.db.dao.FACTS;
import com.cylaren.islamicfactresource.db.dao.FACTSDao;
import com.cylaren.islamicfactresource.db.dao.Product;
import com.cylaren.islamicfactresource.util.AdsIntegratedClass;
import com.cylaren.islamicfactresource.util.DTechPreferences;
import com.cylaren.islamicfactresource.util.GoogleAnalyticsClass;
import com.cylaren.islamicfactresource.util.ImageDimensions;
import com.cylaren.islamicfactresource.util.InterstitialFullScreenAds;
import com.cylaren.islamicfactresource.util.LocalRateAppClass;
import com.cylaren.islamicfactresource.util.ParserAPI;
import com.cylaren.islamicfactresource.util.Scaler;
import com.cylaren.islamicfactresource.util.Utilities;
import com.parse.PushService;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.brickred.socialauth.android.SocialAuthAdapter;
import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends Activity {
	private String	mEmptyMsg	= "Favourite List is Empty";
	private Product			mProduct;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		LocalRateAppClass.printIntentKeys(this);
		SplashActivity.setScreenSize(this);
		mAQ = new AQuery(this);
		mScaler = new Scaler(this,1200,1920);
		try{
			// A failure here is only logged, so the rest of setup still runs.
			PushService.setDefaultPushCallback(this,MainActivity.class);
		}catch(Exception e){
			e.printStackTrace();
		}
		ParserAPI.setNotification(this,MainActivity.class);
		reAssignDrawables();

		mMenuImagesList.clear();
		mAQ.id(R.id.categoryImageView).clicked(this, "menuClcikedView");
		
		// The needle starts on tag 2, matching NEEDLE_DEFAULT_ANGLE: 180 = ANGLE * 2.
		mNeedleImageView = mAQ.id(R.id.needleImageView).tag(2).getImageView();
		mMainMenuRelativeLayout = (RelativeLayout)mAQ.id(R.id.mainMenuRelativeLayout).getView();
		mAQ.id(R.id.logoImageView).margin(0f,0f,0f,mScaler.getDpFromPercentageOfHeight(3f));
		
		mMenuImagesList.clear();
		// Tags index mMenuActiveIds and mMenuDefaultIds and choose the case in
		// switchingToNextActivity: 0 categories, 1 random, 2 the moreApps image, 3 favourites. The
		// array order must follow these tags.
		mMenuImagesList.add(mAQ.id(R.id.categoryImageView).tag(0).getImageView());
		mMenuImagesList.add(mAQ.id(R.id.favroteImageView).tag(3).getImageView());
		mMenuImagesList.add(mAQ.id(R.id.randomImageView).tag(1).getImageView());
		mMenuImagesList.add(mAQ.id(R.id.moreAppsImageView).tag(2).getImageView());
		addMenuListener();
		handleDialComponents();
		// Loaded before updatingNewFactsNew, which reads its status. If the row is missing, that
		// method stops on the null and leaves its flag unset, so the load is tried again on the
		// next start.
		mProduct = DaoManager.getSession(this).getProductDao().load(1L);
		try{
			LocalRateAppClass.checkRateDialogDisplayed(this);
			// A 10 ms duration puts the needle at its default angle almost at once.
			getAndStartAnimation(mNeedleImageView, NEEDLE_DEFAULT_ANGLE,10);

			// A null product throws here, and the catch skips the ad setup.
			if (mProduct.getStatus() == 0) {
				AdsIntegratedClass.setupAds((LinearLayout)mAQ.id(R.id.mainBannerLinearLayout).getView(), this);
			}
		}catch(NullPointerException e){
		} catch (Exception e) {
		}
		
		if (!DTechPreferences.checkPreferenceExists(this, DREAM_ADDED_KEY)) {
			// Runs before the fact loaders, which look up the category of every fact. The flag is
			// set even if the insert failed, because addDreamCategory catches its own errors, so a
			// failed insert is never retried.
			addDreamCategory();
			DTechPreferences.setPreferenceForInt(this, DREAM_ADDED_KEY, 1);
		}
		
		updatingNewFacts();
		updatingNewFactsNew();
		// Runs after the loaders in the same start, so these keys are deleted from whatever rows
		// exist at that point, including any just inserted.
		checkDeletedFact();
		mInterstitialFullScreenAds = new InterstitialFullScreenAds(this);
		mInterstitialFullScreenAds.loadInterstitial();
	}
	
	
	private void reAssignDrawables(){
		mScaler.scaleImage(R.drawable.wheel_xx, R.id.wheelImageView, (short) 1);
		mScaler.scaleImage(R.drawable.logo_xx, R.id.logoImageView, (short) 1);
		mScaler.scaleImage(R.drawable.needle_xx, R.id.needleImageView, (short) 1);
		mScaler.scaleImage(R.drawable.random_default_xx, R.id.randomImageView, (short) 1);
		mScaler.scaleImage(R.drawable.catagories_default_xx, R.id.categoryImageView, (short) 1);
		mScaler.scaleImage(R.drawable.moreapps_default_xx, R.id.moreAppsImageView, (short) 1);
		mScaler.scaleImage(R.drawable.fav_default_xx, R.id.favroteImageView, (short) 1);
	}
	
		
	/*
	 * Key for storing firstTime Insertion Into DB
	 * we will make sure that this will only run on one time
	 */
	private final String	FACT_INSERT_KEY					= "Insert new Facts Key";
	/* AQuery object */
	private AQuery			mAQ;
	/* AddSense InterstitialAD */
	private InterstitialFullScreenAds	mInterstitialFullScreenAds;
	private Scaler	mScaler;

	/*
	 * First Run, we are setting the key off, then the facts from the old
	 * JSON file are loaded once
	 */
	private void updatingNewFacts() {
		try {
			// Creating the key with 0 makes the read below return 0 on the first start, which
			// triggers the load.
			if (!DTechPreferences.checkPreferenceExists(this, FACT_INSERT_KEY)) {
				DTechPreferences.setPreferenceForInt(this, FACT_INSERT_KEY, 0);
			}
			// Only 0 runs the old-file load. loadOldFacts sets the key to 1 once every entry is
			// inserted.
			if (DTechPreferences.getPreference(this, FACT_INSERT_KEY) == 0) {
				loadOldFacts();
			}
		} catch (Exception e) {
		}
	}

	/*
	 * Whenever app starts for first time after INSTALL, it will load the
	 * FACTS by parsing JSON file and inserting into Database-DAOManager,
	 * marking their categories as new
	 */
	private void loadOldFacts() {
		SQLiteDatabase db = DaoManager.getSession(this).getDatabase();
		db.beginTransaction();
		try {
			if (DTechPreferences.getPreference(this, FACT_INSERT_KEY) != 1) {
				/* Inserting one by one data from JSON file */
				String jsonString = Utilities.getStringFromFileOld(this);

				JSONArray jArray = new JSONObject(jsonString)
						.getJSONArray("facts");
				int catId;
				for (int i = 0; i < jArray.length(); i++) {
					// Each row gets its own FACTS: insert attaches the object to the session
					// under its new key.
					FACTS fact = new FACTS();
					catId = Integer.parseInt(jArray.getJSONObject(i)
							.getString("id"));
					fact.setCategoryId(catId);
					fact.setFactText(jArray.getJSONObject(i).getString(
							"text"));
					fact.setId(null);
					fact.setISFAVORITE(false);
					fact.setISLIKED(false);
					fact.setISREAD(false);
					fact.setISRECENT(false);
					fact.setLikeCount(0);
					fact.setISNEW(true);
					DaoManager.getSession(this).getFACTSDao()
					.insert(fact);
					
					CATEGORYDao catDao = DaoManager.getSession(this).getCATEGORYDao();
					// If a fact's category row does not exist, cat is null and the
					// NullPointerException ends the loop through the outer catch.
					CATEGORY     cat  = catDao.loadByRowId(catId);
					
					// Only categories not already marked new are written back, so each
					// category is updated at most once per load.
					if(!cat.getISNEW()){
						cat.setISNEW(true);
						catDao.update(cat);
					}
				}
				// The flag is set only after the whole array is inserted. If any entry throws,
				// the catch skips this line, the flag stays 0 and the rows already added are
				// rolled back, so the next start inserts again from the first entry.
				DTechPreferences.setPreferenceForInt(this, FACT_INSERT_KEY,
						1);
				db.setTransactionSuccessful();
			}
		} catch (Exception e) {
		} finally {
			db.endTransaction();
		}
	}

	private static final String	NEW_FACT_INSERT_KEY					= "Insertnew229facts";
	
	private RelativeLayout mMainMenuRelativeLayout;
	/* ImageView which will be used as runner on wheel(Wheel ImageView)*/
	private ImageView		mNeedleImageView;
	private ArrayList<ImageView> mMenuImagesList = new ArrayList<ImageView>();
	
	/*
	 * Array of Active and Default Icons for the main Wheel-menu
	 */
	private int[]					mMenuActiveIds				= {
			
			R.drawable.catagories_active_xx,
			R.drawable.random_active_xx,
			R.drawable.moreapps_active_xx,
			R.drawable.fav_active_xx
	};
	private int[]					mMenuDefaultIds				= { 
			R.drawable.catagories_default_xx,
			R.drawable.random_default_xx,
			R.drawable.moreapps_default_xx,
			R.drawable.fav_default_xx
	};
	/* Request Code for activities for forResult */
	private static final int	REQUEST_CODE					= 123;
	/*
	 * Rotation Angle making it constant for our diameter angle
	 */
	private static final int	ANGLE							= 90;
	
	/*
	 * constant for Animation Duration
	 */
	private static final int	NEEDLE_ANIM_TIME				= 600;
	private static final int	NEEDLE_DEFAULT_ANGLE			= 180;
	
	static public SocialAuthAdapter mSocialAdapter					= null;
	private static final String DREAM_ADDED_KEY              = "DREAM_ADDED_KEY";
	/* Key for executing the deletion of old facts only one time */
	private static final String DELETED_OLD_FACTS_KEY        = "deletedoldfacts";
	
	/* This will call only for the first time to update+refresh the facts list only */
	private void updatingNewFactsNew() {
		try {
			// Status 0 gates this one-time load as well as the ads. With any other status nothing
			// is loaded and the flag stays unset.
			if (mProduct.getStatus() == 0) {
				if (DTechPreferences.getPreference(this, NEW_FACT_INSERT_KEY) != 1) {
					loadNewFacts();
					// Both loaders catch their own errors, so the flag below is set even when
					// either one stops partway.
					loadProphetsFact();
					/*
					 * Now we are setting the flag up here that if this function
					 * has once execution, we will go in else part whenever we
					 * are try to update the facts list
					 */
					DTechPreferences
					.setPreferenceForInt(this, NEW_FACT_INSERT_KEY, 1);
				}
			}
		} catch (Exception e) {
		}
	}
/**
 * Loads new facts from json file 
 * and marks their categories as new
 * 
 */
	private void  loadNewFacts() {
		try {
			String jsonString = Utilities.getStringFromFile(this);
			
			JSONArray jArray = new JSONObject(jsonString)
					.getJSONArray("facts");
			for (int i = 0; i < jArray.length(); i++) {
				FACTS fact = new FACTS();
				/*Set CategoryId for facts*/
				final int catId = Integer.parseInt(jArray.getJSONObject(i)
						.getString("ID"));
				fact.setCategoryId(catId);
				/*Set Fact text*/
				fact.setFactText(jArray.getJSONObject(i).getString(
						"Fact"));
				fact.setId(null);
				fact.setISFAVORITE(false);
				fact.setISLIKED(false);
				fact.setISREAD(false);
				fact.setISRECENT(false);
				fact.setLikeCount(0);
				fact.setISNEW(true);
				DaoManager.getSession(this).getFACTSDao()
						.insert(fact);
				
				CATEGORYDao catDao = DaoManager.getSession(this).getCATEGORYDao();
				CATEGORY     cat  = catDao.loadByRowId(catId); 
				if(!cat.getISNEW()){
					cat.setISNEW(true);
					catDao.update(cat);
				}
			}
		} catch (Exception e) {
		}
	}
	/**
	 * This method is used to add Dream Category in Category List 
	 */
	private void addDreamCategory(){
		try{
			CATEGORY dcat = new CATEGORY();
			// Fixed key 9. If a category with that key already exists, the insert throws and the
			// error is only logged.
			dcat.setId(9l);
			dcat.setImageName("cat_image_");
			dcat.setISNEW(true);
			dcat.setName("Dreams");
			DaoManager.getSession(this).getCATEGORYDao().insert(dcat);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Here we will check that some old facts were deleted or not 
	 * If not we will delete them once
	 */
	private void checkDeletedFact(){
		try{
			if (DTechPreferences.getPreference(this, DELETED_OLD_FACTS_KEY) != 1) {
				// deleteFacts catches its own errors, so the flag is set even if some deletions
				// fail, and they are not retried.
				deleteFacts();
				DTechPreferences
				.setPreferenceForInt(this, DELETED_OLD_FACTS_KEY, 1);
			}
		}catch(Exception e){
			
		}
	}
	
		
	/**
	 * Loads Prophets from json file,
	 * joining every two entries into one fact
	 * 
	 */
	private void loadProphetsFact() {
		try {
			String jsonString = Utilities.getStringFromFileProphets(this);
			JSONArray jArray = new JSONObject(jsonString)
					.getJSONArray("Prophets");
			for (int i = 0; i < jArray.length(); i++) {
				FACTS fact = new FACTS();
				/*
				 * Set CategoryId for facts
				 */
				final long catId = 3l;
				fact.setCategoryId(catId);
				/*
				 * Set Fact text
				 */
				fact.setFactText((jArray.getJSONObject(i)
						.getString("Facts")+"\n"+(jArray.getJSONObject(i+1)
								.getString("Facts"))));
				fact.setId(null);
				fact.setISFAVORITE(false);
				fact.setISLIKED(false);
				fact.setISREAD(false);
				fact.setISRECENT(false);
				fact.setLikeCount(0);
				fact.setISNEW(true);
				DaoManager.getSession(this).getFACTSDao().insert(fact);
				i=i+1;
				
				CATEGORYDao catDao = DaoManager.getSession(this).getCATEGORYDao();
				CATEGORY     cat  = catDao.loadByRowId(catId);

				if(!cat.getISNEW()){
					cat.setISNEW(true);
					catDao.update(cat);
				}
			}
		} catch (Exception e) {
		}

	}
	/**
	 * This method is used to delete the old facts which are no longer required 
	 * 
	 */	
	private void deleteFacts(){
		try{
			
			final long deletedFacts []= {24,341,45,79,473,313,197,251,91};
			for(int fact =0;fact <deletedFacts.length; fact++ ){
				// Each key is deleted in its own transaction. An exception stops the remaining
				// keys.
				DaoManager.getSession(this).getFACTSDao().deleteByKeyInTx(deletedFacts[fact]);
			}
		}catch(Exception e){
			
		}
	}
	private static final String REPLACE_FACT_DATA            = "replacefact";
	/** 
	 * This method will remove the previous fact which will be completely removed and will be added to new 
	 *  
	 */
	private void replaceFactData(){
		try{
			/*This passed id need to be deleted*/
			FACTS facts = new FACTS(345l);
			/*Deleting fact*/
			DaoManager.getSession(this).getFACTSDao().delete(facts);
			FACTS f = new FACTS();
			f.setFactText("When Abraham (AS) refused to worship idols, the people of Mesopotamia put him in fire." );
			/*Set CategoryId for facts*/
			final long catId = 3l;
			f.setCategoryId(catId);
			f.setId(null);
			f.setISFAVORITE(false);
			f.setISLIKED(false);
			f.setISREAD(false);
			f.setISRECENT(false);
			f.setLikeCount(0);
			f.setISNEW(false);
			DaoManager.getSession(this).getFACTSDao().insert(f);
		}catch(Exception e){
			
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    if (requestCode == REQUEST_CODE){
	    	// Only screens started with REQUEST_CODE lead here. The search screen is started with
	    	// startActivity, so returning from it shows no interstitial.
	    	mInterstitialFullScreenAds.showInterstitial();
	    }
	    super.onActivityResult(requestCode, resultCode, data);
	}
	
	/********************************************************
	 * ROTATION/ANIMATION/SWITCHING
	 ********************************************************/
	
	/*
	 * Rotating Needle code starts here. Here we will handle the initial
	 * checking(On TouchDown Event) and calling the switch-case function from
	 * where we will move to the next Activity
	 */
	View.OnTouchListener			mMenuOnTouchListener		= new View.OnTouchListener() {
															@SuppressLint("ClickableViewAccessibility")
															@Override
															public boolean onTouch(
																	View v,
																	MotionEvent event) {
																boolean result = false;
																// Every view given this listener has a numeric tag;
																// parseInt throws on anything else.
																int clickedTag = Integer.parseInt(v.getTag().toString());
																int currentTag = Integer.parseInt(mNeedleImageView.getTag().toString());
																switch (event.getAction()) {

																case MotionEvent.ACTION_DOWN: {
																	mAQ.id(v).image(mScaler.getDrawable(mMenuActiveIds[clickedTag],
																					(short) 1));
																	result = true;
																	break;
																}
																case MotionEvent.ACTION_UP: {
																	mAQ.id(v)
																			.image(mScaler.getDrawable(mMenuDefaultIds[clickedTag],
																							(short) 1));
																	// Touching the item the needle already points at
																	// opens its screen right away. Any other item first
																	// turns the needle, and its screen opens when the
																	// turn ends.
																	if (clickedTag == currentTag) {
																		switchingToNextActivity();
																	} else {
																		setNeedleAnimation(mNeedleImageView,
																						getAngle(currentTag, clickedTag));
																		// The tag is updated now so that
																		// switchingToNextActivity reads the new target when
																		// the animation ends.
																		mNeedleImageView.setTag(clickedTag);
																	}
																	// Touches stay off until they are restored: in
																	// onResume and onRestart, after the favourites
																	// dialog is cancelled, and at once for the random
																	// and favourites cases.
																	removeMenuListener();
																	result = true;
																	break;
																}
																}
																
																return result;
															}
														};
	
	
	
	/*
	 * Fetching the relative position based on the current position and the
	 * position where user have selected the menu
	 */
	private int getAngle(int currentTag, int angleTag) {
		// Returns an absolute angle, not a step from currentTag. Tag 3 gives 270 degrees wherever
		// the needle stands.
		return ANGLE * angleTag;
	}
	
	
	
	/*
	 * Rotates the needle and, once the rotation ends, switches to the
	 * selected screen
	 */
	@SuppressWarnings("unused")
	private void setNeedleAnimation(final View view, int angle) {
		ObjectAnimator animation = getAndStartAnimation(view, angle, NEEDLE_ANIM_TIME);
		animation.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {
			}
			
			@Override
			public void onAnimationRepeat(Animator animator) {
			}
			
			@Override
			public void onAnimationEnd(Animator animator) {
				/* Cancels the animation: so that it can resume from new(default) point */
				view.clearAnimation();
				
				/* Calling the function which will identify which activity we need to jump */
				switchingToNextActivity();
			}
			
			@Override
			public void onAnimationCancel(Animator animator) {
			}
		});
		
		animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			
			@Override
			public void onAnimationUpdate(ValueAnimator animator) {
			}
		});
	}
	
	
	
	/*
	 * default rotation function which will rotate the image either to default
	 * position or to a respective angle
	 */
	@SuppressLint("NewApi")
	private ObjectAnimator getAndStartAnimation(View view, int angle, int time) {
		/* NEW OBJECT-ANIMATOR ANIMATION START HERE */
		ObjectAnimator animation = ObjectAnimator.ofFloat(view, "rotation", new float[] { angle });
		animation.setDuration(time);
		
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.play(animation);
		animatorSet.start();
		/* NEW OBJECT-ANIMATOR ANIMATION ENDS HERE */
		return animation;
	}
	
	
	
	/*
	 * Switch-case function which will jump the user to a new activity as per
	 * user's/wheel position in wheel
	 */
	private void switchingToNextActivity() {
		Intent intent;
		
		final int tag = Integer.parseInt(mNeedleImageView.getTag().toString());
		
		switch (tag) {
			/* Category */
			case 0:
				try {
					intent = new Intent(this, CategoryListActivity.class);
					startActivityForResult(intent, REQUEST_CODE);
					Utilities.setStartEndAnimation(mAQ);
				} catch (ActivityNotFoundException e) {
					showToastMsg("Fact Categories Screen not found: " + e.getMessage());
				} catch (Exception e) {
					showToastMsg("Fact Categories Screen problem found: " + e.getMessage());
				}
				break;
			
			
			/* Random Facts */
			case 1:
				try {
					intent = new Intent(this, FactDisplayActivity.class);
					intent.putExtra("RANDOMKEY", tag);
					startActivityForResult(intent, REQUEST_CODE);
					Utilities.setStartEndAnimation(mAQ);
					addMenuListener();
				} catch (ActivityNotFoundException e) {
					showToastMsg("Fact Display Screen not found: " + e.getMessage());
				} catch (Exception e) {
					showToastMsg("Fact Display Screen problem found: " + e.getMessage());
				}
				break;
			
			/* Search */
			case 2:
				try {
					intent = new Intent(this, SearchActivity.class);
					startActivity(intent);
					Utilities.setStartEndAnimation(mAQ);
				}catch ( ActivityNotFoundException e) {
					
				}catch ( Exception e) {
					
				}
				
				break;
			
			/* Favorites */
			case 3:
				// An empty favourites list shows a dialog instead of opening the display screen.
				if (isFavoritesAvailable()) {
					try {
						intent = new Intent(this, FactDisplayActivity.class);
						intent.putExtra("FAVORITESKEY", tag);
						startActivityForResult(intent, REQUEST_CODE);
						Utilities.setStartEndAnimation(mAQ);
					} catch (ActivityNotFoundException e) {
						showToastMsg("Fact Display Screen not found: " + e.getMessage());
					} catch (Exception e) {
						showToastMsg("Fact Display Screen problem found: " + e.getMessage());
					}
				} else {
					displayEmptyResultDialog();
				}
				addMenuListener();
				break;
		}
	}
	
	
	
	/*
	 * Checks whether any fact is marked as favourite
	 */
	private boolean isFavoritesAvailable() {
		boolean status = false;
		// Loads every favourite row only to test whether at least one exists.
		List<FACTS> facts = DaoManager.getSession(this)
				.getFACTSDao().queryBuilder()
				.where(FACTSDao.Properties.ISFAVORITE.eq(true)).build().list();
		if (facts.size() > 0) {
			status = true;
		}
		return status;
	}
	
	
	
	/*
	 * Adding listener to the render-menu
	 */
	private void addMenuListener() {
		for (ImageView v : mMenuImagesList) {
			v.setOnTouchListener(mMenuOnTouchListener);
		}
	}
	
	
	
	/*
	 * Removing listener to the render-menu
	 */
	private void removeMenuListener() {
		for (ImageView v : mMenuImagesList) {
			v.setOnTouchListener(null);
		}
	}
	
	
	
	/*
	 * Method to scale relative view as well as background image
	 */
	private void handleDialComponents() {
		BitmapDrawable draw;
		try {
			// The menu layout is sized to the scaled wheel image and centred, so the items placed
			// inside it line up with the wheel.
			draw = (BitmapDrawable) mScaler.getDrawable(R.drawable.wheel_xx, (short) 1);
			ImageDimensions imageSize = Utilities.getImageSize(draw);
			RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(imageSize.getWidth(),imageSize.getHeight());
			lParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			lParams.addRule(RelativeLayout.CENTER_VERTICAL);
			mMainMenuRelativeLayout.setLayoutParams(lParams);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	/*******************************************************/
	/********************************************************
	 * ANDROID-ACTIVITY FUNCTIONS
	 ********************************************************/
	/*******************************************************/
	
	@Override
	protected void onStart() {
		super.onStart();
		GoogleAnalyticsClass.startTracking(this);
	}
	
	
	
	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalyticsClass.stopTracking(this);
	}
	
	
	
	@Override
	public void onRestart() {
		addMenuListener();
		super.onRestart();
	}
	
	
	
	@Override
	public void onResume() {
		super.onResume();
		addMenuListener();
		AdsIntegratedClass.resumeAdView();
	}
	
	
	
	@Override
	public void onPause() {
		AdsIntegratedClass.pauseAdView();
		super.onPause();
	}
	
	
	
	@Override
	public void onDestroy() {
		AdsIntegratedClass.destroyAdView();
		super.onDestroy();
	}
	
	
	
	/*
	 * Applying start and end animation using AQ-AndroidQuerry
	 */
	@Override
	public void finish() {
		
		
		/* For rating the app this will be the global-use-case */
		try {
			LocalRateAppClass.updateRateCount(this);
			// The needle animation is cleared before the exit animation starts.
			if (mNeedleImageView != null)
				mNeedleImageView.clearAnimation();
			/* Setting the end start animation */
			Utilities.setEndStartAnimation(mAQ);
			// mSocialAdapter is static and shared across screens. Both providers are signed out
			// here, before super.finish().
			if (mSocialAdapter != null) {
				mSocialAdapter.signOut(this, "facebook");
				mSocialAdapter.signOut(this, "twitter");
			}
		} catch (NullPointerException e) {
		} catch (Exception e) {
		}
		super.finish();
	}
	
	
	
	private void displayEmptyResultDialog() {
		// AlertDialog-Caller, will be called from different-places to show Alert
		// alert-dialog
		
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		// set title
		alertDialogBuilder.setTitle( "Alert!" );
		
		// dialog box icon
		alertDialogBuilder.setIcon( android.R.drawable.ic_dialog_alert);
		
		// set dialog message
		alertDialogBuilder
				.setMessage(mEmptyMsg)
				.setCancelable(true)
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int id) {
						// if this button is clicked, just close
						// the dialog box and do nothing
						dialog.cancel();
					}
				});
		
		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		// on CANCEL
		alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
		// show it
		alertDialog.show();
		// This replaces the empty listener set above. The OK button calls cancel, so both OK and
		// Back reach this listener and restore the menu listeners.
		alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				addMenuListener();
			}
		});
	}
	
	
	
	/*
	 * Toast display function which will show msg to activity. Msg will be
	 * passed in parameter
	 */
	private void showToastMsg(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
}
