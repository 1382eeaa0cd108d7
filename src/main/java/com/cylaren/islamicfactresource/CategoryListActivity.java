/*
 * Lists every category in the database and opens the fact reader for the tapped one. Rows come
 * from the DAO session's loadAll. The click handler stores the tapped position in the static
 * sCatPosition and passes the row's category id under "SelectecCategory". Opening the reader plays
 * a slide transition, and finish plays a fade.
 */
package com.cylaren.islamicfactresource;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.cylaren.islamicfactresource.dao.DaoManager;
import com.cylaren.islamicfactresource.db.dao.CATEGORY;
import com.cylaren.islamicfactresource.util.CategoryAdapter;
import com.cylaren.islamicfactresource.util.Utilities;

import java.util.List;

public class CategoryListActivity extends Activity {

	/* Last tapped row; CategoryAdapter leaves its colour alone. -1 means none */
	public static int sCatPosition = -1;
	private AQuery mAQ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category_list);
		mAQ = new AQuery(this);
		SplashActivity.setScreenSize(this);

		List<CATEGORY> categories = DaoManager.getSession(this).getCATEGORYDao().loadAll();
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(new CategoryAdapter(this, R.layout.category_list_item, categories));
		list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Each row's tag holds its CATEGORY
				sCatPosition = position;
				Intent intent = new Intent(CategoryListActivity.this, FactDisplayActivity.class);
				// The id is unboxed here, so a CATEGORY with a null id would throw; rows loaded
				// from the table always carry their INTEGER PRIMARY KEY.
				intent.putExtra("SelectecCategory", ((CATEGORY) view.getTag()).getId().longValue());
				startActivity(intent);
				// Android applies a pending transition only when it is set right after
				// startActivity or finish, which is why this call and the one in finish follow
				// those calls.
				Utilities.setStartEndAnimation(mAQ);
			}
		});
	}

	@Override
	public void finish() {
		super.finish();
		Utilities.setEndStartAnimation(mAQ);
	}

}
