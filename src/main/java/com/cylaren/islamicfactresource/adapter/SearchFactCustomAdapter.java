/*
 * Adapter that shows each fact's text in a recycled row, with text size and padding scaled by
 * Scaler. The row count and the bound items come from DataListArray, which setDataList can replace
 * before notifying the list. A newly inflated row caches its title view in a SearchFactsViewHolder
 * stored as its tag, and a recycled row reuses that holder.
 */
package com.cylaren.islamicfactresource.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cylaren.islamicfactresource.R;
import com.cylaren.islamicfactresource.SearchFactsViewHolder;
import com.cylaren.islamicfactresource.db.dao.FACTS;
import com.cylaren.islamicfactresource.util.Scaler;
import com.cylaren.islamicfactresource.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class SearchFactCustomAdapter extends ArrayAdapter<FACTS> {

	public FACTS fact;
	public ArrayList<Long> factsarray;
	private LayoutInflater inflater;

	private int mHighlightPosition = -1;
	public List<FACTS> DataListArray;

	private Activity context;
	private Scaler mScaler;

	@SuppressWarnings("unused")
	public SearchFactCustomAdapter(Activity context, List<FACTS> mDataList) {
		super(context, R.layout.activity_search, mDataList);

		DataListArray = mDataList;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mScaler = new Scaler(context, 1200, 1920);
	}

	@Override
	public int getCount() {
		// Follows DataListArray, so replacing it through setDataList changes the number of rows.
		return DataListArray.size();
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// fact keeps whichever row was bound last, and getFactId reads that row.
		fact = DataListArray.get(position);
		SearchFactsViewHolder holder = null;
		if (row == null) {
			row = inflater.inflate(R.layout.search_fact_item, null);
			holder = new SearchFactsViewHolder();
			holder.mMenuItemTextView = (TextView) row.findViewById(R.id.titleItemTextView);

			row.setTag(holder);

		} else {
			holder = (SearchFactsViewHolder) row.getTag();
		}
		// For a null entry only the colour is set, so the text view keeps whatever it showed
		// before.
		if (fact != null) {
			holder.mMenuItemTextView.setText(fact.getFactText());
			// setTextSize takes scaled-pixel units by default, so the Scaler result is read as sp
			// here.
			holder.mMenuItemTextView.setTextSize(mScaler.getDpFromPercentageOfHeight(2.5f));
			holder.mMenuItemTextView.setTextColor(Color.BLACK);
			holder.mMenuItemTextView.setPadding(mScaler.getPixelsFromPercentageOfWidth(1), 0,mScaler.getPixelsFromPercentageOfWidth(1), 0);
		} else {
			holder.mMenuItemTextView.setTextColor(Color.BLACK);
		}

		return row;
	}

	public void setDataList(List<FACTS> mDataList) {
		DataListArray = mDataList;
		// Tells the list to redraw from the new DataListArray.
		notifyDataSetChanged();
	}

	public Long getFactId() {
		// Until getView has run at least once, fact is null and this throws NullPointerException.
		DebugLog.log("facts id" + fact.getId());
		return fact.getId();
	}

	public void setmHighlightPosition(int mHighlightPosition) {
		this.mHighlightPosition = mHighlightPosition;
	}

}
