/*
 * Filters facts in memory by the text the user typed.
 */
package com.cylaren.islamicfactresource.util;

import com.cylaren.islamicfactresource.db.dao.FACTS;
import com.cylaren.islamicfactresource.db.dao.FACTSDao;

import java.util.ArrayList;
import java.util.List;

public class SearchFacts {

	/* Facts whose text contains the typed text, ignoring case, in list order (dao is unused) */
	public static List<FACTS> searchAndShowList(String text, List<FACTS> facts, FACTSDao dao) {
		List<FACTS> result = new ArrayList<FACTS>();
		// Both sides are lower-cased, so "Prayer" matches "prayer"; an empty query matches every
		// fact that has text.
		String query = text.toLowerCase();
		for (FACTS fact : facts) {
			if (fact.getFactText() != null && fact.getFactText().toLowerCase().contains(query)) {
				result.add(fact);
			}
		}
		return result;
	}

}
