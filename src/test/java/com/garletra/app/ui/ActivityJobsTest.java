/*
 * Robolectric tests for the activity jobs: browsing the list by date tab with paging and refresh,
 * filtering by type and area, opening details, commenting, replying, signing up and sharing. Data
 * is created through the same backend the app calls. Expected results are read back from that
 * backend, with publicTitles or from server.store, so assertions compare screen rows with what the
 * backend holds. Titles carry a nanoTime stamp so rows from other tests don't match.
 */
package com.garletra.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garletra.sa.config.AppConfig;
import com.garletra.sa.widget.XListView;
import com.umeng.socialize.controller.UMSocialService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** Jobs J10–J16: the activity list (TabActivity's first tab), its filter, the details screen, comments, sign-up and share. */
public class ActivityJobsTest extends AppTestBase {

	/** Titles the public list (E13) holds, from the backend itself, in its order. */
	static List<String> publicTitles(String date, String isDate) {
		// Asks for the public list with every filter empty and a single page of up to 1000 rows,
		// so the result is the backend's full order for that date query; a reply without a body
		// yields an empty list.
		JSONObject r = JSON.parseObject(post("appactivity/getActivitys.action", "title=&area=&activitycharge=&type=&date=" + date
				+ "&isdate=" + isDate + "&start=1&limit=1000"));
		List<String> out = new ArrayList<String>();
		JSONArray body = r.getJSONArray("body");
		for (int i = 0; body != null && i < body.size(); i++) {
			out.add(body.getJSONObject(i).getString("title"));
		}
		return out;
	}

	/** The area names come from the app's start (E01), as on a device. */
	@Before
	public void areas() {
		loadAreas();
	}

	static ActivityDetails details(String activityId) {
		ActivityDetails d = open(ActivityDetails.class, new Intent().putExtra("ID", activityId));
		waitFor(() -> d.activityInfo != null);
		return d;
	}

	// ---- the jobs ----

	@Test
	public void j10_browseDateTabsRefreshAndPages() {
		signIn("浏览者");
		String tag = "J10-" + System.nanoTime() + "-";
		for (int i = 0; i < 12; i++) {
			// Twelve activities on day(1), from 08:00 to 08:50 and from 09:00 to 09:50 in
			// 10-minute steps (i = 7 gives 09:10); twelve is more than the first page of ten.
			newActivity(tag + i, day(1), String.format("%02d:%02d", 8 + i / 6, i % 6 * 10));
		}
		newActivity(tag + "later", day(5), "09:00");
		ActivityList a = activityList();
		XListView list = a.activityListView;

		click(a, R.id.layout_2);
		List<String> all = publicTitles(day(1), "1");
		waitFor(() -> texts(list, R.id.activity_title).equals(all.subList(0, 10)));
		// Each footer tap must either grow the list or produce the end toast, and the footer
		// returns to its idle text after every load.
		while (!"没有了".equals(toast())) {
			int shown = a.adapter.getCount();
			tap(footer(list));
			waitFor(() -> a.adapter.getCount() > shown || "没有了".equals(toast()));
			assertEquals("查看更多", ((TextView) footer(list)).getText().toString());
		}
		assertEquals(all, texts(list, R.id.activity_title));
		assertEquals(all.size(), new HashSet<String>(texts(list, R.id.activity_title)).size());
		// A zero footer height is what XListView.setFooterState sets once load-more is switched
		// off.
		assertEquals("load-more is off at the end", 0, footer(list).getLayoutParams().height);

		// A pull-down refresh resets the list to the first page, after which one more tap shows up
		// to twenty rows.
		pullDown(list);
		waitFor(() -> texts(list, R.id.activity_title).equals(all.subList(0, 10)));
		tap(footer(list));
		waitFor(() -> texts(list, R.id.activity_title).equals(all.subList(0, Math.min(20, all.size()))));

		click(a, R.id.layout_4);
		List<String> onward = publicTitles(day(3), "0");
		// The onward query uses isdate 0 from day(3) and must include the activity set five days
		// out.
		assertTrue(onward.contains(tag + "later"));
		waitFor(() -> texts(list, R.id.activity_title).equals(onward.subList(0, Math.min(10, onward.size()))));
	}

	@Test
	public void j11_filterByTypeAndArea() {
		signIn("筛选者");
		String tag = "J11-" + System.nanoTime();
		// Of three activities, only -hit matches both chosen filters; each of the others differs
		// in area alone or in type alone.
		newActivity(tag + "-hit", day(2), "00:10", "7", "白云区", 10, null, false);
		newActivity(tag + "-otherArea", day(2), "00:10", "7", "越秀区", 10, null, false);
		newActivity(tag + "-otherType", day(2), "00:10", "4", "白云区", 10, null, false);
		ActivityList a = activityList();
		click(a, R.id.layout_3);
		waitFor(() -> a.dayAfterList != null);

		click(a, R.id.searchButton);
		ViewGroup types = (ViewGroup) a.allTypeButton.getParent(), areas = (ViewGroup) a.allAreaButton.getParent();
		// The 台球 button is expected to select type 7, which the loop below checks against each
		// stored record.
		tap(button(types, "台球"));
		tap(button(areas, "白云区"));
		tap(types.getRootView().findViewById(R.id.filtrate_complete));

		waitFor(() -> texts(a.activityListView, R.id.activity_title).contains(tag + "-hit"));
		// Every row shown, not only the new ones, must match both filters in its backend record.
		for (String title : texts(a.activityListView, R.id.activity_title)) {
			JSONObject shown = stored(server.store.activities, "title", title);
			assertEquals(title, "7", shown.getString("type"));
			assertEquals(title, "白云区", shown.getString("area"));
		}
	}

	@Test
	public void j12_detailsFromTheList() {
		String title = "J12-" + System.nanoTime();
		String organiser = signIn("J12组织者");
		String id = newActivity(title, day(2), "00:05");
		signIn("J12参加者");
		// One sign-up and one comment give the details screen a participant and a review to show.
		signUp(id, organiser);
		post("appactivity/saveReview.action", "activityid=" + id + "&userid=" + AppConfig.userId + "&reviewmsg=" + enc("期待！"));

		ActivityList a = activityList();
		click(a, R.id.layout_3);
		waitFor(() -> texts(a.activityListView, R.id.activity_title).contains(title));
		int position = rowOf(a.activityListView, R.id.activity_title, title);
		a.activityListView.performItemClick(row(a.activityListView, position), position, position);
		ActivityDetails d = (ActivityDetails) follow(a);

		waitFor(() -> text(d, R.id.activity_title).equals(title));
		assertEquals("J12组织者", text(d, R.id.initiator));
		assertEquals("13800138000", text(d, R.id.details_phone));
		assertEquals(day(2) + "\t\t00:05-23:59", text(d, R.id.activity_time));
		assertEquals("20元", text(d, R.id.money));
		assertEquals("体育中心", text(d, R.id.address));
		assertEquals("说明" + title, text(d, R.id.activity_des));
		// The head count reads 1/10 after the single sign-up.
		assertEquals("1/10", text(d, R.id.num));
		waitFor(() -> texts(d.commentListView, R.id.item_message).equals(List.of("期待！")));
		click(d, R.id.number_of_people);
		assertEquals(View.VISIBLE, d.personnelListView.getVisibility());
		waitFor(() -> texts(d.personnelListView, R.id.user_name).equals(List.of("J12参加者")));
	}

	@Test
	public void j13_commentEmptyRefusedThenPosted() {
		signIn("J13组织者");
		String id = newActivity("J13-" + System.nanoTime(), day(2), "09:00");
		String me = signIn("J13评论者");
		ActivityDetails d = details(id);

		click(d, R.id.send_msg);
		// After posting, the backend must hold exactly one review for the activity, written by
		// this user.
		assertEquals("内容不能为空！", toast());
		type(d, R.id.discuss_text, "几点集合？");
		click(d, R.id.send_msg);
		waitForToast("评论成功");
		waitFor(() -> texts(d.commentListView, R.id.item_message).equals(List.of("几点集合？")));
		assertEquals(1, server.store.all(server.store.activityReviews, "activityid", id).size());
		assertEquals(me, stored(server.store.activityReviews, "activityid", id).getString("userid"));
	}

	@Test
	public void j14_replyToCommentSendsNothing() {
		signIn("J14组织者");
		String id = newActivity("J14-" + System.nanoTime(), day(2), "09:00");
		post("appactivity/saveReview.action", "activityid=" + id + "&userid=" + AppConfig.userId + "&reviewmsg=" + enc("欢迎"));
		signIn("J14回复者");
		ActivityDetails d = details(id);
		waitFor(() -> d.commentAdapter.getCount() == 1);
		// Counts taken before replying; neither store may grow after the reply is sent.
		int reviews = server.store.activityReviews.size(), replies = server.store.replies.size();

		tap(row(d.commentListView, 1).findViewById(R.id.huifu));
		assertEquals("回复给：J14组织者", ((EditText) dialog().findViewById(R.id.a_name)).getHint().toString());
		answer("谢谢");
		assertEquals(reviews, server.store.activityReviews.size());
		assertEquals(replies, server.store.replies.size());
	}

	@Test
	public void j15_signUpChecksHeadCountAndShowsTheAnswer() {
		String organiser = signIn("J15组织者");
		// A capacity of 2 with one earlier sign-up leaves one free place.
		String id = newActivity("J15-" + System.nanoTime(), day(2), "09:00", "5", "天河区", 2, null, false);
		signIn("J15先到者");
		signUp(id, organiser);
		String me = signIn("J15报名者");
		ActivityDetails d = details(id);

		click(d, R.id.join);
		ActivityPpply p = (ActivityPpply) follow(d);
		// Raising the count from 1 is refused as full and the count stays at 1; lowering it and
		// submitting is refused as fewer than one.
		click(p, R.id.num_add);
		assertEquals("only one place is free", "名额已满", toast());
		assertEquals("1", text(p, R.id.num));
		click(p, R.id.num_jian);
		click(p, R.id.searchButton);
		assertEquals("参加人数必须1人以上！", toast());
		click(p, R.id.num_add);
		assertEquals("1", text(p, R.id.num));
		// Submitting one place must succeed, close the screen and store num 1 for this user; a
		// second attempt is refused and stays open.
		click(p, R.id.searchButton);
		waitForToast("报名成功");
		assertTrue(p.isFinishing());
		assertEquals("1", stored(server.store.participants, "activityid", id, "userid", me).getString("num"));

		click(d, R.id.join);
		ActivityPpply again = (ActivityPpply) follow(d);
		click(again, R.id.searchButton);
		waitForToast("您已报名该活动");
		assertFalse(again.isFinishing());
	}

	@Test
	public void j15_anEmptyHeadCountIsRefused() {
		signIn("J15b组织者");
		String id = newActivity("J15b-" + System.nanoTime(), day(2), "09:00", "5", "天河区", 3, null, false);
		signIn("J15b报名者");
		ActivityDetails d = details(id);
		click(d, R.id.join);
		ActivityPpply p = (ActivityPpply) follow(d);
		// An empty count is refused like zero; minus leaves it empty, and plus turns it into 1.
		enter(p, R.id.num, "");
		click(p, R.id.searchButton);
		assertEquals("参加人数必须1人以上！", toast());
		click(p, R.id.num_jian);
		assertEquals("", text(p, R.id.num));
		click(p, R.id.num_add);
		assertEquals("1", text(p, R.id.num));
	}

	@Test
	public void j16_shareTheActivity() {
		signIn("J16组织者");
		String title = "J16-" + System.nanoTime();
		ActivityDetails d = details(newActivity(title, day(2), "09:00"));
		int opened = UMSocialService.openShareCount;
		click(d, R.id.share);
		// Sharing must open the share panel once, with content that quotes the title in Chinese
		// quotation marks.
		assertEquals(opened + 1, UMSocialService.openShareCount);
		assertTrue(UMSocialService.lastOpenedShareContent, UMSocialService.lastOpenedShareContent.contains("“" + title + "”"));
	}
}
