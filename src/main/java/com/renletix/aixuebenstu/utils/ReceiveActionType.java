/*
 * Defines the action name strings that senders and receivers in the app must share. Each is
 * prefixed with the app's package name so it cannot collide with other apps' actions. A sender and
 * its receiver only match when both use the same constant.
 */
package com.renletix.aixuebenstu.utils;

public class ReceiveActionType {
	/**
	 * Each constant is the full prefixed string, so comparisons must use the constant itself
	 * rather than the short suffix.
	 */
	public static final String ACTION_PLAYER_FILE = "com.renletix.aixuebenstu.ACTION_PLAYER_FILE";
	public static final String ACTION_DELETE_FILE = "com.renletix.aixuebenstu.ACTION_DELETE_FILE";
	public static final String ACTION_CHOOSE_FILES = "com.renletix.aixuebenstu.ACTION_CHOOSE_FILES";
	public static final String ACTION_UPLOAD_SUCCESS = "com.renletix.aixuebenstu.ACTION_UPLOAD_SUCCESS";
	public static final String ACTION_FINISH_DOWNLOAD_VIDEO = "com.renletix.aixuebenstu.ACTION_FINISH_DOWNLOAD_VIDEO";
	public static final String ACTION_FINISH_PLAY_VIDEO = "com.renletix.aixuebenstu.ACTION_FINISH_PLAY_VIDEO";
	public static final String ACTION_SWITCH_TO_PLAY = "com.renletix.aixuebenstu.ACTION_SWITCH_TO_PLAY";
	public static final String ACTION_WATCH_TIME = "com.renletix.aixuebenstu.ACTION_WATCH_TIME";
	public static final String ACTION_MIN_PLAY_VIDEO = "com.renletix.aixuebenstu.ACTION_MIN_PLAY_VIDEO";
}
