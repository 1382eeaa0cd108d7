/*
 * Shows one fact per page in a swipeable pager, built from whichever intent extra started the
 * screen: one category, all facts, favorites, or facts loaded by id from search results. onCreate
 * loads the list, picks a 1-based current index (restoring the last recent or read fact where one
 * is stored), lays out the views and then attaches the pager adapter. The pager, seek bar and
 * back/forward controls all move the same pager, and onPageSelected keeps mCurrentFact, the count
 * label, favorite icon and seek bar in step. Favorite, recent, read and new flags are written back
 * through the DAO session. A dialog shares the current fact by SocialAuth, a Google+ share intent,
 * SMS or email, and ads are set up when the stored product status is 0.
 */
package com.cylaren.islamicfactresource;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.cylaren.islamicfactresource.dao.DaoManager;
import com.cylaren.islamicfactresource.db.dao.CATEGORY;
import com.cylaren.islamicfactresource.db.dao.FACTS;
import com.cylaren.islamicfactresource.db.dao.FACTSDao;
import com.cylaren.islamicfactresource.db.dao.Product;
import com.cylaren.islamicfactresource.util.AdsIntegratedClass;
import com.cylaren.islamicfactresource.util.BottomTab;
import com.cylaren.islamicfactresource.util.CustomViewPager;
import com.cylaren.islamicfactresource.util.CustomViewPager.TransitionEffect;
import com.cylaren.islamicfactresource.util.DTechPreferences;
import com.cylaren.islamicfactresource.util.GoogleAnalyticsClass;
import com.cylaren.islamicfactresource.util.IntentGenerator;
import com.cylaren.islamicfactresource.util.InterstitialFullScreenAds;
import com.cylaren.islamicfactresource.util.LocalRateAppClass;
import com.cylaren.islamicfactresource.util.Scaler;
import com.cylaren.islamicfactresource.util.Screen;
import com.cylaren.islamicfactresource.util.Utilities;
import com.cylaren.islamicfactresource.util.DebugLog;
import com.google.android.gms.plus.PlusShare;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.brickred.socialauth.android.DialogListener;
import org.brickred.socialauth.android.SocialAuthAdapter;
import org.brickred.socialauth.android.SocialAuthAdapter.Provider;
import org.brickred.socialauth.android.SocialAuthError;
import org.brickred.socialauth.android.SocialAuthListener;

public class FactDisplayActivity extends Activity {
	private FACTS			mCurrentFact;
	/**
	 * Index 0 is favorite, 1 share, 2 back and 3 forward; mControlDefaultIds uses the same order,
	 * so a single tag value selects both the pressed and the released image.
	 */
	private int[]			mControlActiveIds		= { R.drawable.favourite_active, R.drawable.share_active, R.drawable.back_active,
			R.drawable.forward_active						};
	private int[]			mControlDefaultIds		= { R.drawable.favourite_default, R.drawable.share_default, R.drawable.back_default,
			R.drawable.forward_default						};
	private AQuery			mAQ;

	private CustomViewPager	mFactsPager;
	private FACTSDao		mFactDAO;
	private FactTextAdapter	mFactPagerAdapter;
	/**
	 * 1-based position of mCurrentFact in mFactsList. The pager page and the seek bar progress are
	 * both this value minus one, so the third fact is index 3, page 2 and progress 2.
	 */
	private int				mCurrentFactIndex;
	private int				mTotalFacts;
	/**
	 * Stays -1 unless the SelectecCategory extra is read, in loadingFactsList or in the search tab
	 * branch.
	 */
	private Long			categoryId = -1l;
	private Long			mSearchPos	= -1l;
	private Dialog			mShareDialog;

	/**
	 * Promotional texts chosen in rotation by getGPlusShareIndex and getTwitterShareIndex; adding
	 * an entry widens both rotations, because both wrap at the array length.
	 */
	private String[]		mShareTextList			= {
			"Islamic Facts right on your Android: https://play.google.com/store/apps/details?id=com.cylaren.islamicfactresource  and iOS: http://goo.gl/VQk5yI",
			"Facts about Islam! Download the Islamic Fact Resource on your Android: https://play.google.com/store/apps/details?id=com.cylaren.islamicfactresource or your iPhone: http://goo.gl/VQk5yI",
			"These Islamic Facts have got me thinking, check out this amazing app on Android: https://play.google.com/store/apps/details?id=com.cylaren.islamicfactresource & the iOS http://goo.gl/VQk5yI"																};
	/**
	 * Appended after the fact text for Facebook, SMS and email shares.
	 */
	private String			mFbShareText			= "For Interesting Islamic Facts download Islamic Fact Resource for Android at https://play.google.com/store/apps/details?id=com.cylaren.islamicfactresource and iOS at http://goo.gl/VQk5yI";
	private ArrayList<Integer>	mFactId;
	private List<FACTS>		mFactsList;
	private Product			mProduct;

	private static final int	G_PLUS_INTENT	= 10;
	private InterstitialFullScreenAds	mInterstitialFullScreenAds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Layout failures are reported by toast instead of ending onCreate, so the steps below
		// still run.
		try {
			setContentView(R.layout.activity_fact_display);
		} catch (OutOfMemoryError e) {
			showToastMsg(" Fact screen does not diplay please free the memory!");
		} catch (Exception e) {
			showToastMsg(" Fact screen does not diplay " + e.getMessage());
		}

		mAQ = new AQuery(this);
		SplashActivity.setScreenSize(this);
		loadingFactsList();

		new Scaler(this, 1200, 1920).scaleImage(R.drawable.logo_xx, R.id.logoImageView);
		// With an empty list only the dialog is shown; dismissing it finishes the screen.
		displayEmptyResultDialog();
		if (mFactsList.size() == 0)
			return;

		// May move mCurrentFactIndex onto the stored recent or read fact, so it must run after
		// loadingFactsList has filled mFactsList.
		setPagerTextList();

		mFactDAO = DaoManager.getSession(this).getFACTSDao();
		// mCurrentFactIndex is 1-based, hence the minus one to get the list position.
		mCurrentFact = mFactsList.get(mCurrentFactIndex - 1);
		mTotalFacts = mFactsList.size();

		// One third of the width factor; this unit drives the pager margins, the share layout
		// margins and the ad banner's top margin.
		int widthUnit = Screen.WIDTH_FACTOR / 3;
		// This must run after mCurrentFact and mTotalFacts are set, because it writes the count
		// label, category name and seek bar range from them.
		setupViewComponents(widthUnit);
		// POSITION is 0-based, so adding one gives the 1-based index. The pager has no adapter yet
		// at this point; setupFactPageEffect sets the adapter and selects the page again from
		// POSITION.
		if (getIntent().hasExtra("SEARCHKEY")) {
			mCurrentFactIndex = getIntent().getExtras().getInt("POSITION");
			mCurrentFactIndex = mCurrentFactIndex + 1;
			mFactsPager.setCurrentItem(mCurrentFactIndex + 1, true);
		} else {
			mFactsPager.setCurrentItem(mCurrentFactIndex - 1, true);
		}

		setupBottomTabBar();
		setupFactPageEffect(TransitionEffect.Standard);
		setControlListener();
		updateFaviStatus();
		setupSocialEnvironment();

		// Product row 1 holds the ad status. A status of 0 sets up the banner and loads an
		// interstitial. A missing row throws NullPointerException, which is caught; that leaves
		// mInterstitialFullScreenAds null, and onPageSelected checks for null before showing one.
		try {
			mProduct = DaoManager.getSession(FactDisplayActivity.this).getProductDao().load(1l);

			if (mProduct.getStatus() == 0) {
				AdsIntegratedClass.setupAds((LinearLayout) mAQ.id(R.id.mainBannerLinearLayout).margin(0, widthUnit / 4, 0, 0).getView(),
						FactDisplayActivity.this);
				mInterstitialFullScreenAds = new InterstitialFullScreenAds(getApplicationContext());
				mInterstitialFullScreenAds.loadInterstitial();
			}

		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setupViewComponents(int widthUnit) {

		mFactsPager = ((CustomViewPager) mAQ.id(R.id.customViewPager).margin(widthUnit, widthUnit / 3, widthUnit * 2, widthUnit / 3).getView());
		// The pager takes 30% of the screen height, so a 1920-pixel-high screen gives it 576
		// pixels.
		mFactsPager.getLayoutParams().height = (Screen.HEIGHT * 30) / 100;

		int heightUnit = Screen.HEIGHT_FACTOR / 3;
		mAQ.id(R.id.categoriesImageView).margin(0, 5, Utilities.getWidthDpPercent(10f), 0);

		mAQ.id(R.id.logoImageView).margin(0f, heightUnit / 1.3f, 0, heightUnit / 4);

		TextView factTV = mAQ.id(R.id.factCountTextView).getTextView();
		// The count label is fixed at 32% of the screen width, so a 1080-pixel-wide screen gives
		// 345 pixels after the cast drops the fraction.
		int textViewWidth = (int) Utilities.getWidthPixelsPercent(32);
		factTV.setWidth(textViewWidth);

		// The label reads "current/total", for example "3/12". It is rewritten from onPageSelected
		// and from the favorite listener.
		mAQ.id(R.id.factCountTextView).margin(Utilities.getWidthDpPercent(1), 0, 0, 0).backgroundColor(Color.rgb(125, 65, 33))
				.typeface(Utilities.CUSTOM_FONT_BOLD).text(mCurrentFactIndex + "/" + mTotalFacts).getTextView()
				.setPadding(0, heightUnit / 4, 0, heightUnit);

		mAQ.id(R.id.catNameTextView).textColor(Color.rgb(125, 65, 33)).text(mCurrentFact.getCATEGORY().getName())
				.typeface(Utilities.CUSTOM_FONT_BOLD);

		float rMargin = Utilities.getWidthDpPercent(6.2f);
		mAQ.id(R.id.bottomBarLinearLayout).margin(0f, 0f, rMargin, Utilities.getHeightDpPercent(0.8f));

		mAQ.id(R.id.favrotRelativeLayout).margin(heightUnit / 2, 0f, rMargin, 0f);

		mAQ.id(R.id.factFavImageView).margin(0, 0, rMargin * 2, 0);

		mAQ.id(R.id.shareRelativeLayout).margin(widthUnit, 0, widthUnit * 2, 0);

		mAQ.id(R.id.backImageView).margin(0, 0, widthUnit / 2, 0);

		// for seekbar Layout changes
		float seekXMargin = (Screen.WIDTH * 2.5f) / 100;
		// With a width of 1080, seekXMargin is 27 and seekYMargin is 57.24; the second value is
		// used as the right margin and the right padding, and the bottom margin is seekXMargin / 5
		// = 5.4.
		float seekYMargin = (Screen.WIDTH * 5.3f) / 100;
		mAQ.id(R.id.seekbarLayout).margin(seekXMargin, 0, seekYMargin, seekXMargin / 5);//Main Layout

		mFactSeekBar = mAQ.id(R.id.factSeekBar).getSeekBar();
		mFactSeekBar.setPadding((int) seekXMargin, 0, (int) seekYMargin, 0);
		// The listener is attached before the starting progress is set, so a nonzero starting
		// progress already reaches onProgressChanged and the pager.
		mFactSeekBar.setOnSeekBarChangeListener(mFactSeekBarChangeListener);
		// The range 0..total-1 matches the page numbers one to one; with 12 facts the maximum is
		// 11.
		mFactSeekBar.setMax(mTotalFacts - 1);
		mFactSeekBar.setProgress(mCurrentFactIndex - 1);

	}

	/**
	 * Assigned in setupViewComponents and read by the page listener, updateFactSeekBar and the
	 * favorite listener, so none of these may run before setupViewComponents.
	 */
	private SeekBar	mFactSeekBar;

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

	/**
	 * Tags 0 to 3 become the switch cases in bottomTabItemSelected, so they must keep this order.
	 */
	private void setupBottomTabBar() {
		mAQ.id(R.id.homeImageView).tag(0).getView().setOnTouchListener(mBottomBarTouchListener);
		mAQ.id(R.id.adsImageView).tag(1).getView().setOnTouchListener(mBottomBarTouchListener);
		mAQ.id(R.id.rateImageView).tag(2).getView().setOnTouchListener(mBottomBarTouchListener);
		mAQ.id(R.id.infoImageView).tag(3).getView().setOnTouchListener(mBottomBarTouchListener);
		Scaler scaler = new Scaler(this, 1200, 1920);

		// The ads tab is read as a TextView so that its icon, scaled against a 1200x1920
		// reference, can be set as the top compound drawable.
		mAQ.id(R.id.adsImageView)
				.getTextView()
				.setCompoundDrawablesWithIntrinsicBounds(null, scaler.getDrawable(R.drawable.ad, (short) 1), null, null);
	}

	@Override
	public void onResume() {
		super.onResume();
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

	/**
	 * ACTION_DOWN highlights the tab and ACTION_UP clears the highlight and acts on the tag. Other
	 * actions return false, so a move or cancel neither clears the highlight nor triggers an
	 * action.
	 */
	OnTouchListener	mBottomBarTouchListener	= new OnTouchListener() {

												@Override
												public boolean onTouch(View v, MotionEvent event) {
													boolean handled = false;

													int action = event.getAction();
													if (action == MotionEvent.ACTION_DOWN) {
														v.setBackgroundColor(getResources().getColor(R.color.bottom_tab_selector_color));
														handled = true;

													} else if (action == MotionEvent.ACTION_UP) {
														v.setBackgroundColor(Color.TRANSPARENT);
														bottomTabItemSelected((Integer) mAQ.id(v).getTag());
														handled = true;
													}
													return handled;
												}
											};

	/**
	 * Case 0 saves the recent or read marker before going home. Case 1 limits search to the
	 * current category when one was passed, clearing the activities above it in the stack. Case 2
	 * opens the rating link, and case 3 opens the info screen.
	 */
	private void bottomTabItemSelected(int position) {
		switch (position) {
			case 0:
				updateSelection();
				BottomTab.switchToOtherActivity(FactDisplayActivity.this, MainActivity.class, mAQ, true);
				break;

			case 1:
				if (getIntent().hasExtra("SelectecCategory")) {
					categoryId = getIntent().getExtras().getLong("SelectecCategory");
					Intent intent = new Intent(FactDisplayActivity.this, SearchActivity.class);
					intent.putExtra("SEARCH_CAT", categoryId);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					Utilities.setStartEndAnimation(mAQ);
				} else {
					BottomTab.switchToOtherActivity(FactDisplayActivity.this, SearchActivity.class, mAQ, true);
				}
				break;

			case 2:
				BottomTab.openLinkInBrowser(FactDisplayActivity.this, LocalRateAppClass.RATE_URL);
				break;

			case 3:
				BottomTab.switchToOtherActivity(FactDisplayActivity.this, InfoActivity.class, mAQ, false);
				break;

		}
	}

	/**
	 * The extras are checked in a fixed order and the first match wins. Category, random and
	 * favorites start at index 1; search starts at POSITION + 1 and keeps the order of the
	 * SEARCH_ID list. Any exception is swallowed, leaving mFactsList as it was.
	 */
	private void loadingFactsList() {
		try {
			if (getIntent().hasExtra("SelectecCategory")) {
				categoryId = getIntent().getExtras().getLong("SelectecCategory");
				mCurrentFactIndex = 1;
				mFactsList = DaoManager.getSession(this).getFACTSDao().queryBuilder().where(FACTSDao.Properties.CategoryId.eq(categoryId)).list();
				mAQ.id(R.id.categoriesImageView).image(R.drawable.catagories);
			} else if (getIntent().hasExtra("RANDOMKEY")) {
				mCurrentFactIndex = 1;
				mFactsList = DaoManager.getSession(this).getFACTSDao().loadAll();
				mAQ.id(R.id.categoriesImageView).image(R.drawable.random);
			} else if (getIntent().hasExtra("FAVORITESKEY")) {
				mCurrentFactIndex = 1;
				mFactsList = DaoManager.getSession(this).getFACTSDao().queryBuilder().where(FACTSDao.Properties.ISFAVORITE.eq(true)).build().list();
				mAQ.id(R.id.factFavImageView).image(mControlActiveIds[0]);
				mAQ.id(R.id.categoriesImageView).image(R.drawable.faviourts);
			} else if (getIntent().hasExtra("SEARCHKEY")) {
				mCurrentFactIndex = getIntent().getExtras().getInt("POSITION");
				mCurrentFactIndex = mCurrentFactIndex + 1;
				ArrayList<Integer> factIds = getIntent().getExtras().getIntegerArrayList("SEARCH_ID");
				mFactsList = new ArrayList<FACTS>();
				for (int i = 0; i < factIds.size(); i++) {
					// Each search id is loaded with its own DAO call, so the list follows the
					// order the search screen passed.
					mFactsList.add(DaoManager.getSession(this).getFACTSDao().load(Long.valueOf(factIds.get(i))));
				}
				DebugLog.log("Bundle from SEARCH " + mFactsList.size());
				// Search results use the same favorite icon and header image as the favorites
				// screen.
				mAQ.id(R.id.factFavImageView).image(mControlActiveIds[0]);
				mAQ.id(R.id.categoriesImageView).image(R.drawable.faviourts);

			}
		} catch (Exception e) {
		}
	}

	/**
	 * Only category and random browsing save a position marker; the favorites and search screens
	 * save none.
	 */
	private void updateSelection() {
		if (getIntent().hasExtra("SelectecCategory")) {
			updateRecents();
		} else if (getIntent().hasExtra("RANDOMKEY")) {
			updateRandomRead();
		}
	}

	private void setControlListener() {
		mAQ.id(R.id.factFavImageView).getImageView().setOnTouchListener(mFavoriteOnTouchListener);
		mAQ.id(R.id.backImageView).getImageView().setOnTouchListener(mControlOnTouchListener);
		mAQ.id(R.id.forwardImageView).getImageView().setOnTouchListener(mControlOnTouchListener);
	}

	/**
	 * Acts on ACTION_DOWN, unlike the back and forward controls, which act on ACTION_UP. The flag
	 * is toggled and saved at once; on the favorites screen the fact is also taken out of the
	 * list.
	 */
	OnTouchListener	mFavoriteOnTouchListener	= new OnTouchListener() {
													@Override
													public boolean onTouch(View v, MotionEvent event) {
														boolean handled = true;
														int action = event.getAction();
														if (action == MotionEvent.ACTION_DOWN) {

															if (!mCurrentFact.getISFAVORITE()) {
																mCurrentFact.setISFAVORITE(true);
																mAQ.id(v).image(mControlActiveIds[0]);
															} else {
																mCurrentFact.setISFAVORITE(false);
																mAQ.id(v).image(mControlDefaultIds[0]);
															}
															mFactDAO.update(mCurrentFact);

															if (getIntent().hasExtra("FAVORITESKEY")) {
																// getItemPosition returns POSITION_NONE, so
																// notifyDataSetChanged rebuilds every page from the
																// shortened list.
																mFactsList.remove(mCurrentFact);
																mFactPagerAdapter.notifyDataSetChanged();
																displayEmptyResultDialog();
																mTotalFacts = mFactsList.size();

																if (mTotalFacts > 0) {
																	// Keeps the index in range after removal. With 3
																	// facts and index 3, removing one leaves 2 facts, so
																	// the index becomes 2 and mCurrentFact becomes list
																	// item 1.
																	mCurrentFactIndex = mTotalFacts < mCurrentFactIndex ? mTotalFacts
																			: mCurrentFactIndex;
																	mCurrentFactIndex = mCurrentFactIndex == 0 ? 1 : mCurrentFactIndex;
																	mCurrentFact = mFactsList.get(mCurrentFactIndex - 1);

																	updateFaviStatus();
																	// The favorites list was queried with ISFAVORITE
																	// true, so the icon for the next remaining fact is
																	// set to active.
																	mAQ.id(v).image(mControlActiveIds[0]);
																	// With a single fact left, the label reads "1/1".
																	if (mTotalFacts - 1 == 0)
																		mCurrentFactIndex = 1;
																	mAQ.id(R.id.factCountTextView).text(mCurrentFactIndex + "/"
																			+ mTotalFacts);
																	// The seek bar range shrinks with the list, so
																	// progress never points past the last page.
																	mFactSeekBar.setMax(mTotalFacts - 1);
																} else {
																	mAQ.id(R.id.factCountTextView).text("0/0");
																}
															}
														} else {
															handled = false;
														}
														return handled;
													}
												};

	OnTouchListener	mControlOnTouchListener		= new OnTouchListener() {

													@Override
													public boolean onTouch(View v, MotionEvent event) {
														// The view tag doubles as the index into the
														// drawable arrays and handleControls. Back must
														// carry 2 and forward 3 to match the array order.
														int clickedTag = Integer.parseInt(v.getTag().toString());
														boolean handled = true;
														int action = event.getAction();
														if (action == MotionEvent.ACTION_DOWN) {
															// The pressed image is shown on ACTION_DOWN; the
															// move happens only on ACTION_UP, after the default
															// image is restored.
															mAQ.id(v).image(mControlActiveIds[clickedTag]);
														} else if (action == MotionEvent.ACTION_UP) {
															mAQ.id(v).image(mControlDefaultIds[clickedTag]);
															handleControls(clickedTag);
														} else {
															handled = false;
														}
														return handled;
													}
												};

	/**
	 * Restores the last position. For a category it looks for the fact flagged ISRECENT in that
	 * category; for random browsing, the fact flagged ISREAD. unique() expects at most one match,
	 * and updateRecents and updateRandomRead keep each flag on a single fact.
	 */
	private void setPagerTextList() {
		if (getIntent().hasExtra("SelectecCategory")) {
			FACTS recentFact = DaoManager
					.getSession(this)
					.getFACTSDao()
					.queryBuilder()
					.where(FACTSDao.Properties.ISRECENT.eq(true), FACTSDao.Properties.CategoryId.eq(categoryId))
					.unique();
			// indexOf returns -1 when the fact is not in the list, which makes the index 0; the
			// check below then raises it to 1.
			if (recentFact != null)
				mCurrentFactIndex = mFactsList.indexOf(recentFact) + 1;

		} else if (getIntent().hasExtra("RANDOMKEY")) {
			FACTS readFact = DaoManager.getSession(this).getFACTSDao().queryBuilder().where(FACTSDao.Properties.ISREAD.eq(true)).unique();
			if (readFact != null)
				mCurrentFactIndex = mFactsList.indexOf(readFact) + 1;
		}
		if (mCurrentFactIndex <= 0)
			mCurrentFactIndex = 1;
	}

	/**
	 * Only acts on an empty list. OK cancels the dialog and finishes, and the cancel listener also
	 * finishes when the dialog is dismissed with back or by touching outside it.
	 */
	private void displayEmptyResultDialog() {

		if (mFactsList.size() == 0) {

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			alertDialogBuilder.setTitle("Alert!");

			alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);

			alertDialogBuilder.setMessage("No Facts are found yet :)").setCancelable(true)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
							finish();
						}

					});

			AlertDialog alertDialog = alertDialogBuilder.create();

			alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					finish();
				}
			});
			alertDialog.show();
		}
	}

	/**
	 * Tag 2 goes back one page: page = index - 1, so the previous page is index - 2; on the first
	 * fact this gives -1 and nothing moves. Tag 3 uses the index itself as the next page, and
	 * ViewPager clamps it to the last page.
	 */
	private void handleControls(int position) {

		switch (position) {
			case 2:
				int index = mCurrentFactIndex - 2;
				if (index >= 0)
					mFactsPager.setCurrentItem(index, false);

				break;
			case 3:
				mFactsPager.setCurrentItem(mCurrentFactIndex, false);
		}

	}

	private void setupSocialEnvironment() {

		// Replaces the adapter held statically by MainActivity with one that reports back to this
		// screen's ResponseListener.
		MainActivity.mSocialAdapter = new SocialAuthAdapter(new ResponseListener());
	}

	/**
	 * Runs on a worker thread. It clears ISRECENT on every fact in the current fact's category,
	 * then sets it on mCurrentFact, so setPagerTextList later finds a single match. mCurrentFact
	 * is read when the thread runs, and all errors are swallowed.
	 */
	private void updateRecents() {

		try {
			Thread thread = new Thread() {
				public void run() {
					try {
						FACTSDao fDao = DaoManager.getSession(FactDisplayActivity.this).getFACTSDao();
						List<FACTS> factsList = fDao
								.queryBuilder()
								.where(FACTSDao.Properties.ISRECENT.eq(true),
										FACTSDao.Properties.CategoryId.eq(mCurrentFact.getCategoryId())).list();
						if (factsList.size() != 0) {
							for (FACTS fact : factsList) {
								fact.setISRECENT(false);
								fDao.update(fact);
							}
						}
						mCurrentFact.setISRECENT(true);
						fDao.update(mCurrentFact);
					} catch (Exception e) {
					}
				}
			};
			thread.start();

		} catch (IllegalStateException e) {
		} catch (Exception e) {
		}
	}

	/**
	 * Same pattern as updateRecents, but ISREAD is cleared across all facts rather than one
	 * category, because random browsing loads every fact.
	 */
	private void updateRandomRead() {

		try {
			Thread thread = new Thread() {
				public void run() {
					try {
						FACTSDao fDao = DaoManager.getSession(FactDisplayActivity.this).getFACTSDao();
						List<FACTS> factsList = fDao.queryBuilder().where(FACTSDao.Properties.ISREAD.eq(true)).list();
						if (factsList.size() != 0) {
							for (FACTS fact : factsList) {
								fact.setISREAD(false);
								fDao.update(fact);
							}
						}
						mCurrentFact.setISREAD(true);
						fDao.update(mCurrentFact);
					} catch (Exception e) {
					}
				}
			};
			thread.start();

		} catch (IllegalStateException e) {
		} catch (Exception e) {
		}
	}

	@Override
	public void finish() {
		updateSelection();
		try {

			System.gc();
		} catch (IllegalStateException e) {
		} catch (Exception e) {
		}
		super.finish();
	}

	/**
	 * The adapter is created here, after mFactsList and the index are final. An offscreen limit of
	 * 2 keeps two pages built on each side, and the page gap is 5% of the width (54 pixels at
	 * 1080).
	 */
	private void setupFactPageEffect(TransitionEffect effect) {
		mFactsPager.setTransitionEffect(effect);
		mFactPagerAdapter = new FactTextAdapter();
		mFactsPager.setAdapter(mFactPagerAdapter);
		mFactsPager.setOffscreenPageLimit(2);
		mFactsPager.setPageMargin(Screen.WIDTH * 5 / 100);
		mFactsPager.setBackgroundColor(getResources().getColor(R.color.list_clear_color));
		if (getIntent().hasExtra("SEARCHKEY")) {
			// POSITION is 0-based; mCurrentFactIndex stays 1-based like everywhere else.
			mCurrentFactIndex = getIntent().getExtras().getInt("POSITION") + 1;
			mFactsPager.setCurrentItem(mCurrentFactIndex - 1, true);
		} else {
			mFactsPager.setCurrentItem(mCurrentFactIndex - 1, true);
		}
		// Attached after the first setCurrentItem, so the opening selection does not reach
		// onPageSelected or count toward the ad counter.
		mFactsPager.setOnPageChangeListener(mFactsPageChangeListener);
	}

	/**
	 * On every page change this updates the shared current fact state, the label, the icons and
	 * the seek bar.
	 */
	OnPageChangeListener	mFactsPageChangeListener	= new OnPageChangeListener() {

															@Override
															public void onPageSelected(int pageNo) {

																mCurrentFactIndex = pageNo + 1;
																mCurrentFact = mFactsList.get(pageNo);
																updateFaviStatus();
																mAQ.id(R.id.factCountTextView).text(mCurrentFactIndex + "/"
																		+ mTotalFacts);
																// The seek bar follows the page; its listener sets
																// the pager to the page it is already on.
																updateFactSeekBar(mFactsList.indexOf(mCurrentFact));
																// Interstitial is tried on every third page change, but not more than once in 20 seconds
																if (mAdCounter % InterstitialFullScreenAds.SKIPS_DIVISOR == 0) {
																	// If the delay has not yet passed, the counter is
																	// not increased, so the next page change tries
																	// again.
																	if ((Calendar.getInstance().getTimeInMillis() - mAdShowTime) > InterstitialFullScreenAds.DELAY) {
																		mAdShowTime = Calendar.getInstance().getTimeInMillis();
																		mAdCounter++;
																		if (mInterstitialFullScreenAds != null)
																			mInterstitialFullScreenAds.showInterstitial();
																	}
																} else
																	mAdCounter++;
															}

															@Override
															public void onPageScrolled(int arg0, float arg1, int arg2) {
															}

															@Override
															public void onPageScrollStateChanged(int arg0) {
															}
														};

	/**
	 * Progress equals the page number, and this fires both for user drags and for setProgress
	 * calls made by this class.
	 */
	SeekBar.OnSeekBarChangeListener	mFactSeekBarChangeListener	= new SeekBar.OnSeekBarChangeListener() {
																	@Override
																	public void onProgressChanged(SeekBar seekBar,
																			int progress, boolean fromUser) {
																		mFactsPager.setCurrentItem(progress, false);

																	}

																	@Override
																	public void onStartTrackingTouch(SeekBar seekBar) {

																	}

																	@Override
																	public void onStopTrackingTouch(SeekBar seekBar) {

																	}
																};

	/**
	 * Starts at 2 and is tested against InterstitialFullScreenAds.SKIPS_DIVISOR; mAdShowTime
	 * starts at 0, so the first eligible page change passes the time check.
	 */
	private short					mAdCounter					= 2;
	private long					mAdShowTime					= 0l;

	/**
	 * Refreshes the category name and favorite icon for mCurrentFact. A fact still flagged new
	 * shows the badge once: the flag is cleared on the fact and on its whole category and both
	 * rows are saved, so later visits hide the badge.
	 */
	private void updateFaviStatus() {
		mAQ.id(R.id.catNameTextView).text(mCurrentFact.getCATEGORY().getName());
		if (mCurrentFact.getISFAVORITE()) {
			mAQ.id(R.id.factFavImageView).image(mControlActiveIds[0]);
		} else {
			mAQ.id(R.id.factFavImageView).image(mControlDefaultIds[0]);
		}

		if (mCurrentFact.getISNEW()) {
			mAQ.id(R.id.newFactImageView).visible();
			mCurrentFact.setISNEW(false);
			CATEGORY cat = mCurrentFact.getCATEGORY();
			cat.setISNEW(false);
			DaoManager.getSession(this).getCATEGORYDao().update(cat);
			DaoManager.getSession(this).getFACTSDao().update(mCurrentFact);
		} else
			mAQ.id(R.id.newFactImageView).invisible();
	}

	/**
	 * Filled from the dialog in setDialogViews. Each index maps to one share target (0 Twitter, 1
	 * Facebook, 2 Google+, 3 SMS, 4 email), shared by the id, image arrays and
	 * performDialogTouches.
	 */
	private ImageView[]			mShareViewList;
	private int[]				mShareIds				= { R.id.twitterImageView, R.id.facebookImageView, R.id.gPlusImageView,
			R.id.smsImageView, R.id.emailImageView		};
	private int[]				mShareActiveIds			= { R.drawable.dialog_twitter_active, R.drawable.dialog_fb_active,
			R.drawable.dialog_google_active, R.drawable.dialog_message_active, R.drawable.dialog_mail_active		};
	private int[]				mShareDefaultIds		= { R.drawable.dialog_twitter, R.drawable.dialog_fb, R.drawable.dialog_google,
			R.drawable.dialog_message, R.drawable.dialog_mail		};

	public void handleShareDialog(View view) {

		try {
			// A new dialog is built on every call; mShareDialog always points to the latest one,
			// which pullDownShareDialog closes.
			mShareDialog = new Dialog(view.getContext());
			mShareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			mShareDialog.setContentView(R.layout.share_dialog_layout);

			setDialogViews();
			Window window = mShareDialog.getWindow();
			int padding = (int) Utilities.getWidthPixelsPercent(5);
			mShareDialog.findViewById(R.id.dialogtitleTextView).setPadding(padding, padding / 4, padding, 0);
			// The dialog is 70% of the screen width, for example 756 pixels at 1080.
			window.setLayout((int) Utilities.getWidthPixelsPercent(70), LayoutParams.WRAP_CONTENT);
			window.setGravity(Gravity.CENTER);
			window.setBackgroundDrawableResource(R.drawable.share_dialog_bg);

			// This needs mShareViewList, so it must run after setDialogViews.
			adjustDialogLayouts();
			mShareDialog.setCancelable(true);
			mShareDialog.setCanceledOnTouchOutside(true);
			mShareDialog.show();

		} catch (Exception e) {
			showToastMsg("Share Dialog problem: " + e.getMessage());
		}
	}

	private void setDialogViews() {
		mShareViewList = new ImageView[mShareIds.length];
		for (int index = 0, size = mShareIds.length; index < size; index++) {
			// Each view's tag must be its index here, because mDialogOnTouchListener parses the
			// tag to pick images and the share action.
			mShareViewList[index] = (ImageView) mShareDialog.findViewById(mShareIds[index]);
			mShareViewList[index].setOnTouchListener(mDialogOnTouchListener);
		}
	}

	/**
	 * Pressed and default images come from the share arrays at the tag index; the share runs on
	 * ACTION_UP.
	 */
	private OnTouchListener	mDialogOnTouchListener	= new OnTouchListener() {
														@Override
														public boolean onTouch(View v, MotionEvent event) {
															int clickedIndex = Integer.parseInt(v.getTag().toString());

															boolean handled = true;

															int action = event.getAction();
															if (action == MotionEvent.ACTION_DOWN) {
																mAQ.id(v).image(mShareActiveIds[clickedIndex]);
															} else if (action == MotionEvent.ACTION_UP) {
																mAQ.id(v).image(mShareDefaultIds[clickedIndex]);
																performDialogTouches(clickedIndex);
															} else {
																handled = false;
															}
															return handled;
														}
													};


	protected void updateFactSeekBar(int progress) {
		mFactSeekBar.setProgress(progress);
	}

	/**
	 * Twitter and Facebook only start authorization here; the post itself happens in
	 * ResponseListener.onComplete. SMS and email send the fact text, a blank line and
	 * mFbShareText. Each failure is shown as a toast.
	 */
	private void performDialogTouches(int clickedIndex) {
		switch (clickedIndex) {
			case 0:// Twitter
				try {
					MainActivity.mSocialAdapter.authorize(FactDisplayActivity.this, Provider.TWITTER);
					MainActivity.mSocialAdapter.addCallBack(Provider.TWITTER, "http://socialauth.in/socialauthdemo/socialAuthSuccessAction.do");
				} catch (Exception e) {
					showToastMsg("Twitter Fact Sharing problem: " + e.getMessage());
				}
				break;

			case 1:// fb
				try {
					MainActivity.mSocialAdapter.authorize(FactDisplayActivity.this, Provider.FACEBOOK);
				} catch (Exception e) {
					showToastMsg("Facebook Fact Sharing problem: " + e.getMessage());
				}
				break;

			case 2:// Google Plus
				shareOnGooglePlus();

				break;
			case 3:// sms
				try {
					String forward = mCurrentFact.getFactText() + "\n\n" + mFbShareText;
					startActivity(IntentGenerator.getSMSIntent(forward));
				} catch (android.content.ActivityNotFoundException anfe) {
					showToastMsg(SMS_ERROR);
				} catch (Exception e) {
					showToastMsg("Sms Sharing Fact Problem: " + e.getMessage());
				}
				break;
			case 4:// email
				try {
					String forward = mCurrentFact.getFactText() + "\n\n" + mFbShareText;
					Intent it = Intent.createChooser(IntentGenerator.getEmailIntent(forward), "Share Fact via Email");
					// The email result comes back with EMAIL_CODE, which onActivityResult ignores,
					// so the share dialog stays open after email.
					startActivityForResult(it, EMAIL_CODE);
				} catch (android.content.ActivityNotFoundException anfe) {
					showToastMsg(EMAIL_ERROR);
				} catch (Exception e) {
					showToastMsg("Email share problem Error: " + e.getMessage());
				}
				break;
		}
	}

	/**
	 * The text is the fact plus the next rotating promotional line. Returning with G_PLUS_INTENT
	 * closes the share dialog in onActivityResult.
	 */
	private void shareOnGooglePlus() {
		try {
			String link = "https://plus.google.com/+ExampleBooks/posts";
			Intent shareIntent = new PlusShare.Builder(this).setType("text/plain")
					.setText(mCurrentFact.getFactText() + "\n\n" + mShareTextList[getGPlusShareIndex()])
					.setContentUrl(Uri.parse(link)).getIntent();

			startActivityForResult(shareIntent, G_PLUS_INTENT);
		} catch (android.content.ActivityNotFoundException anfe) {
			showToastMsg(GPLUS_ERROR);
		} catch (Exception e) {
			showToastMsg("Google Plus fact share problem error: " + e.getMessage());
		}
	}

	/**
	 * Paddings are 5% of width and 3.5% of height. At a width of 1080, Facebook gets 54-pixel side
	 * margins, and SMS and email get the halved 27 pixels on their facing sides.
	 */
	private void adjustDialogLayouts() {

		int paddingx = (int) Utilities.getWidthPixelsPercent(5);
		int paddingY = (int) Utilities.getHeightPixelsPercent(3.5f);

		mShareDialog.findViewById(R.id.socialShareLinearLayout).setPadding(paddingx, paddingY, paddingx, 0);
		mShareDialog.findViewById(R.id.localShareLinearLayout).setPadding(paddingx, paddingY, paddingx, paddingY);

		setDialogLayoutMargin(mShareViewList[1], paddingx, paddingx);
		paddingx /= 2;
		setDialogLayoutMargin(mShareViewList[3], 0, paddingx);
		setDialogLayoutMargin(mShareViewList[4], paddingx, 0);

	}

	private void setDialogLayoutMargin(ImageView imgV, int marginL, int marginR) {
		// Changes the margins on the view's existing LinearLayout params; the cast assumes each
		// icon's parent is a LinearLayout.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgV.getLayoutParams();
		params.setMargins(marginL, 0, marginR, 0);
	}

	/**
	 * Moves the stored index forward by one and wraps at the list length: with 3 texts, a stored 2
	 * becomes 3 and then 0. Google+ and Twitter use separate keys, so each rotates on its own.
	 */
	private int getGPlusShareIndex() {
		String GP_PREF_KEY = "dtechGPlusPrefKey";
		int index = DTechPreferences.getPreference(this, GP_PREF_KEY);
		index++;
		if (index == mShareTextList.length)
			index = 0;
		DTechPreferences.setPreferenceForInt(FactDisplayActivity.this, GP_PREF_KEY, index);
		return index;
	}

	private int getTwitterShareIndex() {
		String TW_PREF_KEY = "dtechTwitterPrefKey";
		int index = DTechPreferences.getPreference(this, TW_PREF_KEY);
		index++;
		if (index == mShareTextList.length)
			index = 0;
		DTechPreferences.setPreferenceForInt(FactDisplayActivity.this, TW_PREF_KEY, index);
		return index;
	}

	private void pullDownShareDialog() {

		try {
			// Only a dialog that is currently showing is closed; errors from closing are
			// swallowed.
			if (mShareDialog != null && mShareDialog.isShowing()) {
				mShareDialog.dismiss();
				mShareDialog.cancel();
			}
		}

		catch (Exception e) {
		}
	}

	/**
	 * provider stays empty until onComplete, so an error before any success gets the generic
	 * authentication message.
	 */
	private final class ResponseListener implements DialogListener {
		String	provider	= "";

		@Override
		public void onComplete(Bundle values) {

			try {

				provider = values.getString("provider");
				showToastMsg(provider + " connected");

				// Facebook posts the fact with mFbShareText; any other provider posts only a
				// rotating promotional text, without the fact.
				if (provider.equalsIgnoreCase("facebook")) {
					String description = mCurrentFact.getFactText() + "\n\n" + mFbShareText;
					MainActivity.mSocialAdapter.updateStatus(description, new MessageListener(), true);
				} else {
					MainActivity.mSocialAdapter.updateStatus(mShareTextList[getTwitterShareIndex()], new MessageListener(), true);
				}
			} catch (Exception e) {
				e.printStackTrace();
				showToastMsg("Social Sharing Problem: " + e.getMessage());
			}
		}

		@Override
		public void onError(SocialAuthError error) {

			String msg = "Social Sharing Authentication Error: " + error.getMessage();

			if (provider.equalsIgnoreCase("twitter")) {
				msg = error.getMessage() + " Due to posting limit on " + provider;
			}
			showToastMsg(msg);
			pullDownShareDialog();
		}

		@Override
		public void onCancel() {
		}

		@Override
		public void onBack() {
		}

	}

	/**
	 * Treats HTTP status 200, 201 or 204 as shared. Success, failure and error all close the share
	 * dialog.
	 */
	private final class MessageListener implements SocialAuthListener<Integer> {

		@Override
		public void onExecute(String providerName, Integer status) {

			if (status.intValue() == 200 || status.intValue() == 201 || status.intValue() == 204) {
				showToastMsg("Fact has been shared on " + providerName);
			} else {
				showToastMsg("Fact could not be shared on " + providerName + "\n Please check your internet connection");
			}
			pullDownShareDialog();
		}

		@Override
		public void onError(SocialAuthError socialAuthError) {
			socialAuthError.printStackTrace();
			pullDownShareDialog();
		}
	}

	/**
	 * Each page is inflated new with the fact text and custom font. POSITION_NONE forces all pages
	 * to be rebuilt on notifyDataSetChanged, and a null saveState keeps no pager state.
	 */
	private class FactTextAdapter extends PagerAdapter {

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			FACTS fact = mFactsList.get(position);

			View pageView = inflater.inflate(R.layout.pager_layout, null);
			new AQuery(pageView).id(R.id.pagerTextView).text(fact.getFactText()).typeface(Utilities.CUSTOM_FONT).textColor(getResources()
					.getColor(R.color.fact_text_color));
			((ViewPager) container).addView(pageView, 0);

			return pageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object obj) {
			((ViewPager) container).removeView((View) obj);
		}

		@Override
		public int getCount() {
			return mFactsList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == ((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

	}

	private static final String	EMAIL_ERROR	= "There are no email clients installed.";
	private static final String	SMS_ERROR	= "There are no sms application Found.";
	private static final String	GPLUS_ERROR	= "There is no Google Plus aplication Found.";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the Google+ share result closes the dialog; other request codes are ignored.
		if (requestCode == G_PLUS_INTENT) {
			try {
				pullDownShareDialog();

			} catch (IllegalStateException e) {
			} catch (Exception e) {
			}
		}
	}

	int	EMAIL_CODE	= 100;

	/**
	 * Saves the marker and sets the exit animation before finishing; finish also calls
	 * updateSelection.
	 */
	@Override
	public void onBackPressed() {
		updateSelection();
		Utilities.setEndStartAnimation(mAQ);
		finish();
		super.onBackPressed();

	}

	/**
	 * Posts to the UI thread, so SocialAuth callbacks and other threads can call it.
	 */
	private void showToastMsg(final String msg) {
		try {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(FactDisplayActivity.this, msg, Toast.LENGTH_SHORT).show();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static String	PAID_LOG	= "In-app Purchase View";

	/**
	 * Saves the marker, stores status 0 on product row 1 (the value onCreate checks to set up
	 * ads), and then returns to the main screen.
	 */
	protected void setApplicationToPaid() {
		updateSelection();
		mProduct.setStatus(0);
		DaoManager.getSession(FactDisplayActivity.this).getProductDao().update(mProduct);
		BottomTab.switchToOtherActivity(FactDisplayActivity.this, MainActivity.class, mAQ, true);
	}

	private String	FAV_LOG					= "Favorite Fact";
	private String	SOCIAL_LOG				= "Social Share";
	private String	INFO_LOG				= "Info View";
	private String	RATE_LOG				= "Rate App View";

}
