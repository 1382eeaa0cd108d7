/*
 * Shows the facts that match text typed into an edit field. onCreate loads the candidate facts
 * once into mDataList: only those whose CategoryId equals the SEARCH_CAT extra, or all facts when
 * that extra is absent. Each text change and each IME search action calls performSearch.
 * performSearch passes the typed text, mDataList and the FACTS DAO to
 * SearchFacts.searchAndShowList, keeps the result in factsResultList and binds a new adapter to
 * the list view. Tapping a row opens FactDisplayActivity with the ids of the current results.
 */
package com.cylaren.islamicfactresource;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.cylaren.islamicfactresource.adapter.SearchFactCustomAdapter;
import com.cylaren.islamicfactresource.dao.DaoManager;
import com.cylaren.islamicfactresource.db.dao.FACTS;
import com.cylaren.islamicfactresource.db.dao.FACTSDao;
import com.cylaren.islamicfactresource.util.Scaler;
import com.cylaren.islamicfactresource.util.SearchFacts;
import com.cylaren.islamicfactresource.util.Utilities;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends Activity {

	private SearchFactCustomAdapter mSearchFactCustomAdapter;
	/**
	 * Static and replaced on every search, so the click handler reads it at click time and always
	 * sees the latest results, not those present when the listener was set.
	 */
	public static List<FACTS> factsResultList;
	private EditText mInputEditText;
	/**
	 * Stays -1 when the intent carries no SEARCH_CAT extra.
	 */
	private Long categoryId = -1L;
	private List<FACTS> mDataList;
	private AQuery mAQ;
	private Scaler mScaler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		mScaler = new Scaler(this,1200, 1920);
		mAQ = new AQuery(this);
		mInputEditText = (EditText) findViewById(R.id.EditTextView);
		mInputEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				performSearch();
				// performSearch hides the soft keyboard at its end, so it is shown again here to
				// let typing continue after each keystroke.
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(mInputEditText, InputMethodManager.SHOW_IMPLICIT);
			}

		});

		if (getIntent().hasExtra("SEARCH_CAT")) {
			categoryId = getIntent().getExtras().getLong("SEARCH_CAT");

			// Loaded once here; later searches filter this list and do not reload it.
			mDataList = DaoManager.getSession(this).getFACTSDao()
					.queryBuilder()
					.where(FACTSDao.Properties.CategoryId.eq(categoryId))
					.list();

		} else {
			mDataList = DaoManager.getSession(this).getFACTSDao().loadAll();

		}

		mInputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {
						// Returning false for other actions leaves them to the editor's default
						// handling.
						boolean handled=false;
						if (actionId == EditorInfo.IME_ACTION_SEARCH) {
							performSearch();
							 handled=true;
						}
						return handled;
					}
				});

		setMarginsAndPadding();
		setDrawableImage();
		setLogoTouchListener();
	}

	private void setLogoTouchListener() {
		mAQ.id(R.id.logoImageView).getImageView().setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Both down and up rescale the logo with mode 2, and only the up event also plays
				// the shared start/end animation.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mScaler.scaleImage(R.drawable.logo_xx, R.id.logoImageView, (short) 2);
					break;
				case MotionEvent.ACTION_UP:
					mScaler.scaleImage(R.drawable.logo_xx, R.id.logoImageView, (short) 2);
					Utilities.setStartEndAnimation(mAQ);
					break;
				}
				// Consuming ACTION_DOWN by returning true is what makes the view receive the
				// matching ACTION_UP.
				return true;
			}
		});
	}

	@SuppressWarnings("deprecation")
	private void setDrawableImage() {
		
		mScaler.scaleImage(R.drawable.logo_xx, R.id.logoImageView, (short) 1);
		mScaler.scaleImage(R.drawable.search_xx, R.id.categoriesImageView, (short) 1);

	}

	private void performSearch() {
		// A fresh adapter and click listener are attached on every call rather than updating the
		// existing adapter.
		factsResultList = SearchFacts.searchAndShowList(mInputEditText.getText().toString(), mDataList, DaoManager.getSession(this).getFACTSDao());
		mSearchFactCustomAdapter = new SearchFactCustomAdapter(this, factsResultList);
		mAQ.id(R.id.list).adapter(mSearchFactCustomAdapter);
		mAQ.id(R.id.list).itemClicked(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// Each Long id is narrowed to int because the extra is sent as an Integer
						// list.
						ArrayList<Integer> arr = new ArrayList<Integer>();
						for (FACTS fact : factsResultList) {
							arr.add(fact.getId().intValue());

						}
						Intent intent = new Intent(SearchActivity.this,FactDisplayActivity.class);

						Bundle basket = new Bundle();
						basket.putIntegerArrayList("SEARCH_ID", arr);
						basket.putInt("SEARCHKEY", 13);
						// The tapped position matches the fact's index in SEARCH_ID because both
						// come from factsResultList in the same order.
						basket.putInt("POSITION", position);

						intent.putExtras(basket);

						startActivity(intent);
					}

				});

		// This runs on every search, including the one from each keystroke, which is why
		// afterTextChanged shows the keyboard again.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mInputEditText.getWindowToken(), 0);

	}
    /**
     * Margins and padding are set as percentages of the screen width or height, so the layout
     * scales with the display.
     */
    private void setMarginsAndPadding(){
     
    	mAQ.id(R.id.logoImageView).margin(0,mScaler.getDpFromPercentageOfHeight(2), 0, 0);
		mAQ.id(R.id.categoriesImageView).margin(0,mScaler.getDpFromPercentageOfHeight(0.6f), mScaler.getDpFromPercentageOfWidth(10.5f), 0);
		mAQ.id(R.id.EditTextView).margin(mScaler.getDpFromPercentageOfWidth(1),mScaler.getDpFromPercentageOfHeight(20), mScaler.getDpFromPercentageOfWidth(7), 0).getView().setPadding(mScaler.getPixelsFromPercentageOfWidth(2), mScaler.getPixelsFromPercentageOfHeight(1), 0, mScaler.getPixelsFromPercentageOfHeight(1));
		mAQ.id(R.id.list).margin(mScaler.getPixelsFromPercentageOfWidth(0.5f), 0, mScaler.getPixelsFromPercentageOfWidth(4), 0);		
    }

}
