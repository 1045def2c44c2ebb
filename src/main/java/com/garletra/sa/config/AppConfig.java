/*
 * Holds app-wide mutable state as public static fields: user identity, session values such as
 * token and device id, and every server endpoint URL. Each endpoint is built once, when the class
 * initializes, by joining serverBase, a module path and an action name, so changing serverBase
 * later does not change URLs already built.
 */
package com.garletra.sa.config;

public class AppConfig {
	// user
	public static String userId;
	public static String userName;

	// app common
	public static String nickname;
	public static int currentPage = 1;
	public static String token = "";
	public static String deviceId = "";
	public static String[] areaNames;
	public static String avatarUrl;

	/**
	 * Can be overridden with the app.serverBase system property, read once when the class loads.
	 */
	public static String serverBase = System.getProperty("app.serverBase", "http://www.server.example:8088/HealthServer/");
	/**
	 * Prefix for image downloads; CircleAdapter appends dynamic_img/ and a file name.
	 */
	public static String imageBase = System.getProperty("app.imageBase", "http://www.server.example:8089/healthserver/");
	public static String weiboUserUrl = "https://api.weibo.com/2/users/show.json";
	public static String qqAppId = "YOUR_APP_ID";

	/**
	 * Module segments placed between serverBase and an action name, e.g. serverBase + appcircle/ +
	 * praiseDynamicMood.action.
	 */
	private static String userPath = "appuser/";
	private static String activityPath = "appactivity/";
	private static String clubPath = "appclub/";
	private static String circlePath = "appcircle/";

	/**
	 * Static fields initialize in textual order, so serverBase and the path fields must stay above
	 * every URL built from them; a qualified reference such as AppConfig.serverBase to a field
	 * declared later would still read null.
	 */
	public static String activityListUrl = serverBase + activityPath
			+ "getActivitys.action";
	public static String activityTempleUrl = serverBase + activityPath
			+ "getActivityTemple.action";
	public static String activityTempleInfoUrl = serverBase + activityPath
			+ "getActivityTempleInfo.action";

	public static String ownActivitysUrl = serverBase + userPath
			+ "getOwnActivitys.action";
	public static String participateActivityUrl = serverBase + userPath
			+ "getParticipateActivity.action";
	public static String cancelParticipateUrl = serverBase + activityPath
			+ "cancelParticipateActivity.action";
	public static String ownCreateClubUrl = serverBase + clubPath
			+ "getOwnCreateClub.action";
	public static String ownAddClubUrl = serverBase + clubPath
			+ "getOwnAddClub.action";
	public static String ownDynamicMoodUrl = serverBase + circlePath
			+ "getOwnDynamicMood.action";
	public static String dynamicMoodsUrl = serverBase + circlePath
			+ "getDynamicMoods.action";
	public static String dynamicMoodInfoUrl = serverBase + circlePath
			+ "getDynamicMoodInfo.action";
	public static String saveReviewUrl = serverBase + circlePath
			+ "saveReviewForDynamicMood.action";
	public static String dynamicMoodReviewsUrl = serverBase + circlePath
			+ "getDynamicMoodReviews.action";
	public static String saveReReviewUrl = serverBase + circlePath
			+ "saveReReview.action";
	public static String praiseUrl = serverBase + circlePath
			+ "praiseDynamicMood.action";
	public static String saveDynamicMoodUrl = serverBase + circlePath
			+ "saveDynamicMood.action";
	public static String deleteDynamicMoodUrl = serverBase + circlePath
			+ "deleteDynamicMood.action";
	public static String saveDynamicMoodImgUrl = serverBase + circlePath
			+ "savedynamicmoodImg.action";
	public static String applyUserUrl = serverBase + clubPath
			+ "getApplyUser.action";
	public static String excuteApplyUsersUrl = AppConfig.serverBase
			+ AppConfig.clubPath + "excuteApplyUsers.action";

	public static String excuteParticipateUserUrl = AppConfig.serverBase
			+ AppConfig.activityPath + "excuteParticipateUser.action";
	
	/**
	 * Uses a literal mobile/ segment instead of one of the path fields.
	 */
	public static String saveUserQuestionUrl = AppConfig.serverBase
			+ "mobile/saveUserQuestion.action";
	

	public static String deleteActivityTempleUrl = AppConfig.serverBase
			+ AppConfig.activityPath + "deleteActivityTemple.action";
	public static String competitionsUrl =AppConfig.serverBase
			+ AppConfig.userPath + "getCompetitions.action";

}
