/*
 * Holds the extra key and message value shared by widget and service.
 */
package com.talletia.appwidget.search;

public class WidgetAction {
	final static String GLOBAL_SEARCH = "android.search.action.GLOBAL_SEARCH";
	final static String SERVICE_MSG = "app_name";

}
