/*
 * Covers creating activities and templates and the "my activities" screen, acting as organiser or
 * participant by setting AppConfig.userId before each screen opens. The helpers fill the create
 * form through the same pickers and choice dialogs a user touches, and open the per-row manage
 * actions. They also render rows through look, so a recycled row can be compared with a freshly
 * built one. Each test seeds users, activities and sign-ups, then asserts both the screen and the
 * stored records. In the activity and personnel lists, the first row is addressed as position 1.
 */
package com.garletra.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garletra.sa.config.AppConfig;
import com.garletra.sa.widget.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs J17–J24: creating activities and templates, and "my activities" (PersonalCenter) with its organiser and participant moves. */
public class MyActivityJobsTest extends AppTestBase {

	@Before
	public void areas() {
		// Areas are loaded before every test so the area choice dialog in the create form has
		// entries.
		loadAreas();
	}

	/**
	 * Scans the choice dialog shown last for an entry whose text equals item, clicks its row and
	 * confirms with the positive button. When no entry matches, it fails with an AssertionError
	 * that names the item.
	 */
	static void choose(String item) {
		AlertDialog d = dialog();
		ListView list = d.getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (item.equals(list.getAdapter().getItem(i).toString())) {
				// The row view built for that position is passed along with the click, as a real
				// list does.
				list.performItemClick(row(list, i), i, i);
				tap(d.getButton(DialogInterface.BUTTON_POSITIVE));
				return;
			}
		}
		throw new AssertionError("no choice " + item);
	}

	/** The item the choice dialog shown last has checked. */
	static String checked() {
		ListView list = dialog().getListView();
		return list.getAdapter().getItem(list.getCheckedItemPosition()).toString();
	}

	static void pickTime(CreateActivity c, int id, int hour, int minute) {
		click(c, id);
		TimePicker picker = find((ViewGroup) dialog().getWindow().getDecorView(), TimePicker.class);
		// The picker is first moved one step past the target and then set to it. % 24 and % 60
		// wrap the step, so hour 23 steps to 0. The value thus changes even when the target equals
		// the picker's starting time; for example, 9:05 goes through 10:06 and back to 9:05.
		picker.setHour((hour + 1) % 24);
		picker.setMinute((minute + 1) % 60);
		picker.setHour(hour);
		picker.setMinute(minute);
		press(DialogInterface.BUTTON_POSITIVE);
	}

	static <T extends View> T find(ViewGroup group, Class<T> cls) {
		// This is a depth-first search in child order: the first view of the class is returned, or
		// null when the group holds none.
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			if (cls.isInstance(v)) {
				return cls.cast(v);
			}
			if (v instanceof ViewGroup && find((ViewGroup) v, cls) != null) {
				return find((ViewGroup) v, cls);
			}
		}
		return null;
	}

	static void pickDate(CreateActivity c, int plusDays) {
		click(c, R.id.start_date);
		// Calendar rolls the month over, so plusDays 1 on Jan 31 gives Feb 1. Its zero-based month
		// is what updateDate expects.
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, plusDays);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
	}

	/** Fills every field of the create form as a user does (typing, the pickers and the choice dialogs). */
	static void fill(CreateActivity c, String title, int startHour, int endHour) {
		// The fee of 30 is stored as activitycharge "30". The date is tomorrow, and both times get
		// minute 5, so hours 9 and 11 give 09:05 to 11:05.
		enter(c, R.id.ca_name, title);
		enter(c, R.id.contacts_phone, "13900139000");
		enter(c, R.id.activity_num, "8");
		enter(c, R.id.party_content, "自带球拍");
		enter(c, R.id.party_money, "30");
		enter(c, R.id.address, "二沙岛体育场");
		pickDate(c, 1);
		pickTime(c, R.id.start_time, startHour, 5);
		pickTime(c, R.id.end_time, endHour, 5);
		click(c, R.id.typeLayout);
		choose("羽毛球");
		click(c, R.id.caareaLayout);
		choose("海珠区");
		click(c, R.id.platformLayout);
		choose("公众平台");
	}

	static MyActicity myActivities() {
		MyActicity m = open(MyActicity.class);
		// hasBeenDismissed holds once the first load has closed its progress dialog, even if a
		// later load shows it again.
		waitFor(() -> shadowOf(m.progressDialog).hasBeenDismissed());
		return m;
	}

	/** Switches my activities to the tab of those I joined. */
	static void joinedTab(MyActicity m) {
		RadioGroup tabs = (RadioGroup) m.findViewById(R.id.activity_group);
		// Child 1 of the RadioGroup is the joined tab. Checking it by id lets the group's listener
		// switch and load that tab.
		tabs.check(tabs.getChildAt(1).getId());
	}

	static void manage(ListView list, int position, int button) {
		// The row is built once, so the manage icon and the button it reveals are taped on the
		// same view.
		View row = row(list, position);
		tap(row.findViewById(R.id.manage_img));
		tap(row.findViewById(button));
	}

	/** As the organiser of a new activity one user signed up for (approved or not), the list the given manage button opens. */
	static ActivityPersonnel personnel(String user, String organiser, boolean approved, int button) {
		// The organiser signs in last, so newActivity creates the activity as the organiser.
		String applicant = signIn(user), me = signIn(organiser);
		String id = newActivity(organiser + "-" + System.nanoTime(), day(2), "09:00");
		AppConfig.userId = applicant;
		// The organiser is passed as approver only when approved is true; otherwise the sign-up
		// stays an application.
		signUp(id, approved ? me : null);
		AppConfig.userId = me;
		MyActicity m = myActivities();
		waitFor(() -> m.createAdapter.getCount() == 1);
		// Position 1 is the only activity in the organiser's list.
		manage(m.createActivityList, 1, button);
		return (ActivityPersonnel) follow(m);
	}

	/** The row drawn for one position, handed back to the adapter for another (as a list does while scrolling). */
	static View recycled(ListView list, int from, int to) {
		return list.getAdapter().getView(to, row(list, from), list);
	}

	/** What a row shows, view by view: visibility, whether it can be tapped, text and text colour. */
	static String look(View v) {
		// One entry per view, depth-first: the visibility constant, a "-" if the view is disabled,
		// then text and colour for a TextView, then ";". A visible, enabled TextView "Hi" in black
		// gives "0Hi#-16777216;".
		String s = v.getVisibility() + (v.isEnabled() ? "" : "-") + (v instanceof TextView ? ((TextView) v).getText() + "#" + ((TextView) v).getCurrentTextColor() : "") + ";";
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			s += look(((ViewGroup) v).getChildAt(i));
		return s;
	}

	// ---- the jobs ----

	@Test
	public void j17_createActivityFromTheListPopup() {
		String me = signIn("J17发起者");
		String title = "J17-" + System.nanoTime();
		ActivityList list = activityList();
		click(list, R.id.searchButton);
		// newactivity lives in the popup that searchButton opened, so it is reached through the
		// popup's root view.
		tap(list.allTypeButton.getRootView().findViewById(R.id.newactivity));
		CreateActivity c = (CreateActivity) follow(list);
		settle();
		// With no templates stored for this user, the template button starts hidden.
		assertEquals("no templates yet", View.GONE, c.templateButton.getVisibility());

		fill(c, title, 9, 11);
		// Type and area are picked again so the dialogs can be checked: each reopens with the last
		// choice checked, and 网球 replaces 羽毛球.
		click(c, R.id.typeLayout);
		choose("网球");
		click(c, R.id.caareaLayout);
		assertEquals("the picked area is checked", "海珠区", checked());
		press(DialogInterface.BUTTON_POSITIVE);
		click(c, R.id.typeLayout);
		assertEquals("the picked type is checked", "网球", checked());
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("网球", text(c, R.id.activity_type));
		assertEquals("海珠区", text(c, R.id.ca_area));
		click(c, R.id.searchButton);
		// The submit first asks the R.string.hint2 question. Answering positive also stores a
		// template, while the next test answers negative and none is kept.
		assertEquals(c.getString(R.string.hint2), message(dialog()));
		press(DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> "创建成功".equals(message(dialog())));
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(c.isFinishing());

		JSONObject made = stored(server.store.activities, "title", title);
		// 网球 is stored as type "1"; 09:05 comes from pickTime's minute 5.
		assertEquals("the picked type", "1", made.getString("type"));
		assertEquals("the picked date", day(1), made.getString("tdate"));
		assertEquals("09:05", made.getString("starttime"));
		assertEquals("30", made.getString("activitycharge"));
		assertEquals("海珠区", made.getString("area"));
		assertEquals("1", stored(server.store.templates, "userid", me, "title", title).getString("type"));

		click(list, R.id.layout_2);
		// After layout_2 is clicked, the activity list must include the new title.
		waitFor(() -> texts(list.activityListView, R.id.activity_title).contains(title));
		MyActicity m = myActivities();
		assertTrue(texts(m.createActivityList, R.id.ca_item_title).contains(title));
	}

	@Test
	public void j17_createRefusesIncompleteFormAndEndBeforeStart() {
		String me = signIn("J17检查者");
		String title = "J17b-" + System.nanoTime();
		CreateActivity c = open(CreateActivity.class);
		click(c, R.id.searchButton);
		// An empty form is refused with a toast before any request.
		assertEquals("请完善信息！", toast());
		fill(c, title, 11, 9);
		// An empty fee counts as incomplete, but "0" passes that check.
		enter(c, R.id.party_money, "");
		click(c, R.id.searchButton);
		assertEquals("请完善信息！", toast());
		enter(c, R.id.party_money, "0");
		click(c, R.id.searchButton);
		// The end time 09:05 before the start time 11:05 is refused, and nothing is stored.
		assertEquals("结束时间不能小于开始时间", toast());
		assertNull(stored(server.store.activities, "title", title));

		// Ending at 12:00, after 11:05, passes. The negative answer to the hint2 question then
		// creates the activity without a template.
		pickTime(c, R.id.end_time, 12, 0);
		click(c, R.id.searchButton);
		press(DialogInterface.BUTTON_NEGATIVE);
		waitFor(() -> stored(server.store.activities, "title", title) != null);
		assertNull("not kept as a template", stored(server.store.templates, "userid", me));
	}

	@Test
	public void j18_createFromATemplate() {
		String me = signIn("J18模板主");
		String name = "J18-" + System.nanoTime();
		// The final true also keeps the activity as a template. The phone, count, content, fee and
		// address checked below are what newActivity stores alongside the given fields.
		newActivity(name, day(2), "16:00", "3", "白云区", 6, null, true);
		MyActicity m = myActivities();
		click(m, R.id.searchButton);
		// searchButton on MyActicity opens the template list.
		TemplateList t = (TemplateList) follow(m);
		waitFor(() -> t.adapter.getCount() == 1);
		ListView templates = (ListView) t.findViewById(R.id.template_list);
		templates.performItemClick(row(templates, 0), 0, 0);
		CreateActivity c = (CreateActivity) follow(t);
		// The form fills only after the template loads, so the name is awaited.
		waitFor(() -> text(c, R.id.ca_name).equals(name));
		assertEquals("13800138000", text(c, R.id.contacts_phone));
		assertEquals("6", text(c, R.id.activity_num));
		assertEquals("说明" + name, text(c, R.id.party_content));
		assertEquals("20", text(c, R.id.party_money));
		assertEquals("白云区", text(c, R.id.ca_area));
		assertEquals("体育中心", text(c, R.id.address));
		assertEquals("高尔夫", text(c, R.id.activity_type));

		pickDate(c, 1);
		pickTime(c, R.id.start_time, 8, 0);
		pickTime(c, R.id.end_time, 10, 0);
		click(c, R.id.platformLayout);
		choose("公众平台");
		click(c, R.id.searchButton);
		waitFor(() -> "创建成功".equals(message(dialog())));
		// The seeded and the new activity share the title. get(1), the new one, keeps the
		// template's type "3", which shows as 高尔夫.
		assertEquals(2, server.store.all(server.store.activities, "title", name).size());
		assertEquals("the template's type", "3", server.store.all(server.store.activities, "title", name).get(1).getString("type"));
		assertEquals("no second template", 1, server.store.all(server.store.templates, "userid", me).size());

		CreateActivity button = open(CreateActivity.class);
		// Once a template exists, the create screen shows templateButton. Its dialog's first entry
		// fills the form the same way.
		waitFor(() -> button.templateButton.getVisibility() == View.VISIBLE);
		click(button, R.id.templateButton);
		ListView choices = (ListView) dialog().findViewById(R.id.dialog_list);
		choices.performItemClick(row(choices, 0), 0, 0);
		waitFor(() -> text(button, R.id.ca_name).equals(name));
		assertEquals("高尔夫", text(button, R.id.activity_type));
	}

	@Test
	public void j19_deleteChosenTemplates() {
		String me = signIn("J19模板主");
		String tag = "J19-" + System.nanoTime() + "-";
		for (String n : new String[] { "A", "B", "C" }) {
			newActivity(tag + n, day(2), "09:00", "1", "天河区", 4, null, true);
		}
		TemplateList t = open(TemplateList.class);
		ListView list = (ListView) t.findViewById(R.id.template_list);
		waitFor(() -> t.adapter.getCount() == 3);
		// The first press of searchButton starts selection. Rows 1 and 2 are then picked, and the
		// second press asks to delete them, leaving only A.
		click(t, R.id.searchButton);
		list.performItemClick(row(list, 1), 1, 1);
		list.performItemClick(row(list, 2), 2, 2);
		click(t, R.id.searchButton);
		press(DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> server.store.all(server.store.templates, "userid", me).size() == 1);
		assertEquals(tag + "A", stored(server.store.templates, "userid", me).getString("title"));
		waitFor(() -> texts(list, R.id.templateName).equals(List.of(tag + "A")));
	}

	@Test
	public void j20_myCreatedAndJoinedActivitiesWithPaging() {
		String other = signIn("J20别人");
		String joined = "J20-joined-" + System.nanoTime();
		String joinedId = newActivity(joined, day(3), "09:00");
		String me = signIn("J20我");
		// The participant is signed up with the other user as approver, so the activity lands on
		// the joined tab.
		signUp(joinedId, other);
		String tag = "J20-" + System.nanoTime() + "-";
		String cancelled = null;
		// Eleven own activities make a first page of 10 and one more. The last one is cancelled
		// through the backend action.
		for (int i = 0; i < 11; i++) {
			cancelled = newActivity(tag + i, day(3), "10:00");
		}
		post("appactivity/cacelActivity.action", "activityid=" + cancelled + "&userid=" + me);

		MyActicity m = (MyActicity) grid(open(PersonalCenter.class), 1);
		waitFor(() -> m.createAdapter.getCount() == 10);
		List<String> expected = new ArrayList<String>();
		// The expected titles come from the same backend list with limit 100. "已取消-" prefixes each
		// one with status "1", matching the label the screen puts on cancelled rows.
		JSONArray own = JSON.parseObject(post("appuser/getOwnActivitys.action", "userid=" + me + "&start=1&limit=100")).getJSONArray("body");
		for (int i = 0; i < own.size(); i++) {
			expected.add(("1".equals(own.getJSONObject(i).getString("status")) ? "已取消-" : "") + own.getJSONObject(i).getString("title"));
		}
		assertTrue(expected.contains("已取消-" + tag + "10"));
		assertEquals(expected.subList(0, 10), texts(m.createActivityList, R.id.ca_item_title));
		tap(footer(m.createActivityList));
		waitFor(() -> m.createAdapter.getCount() == 11);
		assertEquals(expected, texts(m.createActivityList, R.id.ca_item_title));
		tap(footer(m.createActivityList));
		// A second footer tap finds no more rows and only toasts.
		waitForToast("没有了");

		joinedTab(m);
		assertEquals(View.VISIBLE, m.joinLayout.getVisibility());
		waitFor(() -> texts(m.joinActivityList, R.id.ca_item_title).equals(List.of(joined)));
	}

	@Test
	public void j20_joinedTabWhileTheServerIsDown() {
		signIn("J20离线");
		MyActicity m = myActivities();
		settle();
		// The server goes down only after the created tab has settled, so the failure hits the
		// joined tab's load alone.
		server.down = true;
		joinedTab(m);
		waitForToast("网络连接超时，请稍后再试！");
		assertFalse(m.progressDialog.isShowing());
	}

	@Test
	public void j21_cancelMyActivityFromMyActivities() {
		String me = signIn("J21取消者");
		String title = "J21-" + System.nanoTime();
		String kept = newActivity(title + "-kept", day(3), "09:00");
		// This activity is made last, so it sits at row 1 and is the one cancelled.
		String id = newActivity(title, day(2), "09:00");
		MyActicity m = myActivities();
		waitFor(() -> m.createAdapter.getCount() == 2);
		manage(m.createActivityList, 1, R.id.cancel_activity);
		// The typed reason is stored as canceldes.
		answer("下雨");
		waitForToast("取消成功");
		assertEquals(1, m.createAdapter.getCount());
		assertEquals("1", stored(server.store.activities, "id", id).getString("status"));
		assertEquals("the reason is sent", "下雨", stored(server.store.activities, "id", id).getString("canceldes"));
		// The remaining row 1 must open the kept activity, passing its id under "ID".
		m.createActivityList.performItemClick(row(m.createActivityList, 1), 1, 1);
		assertEquals("the row left opens its own activity", kept, shadowOf(m).getNextStartedActivity().getStringExtra("ID"));
	}

	@Test
	public void j21_cancelFromClubDetailsAndTheThreeHourRule() {
		String me = signIn("J21俱乐部主");
		String club = newClub(me, "J21俱乐部" + System.nanoTime(), "1", "天河区");
		String tag = "J21c-" + System.nanoTime() + "-";
		// The club id puts the activity on the club's page, and false keeps no template.
		String gone = newActivity(tag + "gone", day(2), "09:00", "1", "天河区", 10, club, false);
		post("appactivity/cacelActivity.action", "activityid=" + gone + "&userid=" + me);
		// An hour from now falls inside the three-hour window. If that is after 23:50, twenty more
		// minutes move it into the next day: 23:55 becomes 00:15. The date follows, since date and
		// time are both taken from soon.
		Calendar soon = Calendar.getInstance();
		soon.add(Calendar.HOUR_OF_DAY, 1);
		if (soon.get(Calendar.HOUR_OF_DAY) == 23 && soon.get(Calendar.MINUTE) > 50) {
			soon.add(Calendar.MINUTE, 20);
		}
		String soonId = newActivity(tag + "soon", new SimpleDateFormat("yyyy-MM-dd").format(soon.getTime()),
				String.format("%02d:%02d", soon.get(Calendar.HOUR_OF_DAY), soon.get(Calendar.MINUTE)), "1", "天河区", 10, club, false);
		String later = newActivity(tag + "later", day(2), "09:00", "1", "天河区", 10, club, false);

		// own_userid names the club's owner, which lets this screen offer the manage actions.
		ClubDetails cd = open(ClubDetails.class, new Intent().putExtra("clubid", club).putExtra("own_userid", me));
		XListView list = ClubDetails.activityList;
		waitFor(() -> cd.activityAdapter.getCount() == 3);

		View laterRow = row(list, rowOf(list, R.id.ca_item_title, tag + "later"));
		tap(laterRow.findViewById(R.id.manage_img));
		tap(laterRow.findViewById(R.id.cancel_activity));
		waitForToast("已取消活动");
		// On success the button text turns to 已取消 in place, and the status is stored as "1".
		assertEquals("已取消", ((Button) laterRow.findViewById(R.id.cancel_activity)).getText().toString());
		assertEquals("1", stored(server.store.activities, "id", later).getString("status"));

		manage(list, rowOf(list, R.id.ca_item_title, tag + "soon"), R.id.cancel_activity);
		// An activity starting within three hours is refused, and its status stays "0".
		waitForToast("活动开始前3小时内不能取消活动");
		assertEquals("0", stored(server.store.activities, "id", soonId).getString("status"));

		int goneRow = rowOf(list, R.id.ca_item_title, tag + "gone");
		// A tapped cancelled row only shows a toast and starts no screen.
		list.performItemClick(row(list, goneRow), goneRow, goneRow);
		assertEquals("该活动已取消了", toast());
		assertNull(shadowOf(cd).getNextStartedActivity());
		int soonRow = rowOf(list, R.id.ca_item_title, tag + "soon");
		// A cancelled row reused for an active one must look the same as a freshly built row.
		assertEquals("a cancelled row reused", look(row(list, soonRow)), look(recycled(list, goneRow, soonRow)));
	}

	@Test
	public void j21_failedCancelKeepsTheActivityAndFreesTheScreen() {
		String me = signIn("J21断网");
		String club = newClub(me, "J21断网俱乐部" + System.nanoTime(), "1", "天河区");
		String id = newActivity("J21d-" + System.nanoTime(), day(2), "09:00", "1", "天河区", 10, club, false);
		ClubDetails cd = open(ClubDetails.class, new Intent().putExtra("clubid", club).putExtra("own_userid", me));
		waitFor(() -> cd.activityAdapter.getCount() == 1);
		MyActicity m = myActivities();
		waitFor(() -> m.createAdapter.getCount() == 1);

		failsWhileDown(() -> {
			manage(m.createActivityList, 1, R.id.cancel_activity);
			answer("下雨");
		});
		// A failed cancel shows the timeout toast and keeps the row.
		assertEquals("网络连接超时，请稍后再试！", toast());
		assertEquals(1, m.createAdapter.getCount());
		// The cancel from ClubDetails fails too, and the activity keeps status "0".
		failsWhileDown(() -> manage(ClubDetails.activityList, 1, R.id.cancel_activity));
		assertEquals("0", stored(server.store.activities, "id", id).getString("status"));
	}

	@Test
	public void j22_quitAnActivityIJoined() {
		signIn("J22组织者");
		String kept = newActivity("J22k-" + System.nanoTime(), day(3), "09:00");
		String id = newActivity("J22-" + System.nanoTime(), day(2), "09:00");
		String me = signIn("J22参加者");
		signUp(kept, null);
		signUp(id, null);
		MyActicity m = myActivities();
		joinedTab(m);
		waitFor(() -> m.joinAdapter.getCount() == 2);
		// On the joined tab the manage icon asks to quit directly, with no action menu.
		tap(row(m.joinActivityList, 1).findViewById(R.id.manage_img));
		assertEquals("你确定要退出活动吗？", message(dialog()));
		press(DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> m.joinAdapter.getCount() == 1);
		// Quitting removes the participant record.
		assertNull(stored(server.store.participants, "activityid", id, "userid", me));
		m.joinActivityList.performItemClick(row(m.joinActivityList, 1), 1, 1);
		assertEquals("the row left opens its own activity", kept, shadowOf(m).getNextStartedActivity().getStringExtra("ID"));
	}

	@Test
	public void j20_j22_aCancelledRowReusedForAnActiveActivity() {
		String other = signIn("J22b组织者"), tag = "J22b-" + System.nanoTime() + "-";
		String joined = newActivity(tag + "joined", day(3), "09:00"), gone = newActivity(tag + "gone", day(3), "10:00");
		String me = signIn("J22b我");
		signUp(joined, other);
		signUp(gone, other);
		newActivity(tag + "mine", day(3), "09:00");
		// The activity passed here is made and cancelled in one step, so the created tab holds one
		// cancelled and one active row.
		post("appactivity/cacelActivity.action", "activityid=" + newActivity(tag + "mine-gone", day(3), "10:00") + "&userid=" + me);
		post("appactivity/cacelActivity.action", "activityid=" + gone + "&userid=" + other);
		MyActicity m = myActivities();
		waitFor(() -> m.createAdapter.getCount() == 2);
		assertEquals("已取消-" + tag + "mine-gone", texts(m.createActivityList, R.id.ca_item_title).get(0));
		// Row 1 is the cancelled one. Recycled for row 2, it must render exactly as a fresh row 2,
		// and the joined tab is checked the same way.
		assertEquals(look(row(m.createActivityList, 2)), look(recycled(m.createActivityList, 1, 2)));
		joinedTab(m);
		waitFor(() -> m.joinAdapter.getCount() == 2);
		assertEquals("已取消-" + tag + "gone", texts(m.joinActivityList, R.id.ca_item_title).get(0));
		assertEquals(look(row(m.joinActivityList, 2)), look(recycled(m.joinActivityList, 1, 2)));
	}

	@Test
	public void j22_failedQuitKeepsTheRowAndFreesTheScreen() {
		signIn("J22断网组织者");
		String id = newActivity("J22d-" + System.nanoTime(), day(2), "09:00");
		signIn("J22断网参加者");
		signUp(id, null);
		MyActicity m = myActivities();
		joinedTab(m);
		waitFor(() -> m.joinAdapter.getCount() == 1);
		failsWhileDown(() -> {
			tap(row(m.joinActivityList, 1).findViewById(R.id.manage_img));
			press(DialogInterface.BUTTON_POSITIVE);
		});
		// After the failed quit, the joined row remains.
		assertEquals(1, m.joinAdapter.getCount());
	}

	@Test
	public void j23_approveOrRefuseApplicants() {
		String tag = "J23-" + System.nanoTime();
		String yes = signIn("J23甲"), no = signIn("J23乙");
		String me = signIn("J23组织者");
		String id = newActivity(tag, day(2), "09:00");
		// Each applicant signs up as itself with no approver, so both stay applications until the
		// organiser acts.
		AppConfig.userId = yes;
		signUp(id, null);
		AppConfig.userId = no;
		signUp(id, null);
		AppConfig.userId = me;

		MyActicity m = myActivities();
		waitFor(() -> m.createAdapter.getCount() == 1);
		manage(m.createActivityList, 1, R.id.apply_personnel);
		ActivityPersonnel p = (ActivityPersonnel) follow(m);
		ListView list = (ListView) p.findViewById(R.id.personnel_list);
		waitFor(() -> p.applyAdapter.getCount() == 2);
		// rowOf finds the applicant's row by name, so the order of rows does not matter.
		View pass = row(list, rowOf(list, R.id.member_item_name, "J23甲")).findViewById(R.id.pass);
		tap(pass);
		// A handled button is disabled, and the dialog reports success.
		waitFor(() -> !pass.isEnabled());
		assertEquals("处理成功", message(dialog()));
		View refuse = row(list, rowOf(list, R.id.member_item_name, "J23乙")).findViewById(R.id.refused);
		tap(refuse);
		waitFor(() -> !refuse.isEnabled());
		// Approval stores state "1", and refusal stores "2".
		assertEquals("1", stored(server.store.participants, "activityid", id, "userid", yes).getString("state"));
		assertEquals("2", stored(server.store.participants, "activityid", id, "userid", no).getString("state"));
	}

	@Test
	public void j23_failedApprovalOrApplicantListFreesTheScreen() {
		ActivityPersonnel p = personnel("J23断网甲", "J23断网组织者", false, R.id.apply_personnel);
		waitFor(() -> p.applyAdapter.getCount() == 1);
		View pass = row((ListView) p.findViewById(R.id.personnel_list), 1).findViewById(R.id.pass);
		failsWhileDown(() -> tap(pass));
		// After a failed approval, pass stays enabled.
		assertTrue(pass.isEnabled());
		// A fresh screen from the same intent must close its progress dialog once its load
		// finishes.
		ActivityPersonnel again = open(ActivityPersonnel.class, p.getIntent());
		settle();
		waitFor(() -> !again.progressDialog.isShowing());
	}

	@Test
	public void j24_checkInOrMarkNoShow() {
		String came = signIn("J24到场"), absent = signIn("J24缺席");
		String me = signIn("J24组织者");
		String id = newActivity("J24-" + System.nanoTime(), day(2), "09:00");
		for (String u : new String[] { came, absent }) {
			AppConfig.userId = u;
			// The organiser approves both sign-ups, so both are participants on the check-in list.
			signUp(id, me);
		}
		AppConfig.userId = me;

		MyActicity m = myActivities();
		waitFor(() -> m.createAdapter.getCount() == 1);
		manage(m.createActivityList, 1, R.id.join_personnel);
		ActivityPersonnel p = (ActivityPersonnel) follow(m);
		ListView list = (ListView) p.findViewById(R.id.personnel_list);
		waitFor(() -> p.participantAdapter.getCount() == 2);
		View cameRow = row(list, rowOf(list, R.id.member_item_name, "J24到场"));
		tap(cameRow.findViewById(R.id.pass));
		// After check-in, the no-show button on that row is disabled.
		waitForToast("签到成功");
		assertFalse(cameRow.findViewById(R.id.refused).isEnabled());
		int absentRow = rowOf(list, R.id.member_item_name, "J24缺席");
		// The checked-in row reused for the absent one must render as a fresh row.
		assertEquals("the signed-in row reused", look(row(list, absentRow)), look(list.getAdapter().getView(absentRow, cameRow, list)));
		tap(row(list, absentRow).findViewById(R.id.refused));
		waitForToast("处理成功");
		// Check-in stores registtype "1", and no-show stores "2".
		assertEquals("1", stored(server.store.participants, "activityid", id, "userid", came).getString("registtype"));
		assertEquals("2", stored(server.store.participants, "activityid", id, "userid", absent).getString("registtype"));

		manage(m.createActivityList, 1, R.id.join_personnel);
		ActivityPersonnel again = (ActivityPersonnel) follow(m);
		ListView shown = (ListView) again.findViewById(R.id.personnel_list);
		waitFor(() -> again.participantAdapter.getCount() == 2);
		// rowOf returns a list position starting at 1, while texts indexes from 0, hence the -1.
		// Reopened, the rows show 已签到 and 被放鸽子.
		assertEquals("已签到", texts(shown, R.id.pass).get(rowOf(shown, R.id.member_item_name, "J24到场") - 1));
		assertEquals("被放鸽子", texts(shown, R.id.refused).get(rowOf(shown, R.id.member_item_name, "J24缺席") - 1));
		int cameAgain = rowOf(shown, R.id.member_item_name, "J24到场"), absentAgain = rowOf(shown, R.id.member_item_name, "J24缺席");
		assertEquals(look(row(shown, absentAgain)), look(recycled(shown, cameAgain, absentAgain)));
	}

	@Test
	public void j24_failedNoShowOrCheckInFreesTheScreen() {
		ActivityPersonnel p = personnel("J24断网", "J24断网组织者", true, R.id.join_personnel);
		waitFor(() -> p.participantAdapter.getCount() == 1);
		View row = row((ListView) p.findViewById(R.id.personnel_list), 1);
		failsWhileDown(() -> tap(row.findViewById(R.id.refused)));
		failsWhileDown(() -> tap(row.findViewById(R.id.pass)));
		// After both failed taps, the no-show button stays enabled.
		assertTrue(row.findViewById(R.id.refused).isEnabled());
	}
}
