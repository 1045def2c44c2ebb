/*
 * Robolectric tests that walk the account flows through the app's own screens: splash start,
 * login, registration, forgotten password, QQ and Weibo sign-in, logout and push receipt. Each
 * test types and clicks on real activities. It then checks toasts, the static identity in
 * AppConfig, the single user row kept by DatabaseManager and the records in server.store.
 * AppConfig and the database outlive each step, so tests clear AppConfig.userId and nickname
 * before a step whose job is to restore them.
 */
package com.garletra.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.garletra.sa.config.AppConfig;
import com.garletra.sa.db.DatabaseManager;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.tauth.Tencent;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Issue 8: the start, the account jobs and push receipt (J01–J09), from the screens a user reaches them on. */
public class AccountJobsTest extends AppTestBase {

	private static int seq;

	/**
	 * Run-wide counter plus System.nanoTime keeps generated names distinct; unique("new") gives
	 * new1_ followed by the nanosecond reading.
	 */
	private static String unique(String prefix) {
		return prefix + (++seq) + "_" + System.nanoTime();
	}

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Reads the locally stored user row as a Map keyed by column names such as userid and
	 * username; it is null once logout has removed the row.
	 */
	private static Map storedUser() {
		return DatabaseManager.getInstance(app()).queryUser();
	}

	/**
	 * kv alternates field names and values, as in serverUser("logintype", "2", "username", token);
	 * a null result means no match, which j03 relies on.
	 */
	private static JSONObject serverUser(String... kv) {
		return server.store.find(server.store.users, kv);
	}

	/** Opens the splash, waits for the area list and its 3-second redirect, and opens the screen it routes to. */
	private static Activity start() {
		// Cleared so the wait below needs a fresh area load; a list left over from an earlier
		// start would otherwise end the wait at once.
		AppConfig.areaNames = null;
		Activity logo = open(LogoActivity.class);
		waitFor(() -> AppConfig.areaNames != null);
		idleFor(3000);
		return follow(logo);
	}

	/** Logs in on the Login screen and opens where it leads. */
	private static Activity logIn(LoginActivity login, String account, String password) {
		type(login, R.id.login_account, account);
		type(login, R.id.login_password, password);
		click(login, R.id.login);
		// Finishing is the sign that the login succeeded and routed on; a failed login leaves the
		// screen open.
		waitFor(login::isFinishing);
		return follow(login);
	}

	private static LogoActivity startOffline() {
		ActivityController<LogoActivity> c = Robolectric.buildActivity(LogoActivity.class).create();
		// The active network is removed after create() but before start() and resume(), so the
		// later lifecycle steps see the device as offline.
		shadowOf((ConnectivityManager) c.get().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		c.start().resume().visible();
		return c.get();
	}

	@Test
	public void j01_splashLoadsAreasThenLoginOnFirstRunAndTabsAfter() {
		// Although a user is signed in, this first start must route to Login, and it must also
		// fill AppConfig.areaNames in the backend's order.
		String id = signIn("Splash Sam");
		Activity first = start();
		assertEquals(LoginActivity.class, first.getClass());
		assertEquals(server.store.areas.size(), AppConfig.areaNames.length);
		assertEquals(server.store.areas.getJSONObject(0).getString("area"), AppConfig.areaNames[0]);

		// Clearing the identity proves the second start restores it rather than reusing values
		// left by signIn.
		AppConfig.userId = null;
		AppConfig.nickname = null;
		Activity next = start();
		assertEquals(TabActivity.class, next.getClass());
		assertEquals(id, AppConfig.userId);
		assertEquals("Splash Sam", AppConfig.nickname);
		assertEquals("activity", ((TabHost) next.findViewById(android.R.id.tabhost)).getCurrentTabTag());
		// The four tab tags map in order to their screens; each tab's intent must name the
		// matching class.
		Class[] screens = { ActivityList.class, ClubActivityList.class, CircleListActivity.class, PersonalCenter.class };
		String[] tags = { "activity", "club", "dynamic", "assistant" };
		for (int i = 0; i < tags.length; i++) {
			assertEquals(screens[i].getName(), tabScreen(next, tags[i]).getComponent().getClassName());
		}
	}

	@Test
	public void j01_withoutNetworkOffersSettingsOrExit() {
		LogoActivity logo = startOffline();
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(logo).getNextStartedActivity().getAction());

		logo = startOffline();
		press(DialogInterface.BUTTON_NEGATIVE);
		// After exit is chosen, 3 seconds of idle time let any delayed work run; the splash must
		// then be finishing without having started another screen.
		idleFor(3000);
		assertTrue(logo.isFinishing());
		assertNull(shadowOf(logo).getNextStartedActivity());
	}

	@Test
	public void j02_logInWithAccountAndPassword() {
		String account = account("Li Lei");
		LoginActivity login = open(LoginActivity.class);
		click(login, R.id.login);
		// Checks run in order: an empty account is refused first, then an empty password.
		assertEquals("帐号不能为空！", toast());
		type(login, R.id.login_account, account);
		click(login, R.id.login);
		assertEquals("密码不能为空！", toast());
		type(login, R.id.login_password, "wrong");
		click(login, R.id.login);
		waitFor(() -> "用户名或密码错误".equals(toast()));
		assertFalse(login.isFinishing());

		Activity tabs = logIn(login, account, "pw");
		String id = serverUser("username", account).getString("id");
		assertEquals(TabActivity.class, tabs.getClass());
		assertEquals(id, AppConfig.userId);
		assertEquals("Li Lei", AppConfig.nickname);
		// Login sets the push tags to exactly the user's id; logout later replaces them with -1.
		assertEquals(Collections.singleton(id), JPushInterface.getLastTags());
		assertEquals(id, storedUser().get("userid"));
		assertEquals("Li Lei", storedUser().get("username"));
	}

	@Test
	public void j03_registerThenLogInWithTheNewAccount() {
		LoginActivity login = open(LoginActivity.class);
		click(login, R.id.registered);
		Activity reg = follow(login);
		String account = unique("new");
		click(reg, R.id.register_but);
		assertEquals("帐号不能为空！", toast());
		// Each field is filled only after its own refusal is seen, so the asserted order is
		// account, nickname, password, then a confirmation that differs only in case.
		type(reg, R.id.editText1, account);
		click(reg, R.id.register_but);
		assertEquals("昵称不能为空！", toast());
		type(reg, R.id.editText2, "Han Meimei");
		click(reg, R.id.register_but);
		assertEquals("密码不能为空！", toast());
		type(reg, R.id.editText3, "secret");
		type(reg, R.id.editText4, "secreT");
		click(reg, R.id.register_but);
		assertEquals("两次密码不一致！", toast());
		// A refused registration must leave no user on the backend.
		assertNull(serverUser("username", account));

		type(reg, R.id.editText4, "secret");
		// With the passwords now matching, an account that already exists leaves the duplicate
		// check as the only reason to refuse.
		type(reg, R.id.editText1, account("Taken"));
		click(reg, R.id.register_but);
		waitForToast("账号已存在");
		assertFalse(((RegisteredActivity) reg).progressDialog.isShowing());
		type(reg, R.id.editText1, account);
		click(reg, R.id.register_but);
		waitFor(reg::isFinishing);
		assertEquals("注册成功！请登录", toast());
		assertEquals(TabActivity.class, logIn(login, account, "secret").getClass());
		assertEquals("Han Meimei", AppConfig.nickname);
	}

	@Test
	public void j04_forgotPasswordRefusesANumberNotOf11Digits() {
		LoginActivity login = open(LoginActivity.class);
		click(login, R.id.forget_pwd);
		Activity forget = follow(login);
		// Ten digits, one short of the eleven required, is refused with the prompt string
		// resource.
		type(forget, R.id.input_number, "1380013800");
		click(forget, R.id.confirm);
		assertEquals(forget.getString(R.string.prompt), toast());
	}

	@Test
	public void j05_logInWithQQ() {
		String token = unique("qqtoken");
		// Primes the QQ sign-in with an openid, an access token and profile JSON; gender 女 is
		// expected to be stored as sex 2, with the token as username.
		Tencent.signInAs("openid-" + token, token, "{\"nickname\":\"QQ Fan\",\"gender\":\"女\",\"figureurl_qq_2\":\"http://q.example/" + token + ".png\"}");
		LoginActivity login = open(LoginActivity.class);
		click(login, R.id.qq_login);
		waitFor(login::isFinishing);
		Tencent.signInAs(null, null, null);
		JSONObject user = serverUser("logintype", "2", "username", token);
		assertEquals("QQ Fan", user.getString("nickname"));
		assertEquals("2", user.getString("sex"));
		assertEquals(user.getString("id"), AppConfig.userId);
		assertEquals(user.getString("id"), storedUser().get("userid"));
		assertEquals("QQ Fan", storedUser().get("username"));
		assertEquals(TabActivity.class, follow(login).getClass());
	}

	@Test
	public void j06_logInWithWeibo() {
		String uid = String.valueOf(System.nanoTime());
		SsoHandler.signInAs(uid, "wbtoken" + uid, "{\"id\":\"" + uid + "\",\"name\":\"Weibo Fan\",\"avatar_large\":\"http://w.example/" + uid + ".png\"}");
		LoginActivity login = open(LoginActivity.class);
		click(login, R.id.sina_login);
		waitFor(login::isFinishing);
		SsoHandler.signInAs(null, null, null);
		JSONObject user = serverUser("logintype", "3", "username", uid);
		assertEquals("Weibo Fan", user.getString("nickname"));
		assertEquals(user.getString("id"), AppConfig.userId);
		assertEquals(user.getString("id"), storedUser().get("userid"));
		assertEquals("Weibo Fan", storedUser().get("username"));
		assertEquals(TabActivity.class, follow(login).getClass());

		// A second Weibo uid with the same avatar must get its own account; the first account's
		// nickname stays unchanged, and AppConfig moves to the twin's id.
		String twin = uid + "2";
		SsoHandler.signInAs(twin, "wbtoken" + twin, "{\"id\":\"" + twin + "\",\"name\":\"Weibo Twin\",\"avatar_large\":\"http://w.example/" + uid + ".png\"}");
		LoginActivity again = open(LoginActivity.class);
		click(again, R.id.sina_login);
		waitFor(again::isFinishing);
		SsoHandler.signInAs(null, null, null);
		assertEquals("Weibo Fan", serverUser("logintype", "3", "username", uid).getString("nickname"));
		assertEquals(serverUser("logintype", "3", "username", twin).getString("id"), AppConfig.userId);
	}

	@Test
	public void j05_j06_cancelledSignInChangesNothing() {
		// With no sign-in primed, both providers act as cancelled; no account is created and the
		// existing identity survives.
		String id = signIn("Stays");
		int users = server.store.users.size();
		LoginActivity login = open(LoginActivity.class);
		click(login, R.id.qq_login);
		settle();
		assertEquals("取消了登录", toast());
		click(login, R.id.sina_login);
		settle();
		assertFalse(login.isFinishing());
		assertNull(shadowOf(login).getNextStartedActivity());
		assertEquals(users, server.store.users.size());
		assertEquals(id, AppConfig.userId);
		assertEquals(id, storedUser().get("userid"));
	}

	@Test
	public void j07_logOutThenTheNextStartGoesToLogin() {
		signIn("Leaving Lu");
		// Marking the first run as done means the final start reaches Login only because of the
		// logout.
		app().getSharedPreferences("run", Context.MODE_PRIVATE).edit().putBoolean("isFirstRun", false).commit();
		TabActivity tabs = open(TabActivity.class);
		click(tabs, R.id.tab4);
		assertEquals("assistant", ((TabHost) tabs.findViewById(android.R.id.tabhost)).getCurrentTabTag());
		Activity center = open(PersonalCenter.class, tabScreen(tabs, "assistant"));

		// Back on a tab screen must ask before quitting; the negative button dismisses the dialog
		// and keeps the app running.
		center.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog quit = dialog();
		assertEquals("确定要退出吗？", shadowOf(quit).getTitle().toString());
		press(DialogInterface.BUTTON_NEGATIVE);
		ActivityList list = open(ActivityList.class, tabScreen(tabs, "activity"));
		list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals("确定要退出吗？", shadowOf(dialog()).getTitle().toString());
		assertFalse(list.isFinishing());
		press(DialogInterface.BUTTON_NEGATIVE);

		click(center, R.id.searchButton);
		Activity settings = follow(center);
		click(settings, R.id.exit_login);
		// Logout deletes the local user row, resets push tags to -1, routes to Login and finishes
		// the tabs.
		assertNull(storedUser());
		assertEquals(Collections.singleton("-1"), JPushInterface.getLastTags());
		assertEquals(LoginActivity.class, follow(settings).getClass());
		assertTrue(tabs.isFinishing());
		assertEquals(LoginActivity.class, start().getClass());
	}

	@Test
	public void j08_logInInsertsThenUpdatesTheUserRowThatMessagesRestore() {
		// Starts from an empty local row; AppConfig.userId is set to the row's id before
		// deleteUser is called.
		if (storedUser() != null) {
			AppConfig.userId = (String) storedUser().get("userid");
			DatabaseManager.getInstance(app()).deleteUser();
		}
		logIn(open(LoginActivity.class), account("First"), "pw");
		assertEquals("First", storedUser().get("username"));
		String second = account("Second");
		// After a second login, the single row read back must belong to the second user.
		logIn(open(LoginActivity.class), second, "pw");
		assertEquals(serverUser("username", second).getString("id"), storedUser().get("userid"));
		assertEquals("Second", storedUser().get("username"));

		AppConfig.userId = null;
		AppConfig.nickname = null;
		// With the identity cleared, opening MessageActivity alone must restore it from the stored
		// row.
		open(MessageActivity.class);
		assertEquals(serverUser("username", second).getString("id"), AppConfig.userId);
		assertEquals("Second", AppConfig.nickname);
	}

	@Test
	public void j09_pushMessageIsStoredNotifiedAndListed() {
		String me = signIn("Receiver Ru");
		String text = unique("欢迎加入俱乐部 ");
		JSONObject payload = new JSONObject();
		// A type 23 message with club and apply ids, addressed to the signed-in user, is delivered
		// through the JPush receive broadcast.
		payload.put("type", "23");
		payload.put("msg", text);
		payload.put("senduserid", "1");
		payload.put("sendusername", "Club Boss");
		payload.put("receiveuserid", me);
		payload.put("receiveusername", "Receiver Ru");
		payload.put("clubid", "7");
		payload.put("applyid", "70");
		Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
		push.putExtra(JPushInterface.EXTRA_MESSAGE, payload.toJSONString());
		push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"sendtime\":\"2024-05-01 10:00\"}");
		NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		app().sendBroadcast(push);
		// Waits until a notification appears, then checks the first one.
		waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty());

		Notification n = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("新消息提示！", shadowOf(n).getContentTitle().toString());
		assertEquals(text, shadowOf(n).getContentText().toString());
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(MessageActivity.class.getName(), tap.getComponent().getClassName());

		// Clearing the user id shows that the inbox restores it and lists the pushed text from the
		// stored message.
		AppConfig.userId = null;
		MessageActivity inbox = open(MessageActivity.class, tap);
		ListView list = (ListView) inbox.findViewById(R.id.msg_list);
		TextView row = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.msgContent);
		assertEquals(text, row.getText().toString());
		assertEquals(me, AppConfig.userId);
	}
}
