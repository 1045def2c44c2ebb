/*
 * Drives the personal centre and the screens it leads to through Robolectric; each action goes
 * against the shared server object, and the assertions read its store back. Each test signs users
 * in, seeds data by posting to the server directly, and then walks the UI: grid cells, the message
 * inbox and its details, the settings forms, update checks and the competitions list. Messages
 * reach the app only through push(), which rebuilds a JPush broadcast from the newest stored
 * message, so the set-up helpers always post first and push after. newerVersion changes the served
 * version for one job and puts it back afterwards.
 */
package com.garletra.app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.garletra.sa.db.DatabaseManager;
import com.garletra.sa.model.MessageBean;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J47–J54: the personal centre (tab 4), its grid, messages and the settings screens. */
public class CentreJobsTest extends AppTestBase {

	/**
	 * The cast fails unless the centre's searchButton starts SettingsActivity, so a wrong target
	 * surfaces here rather than in the test using it.
	 */
	static SettingsActivity settings() {
		PersonalCenter centre = centre();
		click(centre, R.id.searchButton);
		return (SettingsActivity) follow(centre);
	}

	@Test
	public void personalCentreShowsUserAndGrid() {
		signIn("中心用户");
		PersonalCenter centre = centre();
		assertEquals("中心用户", text(centre, R.id.userName));
		// Polled rather than asserted, because the avatar may be set after the screen is shown;
		// the check compares the resource the drawable was created from, boy_icon.
		waitFor(() -> centre.userImageView.getDrawable() != null
				&& shadowOf(centre.userImageView.getDrawable()).getCreatedFromResId() == R.drawable.boy_icon);
		GridView grid = centre.findViewById(R.id.options_grid);
		// Clicking each of the seven cells and taking the next started activity pairs position i
		// with its screen, e.g. 4 is the inbox, 5 the scanner and 6 the competitions list, as
		// grid(centre(), n) relies on elsewhere.
		assertEquals(7, grid.getAdapter().getCount());
		String[] opened = new String[7];
		for (int i = 0; i < 7; i++) {
			grid.performItemClick(null, i, i);
			opened[i] = shadowOf(centre).getNextStartedActivity().getComponent().getShortClassName();
		}
		// getShortClassName drops the app's package, leaving a leading dot; the scanner lives in
		// another package, so its full name comes back.
		assertArrayEquals(new String[] { ".MyClub", ".MyActicity", ".MyCircle", ".VenuesList", ".MessageActivity",
				"com.zbar.lib.CaptureActivity", ".GameActivity" }, opened);
	}

	@Test
	public void scanOpensTheScanner() {
		signIn("扫码用户");
		Activity scanner = grid(centre(), 5);
		assertEquals("com.zbar.lib.CaptureActivity", scanner.getClass().getName());
	}

	// J47: a club application arrives by push; the inbox lists it unread, its details approve it and open the club
	@Test
	public void messagesFromPush() {
		String applicant = signIn("申请人");
		// The owner signs in last, so the owner is the current user who receives the inbox
		// message.
		String owner = signIn("群主");
		String club = clubApplication(owner, applicant);

		// Takes the newest notification and the intent saved in its PendingIntent, so the inbox is
		// built exactly as a tap on the notification would build it.
		List<Notification> shown = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		Intent fromNotification = shadowOf(shown.get(shown.size() - 1).contentIntent).getSavedIntent();
		MessageActivity inbox = (MessageActivity) Robolectric.buildActivity(MessageActivity.class, fromNotification).setup().get();
		ListView list = inbox.findViewById(R.id.msg_list);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertTrue(text(row, R.id.msgContent).startsWith("申请人申请加入俱乐部："));
		// A visible msg_icon is how the row marks the message as unread.
		assertEquals(View.VISIBLE, row.findViewById(R.id.msg_icon).getVisibility());

		list.performItemClick(row, 0, 0);
		MessageDetails details = (MessageDetails) follow(inbox);
		assertEquals("申请人", text(details, R.id.originator));
		// Approving hides both decision buttons and sets the server's application record to state
		// "2"; "view" then opens ClubDetails with the club's id.
		click(details, R.id.through);
		waitFor(() -> details.throughButton.getVisibility() == View.GONE);
		assertEquals(View.GONE, details.refusedButton.getVisibility());
		assertEquals("2", server.store.find(server.store.applications, "clubid", club).getString("state"));
		assertEquals(club, opened(details, ClubDetails.class).getStringExtra("clubid"));

		// The local copy, queried with "0", now reads "1" for both read and state.
		MessageBean stored = (MessageBean) DatabaseManager.getInstance(inbox).queryMessages("0").get(0);
		assertEquals("1", stored.getRead());
		assertEquals("1", stored.getState());
		// In the inbox, searchButton asks to clear messages; confirming empties both the adapter
		// and the database.
		click(inbox, R.id.searchButton);
		press("清空消息？", DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, list.getAdapter().getCount());
		assertTrue(DatabaseManager.getInstance(inbox).queryMessages("0").isEmpty());
	}

	// J47 from the grid: an activity sign-up refused from its details, and a praised post, each opening what it is about
	@Test
	public void activityAndPostMessages() {
		String applicant = signIn("报名人");
		String owner = signIn("发起人");
		String activity = activitySignUp(owner, applicant);
		String circle = newPost(owner, "跑步");
		// The praise is posted straight to the server, so push(owner) delivers it as the newest
		// message, after the sign-up pushed earlier.
		post("appcircle/praiseDynamicMood.action", "dynamicmoodid=" + circle + "&userid=" + applicant);
		push(owner);

		MessageActivity inbox = (MessageActivity) grid(centre(), 4);
		ListView list = inbox.findViewById(R.id.msg_list);
		assertEquals(2, list.getAdapter().getCount());
		// With two messages and the newest first, position 0 is the praise and position 1 the
		// older sign-up.
		list.performItemClick(null, 1, 1);
		MessageDetails details = (MessageDetails) follow(inbox);
		assertEquals("报名人报名参加活动：消息活动", text(details, R.id.content));
		click(details, R.id.refused);
		waitFor(() -> details.refusedButton.getVisibility() == View.GONE);
		// Refusing writes state "2" to the participant record, and "view" then opens
		// ActivityDetails keyed by "ID".
		assertEquals("2", server.store.find(server.store.participants, "activityid", activity).getString("state"));
		assertEquals(activity, opened(details, ActivityDetails.class).getStringExtra("ID"));

		list.performItemClick(null, 0, 0);
		MessageDetails praise = (MessageDetails) follow(inbox);
		assertEquals("报名人赞了你的动态", text(praise, R.id.content));
		// A praise carries no decision, so its approve button stays hidden.
		assertEquals(View.GONE, praise.throughButton.getVisibility());
		assertEquals(circle, opened(praise, CircleDetails.class).getStringExtra("circleId"));
	}

	// J47: the two lists nothing else opens show the club and the activity messages of the same table
	@Test
	public void clubAndActivityMessageLists() {
		String applicant = signIn("列表申请人");
		String owner = signIn("列表主人");
		activitySignUp(owner, applicant);
		clubApplication(owner, applicant);
		// Both messages sit in one table; this list shows only the sign-up, whose type is "11".
		ListAdapter activities = ((ListView) open(ActivityMessageList.class).findViewById(R.id.activity_list)).getAdapter();
		assertEquals(1, activities.getCount());
		assertEquals("11", ((MessageBean) activities.getItem(0)).getType());
		ListView clubs = open(ClubMessageActivity.class).findViewById(R.id.club_msg_list);
		assertEquals(1, clubs.getAdapter().getCount());
		assertTrue(text(row(clubs, 0), R.id.msgContent).startsWith("列表申请人申请加入俱乐部："));

		// a decision taken in either list while the backend is down leaves the screen free
		View accept = row(open(ActivityMessageList.class).findViewById(R.id.activity_list), 0).findViewById(R.id.pass);
		View pass = row(clubs, 0).findViewById(R.id.pass);
		failsWhileDown(() -> tap(accept));
		failsWhileDown(() -> tap(pass));
		// Both buttons stay enabled after their failed requests, so the user can try again.
		assertTrue(accept.isEnabled() && pass.isEnabled());
	}

	@Test
	public void handledMessageRowReusedForAnother() {
		// Two applicants each sign up and apply, so each list holds two rows to recycle between.
		String first = signIn("回收甲"), second = signIn("回收乙");
		String owner = signIn("回收主人");
		for (String applicant : new String[] { first, second }) {
			activitySignUp(owner, applicant);
			clubApplication(owner, applicant);
		}
		for (ListView list : new ListView[] { open(ActivityMessageList.class).findViewById(R.id.activity_list), open(ClubMessageActivity.class).findViewById(R.id.club_msg_list) }) {
			View handled = row(list, 0);
			// After passing row 0 its button is disabled; that same view is then handed to getView
			// for position 1, which must show row 1's texts and enable the button again, or a
			// recycled row would keep the old decision.
			tap(handled.findViewById(R.id.pass));
			waitFor(() -> !handled.findViewById(R.id.pass).isEnabled());
			View reused = list.getAdapter().getView(1, handled, list);
			assertEquals(shownTexts(row(list, 1)), shownTexts(reused));
			assertTrue(reused.findViewById(R.id.pass).isEnabled());
		}
	}

	/** Set-up: the applicant applies to a new club of the owner, and the message is pushed; returns the club id. */
	private static String clubApplication(String owner, String applicant) {
		// nanoTime keeps club names distinct when one owner gets several clubs, as in
		// handledMessageRowReusedForAnother.
		String club = newClub(owner, "消息俱乐部" + System.nanoTime(), "1", "天河区");
		post("appclub/applyToClub.action", "clubid=" + club + "&userid=" + applicant + "&des=hi");
		push(owner);
		return club;
	}

	/** Set-up: the applicant signs up for a new activity of the owner (the user signed in), and the message is pushed; returns the activity id. */
	private static String activitySignUp(String owner, String applicant) {
		// newActivity takes no owner: the activity belongs to whoever signed in last, which is why
		// callers sign the owner in last.
		String activity = newActivity("消息活动", "2099-01-01", "09:00");
		post("appactivity/participateInActivities.action", "activityid=" + activity + "&userid=" + applicant + "&num=1");
		push(owner);
		return activity;
	}

	/** Delivers the user's newest server message the way JPush does, to the app's own receiver. */
	private static void push(String user) {
		// With no message for the user, all.get(-1) throws, so push must follow a post that
		// creates one.
		List<JSONObject> all = server.store.all(server.store.messages, "receiveuserid", user);
		JSONObject m = all.get(all.size() - 1);
		Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
		intent.putExtra(JPushInterface.EXTRA_MESSAGE, m.toJSONString());
		// The extras JSON carries only sendtime, taken from the message itself.
		intent.putExtra(JPushInterface.EXTRA_EXTRA, new JSONObject().fluentPut("sendtime", m.getString("sendtime")).toJSONString());
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		// Lets the receiver's work finish before the caller inspects notifications or the
		// database.
		settle();
	}

	/** Presses the details' "view" and returns the screen it started, checking which it is. */
	private static Intent opened(MessageDetails details, Class<?> screen) {
		click(details, R.id.view);
		Intent next = shadowOf(details).getNextStartedActivity();
		// Compares full class names, so a same-named screen in another package would fail.
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void editPersonalInfo() {
		signIn("资料用户");
		SettingsActivity settings = settings();
		click(settings, R.id.edit_info);
		UserInfoActivity form = (UserInfoActivity) follow(settings);
		// The form's info arrives asynchronously; reading fields before it is set would see empty
		// text.
		waitFor(() -> form.info != null);
		assertEquals("资料用户", text(form, R.id.user_name));
		type(form, R.id.user_name, "新昵称");
		type(form, R.id.user_area, "海珠区");
		type(form, R.id.user_hobby, "网球");
		type(form, R.id.user_signature, "天天运动");
		click(form, R.id.user_female);
		click(form, R.id.searchButton);
		waitFor(() -> "更新成功".equals(toast()));

		click(settings, R.id.edit_info);
		UserInfoActivity again = (UserInfoActivity) follow(settings);
		waitFor(() -> again.info != null);
		assertEquals("新昵称", text(again, R.id.user_name));
		assertEquals("海珠区", text(again, R.id.user_area));
		assertEquals("网球", text(again, R.id.user_hobby));
		assertEquals("天天运动", text(again, R.id.user_signature));
		assertTrue(((android.widget.RadioButton) again.findViewById(R.id.user_female)).isChecked());
		// With the server down, saving shows the timeout toast and must dismiss its progress
		// dialog.
		server.down = true;
		click(again, R.id.searchButton);
		waitForToast("网络连接超时，请稍后再试！");
		assertFalse(again.progressDialog.isShowing());
	}

	@Test
	public void feedback() {
		String user = signIn("反馈用户");
		SettingsActivity settings = settings();
		click(settings, R.id.feedback);
		FeedbackActivity form = (FeedbackActivity) follow(settings);
		click(form, R.id.searchButton);
		assertEquals("请输入您宝贵的意见", toast());
		// Settling first means a request wrongly sent for empty content would already be in the
		// store.
		settle();
		assertTrue(server.store.all(server.store.feedback, "userid", user).isEmpty());

		type(form, R.id.content, "希望增加夜场");
		click(form, R.id.searchButton);
		waitFor(() -> dialog("感谢您提出的宝贵意见！") != null);
		assertEquals("希望增加夜场", server.store.find(server.store.feedback, "userid", user).getString("question"));
		press("感谢您提出的宝贵意见！", DialogInterface.BUTTON_POSITIVE);
		// Confirming the thank-you dialog closes the form.
		assertTrue(form.isFinishing());
	}

	// J51 from Settings: the current version is latest; a newer one is offered, downloaded and handed to the installer
	@Test
	public void checkForUpdateFromSettings() {
		signIn("更新用户");
		SettingsActivity settings = settings();
		click(settings, R.id.checkUpdate);
		// The served version matches the app's, so no dialog appears.
		waitFor(() -> "您当前已是最新版".equals(toast()));

		newerVersion(() -> {
			click(settings, R.id.checkUpdate);
			waitFor(() -> dialog("有新版本发布，是否更新？") != null);
			press("有新版本发布，是否更新？", DialogInterface.BUTTON_POSITIVE);
			waitFor(() -> installer(settings) != null);
			// The download's progress text ends at "100%" once the installer has started.
			assertEquals("100%", settings.progressText.getText().toString());
		});
	}

	// J51 at the start of ActivityList (tab 1)
	@Test
	public void checkForUpdateAtStart() {
		signIn("启动用户");
		newerVersion(() -> {
			// Opening tab 1 checks for updates by itself; its progress shows in the list's footer
			// instead.
			ActivityList list = tab(R.id.tab1, "activity", ActivityList.class);
			waitFor(() -> dialog("有新版本发布，是否更新？") != null);
			press("有新版本发布，是否更新？", DialogInterface.BUTTON_POSITIVE);
			waitFor(() -> installer(list) != null);
			assertEquals("100%", list.footerText.getText().toString());
		});
	}

	private static void newerVersion(Runnable job) {
		String current = server.store.version.getString("serverVersion");
		// Raises the served version to 1.0.8, which the app offers as newer.
		server.store.version.put("serverVersion", "1.0.8");
		try {
			job.run();
		} finally {
			server.store.version.put("serverVersion", current);
		}
	}

	/** The installer intent the screen started, once the downloaded file holds the APK the server serves. */
	private static Intent installer(Activity a) {
		// Peeks rather than takes, so waitFor can poll repeatedly; returns null until a VIEW
		// intent appears.
		Intent next = shadowOf(a).peekNextStartedActivity();
		if (next == null || !Intent.ACTION_VIEW.equals(next.getAction()))
			return null;
		assertEquals("application/vnd.android.package-archive", next.getType());
		File apk = new File(a.getFilesDir(), "SportsAssistant.apk");
		assertEquals(apk.getPath(), next.getData().getPath());
		try {
			// The file must hold exactly the bytes stored under "APK/" plus the version's apk
			// name.
			assertArrayEquals(server.store.files.get("APK/" + server.store.version.getString("apk")), Files.readAllBytes(apk.toPath()));
		} catch (java.io.IOException e) {
			// Wrapped so the helper can be called from waitFor's lambda without declaring a
			// checked exception.
			throw new RuntimeException(e);
		}
		return next;
	}

	@Test
	public void competitions() {
		signIn("赛事用户");
		GameActivity games = (GameActivity) grid(centre(), 6);
		ListView list = games.findViewById(R.id.game_list);
		// The competitions load asynchronously; the server holds two.
		waitFor(() -> games.gameAdapter.getCount() == 2);
		View row = games.gameAdapter.getView(0, null, list);
		assertEquals("城市业余网球公开赛", text(row, R.id.game_title));
		assertEquals("2025-06-08", text(row, R.id.game_content));
		// Position 1 opens the second competition's poster, a MagnifyPicActivity reading from
		// "competition/".
		list.performItemClick(null, 1, 0);
		MagnifyPicActivity poster = (MagnifyPicActivity) follow(games);
		assertEquals("competition/", poster.imageDir);
		assertTrue(server.store.files.containsKey("competition/" + poster.getIntent().getBundleExtra("bundle").getStringArray("picUrls")[0]));
		// One picture: the counter reads "1" of "/1".
		assertEquals("1", text(poster, R.id.img_num));
		assertEquals("/1", text(poster, R.id.sum));
	}

	@Test
	public void aboutPage() {
		signIn("关于用户");
		SettingsActivity settings = settings();
		click(settings, R.id.aboutMe);
		Activity about = follow(settings);
		assertEquals(AboutMeActivity.class, about.getClass());
		// The title must match the about string resource.
		assertEquals(about.getString(R.string.about), text(about, R.id.title));
	}
}
