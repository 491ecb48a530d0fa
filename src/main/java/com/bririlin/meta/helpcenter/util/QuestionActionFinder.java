/*
 * Looks up an action in a question item's action list by id, ignoring case, through one shared
 * finder instance.
 */
package com.bririlin.meta.helpcenter.util;

import com.bririlin.meta.helpcenter.bean.QuestionAction;
import com.bririlin.meta.helpcenter.bean.QuestionItem;

import java.util.List;

public class QuestionActionFinder {

	public static QuestionActionFinder instance;

	public static QuestionActionFinder getInstance() {
		if (instance == null) {
			synchronized (QuestionActionFinder.class) {
				if (instance == null) {
					instance = new QuestionActionFinder();
				}
			}
		}
		return instance;
	}

	/**
	 * Returns the first match in list order, or null when the item, its list or a match is
	 * missing; for example, id "OPEN" matches an action whose id is "open".
	 */
	public QuestionAction findAction(QuestionItem item, String actionId) {
		if (item == null) {
			return null;
		}
		List<QuestionAction> aList = item.mActionList;
		if (aList == null) {
			return null;
		}
		if (aList.size() > 0) {
			for (QuestionAction qa : aList) {
				if (qa.mId.equalsIgnoreCase(actionId)) {
					return qa;
				}
			}
		}
		return null;
	}
}
