/*
 * Integer codes for the app's purchase states, grouped in the nested APP class.
 */
package com.cylaren.islamicfactresource.util;

public class InAppUpgrateClass {

	public final class APP {
		public final static int FREE = 0;
		public final static int FULL = 1;
		public final static int RESTORE_KEY = 7;
	}
}
