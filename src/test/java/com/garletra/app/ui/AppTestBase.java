package com.garletra.app.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garletra.sa.config.AppConfig;
import com.garletra.sa.db.DatabaseManager;

import com.alibaba.fastjson.JSON;

import healthserver.HealthServer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Shared set-up of the tests: the backend stand-in on 127.0.0.1, and the moves a user makes on a screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected static final HealthServer server = startServer();

	private static HealthServer startServer() {
		HealthServer s = HealthServer.start(0);
		System.setProperty("app.serverBase", s.serverBase());
		System.setProperty("app.imageBase", s.imageBase());
		return s;
	}

	private static int accounts;

	/** Registers an account on the backend and signs it in as the app would after a log-in: returns the user id. */
	protected static String signIn(String nickname) {
		String account = "user" + (++accounts) + "_" + System.nanoTime();
		post("mobile/registAccount.action", "userName=" + account + "&userPass=pw&surePass=pw&sex=1&nickName=" + java.net.URLEncoder.encode(nickname, StandardCharsets.UTF_8));
		String id = JSON.parseObject(post("mobile/authToken.action", "userName=" + account + "&userPass=pw")).getJSONObject("body").getString("id");
		AppConfig.userId = id;
		AppConfig.serverRoot = nickname;
		DatabaseManager db = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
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
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
			return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Idles the main looper until the condition holds (HTTP answers arrive on other threads). */
	protected static void waitFor(BooleanSupplier condition) {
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
		assertTrue("timed out waiting", condition.getAsBoolean());
	}

	/** Lets the requests in flight finish and their answers be handled. */
	protected static void settle() {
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

	protected static void idleFor(long millis) {
		ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
	}

	protected static <T extends Activity> T open(Class<T> cls) {
		return open(cls, new Intent());
	}

	protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
		intent.setClass(RuntimeEnvironment.getApplication(), cls);
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
		return controller.get();
	}

	/** Opens the screen the given one asked to start, as the system would. */
	protected static Activity follow(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertTrue("no screen was started", next != null);
		try {
			Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(cls, next).setup().get();
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	protected static void click(Activity a, int id) {
		View v = a.findViewById(id);
		assertTrue("no view " + id, v != null);
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
