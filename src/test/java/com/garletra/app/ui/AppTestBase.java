package com.garletra.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.garletra.sa.config.AppConfig;
import com.garletra.sa.db.DatabaseManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import healthserver.HealthServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

/** Shared set-up of the tests: the backend stand-in on 127.0.0.1, and the moves a user makes on a screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/**
	 * One backend for the whole JVM, started while the class loads, so it is up before any test
	 * opens a screen.
	 */
	protected static final HealthServer server = startServer();

	private static HealthServer startServer() {
		// Port 0 lets the system choose a free port; serverBase and imageBase carry the port
		// chosen.
		HealthServer s = HealthServer.start(0);
		// Set before any screen is built, so code that reads these properties finds this server.
		System.setProperty("app.serverBase", s.serverBase());
		System.setProperty("app.imageBase", s.imageBase());
		return s;
	}

	/** The backend is up again after a test that took it down (server.down). */
	@After
	public void serverUp() {
		// Runs even after a failed test, so a test that took the backend down cannot break the
		// tests that follow on the same server.
		server.down = false;
	}

	private static int accounts;

	/** An account registered on the backend (password "pw"), as a test's own set-up: returns its user name. */
	protected static String account(String nickname) {
		// The counter and nanoTime together keep names unique across tests and runs sharing the
		// same backend store.
		String account = "user" + (++accounts) + "_" + System.nanoTime();
		post("mobile/registAccount.action", "userName=" + account + "&userPass=pw&surePass=pw&sex=1&nickName=" + enc(nickname));
		return account;
	}

	/** Registers an account on the backend and signs it in as the app would after a log-in: returns the user id. */
	protected static String signIn(String nickname) {
		String account = account(nickname);
		// The user id comes from body.id of the token answer.
		String id = JSON.parseObject(post("mobile/authToken.action", "userName=" + account + "&userPass=pw")).getJSONObject("body").getString("id");
		AppConfig.userId = id;
		AppConfig.nickname = nickname;
		DatabaseManager db = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
		// The local database is given this user, inserted when no user row exists yet and updated
		// otherwise.
		if (db.queryUser() == null) {
			db.insertUser(id, nickname);
		} else {
			db.updateUser(id, nickname);
		}
		return id;
	}

	/** A plain form POST to the backend stand-in, as a test's own set-up (not the app's way). */
	protected static String post(String path, String form) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(server.serverBase() + path).openConnection();
			c.setDoOutput(true);
			// The body is sent as given: callers must URL-encode free text with enc, for example
			// "&" inside a name.
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
			return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		} catch (Exception e) {
			// Wrapped unchecked so the set-up helpers need not declare exceptions.
			throw new RuntimeException(e);
		}
	}

	protected static String enc(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

	/** The date the given number of days from today, as the backend writes dates. */
	protected static String day(int plus) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, plus);
		// Formatted as "yyyy-MM-dd"; day(0) is today and day(-1) yesterday.
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	/** Set-up: an activity organised by the signed-in user (public when clubId is null); returns its id. */
	protected static String newActivity(String title, String date, String start, String type, String area, int people, String clubId, boolean template) {
		String r = post("appactivity/saveActivityInfo.action", "userid=" + AppConfig.userId + "&title=" + enc(title) + "&phone=13800138000&Qq="
				+ "&des=" + enc("说明" + title) + "&tdate=" + date + "&startRuntime=" + start + "&endRuntime=23:59&activitCharege=20"
				+ "&address=" + enc("体育中心") + "&area=" + enc(area) + "&activitypeople=" + people + "&type=" + type
				+ "&showlocation=" + (clubId == null ? "0" : "1&clubid=" + clubId) + "&isSaveForTemple=" + (template ? "1" : "0"));
		return JSON.parseObject(r).getJSONObject("body").getString("id");
	}

	protected static String newActivity(String title, String date, String start) {
		return newActivity(title, date, start, "5", "天河区", 10, null, false);
	}

	/** Set-up: the signed-in user signs up for an activity; the organiser approves it when given. */
	protected static void signUp(String activityId, String approvedBy) {
		post("appactivity/participateInActivities.action", "userid=" + AppConfig.userId + "&activityid=" + activityId + "&num=1");
		if (approvedBy != null) {
			// type=1 with the organiser as operator is the approval step.
			post("appactivity/excuteParticipateUser.action", "activityId=" + activityId + "&userid=" + AppConfig.userId + "&type=1&operatoruserid=" + approvedBy);
		}
	}

	/** Set-up: a club the owner creates; returns its id. */
	protected static String newClub(String owner, String name, String type, String area) {
		return JSON.parseObject(post("appclub/saveClubInfo.action", "userid=" + owner + "&name=" + enc(name) + "&des=" + enc("about " + name)
				+ "&type=" + type + "&area=" + enc(area))).getJSONObject("body").getString("id");
	}

	/** Set-up: the user applies to the club and its creator approves. */
	protected static void join(String clubId, String owner, String user) {
		post("appclub/applyToClub.action", "clubid=" + clubId + "&userid=" + user + "&des=");
		// Only the pending application (state "0") of this user to this club is picked.
		String apply = server.store.find(server.store.applications, "clubid", clubId, "userid", user, "state", "0").getString("id");
		post("appclub/excuteApplyUsers.action", "id=" + apply + "&userid=" + user + "&type=2&operatoruserid=" + owner + "&redes=");
	}

	/** Set-up: a post of the user in the circle; returns its id. */
	protected static String newPost(String user, String text) {
		return JSON.parseObject(post("appcircle/saveDynamicMood.action", "userid=" + user + "&dynamicmoodcontent=" + enc(text) + "&title=&address="))
				.getJSONObject("body").getString("id");
	}

	/** What the backend keeps in one of its lists under these keys and values, or null. */
	protected static JSONObject stored(List<JSONObject> list, String... kv) {
		return server.store.find(list, kv);
	}

	/** The area names, as the app's start (E01) loads them on a device. */
	protected static void loadAreas() {
		// AppConfig.areaNames is static, so the start screen is opened only while no names are
		// loaded yet.
		if (AppConfig.areaNames == null) {
			open(LogoActivity.class);
			waitFor(() -> AppConfig.areaNames != null);
		}
	}

	/** Idles the main looper until the condition holds (HTTP answers arrive on other threads). */
	protected static void waitFor(BooleanSupplier condition) {
		// A 15-second wall-clock limit; the main looper is idled each round because answers from
		// other threads are posted to it.
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		// One last check after the deadline, so a condition met at the very end still passes.
		assertTrue("timed out waiting", condition.getAsBoolean());
	}

	/** Makes a move while the backend is down: the spinner its request shows is gone again once the request has failed; then the backend is up again. */
	protected static void failsWhileDown(Runnable move) {
		server.down = true;
		// Counted first, so the wait below needs a dialog shown after the move rather than an
		// older one.
		int shown = ShadowDialog.getShownDialogs().size();
		move.run();
		// The newest dialog must be a progress dialog that was shown and is closed again.
		waitFor(() -> ShadowDialog.getShownDialogs().size() > shown && ShadowDialog.getLatestDialog() instanceof ProgressDialog
				&& !ShadowDialog.getLatestDialog().isShowing());
		server.down = false;
	}

	/** Lets the requests in flight finish and their answers be handled. */
	protected static void settle() {
		// A fixed 400 ms of idling with no condition; use waitFor when a result can be named.
		long end = System.currentTimeMillis() + 400;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void waitForToast(String text) {
		waitFor(() -> text.equals(toast()));
	}

	protected static void idleFor(long millis) {
		ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
	}

	protected static <T extends Activity> T open(Class<T> cls) {
		return open(cls, new Intent());
	}

	protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
		intent.setClass(RuntimeEnvironment.getApplication(), cls);
		// setup() takes the screen through create, start and resume.
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
		return controller.get();
	}

	/** Opens the screen the given one asked to start, as the system would. */
	protected static Activity follow(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		// getNextStartedActivity takes the intent off the queue, so each started screen can be
		// followed once.
		assertTrue("no screen was started", next != null);
		try {
			Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(cls, next).setup().get();
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** Opens the screen the given one started, checking which it is, and keeps its controller (to bring it back later). */
	protected static <T extends Activity> ActivityController<T> followController(Activity from, Class<T> cls) {
		Intent next = shadowOf(from).getNextStartedActivity();
		// Fails when the screen started is not of the class given.
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(cls, next).setup();
	}

	/** The screen a tab hosts: Robolectric's TabHost keeps the tabs' intents but does not launch them. */
	protected static Intent tabScreen(Activity tabs, String tag) {
		TabHost host = (TabHost) tabs.findViewById(android.R.id.tabhost);
		ShadowTabHost.ShadowTabSpec spec = Shadow.extract(shadowOf(host).getSpecByTag(tag));
		return spec.getContentAsIntent();
	}

	/** A tab of the main screen, opened as its TabHost would. */
	protected static <T extends Activity> T tab(int id, String tag, Class<T> cls) {
		Activity tabs = open(TabActivity.class);
		click(tabs, id);
		// Checks that the tap really switched to the tab with this tag.
		assertEquals(tag, shadowOf((TabHost) tabs.findViewById(android.R.id.tabhost)).getCurrentTabSpec().getTag());
		Intent content = tabScreen(tabs, tag);
		assertEquals(cls.getName(), content.getComponent().getClassName());
		return Robolectric.buildActivity(cls, content).setup().get();
	}

	/** The activity list (tab 1), once its first page has arrived. */
	protected static ActivityList activityList() {
		ActivityList a = open(ActivityList.class);
		// The dismissed progress dialog marks the first page as arrived.
		waitFor(() -> shadowOf(a.progressDialog).hasBeenDismissed());
		return a;
	}

	/** A club's details, once they know what the signed-in user may do there. */
	protected static ClubDetails clubDetails(String clubId) {
		ClubDetails d = open(ClubDetails.class, new Intent().putExtra("clubid", clubId));
		waitFor(() -> d.adminFlag != null);
		return d;
	}

	/** The personal centre (tab 4), once its user info has arrived. */
	protected static PersonalCenter centre() {
		PersonalCenter centre = tab(R.id.tab4, "assistant", PersonalCenter.class);
		waitFor(() -> centre.userInfo != null);
		return centre;
	}

	/** Taps entry i of the personal centre's grid and opens the screen it starts. */
	protected static Activity grid(PersonalCenter centre, int i) {
		((GridView) centre.findViewById(R.id.options_grid)).performItemClick(null, i, i);
		return follow(centre);
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** Types into a field the user can edit. */
	protected static void enter(Activity a, int id, String text) {
		assertTrue("not editable: " + id, a.findViewById(id) instanceof EditText);
		type(a, id, text);
	}

	protected static void click(Activity a, int id) {
		View v = a.findViewById(id);
		assertTrue("no view " + id, v != null);
		v.performClick();
		// Idles once so posted work runs; unlike tap, this does not wait for network answers.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A tap on a view the user can tap, then the answers it asked for are let in. */
	protected static void tap(View v) {
		assertTrue("not tappable", v != null && v.isEnabled());
		v.performClick();
		// Settles because a tap usually sends a request whose answer must be handled.
		settle();
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Pulls the list down past the refresh threshold and lets go. */
	protected static void pullDown(View list) {
		long t = SystemClock.uptimeMillis();
		// The pointer moves from y=10 to y=500 over 150 ms, a drag of 490 px, and is then
		// released.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 200, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 500, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 10, 500, 0));
	}

	/** The alert dialog shown last. */
	protected static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** What the popup window shown last holds (the title bar's menus and pickers). */
	protected static View popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** The showing alert dialog with this message (progress dialogs may come and go after it), or null. */
	protected static AlertDialog dialog(String message) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof AlertDialog && d.isShowing() && message.equals(message((AlertDialog) d))) {
				return (AlertDialog) d;
			}
		}
		return null;
	}

	protected static String message(AlertDialog d) {
		// Null only when there is no dialog; a dialog without a message gives "null".
		return d == null ? null : String.valueOf(shadowOf(d).getMessage());
	}

	/** A tap on a button of the dialog shown last. */
	protected static void press(int which) {
		tap(dialog().getButton(which));
	}

	/** A tap on a button of the showing dialog with this message. */
	protected static void press(String message, int which) {
		AlertDialog d = dialog(message);
		assertTrue("no dialog " + message, d != null);
		tap(d.getButton(which));
	}

	/** Types into the dialog shown last (a comment, a reply, a reason) and confirms it. */
	protected static void answer(String text) {
		((EditText) dialog().findViewById(R.id.a_name)).setText(text);
		tap(dialog().findViewById(R.id.confirm));
	}

	protected static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** All the texts a view shows, each followed by "|". */
	protected static String shownTexts(View v) {
		StringBuilder sb = new StringBuilder();
		// A hidden view adds nothing, and neither do its children.
		if (v.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (v instanceof TextView) {
			// Buttons are TextViews too; two texts "a" and "b" give "a|b|".
			sb.append(((TextView) v).getText()).append('|');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				sb.append(shownTexts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return sb.toString();
	}

	/** The text a list shows under the given view id, row by row, as its adapter draws the rows. */
	protected static List<String> texts(ListView list, int id) {
		List<String> out = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is drawn fresh; rows lacking the id are skipped, so indices here can differ
			// from list positions.
			TextView t = (TextView) adapter.getView(i, null, list).findViewById(id);
			if (t != null) {
				out.add(t.getText().toString());
			}
		}
		return out;
	}

	/** The row drawn for a list position (header rows count), as the user sees and taps it. */
	protected static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** The position of the row showing this text under the given view id (after the list's header row). */
	protected static int rowOf(ListView list, int id, String text) {
		// Adds 1 for the header row; a text not found gives 0, the header's position.
		return texts(list, id).indexOf(text) + 1;
	}

	/** The "查看更多" footer of a list that loads page by page: tapping it loads the next page. */
	protected static View footer(ListView list) {
		// The footer is the adapter's last position.
		return row(list, list.getAdapter().getCount() - 1);
	}

	/** The button showing this text, in a view or the views inside it (as the filter popups hold them), or null. */
	protected static Button button(View v, String text) {
		// Depth-first; the first button found with the text wins.
		if (v instanceof Button && ((Button) v).getText().toString().equals(text)) {
			return (Button) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				Button b = button(((ViewGroup) v).getChildAt(i), text);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	/** The device's media store as a test fills it: the rows inserted into a table are what its queries answer. */
	public static class DeviceMedia extends ContentProvider {
		final Map<String, List<ContentValues>> tables = new HashMap<String, List<ContentValues>>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Tables are keyed by URI path, so images and thumbnails are kept apart.
			List<ContentValues> rows = tables.computeIfAbsent(uri.getPath(), k -> new ArrayList<ContentValues>());
			rows.add(values);
			// The id given back is the 1-based row count of that table.
			return ContentUris.withAppendedId(uri, rows.size());
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// projection must not be null; selection, arguments and order are ignored, so every
			// row comes back in insertion order.
			MatrixCursor c = new MatrixCursor(projection);
			for (ContentValues v : tables.getOrDefault(uri.getPath(), new ArrayList<ContentValues>())) {
				Object[] row = new Object[projection.length];
				for (int i = 0; i < row.length; i++) {
					// A column the row lacks is null.
					row[i] = v.get(projection[i]);
				}
				c.addRow(row);
			}
			return c;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** A small JPEG picture whose first pixel has the given colour. */
	protected static byte[] jpeg(int rgb) throws Exception {
		// 40 x 30 pixels; only the first pixel's colour differs between calls, which is what makes
		// their bytes differ.
		BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		img.setRGB(0, 0, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "jpg", out);
		return out.toByteArray();
	}

	/** Writes a picture file where the camera (or a test's device) keeps it. */
	protected static File savePicture(File f, byte[] data) throws Exception {
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), data);
		return f;
	}

	private static int pictures;

	/** A picture taken on the device: its file, and its rows in the media store (image and thumbnail); DeviceMedia must be set up. */
	protected static File devicePicture(String name, byte[] data) throws Exception {
		File f = savePicture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM/Camera/" + name), data);
		ContentValues image = new ContentValues();
		// One id for the image and its thumbnail; the counter is static, so ids stay unique across
		// tests in the JVM.
		long id = ++pictures;
		image.put(MediaStore.Images.Media._ID, id);
		// Every picture is in the one "Camera" bucket, which is why a single folder is expected.
		image.put(MediaStore.Images.Media.BUCKET_ID, "camera");
		image.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
		image.put(MediaStore.Images.Media.DATA, f.getPath());
		image.put(MediaStore.Images.Media.DISPLAY_NAME, name);
		image.put(MediaStore.Images.Media.TITLE, name);
		image.put(MediaStore.Images.Media.SIZE, data.length);
		RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
		ContentValues thumb = new ContentValues();
		thumb.put(MediaStore.Images.Thumbnails._ID, id);
		thumb.put(MediaStore.Images.Thumbnails.IMAGE_ID, id);
		thumb.put(MediaStore.Images.Thumbnails.DATA, f.getPath());
		RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, thumb);
		return f;
	}
}
