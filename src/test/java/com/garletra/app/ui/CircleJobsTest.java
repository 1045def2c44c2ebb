/*
 * Exercises the circle of posts: the feed, post details with praises, comments and replies,
 * writing comments and replies, praising, issuing a post with pictures, and a user's own posts
 * with deletion. Data is seeded by posting to the server and read back from its store; screens
 * opened from another are driven through ActivityController, so back() can replay the lifecycle of
 * returning to them. The picture tests read static counters on BitmapDecoder (decodedCount,
 * bitmaps, selectedPaths) that the issue screen fills, so their values reflect every picture
 * decoded in the test. Lists built on XListView hold a pull-down header at position 0, which is
 * why first posts are clicked at position 1.
 */
package com.garletra.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import app.image.BitmapDecoder;
import app.image.ImageFileManager;

import com.alibaba.fastjson.JSONObject;
import com.garletra.sa.model.Dynamic;
import com.garletra.sa.widget.XListView;
import com.umeng.socialize.controller.UMSocialService;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The circle of posts (J38–J44), each from where a user reaches it, against the backend stand-in. */
public class CircleJobsTest extends AppTestBase {

	/** The screen is shown again after the one it started has closed. */
	private static void back(ActivityController<?> c) {
		// Pause and stop, then restart, start and resume: the calls an activity gets when the
		// screen above it closes, so any reload on resume runs before settle lets it finish.
		c.pause().stop().restart().start().resume();
		settle();
	}

	private static JSONObject stored(String postId) {
		return server.store.find(server.store.posts, "id", postId);
	}

	/** The card of the first post in a list (after its pull-down header). */
	private static View firstRow(XListView list) {
		settle();
		// Subtracting the first visible position turns adapter position 1 (after the header) into
		// a child index: with position 0 visible it is child 1.
		return list.getChildAt(1 - list.getFirstVisiblePosition());
	}

	@Test
	public void j38_feedShowsPostsOfMyClubs() {
		// me signs in last and so is the current user viewing the feed.
		String friend = signIn("friend38"), stranger = signIn("stranger38"), me = signIn("me38");
		CircleListActivity feed = tab(R.id.tab3, "dynamic", CircleListActivity.class);
		waitFor(() -> "加入俱乐部可查看圈子动态".equals(toast()));

		// me joins friend's club; stranger posts outside any club of me's.
		join(newClub(friend, "c" + System.nanoTime(), "1", "a"), friend, me);
		newPost(stranger, "not-mine");
		for (int i = 1; i <= 4; i++)
			newPost(friend, "post-" + i);
		String last = newPost(friend, "post-5");
		stored(last).getJSONArray("imgs").addAll(Arrays.asList("a.jpeg", "b.jpeg"));
		// The newest post gets two pictures and one comment, so its card should read (1) comments
		// and (0) praises.
		post("appcircle/saveReviewForDynamicMood.action", "reviewuserid=" + friend + "&dynamicmoodid=" + last + "&recontent=nice");

		// Five posts with a first page of four: the refresh shows four, one footer tap adds the
		// fifth, and a second tap adds none.
		pullDown(feed.listView);
		waitFor(() -> feed.adapter.getCount() == 4);
		View card = firstRow(feed.listView);
		assertEquals("friend38|post-5|(1)|(0)", text(card, R.id.circle_title) + "|" + text(card, R.id.content) + "|"
				+ text(card, R.id.reply) + "|" + text(card, R.id.praise));
		// Two pictures show the first two thumbnails and hide the third.
		assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE, View.GONE), Arrays.asList(card.findViewById(R.id.circle_pic1).getVisibility(),
				card.findViewById(R.id.circle_pic2).getVisibility(), card.findViewById(R.id.circle_pic3).getVisibility()));

		tap(footer(feed.listView));
		waitFor(() -> feed.adapter.getCount() == 5);
		tap(footer(feed.listView));
		assertEquals(5, feed.adapter.getCount());
		assertFalse(contents(feed.adapter).contains("not-mine"));
	}

	@Test
	public void j38_morePostsAfterAnEmptyFirstPageAndAFailedTry() {
		String friend = signIn("friend38b"), me = signIn("me38b");
		CircleListActivity feed = tab(R.id.tab3, "dynamic", CircleListActivity.class);
		waitFor(() -> "加入俱乐部可查看圈子动态".equals(toast()));
		join(newClub(friend, "c" + System.nanoTime(), "1", "a"), friend, me);
		for (int i = 1; i <= 5; i++)
			newPost(friend, "post-" + i);
		// The first page was empty, and the footer is tapped once while the server is down.
		server.down = true;
		tap(footer(feed.listView));
		waitFor(() -> "请求数据失败，请稍候再试！".equals(toast()));
		server.down = false;
		tap(footer(feed.listView));
		// Only post-1 arrives: with five posts newest first and pages of four, page two holds just
		// the oldest, so the failed tap did not move the page on.
		waitFor(() -> feed.adapter.getCount() == 1);
		assertEquals(Arrays.asList("post-1"), contents(feed.adapter));
	}

	/** My club's feed with one post of mine in it; returns the post's id. */
	private static String myPost(String me, String text) {
		// A club of me's own, so me's post appears in the feed.
		newClub(me, "c" + System.nanoTime(), "1", "a");
		return newPost(me, text);
	}

	/** The feed, once it shows its first card. */
	private static CircleListActivity feedWithPosts() {
		CircleListActivity feed = tab(R.id.tab3, "dynamic", CircleListActivity.class);
		waitFor(() -> feed.adapter.getCount() > 0);
		return feed;
	}

	/** A tap on the feed's first card: the post's details. */
	private static CircleDetails details(CircleListActivity feed) {
		// Position 1 is the first post after the header.
		feed.listView.performItemClick(null, 1, 0);
		CircleDetails d = followController(feed, CircleDetails.class).get();
		waitFor(() -> d.circleInfo != null);
		return d;
	}

	@Test
	public void j39_postDetailsWithPraisersCommentsRepliesAndShare() {
		String friend = signIn("friend39"), me = signIn("me39");
		String id = myPost(me, "post-39");
		// Three pictures, one praise, eleven comments and one reply to c1: enough to fill all
		// thumbnails and overflow the first page of ten comments.
		stored(id).getJSONArray("imgs").addAll(Arrays.asList("a.jpeg", "b.jpeg", "c.jpeg"));
		post("appcircle/praiseDynamicMood.action", "dynamicmoodid=" + id + "&userid=" + friend);
		for (int i = 1; i <= 11; i++)
			post("appcircle/saveReviewForDynamicMood.action", "reviewuserid=" + friend + "&dynamicmoodid=" + id + "&recontent=c" + i);
		String first = server.store.find(server.store.postReviews, "dynamicmoodid", id, "recontent", "c1").getString("id");
		post("appcircle/saveReReview.action", "dynamicmoodreviewid=" + first + "&dynamicmoodid=" + id + "&recontent=thanks&reduserid=" + friend
				+ "&reuserid=" + me + "&redusernickname=me39&reusernickname=friend39");

		CircleDetails d = details(feedWithPosts());
		assertEquals("me39|post-39|[friend39]觉得很赞", text(d, R.id.name) + "|" + text(d, R.id.content) + "|" + text(d, R.id.praise));
		for (int pic : new int[] { R.id.circleImag1, R.id.circleImag2, R.id.circleImag3 })
			assertEquals(View.VISIBLE, d.findViewById(pic).getVisibility());
		waitFor(() -> d.commentAdapter.getCount() == 10);
		View row = firstRow(d.commentList);
		// The first comment row lists the reply; drawn again it still does; handed to getView for
		// c2, which has no replies, the reply list must be emptied rather than keep c1's.
		assertEquals("c1|me39：thanks|", text(row, R.id.content) + "|" + shownTexts(row.findViewById(R.id.huifu_list)));
		assertEquals("drawn again", "me39：thanks|", shownTexts(row(d.commentList, 1).findViewById(R.id.huifu_list)));
		assertEquals("reused for c2", "", shownTexts(d.commentList.getAdapter().getView(2, row(d.commentList, 1), d.commentList).findViewById(R.id.huifu_list)));

		// The footer loads the eleventh comment; pulling down reloads only the first ten.
		tap(footer(d.commentList));
		waitFor(() -> d.commentAdapter.getCount() == 11);
		pullDown(d.commentList);
		waitFor(() -> d.commentAdapter.getCount() == 10);

		click(d, R.id.searchButton);
		// The share content is the post text followed by the APK download link.
		assertEquals("post-39http://download.example:8088/imgserver/APK/SportAssistant.apk", UMSocialService.lastOpenedShareContent);
	}

	@Test
	public void j40_commentFromListCardAndFromDetails() {
		String me = signIn("me40");
		String id = myPost(me, "post-40");
		CircleListActivity feed = feedWithPosts();
		View card = firstRow(feed.listView);
		card.findViewById(R.id.reply).performClick();
		// An empty answer from the card stores no comment; a real one bumps the card's count to
		// (1).
		answer("");
		assertEquals(0, server.store.all(server.store.postReviews, "dynamicmoodid", id).size());
		answer("from-list");
		waitFor(() -> "(1)".equals(text(card, R.id.reply)));

		CircleDetails d = details(feed);
		click(d, R.id.comment);
		// In details, an empty answer is refused with a toast instead.
		answer("");
		assertEquals("请填写评论内容！", toast());
		click(d, R.id.comment);
		answer("from-details");
		waitFor(() -> "评论成功！".equals(toast()) && d.commentAdapter.getCount() == 2);
		assertTrue(shownTexts(d.commentList).contains("from-list|") && shownTexts(d.commentList).contains("from-details|"));
		List<JSONObject> stored = server.store.all(server.store.postReviews, "dynamicmoodid", id);
		// The store keeps both comments in the order sent.
		assertEquals("from-list|from-details", stored.get(0).getString("recontent") + "|" + stored.get(1).getString("recontent"));
	}

	@Test
	public void j41_replyToComment() {
		String friend = signIn("friend41"), me = signIn("me41");
		String id = myPost(me, "post-41");
		post("appcircle/saveReviewForDynamicMood.action", "reviewuserid=" + friend + "&dynamicmoodid=" + id + "&recontent=question");
		CircleDetails d = details(feedWithPosts());
		waitFor(() -> d.commentAdapter.getCount() == 1);
		firstRow(d.commentList).findViewById(R.id.huifu).performClick();
		// The reply dialog's hint names the commenter being answered.
		assertEquals("回复给：friend41", ((TextView) dialog().findViewById(R.id.a_name)).getHint().toString());
		answer("answer-41");
		waitFor(() -> "回复成功！".equals(toast()));
		waitFor(() -> shownTexts(firstRow(d.commentList).findViewById(R.id.huifu_list)).equals("me41：answer-41|"));
		JSONObject reply = server.store.find(server.store.replies, "dynamicmoodid", id);
		// The stored reply names the commenter as reduserid and the replier as reuserid.
		assertEquals("answer-41|" + friend + "|" + me, reply.getString("recontent") + "|" + reply.getString("reduserid") + "|" + reply.getString("reuserid"));
	}

	@Test
	public void j42_praiseOnceOnly() {
		String me = signIn("me42");
		String id = myPost(me, "post-42");
		CircleListActivity feed = feedWithPosts();
		View card = firstRow(feed.listView);
		// A praise from the card succeeds once; the same user praising again from details is
		// refused, and the store lists me a single time.
		card.findViewById(R.id.praise).performClick();
		waitFor(() -> "(1)".equals(text(card, R.id.praise)));
		assertEquals("点赞成功！", toast());

		CircleDetails d = details(feed);
		click(d, R.id.circle_praise);
		waitFor(() -> "您已点赞过！".equals(toast()));
		assertEquals(Arrays.asList(me), stored(id).getJSONArray("praises"));
	}

	@Test
	public void j40_j42_failedPraiseOrCommentFreesTheScreen() {
		myPost(signIn("me42d"), "post-42d");
		CircleListActivity feed = feedWithPosts();
		View card = firstRow(feed.listView);
		CircleDetails d = details(feed);
		// Settles so details has finished loading before the server goes down.
		settle();
		failsWhileDown(() -> tap(card.findViewById(R.id.praise)));
		failsWhileDown(() -> {
			tap(card.findViewById(R.id.reply));
			answer("from-list");
		});
		// Failed praise and comment from the card leave both counts at (0).
		assertEquals("(0)|(0)", text(card, R.id.praise) + "|" + text(card, R.id.reply));
		failsWhileDown(() -> {
			click(d, R.id.comment);
			answer("from-details");
		});
	}

	/** Taps the issue screen's "add picture" cell, then one of the two choices of its popup. */
	private static void addPicture(IssueDynamicActivity issue, int choice) {
		AdapterView<?> grid = (AdapterView<?>) issue.findViewById(R.id.pic_grid);
		// The "add picture" cell is the last one in the grid, after any pictures already added.
		grid.performItemClick(null, grid.getCount() - 1, 0);
		View option = popup().findViewById(choice);
		// The text check makes sure the tapped option is the one meant: phone_layout is the
		// camera, the other the album.
		assertEquals(choice == R.id.phone_layout ? "拍照|" : "相册|", shownTexts(option));
		option.performClick();
	}

	@Test
	public void j43_postUpdateWithPicturesFromCameraAndAlbum() throws Exception {
		String me = signIn("me43");
		newClub(me, "c" + System.nanoTime(), "1", "a");
		// Registers DeviceMedia as the "media" provider, so the album screens list the pictures
		// made below.
		Robolectric.setupContentProvider(DeviceMedia.class, "media");
		for (int i = 1; i <= 3; i++)
			devicePicture("album" + i + ".jpg", jpeg(0));
		CircleListActivity feed = tab(R.id.tab3, "dynamic", CircleListActivity.class);
		click(feed, R.id.searchButton);
		ActivityController<IssueDynamicActivity> c = followController(feed, IssueDynamicActivity.class);
		IssueDynamicActivity issue = c.get();
		click(issue, R.id.searchButton);
		assertEquals("请填写你此刻的心情！", toast());

		addPicture(issue, R.id.phone_layout);
		Intent camera = shadowOf(issue).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// Writes a JPEG at the camera's output path, as a camera would, before returning
		// RESULT_OK.
		savePicture(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), jpeg(0));
		shadowOf(issue).receiveResult(camera, Activity.RESULT_OK, null);
		back(c);
		waitFor(() -> BitmapDecoder.decodedCount == 1);

		addPicture(issue, R.id.self_help);
		// The album route: the first album, then all three of its pictures toggled and confirmed.
		AlbumSelect albums = followController(issue, AlbumSelect.class).get();
		((AdapterView<?>) albums.findViewById(R.id.pic_grid)).performItemClick(null, 0, 0);
		PicActivity picker = followController(albums, PicActivity.class).get();
		ViewGroup grid = (ViewGroup) picker.findViewById(R.id.pic_grid);
		settle();
		for (int i = 0; i < 3; i++)
			grid.getChildAt(i).findViewById(R.id.toggle_button).performClick();
		click(picker, R.id.searchButton);
		assertTrue(picker.isFinishing());
		back(c);
		waitFor(() -> BitmapDecoder.decodedCount == 3);
		assertEquals(3, BitmapDecoder.selectedPaths.size());

		((AdapterView<?>) issue.findViewById(R.id.pic_grid)).performItemClick(null, 1, 0);
		PicPreviewActivity preview = followController(issue, PicPreviewActivity.class).get();
		click(preview, R.id.photo_bt_del);
		click(preview, R.id.photo_bt_enter);
		back(c);
		assertEquals(2, BitmapDecoder.bitmaps.size());

		// A stray file in a subfolder of imageDir; after the upload the whole folder is gone,
		// nested files included.
		savePicture(new File(ImageFileManager.imageDir, "older/x.JPEG"), jpeg(0));
		type(issue, R.id.content, "mood-43");
		click(issue, R.id.searchButton);
		waitFor(() -> "上传完成！".equals(toast()) && issue.isFinishing());
		assertFalse(new File(ImageFileManager.imageDir).exists());
		JSONObject posted = server.store.find(server.store.posts, "userid", me);
		assertEquals("mood-43", posted.getString("content"));
		assertEquals(2, posted.getJSONArray("imgs").size());
		// Each uploaded picture is stored under "dynamic_img/" with some bytes.
		for (Object name : posted.getJSONArray("imgs"))
			assertTrue(server.store.files.get("dynamic_img/" + name).length > 0);

		pullDown(feed.listView);
		waitFor(() -> feed.adapter.getCount() == 1);
		View card = firstRow(feed.listView);
		assertEquals("mood-43", text(card, R.id.content));
		assertEquals(View.VISIBLE, card.findViewById(R.id.circle_pic2).getVisibility());
		assertEquals(View.GONE, card.findViewById(R.id.circle_pic3).getVisibility());
	}

	/** Picks all the pictures of the device's album for the issue screen. */
	private static void albumPictures(ActivityController<IssueDynamicActivity> c, int count) {
		addPicture(c.get(), R.id.self_help);
		AlbumSelect albums = followController(c.get(), AlbumSelect.class).get();
		((AdapterView<?>) albums.findViewById(R.id.pic_grid)).performItemClick(null, 0, 0);
		PicActivity picker = followController(albums, PicActivity.class).get();
		ViewGroup grid = (ViewGroup) picker.findViewById(R.id.pic_grid);
		settle();
		for (int i = 0; i < count; i++)
			grid.getChildAt(i).findViewById(R.id.toggle_button).performClick();
		click(picker, R.id.searchButton);
		back(c);
	}

	@Test
	public void j43_picturesBesideAMissingOneOrAfterALeftPostAreShown() throws Exception {
		signIn("me43b");
		Robolectric.setupContentProvider(DeviceMedia.class, "media");
		// One album entry's file is deleted, so only the kept picture can be decoded.
		devicePicture("gone43.jpg", jpeg(0)).delete();
		devicePicture("kept43.jpg", jpeg(0));
		CircleListActivity feed = tab(R.id.tab3, "dynamic", CircleListActivity.class);
		click(feed, R.id.searchButton);
		ActivityController<IssueDynamicActivity> c = followController(feed, IssueDynamicActivity.class);
		albumPictures(c, 2);
		// Selecting both yields one bitmap and one path: the missing file is skipped.
		waitFor(() -> BitmapDecoder.bitmaps.size() == 1 && BitmapDecoder.selectedPaths.size() == 1);

		// Leaving the screen and issuing again must start afresh: the counts stay at one rather
		// than adding the earlier pick.
		click(c.get(), R.id.back_but);
		click(feed, R.id.searchButton);
		c = followController(feed, IssueDynamicActivity.class);
		albumPictures(c, 2);
		waitFor(() -> BitmapDecoder.bitmaps.size() == 1 && BitmapDecoder.selectedPaths.size() == 1);
	}

	@Test
	public void j43_aPostTheServerRefusesFreesTheScreen() {
		signIn("me43b");
		CircleListActivity feed = tab(R.id.tab3, "dynamic", CircleListActivity.class);
		click(feed, R.id.searchButton);
		IssueDynamicActivity issue = (IssueDynamicActivity) follow(feed);
		// Blank content passes the local check but the server refuses it; the progress dialog must
		// still close.
		type(issue, R.id.content, "   ");
		click(issue, R.id.searchButton);
		waitFor(() -> "内容不能为空".equals(toast()));
		assertFalse(issue.progressDialog.isShowing());
	}

	@Test
	public void j44_myPostsAndDeletingOne() {
		String me = signIn("me44");
		newPost(me, "keep-44");
		String gone = newPost(me, "gone-44");
		PersonalCenter center = tab(R.id.tab4, "assistant", PersonalCenter.class);
		((AdapterView<?>) center.findViewById(R.id.options_grid)).performItemClick(null, 2, 0);
		ActivityController<MyCircle> mine = followController(center, MyCircle.class);
		waitFor(() -> mine.get().adapter.getCount() == 2);
		assertEquals(Arrays.asList("gone-44", "keep-44"), contents(mine.get().adapter));

		mine.get().circleListView.performItemClick(null, 1, 0);
		CircleDetails d = followController(mine.get(), CircleDetails.class).get();
		// Delete shows only on the user's own post.
		assertEquals(View.VISIBLE, d.findViewById(R.id.delete).getVisibility());
		click(d, R.id.delete);
		press(AlertDialog.BUTTON_POSITIVE);
		waitFor(() -> "删除成功".equals(toast()) && d.isFinishing());
		assertEquals(null, stored(gone));
		// Returning replays the lifecycle so MyCircle reloads without the deleted post.
		back(mine);
		waitFor(() -> contents(mine.get().adapter).equals(Arrays.asList("keep-44")));
	}

	@Test
	public void j44_moreAfterAnEmptyRefreshAndDeletingWhileTheServerIsDown() {
		String me = signIn("me44b");
		MyCircle mine = (MyCircle) grid(centre(), 2);
		// No posts yet: the toast, then a pull-down that also finds none.
		waitFor(() -> "您还没有发布过圈子".equals(toast()));
		pullDown(mine.circleListView);
		settle();
		for (int i = 1; i <= 5; i++)
			newPost(me, "p44-" + i);
		// After one failed footer tap, the next one loads page two, which holds only p44-1, the
		// oldest of five.
		failsWhileDown(() -> tap(footer(mine.circleListView)));
		tap(footer(mine.circleListView));
		waitFor(() -> contents(mine.adapter).equals(Arrays.asList("p44-1")));

		mine.circleListView.performItemClick(null, 1, 0);
		CircleDetails d = followController(mine, CircleDetails.class).get();
		waitFor(() -> d.circleInfo != null);
		settle();
		// Deleting while the server is down shows the timeout toast and leaves the screen open
		// with its dialog closed.
		server.down = true;
		click(d, R.id.delete);
		press(AlertDialog.BUTTON_POSITIVE);
		waitFor(() -> "网络连接超时，请稍后再试！".equals(toast()));
		assertFalse(d.progressDialog.isShowing() || d.isFinishing());
	}

	/** The texts of the posts a list holds, in order. */
	private static List<String> contents(android.widget.Adapter a) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < a.getCount(); i++)
			out.add(((Dynamic) a.getItem(i)).getContent());
		return out;
	}
}
