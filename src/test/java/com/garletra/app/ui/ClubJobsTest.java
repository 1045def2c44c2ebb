/*
 * Drives the club screens under Robolectric the way a user reaches them. Each test seeds the
 * server store through shared helpers (signIn, newClub, join, post, clubActivity) and sets
 * AppConfig.userId to act as creator, member or stranger. It then taps views, waits on the
 * screens' loads, and checks both what is shown and what the store holds. The helpers here open
 * the directory, MyClub and a club's MemberList, and wait until their data fields are set, so
 * tests read adapters only after loading. Tests run through failsWhileDown assert that rows and
 * dialogs are unchanged afterwards.
 */
package com.garletra.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garletra.sa.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Clubs (J25–J34), each from where a user reaches it, against the backend stand-in. */
public class ClubJobsTest extends AppTestBase {

	/** Tab 2 of the main screen, the club directory (opened by itself: under Robolectric a TabHost can't embed its activities). */
	static ClubActivityList clubTab() {
		// j25 calls this twice and expects the second screen to show the type picked on the first.
		return open(ClubActivityList.class);
	}

	/** What each row of a list shows, its texts joined by "|". */
	static List<String> rows(BaseAdapter adapter, ViewGroup parent) {
		// Every row is built with a null convertView, so each is freshly inflated. The count is
		// read on each pass, so the result reflects the adapter at call time, and an empty adapter
		// gives an empty list. Callers may pass a null parent.
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++)
			out.add(shownTexts(adapter.getView(i, null, parent)));
		return out;
	}

	/** An activity shown in a club, put in the backend's data (a test's set-up). */
	static void clubActivity(String clubId, String owner, String title) {
		// Fields every seeded activity shares: status '0', type '1', one place, and a date in 2030
		// with a fixed start and end. Only the id, owner, club and title vary.
		JSONObject a = JSON.parseObject("{status:'0',showlocation:'1',type:'1',activityplace:'court',tdate:'2030-01-01',starttime:'09:00',endtime:'10:00'}");
		// fluentPut returns the same object, so one chain sets the fresh id from newId, the owner,
		// club and title, and then adds the activity to the store.
		server.store.activities.add(a.fluentPut("id", server.store.newId()).fluentPut("user_id", owner).fluentPut("clubid", clubId).fluentPut("title", title));
	}

	/** PersonalCenter (tab 4) grid 0: my clubs, with both lists loaded. */
	static MyClub myClubs() {
		// In PersonalCenter's options grid, cell 0 opens MyClub; j29 reaches the same screen by
		// clicking that cell directly.
		MyClub my = (MyClub) grid(open(PersonalCenter.class), 0);
		// Each list counts as loaded once its data field is set or its empty-state layout is
		// visible. This way the helper also returns for a user with no created or no joined clubs.
		waitFor(() -> my.createdList != null || my.noDataLayout.getVisibility() == View.VISIBLE);
		waitFor(() -> my.joinedList != null || my.noJoinDataLayout.getVisibility() == View.VISIBLE);
		return my;
	}

	/** A tap on the action icon of a row in MyClub, then "确定" in the confirm dialog. */
	static void confirmRowAction(com.garletra.sa.adapter.ClubAdapter adapter, int row, String question) {
		// The row is built with null convertView and parent. The click reaches the listener the
		// adapter put on R.id.quan, and its dialog must ask the expected question before OK is
		// pressed.
		adapter.getView(row, null, null).findViewById(R.id.quan).performClick();
		assertEquals(question, message(dialog()));
		press(DialogInterface.BUTTON_POSITIVE);
	}

	/** ClubDetails "成员" as the given user: the club's MemberList, with its members loaded. */
	static MemberList memberList(String clubId, String user) {
		// AppConfig.userId is global and is read when ClubDetails opens, so it must be set first;
		// it decides which buttons the details screen offers.
		AppConfig.userId = user;
		ClubDetails club = clubDetails(clubId);
		click(club, R.id.cd_examine_member);
		MemberList list = (MemberList) follow(club);
		// The caller may read list.members and its adapter only after this wait.
		waitFor(() -> list.members != null);
		return list;
	}

	@Test
	public void j25_browseSearchFilterRefreshAndMore() {
		// signIn returns the user's id. The nanoTime tag makes the search below match only the
		// clubs made in this test.
		String owner = signIn("owner25"), tag = "k" + System.nanoTime();
		// Eleven type-2 clubs plus one tennis club give twelve matches: a first page of 10, then 2
		// more from the footer, then a toast once nothing is left.
		for (int i = 1; i <= 11; i++)
			newClub(owner, tag + "b" + i, "2", "越秀区");
		String tennis = newClub(owner, tag + "t", "1", "天河区");
		loadAreas();
		signIn("me25");
		ClubActivityList list = clubTab();
		waitFor(() -> list.clubs != null);
		click(list, R.id.clun_unfold_shrink); // the type grid: its first drawing loads the list again
		// idleFor lets the grid draw, so the reload it starts is under way before the list is
		// awaited again.
		idleFor(100);
		waitFor(() -> list.clubs != null);

		type(list, R.id.input_name, tag);
		click(list, R.id.club_search);
		waitFor(() -> rows(list.clubAdapter, list.clubList).size() == 10);
		// The tennis club, made last, heads the list. A row joins the name, the type label (type
		// '1' shows as 网球), a count and the description.
		assertTrue(rows(list.clubAdapter, list.clubList).get(0), rows(list.clubAdapter, list.clubList).get(0).contains(tag + "t|网球|1|about " + tag + "t|"));
		tap(footer(list.clubList));
		waitFor(() -> list.clubAdapter.getCount() == 12);
		tap(footer(list.clubList));
		// A third footer tap finds no more clubs and only shows a toast.
		waitForToast("已全部加载完！");

		newClub(owner, tag + "new", "2", "越秀区");
		// A club made after loading shows only after the pull-down. The pull-down resets to a
		// first page of 10 with the newest club on top, so the footer then brings 3 more (13).
		pullDown(list.clubList);
		waitFor(() -> list.clubAdapter.getCount() == 10 && list.clubs.get(0).getName().equals(tag + "new"));
		tap(footer(list.clubList));
		waitFor(() -> list.clubAdapter.getCount() == 13);

		((ViewGroup) list.findViewById(R.id.type_list)).getChildAt(1).findViewById(R.id.item_type).performClick();
		// Child 1 of the type grid is the tennis type. The reload is accepted once the first club
		// is the tennis one.
		waitFor(() -> list.clubs != null && list.clubs.get(0).getId().equals(tennis));
		assertTrue(list.clubs.stream().allMatch(c -> c.getType().equals("1")));

		click(list, R.id.searchButton);
		View popup = popup();
		button(popup.findViewById(R.id.area_layout), "天河区").performClick();
		// clubs is nulled so the next wait sees the reload started by the filter popup, not the
		// list already shown.
		list.clubs = null;
		popup.findViewById(R.id.filtrate_complete).performClick();
		waitFor(() -> list.clubs != null);
		// The type and area filters apply together: each club keeps type '1', and its stored area
		// is the one picked in the popup.
		assertTrue(list.clubs.stream().allMatch(c -> c.getType().equals("1") && server.store.find(server.store.clubs, "id", c.getId()).getString("area").equals("天河区")));

		// In this list position 1 is the first club, the tennis one after filtering. Its id goes
		// out in the started intent under "clubid".
		list.clubList.performItemClick(null, 1, 0);
		assertEquals(tennis, org.robolectric.Shadows.shadowOf(list).getNextStartedActivity().getStringExtra("clubid"));

		type(list, R.id.input_name, "none" + tag);
		click(list, R.id.club_search);
		// A search that matches nothing shows this toast instead of rows.
		waitFor(() -> "暂无结果".equals(toast()));

		ClubActivityList again = clubTab(); // opened again, it shows the type picked last
		click(again, R.id.clun_unfold_shrink);
		idleFor(100);
		waitFor(() -> again.clubs != null);
		View picked = ((ViewGroup) again.findViewById(R.id.type_list)).getChildAt(1).findViewById(R.id.item_type);
		// getCreatedFromResId tells which drawable the background came from. type_true on child 1
		// shows that the tennis type is still marked as picked.
		assertEquals(R.drawable.type_true, org.robolectric.Shadows.shadowOf(picked.getBackground()).getCreatedFromResId());
	}

	@Test
	public void j26_clubDetailsForCreatorStrangerAndMember() {
		// The last signIn leaves the stranger signed in, so AppConfig.userId is set explicitly
		// before each details screen.
		String owner = signIn("owner26"), member = signIn("member26"), stranger = signIn("stranger26"), name = "c26-" + System.nanoTime();
		String clubId = newClub(owner, name, "5", "海珠区");
		join(clubId, owner, member);
		// Twelve activities: the first page shows 10, and the footer adds the other 2.
		for (int i = 1; i <= 12; i++)
			clubActivity(clubId, owner, "act" + i);

		AppConfig.userId = owner;
		ClubDetails creator = clubDetails(clubId);
		// The header joins name, type label (type '5' shows as 篮球), creator, place and
		// description, with tabs inside the place and description labels.
		assertEquals(name + "|篮球|创建者：owner26|地\t点：海珠区|简\t介：about " + name, String.join("|", text(creator, R.id.title),
				text(creator, R.id.cd_title), text(creator, R.id.cd_nickname), text(creator, R.id.cd_address), text(creator, R.id.cd_des)));
		// The creator gets the create-activity, new-album and member buttons, but no join button,
		// and no album exists yet.
		assertTrue(shown(creator, R.id.cd_create_activity) && shown(creator, R.id.new_album) && shown(creator, R.id.cd_examine_member));
		assertTrue(!shown(creator, R.id.cd_join_club) && !shown(creator, R.id.album_1));
		waitFor(() -> creator.activityAdapter.getCount() == 10);
		// Newest first: act12 was added last.
		assertTrue(rows(creator.activityAdapter, ClubDetails.activityList).get(0).startsWith("act12|"));
		tap(footer(ClubDetails.activityList));
		waitFor(() -> creator.activityAdapter.getCount() == 12);
		clubActivity(clubId, owner, "act13");
		// The pull-down drops back to a first page of 10 with the just-added act13 on top.
		pullDown(ClubDetails.activityList);
		waitFor(() -> creator.activityAdapter.getCount() == 10 && rows(creator.activityAdapter, ClubDetails.activityList).get(0).startsWith("act13|"));

		// An album is made through the backend action, and then a picture is stored under its id,
		// so visitors see album_1 once albums load.
		post("appclub/addClubImgBook.action", "clubid=" + clubId + "&userid=" + owner + "&name=a26");
		server.store.pictures.add(JSONObject.parseObject("{}").fluentPut("bookid", server.store.find(server.store.albums, "clubid", clubId).getString("id"))
				.fluentPut("imgname", "p26.jpg"));
		AppConfig.userId = stranger;
		ClubDetails other = clubDetails(clubId);
		// A stranger may join but sees neither members nor create-activity. The album shows, but
		// there is no button to add one.
		assertTrue(shown(other, R.id.cd_join_club) && !shown(other, R.id.cd_examine_member) && !shown(other, R.id.cd_create_activity));
		waitFor(() -> shown(other, R.id.album_1));
		assertTrue(!shown(other, R.id.new_album));

		AppConfig.userId = member;
		ClubDetails joined = clubDetails(clubId);
		// A joined member sees the member list, with no join or create button.
		assertTrue(shown(joined, R.id.cd_examine_member) && !shown(joined, R.id.cd_join_club) && !shown(joined, R.id.cd_create_activity));
	}

	@Test
	public void j26_moreActivitiesAfterAFailedTry() {
		String owner = signIn("owner26b"), clubId = newClub(owner, "c26b-" + System.nanoTime(), "5", "海珠区");
		for (int i = 1; i <= 12; i++)
			clubActivity(clubId, owner, "act" + i);
		ClubDetails club = clubDetails(clubId);
		waitFor(() -> club.activityAdapter.getCount() == 10);
		// settle lets the first page finish loading, so the failing footer tap is the only request
		// in flight.
		settle();
		failsWhileDown(() -> tap(footer(ClubDetails.activityList)));
		// After a failed footer tap, a second tap must still load the remaining two activities.
		tap(footer(ClubDetails.activityList));
		waitFor(() -> club.activityAdapter.getCount() == 12);
	}

	@Test
	public void j27_applyToJoinAndTheCreatorSeesIt() {
		String owner = signIn("owner27"), clubId = newClub(owner, "c27-" + System.nanoTime(), "3", "白云区"), me = signIn("me27");
		ClubDetails club = clubDetails(clubId);
		click(club, R.id.cd_join_club);
		// The text answered in the join prompt is stored as the application's des.
		answer("let me in");
		waitFor(() -> "申请成功，等待发起者审核".equals(message(dialog())));
		assertEquals("let me in", server.store.find(server.store.applications, "clubid", clubId, "userid", me).getString("des"));

		AppConfig.userId = owner;
		ClubDetails mine = clubDetails(clubId);
		click(mine, R.id.cd_examine_member);
		// The creator opens MemberList from the details screen. The applications tab then holds
		// exactly the one request, headed by the applicant's name.
		MemberList members = (MemberList) follow(mine);
		click(members, R.id.apply_members);
		waitFor(() -> members.applyAdapter.getCount() == 1);
		assertTrue(rows(members.applyAdapter, null).get(0).startsWith("me27|"));
	}

	@Test
	public void j28_createClubWithEachFieldRequired() {
		loadAreas();
		signIn("me28");
		String name = "c28-" + System.nanoTime();
		ClubActivityList list = clubTab();
		click(list, R.id.searchButton);
		popup().findViewById(R.id.newactivity).performClick();
		CreateClub create = (CreateClub) follow(list);
		// Each press checks the fields in a fixed order and toasts the first one missing: name,
		// description, type, then area.
		click(create, R.id.searchButton);
		assertEquals("请填写俱乐部名称", toast());
		type(create, R.id.club_name, name);
		click(create, R.id.searchButton);
		assertEquals("请填写俱乐部简介", toast());
		type(create, R.id.club_des, "we play");
		click(create, R.id.type_radio0);
		click(create, R.id.searchButton);
		assertEquals("请填选择俱乐部类型", toast());
		// type_radio4 is the type that shows as 足球 in the directory row below.
		click(create, R.id.type_radio4);
		click(create, R.id.searchButton);
		assertEquals("请填选择俱乐部区域", toast());
		click(create, R.id.club_area);
		// Item 1 of the area choice list is stored as 越秀区, as the store check below confirms.
		org.robolectric.Shadows.shadowOf(dialog()).clickOnItem(1);
		press(DialogInterface.BUTTON_POSITIVE);
		click(create, R.id.searchButton);
		waitFor(() -> "创建成功".equals(message(dialog())));
		press(DialogInterface.BUTTON_POSITIVE);
		// Pressing OK on the success dialog closes the create screen.
		assertTrue(create.isFinishing());

		type(list, R.id.input_name, name);
		click(list, R.id.club_search);
		waitFor(() -> list.clubAdapter.getCount() == 1);
		// The new club's directory row shows the name, 足球, a count of 1 and the description.
		assertEquals(name + "|足球|1|we play|", rows(list.clubAdapter, list.clubList).get(0));
		assertEquals("越秀区", server.store.find(server.store.clubs, "name", name).getString("area"));
		MyClub my = myClubs();
		// The same club also heads the creator's list in MyClub.
		assertTrue(rows(my.createAdapter, null).get(0).startsWith(name + "|"));
	}

	@Test
	public void j29_myClubsCreatedAndJoined() {
		String other = signIn("other29"), theirs = newClub(other, "t29-" + System.nanoTime(), "6", "天河区"), me = signIn("me29");
		String mine = newClub(me, "m29-" + System.nanoTime(), "7", "天河区");
		join(theirs, other, me);
		MyClub my = myClubs();
		// Each user has one club of each kind. Type '7' shows as 台球 and '6' as 乒乓球 in the rows.
		assertEquals(1, my.createAdapter.getCount());
		assertTrue(rows(my.createAdapter, null).get(0).contains("|台球|1|"));
		// The joined radio swaps which layout is visible.
		click(my, R.id.join_club_radio);
		assertTrue(shown(my, R.id.join_layout) && !shown(my, R.id.create_layout));
		assertEquals(1, my.joinAdapter.getCount());
		assertTrue(rows(my.joinAdapter, null).get(0).contains("|乒乓球|2|"));
		((ListView) my.findViewById(R.id.join_club_list)).performItemClick(null, 0, 0);
		// Tapping the joined row opens that club's details with its id under "clubid"; the created
		// list is checked the same way.
		assertEquals(theirs, org.robolectric.Shadows.shadowOf(my).getNextStartedActivity().getStringExtra("clubid"));
		my.createClubList.performItemClick(null, 0, 0);
		assertEquals(mine, org.robolectric.Shadows.shadowOf(my).getNextStartedActivity().getStringExtra("clubid"));
	}

	@Test
	public void j29_joinedTabStaysAloneWhenICreatedNone() {
		String other = signIn("other29b"), theirs = newClub(other, "t29b-" + System.nanoTime(), "6", "天河区"), me = signIn("me29b");
		join(theirs, other, me);
		PersonalCenter centre = open(PersonalCenter.class);
		((GridView) centre.findViewById(R.id.options_grid)).performItemClick(null, 0, 0);
		// followController returns the controller rather than the activity, so the test can drive
		// MyClub through its lifecycle.
		ActivityController<MyClub> c = followController(centre, MyClub.class);
		MyClub my = c.get();
		// With no created clubs the empty view shows while the joined list loads.
		waitFor(() -> shown(my, R.id.no_data) && my.joinedList != null);
		click(my, R.id.join_club_radio);
		// A full pause-to-resume cycle reloads the lists. After it the joined tab picked before
		// must still be the visible one.
		c.pause().stop().restart().start().resume();
		waitFor(() -> my.joinedList != null);
		settle();
		assertTrue(shown(my, R.id.join_layout) && !shown(my, R.id.create_layout));
	}

	@Test
	public void j30_j31_dismissMyClubAndLeaveAJoinedOne() {
		String other = signIn("other30"), theirsKept = newClub(other, "tk30-" + System.nanoTime(), "1", "天河区");
		String theirs = newClub(other, "t30-" + System.nanoTime(), "1", "天河区"), me = signIn("me30");
		// Two clubs on each side, so after one row is removed the remaining row proves that the
		// adapter's data, not just its count, shifted.
		String mineKept = newClub(me, "mk30-" + System.nanoTime(), "1", "天河区"), mine = newClub(me, "m30-" + System.nanoTime(), "1", "天河区");
		join(theirsKept, other, me);
		join(theirs, other, me);
		MyClub my = myClubs();

		// Row 0 of the created list is the newest club, mine, which the dismissal deletes from the
		// store.
		confirmRowAction(my.createAdapter, 0, "你确定要解散该俱乐部吗？");
		waitFor(() -> my.createAdapter.getCount() == 1);
		assertEquals(null, server.store.find(server.store.clubs, "id", mine));
		my.createClubList.performItemClick(null, 0, 0);
		assertEquals(mineKept, org.robolectric.Shadows.shadowOf(my).getNextStartedActivity().getStringExtra("clubid"));

		// Leaving removes only the membership row in the store; the club itself stays.
		confirmRowAction(my.joinAdapter, 0, "你确定要退出该俱乐部吗？");
		waitFor(() -> my.joinAdapter.getCount() == 1);
		assertEquals(null, server.store.find(server.store.members, "clubid", theirs, "userid", me));
		((ListView) my.findViewById(R.id.join_club_list)).performItemClick(null, 0, 0);
		assertEquals(theirsKept, org.robolectric.Shadows.shadowOf(my).getNextStartedActivity().getStringExtra("clubid"));
	}

	@Test
	public void j30_j31_failedDismissOrLeaveKeepsTheRows() {
		String other = signIn("other30d"), theirs = newClub(other, "t30d-" + System.nanoTime(), "1", "天河区");
		String me = signIn("me30d");
		newClub(me, "m30d-" + System.nanoTime(), "1", "天河区");
		join(theirs, other, me);
		MyClub my = myClubs();
		failsWhileDown(() -> confirmRowAction(my.createAdapter, 0, "你确定要解散该俱乐部吗？"));
		// A dismissal that fails shows the timeout toast.
		assertEquals("网络连接超时，请稍后再试！", toast());
		failsWhileDown(() -> confirmRowAction(my.joinAdapter, 0, "你确定要退出该俱乐部吗？"));
		// Neither failed action removes its row.
		assertEquals(1, my.createAdapter.getCount());
		assertEquals(1, my.joinAdapter.getCount());
	}

	@Test
	public void j32_membersAndTheCreatorRemovesOne() {
		String owner = signIn("owner32"), clubId = newClub(owner, "c32-" + System.nanoTime(), "8", "天河区");
		String m1 = signIn("m1-32"), m2 = signIn("m2-32");
		join(clubId, owner, m1);
		join(clubId, owner, m2);

		MemberList seen = memberList(clubId, m1);
		// member_text shows the creator's name, kept apart from the joined-member rows.
		assertEquals("owner32", text(seen, R.id.member_text));
		assertEquals(java.util.Arrays.asList("m1-32|", "m2-32|"), rows(seen.joinMemberAdapter, null));
		// R.id.qunfa is hidden from a member; in j34 it opens SendMessage for the creator.
		assertTrue(!shown(seen, R.id.qunfa));

		MemberList admin = memberList(clubId, owner);
		assertEquals(2, admin.joinMemberAdapter.getCount());
		View row = admin.joinMemberAdapter.getView(1, null, null);
		// The creator sees the kick action, 踢出, beside each member's name.
		assertEquals("m2-32|踢出|", shownTexts(row));
		row.findViewById(R.id.refused).performClick();
		assertEquals("确定要移除该成员吗？", message(dialog()));
		press(DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> "移除成功".equals(toast()));
		// On success the same row view is updated in place, and the member is gone from the store.
		assertEquals("已移除", ((TextView) row.findViewById(R.id.refused)).getText().toString());
		assertEquals(null, server.store.find(server.store.members, "clubid", clubId, "userid", m2));
	}

	@Test
	public void j32_failedRemovalKeepsTheMember() {
		String owner = signIn("owner32d"), clubId = newClub(owner, "c32d-" + System.nanoTime(), "8", "天河区");
		join(clubId, owner, signIn("m32d"));
		// The row is built before the failing attempt, so the text checked afterwards is the text
		// on that same view.
		View row = memberList(clubId, owner).joinMemberAdapter.getView(0, null, null);
		failsWhileDown(() -> {
			row.findViewById(R.id.refused).performClick();
			press(DialogInterface.BUTTON_POSITIVE);
		});
		assertEquals("m32d|踢出|", shownTexts(row));
	}

	@Test
	public void j33_theCreatorApprovesOneApplicationAndRejectsAnother() {
		String owner = signIn("owner33"), clubId = newClub(owner, "c33-" + System.nanoTime(), "9", "天河区");
		String yes = signIn("yes33"), no = signIn("no33");
		// The applications are posted directly, with an empty des.
		post("appclub/applyToClub.action", "clubid=" + clubId + "&userid=" + yes + "&des=");
		post("appclub/applyToClub.action", "clubid=" + clubId + "&userid=" + no + "&des=");
		MemberList admin = memberList(clubId, owner);
		click(admin, R.id.apply_members);
		waitFor(() -> admin.applyAdapter.getCount() == 2);

		// Both rows are built before either action, so each keeps its own listeners.
		View first = admin.applyAdapter.getView(0, null, null), second = admin.applyAdapter.getView(1, null, null);
		assertEquals("yes33|通过|拒绝|", shownTexts(first));
		first.findViewById(R.id.pass).performClick();
		waitFor(() -> "处理成功".equals(message(dialog())));
		press(DialogInterface.BUTTON_POSITIVE);
		// After handling, the row keeps only the name and 已处理.
		assertEquals("yes33|已处理|", shownTexts(first));
		View reused = admin.applyAdapter.getView(1, first, null); // the handled row, reused for the next applicant while scrolling
		assertEquals("no33|通过|拒绝|", shownTexts(reused));
		// Reusing the handled row as convertView for the other applicant must bring back both
		// buttons and re-enable pass.
		assertTrue(reused.findViewById(R.id.pass).isEnabled());
		second.findViewById(R.id.refused).performClick();
		waitFor(() -> dialog().isShowing());
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("no33|已处理|", shownTexts(second));

		// After approval the member is stored with usertype "0". After rejection there is no
		// membership, and the application's state is "3".
		assertEquals("0", server.store.find(server.store.members, "clubid", clubId, "userid", yes).getString("usertype"));
		assertEquals(null, server.store.find(server.store.members, "clubid", clubId, "userid", no));
		assertEquals("3", server.store.find(server.store.applications, "clubid", clubId, "userid", no).getString("state"));
	}

	@Test
	public void j33_failedApprovalOrRejectionFreesTheScreen() {
		String owner = signIn("owner33d"), clubId = newClub(owner, "c33d-" + System.nanoTime(), "9", "天河区");
		post("appclub/applyToClub.action", "clubid=" + clubId + "&userid=" + signIn("yes33d") + "&des=");
		MemberList admin = memberList(clubId, owner);
		click(admin, R.id.apply_members);
		waitFor(() -> admin.applyAdapter.getCount() == 1);
		View row = admin.applyAdapter.getView(0, null, null);
		failsWhileDown(() -> tap(row.findViewById(R.id.pass)));
		failsWhileDown(() -> tap(row.findViewById(R.id.refused)));
		assertEquals("yes33d|通过|拒绝|", shownTexts(row));
	}

	@Test
	public void j33_applicationsWhileTheServerIsDown() {
		String owner = signIn("owner33b"), clubId = newClub(owner, "c33b-" + System.nanoTime(), "9", "天河区");
		MemberList admin = memberList(clubId, owner);
		settle();
		// With server.down set the applications request fails. The test passes once the progress
		// dialog it opened has closed again.
		server.down = true;
		click(admin, R.id.apply_members);
		settle();
		waitFor(() -> !admin.progressDialog.isShowing());
	}

	@Test
	public void j34_theCreatorSendsAMessageToTheMembers() {
		String owner = signIn("owner34"), clubId = newClub(owner, "c34-" + System.nanoTime(), "2", "天河区"), m = signIn("m34");
		join(clubId, owner, m);
		MemberList admin = memberList(clubId, owner);
		click(admin, R.id.qunfa);
		SendMessage send = (SendMessage) follow(admin);
		click(send, R.id.searchButton);
		// An empty message is refused with a toast, before anything is sent.
		assertEquals("消息不能为空", toast());
		type(send, R.id.msgContent, "training at 9");
		click(send, R.id.searchButton);
		waitFor(() -> "消息发送成功".equals(toast()));
		// After sending, the input is cleared, and the message is stored with type "22" for the
		// member as receiver.
		assertEquals("", text(send, R.id.msgContent));
		assertEquals("training at 9", server.store.find(server.store.messages, "type", "22", "receiveuserid", m).getString("msg"));
	}
}
