/*
 * Builds one list row per CATEGORY, reusing convertView when one is given. Each row shows a "new"
 * marker, the category name in the custom font, and a drawable looked up by name. Rows are sized
 * from screen percentages. The list is kept in the data field instead of being passed to
 * ArrayAdapter, so getCount and getView both read data. Each row is tagged with its CATEGORY so
 * the item can be read back from the clicked view.
 */
package com.cylaren.islamicfactresource.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.androidquery.AQuery;
import com.cylaren.islamicfactresource.CategoryListActivity;
import com.cylaren.islamicfactresource.R;
import com.cylaren.islamicfactresource.dao.DaoManager;
import com.cylaren.islamicfactresource.db.dao.CATEGORY;

import java.util.List;

public class CategoryAdapter extends ArrayAdapter<CATEGORY> {

	private Activity mContext;
	private int layoutResourceId;
	private List<CATEGORY> data;
	private LayoutInflater inflater;
	private boolean mAppPurchased = false;

	public CategoryAdapter(Activity context, int layoutResourceId, List<CATEGORY> data) {
		// The list is not handed to super, so ArrayAdapter's own storage stays empty and the
		// getCount override is required.
		super(context, layoutResourceId);
		this.mContext = context;
		this.layoutResourceId = layoutResourceId;
		this.data = data;
		// Reads the Product row with id 1 once at construction; status 1 counts as purchased. If
		// no such row exists, load returns null and getStatus throws.
		mAppPurchased = DaoManager.getSession(context).getProductDao().load(Long.valueOf(1)).getStatus() == 1;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		CATEGORY catItem = data.get(position);
		if (row == null) {
			row = inflater.inflate(layoutResourceId, parent, false);
		}
		AQuery aq = new AQuery(row);
		if (catItem.getISNEW()) {
			// invisible keeps the marker's space, so category names stay aligned whether or not
			// the marker shows.
			aq.id(R.id.newCategoryImageView).visible();
		} else {
			aq.id(R.id.newCategoryImageView).invisible();
		}

		aq.id(R.id.categoryNameTextView)
				.margin(Utilities.getWidthPixelsPercent(1), 0, 0, 0)
				.text(catItem.getName())
				.textSize(Utilities.getHeightDpPercent(3))
				.typeface(Utilities.CUSTOM_FONT);
		// Only rows other than CategoryListActivity.sCatPosition are forced to black; the row at
		// that position keeps its current color.
		if (CategoryListActivity.sCatPosition != position) {
			aq.id(R.id.categoryNameTextView).textColor(mContext.getResources().getColor(android.R.color.black));
		}

		int marginLeft = (int) Utilities.getWidthPixelsPercent(2);
		int mID = 0;
		// Drawable name is the category image name followed by its 1-based position
		String resID = catItem.getImageName();
		// The 1-based position is appended to the image name, so image name "cat" at position 0
		// looks up drawable "cat1"; getIdentifier returns 0 when no drawable has that name.
		resID += position + 1;
		mID = mContext.getResources().getIdentifier(resID, "drawable", mContext.getPackageName());
		aq.id(R.id.categoryImageView).image(mID).margin(marginLeft, 0, marginLeft, 0);
		// The variable is reused for vertical padding of 1% of the screen height, applied above
		// and below the row.
		marginLeft = (int) Utilities.getHeightPixelsPercent(1);
		row.setPadding(0, marginLeft, 0, marginLeft);
		row.setTag(catItem);
		return row;
	}
}
