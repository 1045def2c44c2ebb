/*
 * Drives the club album screens against the HealthServer that AppTestBase starts. Tests build
 * users, clubs, albums and photos through plain POSTs and direct writes to the server's store,
 * then open ClubDetails, follow each started activity, and check both what the screens show and
 * what the store holds afterwards. The upload tests must register a DeviceMedia provider under the
 * "media" authority before calling devicePicture, because devicePicture inserts its rows through
 * the content resolver.
 */
package com.garletra.app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.garletra.sa.widget.MyViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Club albums (J35–J37), from the club's details on, against the backend stand-in. */
public class AlbumJobsTest extends AppTestBase {

	/** A photo already in an album on the backend (a test's set-up). */
	static void albumPhoto(String albumId, String imgname) throws Exception {
		// The bytes are stored under the same "club_img/" key prefix that j37 later reads back to
		// compare uploads.
		server.store.files.put("club_img/" + imgname, jpeg(0xff0000));
		// The record is tied to its album only through bookid, and takes a fresh id from the
		// store.
		server.store.pictures.add(JSONObject.parseObject("{}").fluentPut("id", server.store.newId()).fluentPut("bookid", albumId).fluentPut("imgname", imgname));
	}

	static String albumId(String clubId, String name) {
		// The album is matched on both club and name, so equal names in different clubs don't
		// collide; stored() documents that find gives null when nothing matches, so the album must
		// exist beforehand.
		return server.store.find(server.store.albums, "clubid", clubId, "name", name).getString("id");
	}

	/** From the club's details: the album list, once its first album has been tapped. */
	static PhotoAlbumList firstAlbumOpened(String clubId) {
		ClubDetails club = clubDetails(clubId);
		// clubDetails only waits for adminFlag, so the album tile's visibility is awaited
		// separately before the tap.
		waitFor(() -> shown(club, R.id.album_1));
		click(club, R.id.album_1);
		PhotoAlbumList albums = (PhotoAlbumList) follow(club);
		// albums is filled from an HTTP answer on another thread; waitFor idles the main looper
		// until it arrives, so albums1 has data when it is tapped.
		waitFor(() -> albums.albums != null);
		click(albums, R.id.albums1);
		return albums;
	}

	@Test
	public void j35_albumsListedAndANewOneCreatedByName() {
		// The nanoTime suffix keeps club names unique within the one server store that all tests
		// share.
		String owner = signIn("owner35"), clubId = newClub(owner, "c35-" + System.nanoTime(), "1", "天河区");
		ClubDetails club = clubDetails(clubId);
		click(club, R.id.new_album);
		// The controller is kept so that the screen can be paused and resumed later to reload.
		ActivityController<PhotoAlbumList> screen = followController(club, PhotoAlbumList.class);
		PhotoAlbumList albums = screen.get();
		settle();

		click(albums, R.id.searchButton);
		ListView menu = (ListView) popup().findViewById(R.id.listView1);
		assertEquals("新建相册|", shownTexts(menu.getAdapter().getView(0, null, menu)));
		// Entry 0 opens an alert dialog whose own view is the EditText that takes the album name.
		menu.performItemClick(null, 0, 0);
		((EditText) shadowOf(dialog()).getView()).setText("summer");
		press(DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> "新建成功".equals(toast()));
		waitFor(() -> albums.albums != null);
		assertEquals("summer", text(albums, R.id.no1_text));
		assertTrue(shown(albums, R.id.albums1));

		// These three albums are created directly on the server, behind the screen, which makes
		// four albums in all.
		for (String name : new String[] { "autumn", "winter", "spring" })
			post("appclub/addClubImgBook.action", "clubid=" + clubId + "&userid=" + owner + "&name=" + name);
		// Clearing albums lets the wait below tell the reloaded list apart from the earlier one.
		albums.albums = null;
		screen.pause().resume();
		waitFor(() -> albums.albums != null);
		// The first three albums, in creation order, fill the no1 to no3 slots.
		assertEquals("summer|autumn|winter", String.join("|", text(albums, R.id.no1_text), text(albums, R.id.no2_text), text(albums, R.id.no3_text)));
		GridView grid = (GridView) albums.findViewById(R.id.album_grid);
		// The fourth album, spring, falls into the grid: 4 albums minus 3 slots leaves exactly one
		// cell.
		assertEquals(1, grid.getAdapter().getCount());
		assertTrue(shownTexts(grid.getAdapter().getView(0, null, grid)).contains("spring|"));
	}

	@Test
	public void j36_albumPhotosAndTheFullScreenViewer() throws Exception {
		String owner = signIn("owner36"), clubId = newClub(owner, "c36-" + System.nanoTime(), "1", "天河区");
		post("appclub/addClubImgBook.action", "clubid=" + clubId + "&userid=" + owner + "&name=match");
		for (String name : new String[] { "p1.jpg", "p2.jpg", "p3.jpg" })
			albumPhoto(albumId(clubId, "match"), name);
		PhotoAlbumList albums = firstAlbumOpened(clubId);
		PhotoActivity photos = (PhotoActivity) follow(albums);
		assertEquals("match", text(photos, R.id.title));
		waitFor(() -> photos.imageAdapter.getCount() == 3);
		// photoUrls keeps the stored imgname values in the same order as the store.
		assertArrayEquals(new String[] { "p1.jpg", "p2.jpg", "p3.jpg" }, photos.photoUrls);

		((GridView) photos.findViewById(R.id.gridView1)).performItemClick(null, 1, 1);
		MagnifyPicActivity viewer = (MagnifyPicActivity) follow(photos);
		// img_num and sum are joined together: index 1 shows as 2 of 3, so the counter is
		// one-based.
		assertEquals("2/3", text(viewer, R.id.img_num) + text(viewer, R.id.sum));
		MyViewPager pager = (MyViewPager) viewer.findViewById(R.id.pager);
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(2);
		assertEquals("3/3", text(viewer, R.id.img_num) + text(viewer, R.id.sum));
		assertTrue(pager.findViewById(R.id.image) instanceof uk.co.senab.photoview.PhotoView);
	}

	@Test
	public void j37_uploadPicturesFromTheDeviceToAnAlbum() throws Exception {
		// MediaStore URIs use the "media" authority, so devicePicture's inserts and the app's
		// queries both reach this provider.
		Robolectric.buildContentProvider(DeviceMedia.class).create("media");
		// Each picture gets a distinct first-pixel colour, so that its bytes can be told apart
		// after the upload.
		byte[] first = jpeg(0x00ff00), second = jpeg(0x0000ff);
		devicePicture("a.jpg", first);
		devicePicture("b.jpg", second);
		devicePicture("c.jpg", jpeg(0xffffff));
		String owner = signIn("owner37"), clubId = newClub(owner, "c37-" + System.nanoTime(), "1", "天河区");
		post("appclub/addClubImgBook.action", "clubid=" + clubId + "&userid=" + owner + "&name=trip");
		String album = albumId(clubId, "trip");
		// The existing photo gives the photo screen a count of 1 to wait for before the picker is
		// opened.
		albumPhoto(album, "old.jpg");
		PhotoAlbumList albums = firstAlbumOpened(clubId);
		ActivityController<PhotoActivity> photos = followController(albums, PhotoActivity.class);
		waitFor(() -> photos.get().imageAdapter.getCount() == 1);

		click(photos.get(), R.id.searchButton);
		AlbumSelect select = (AlbumSelect) follow(photos.get());
		GridView folders = (GridView) select.findViewById(R.id.pic_grid);
		// All three device pictures share the "camera" bucket, so the picker shows a single
		// folder.
		assertEquals(1, folders.getAdapter().getCount());
		assertEquals("Camera|", shownTexts(folders.getAdapter().getView(0, null, folders)));
		folders.performItemClick(null, 0, 0);
		PicActivity pick = (PicActivity) follow(select);
		GridView pictures = (GridView) pick.findViewById(R.id.pic_grid);
		ListAdapter picAdapter = pictures.getAdapter();
		assertEquals(3, picAdapter.getCount());
		// Only positions 0 and 1 (a.jpg and b.jpg) are picked; c.jpg stays unpicked.
		picAdapter.getView(0, null, pictures).findViewById(R.id.toggle_button).performClick();
		picAdapter.getView(1, null, pictures).findViewById(R.id.toggle_button).performClick();
		assertEquals("shown picked", R.drawable.pic_select_true, shadowOf(picAdapter.getView(0, null, pictures).findViewById(R.id.toggle_button).getBackground()).getCreatedFromResId());
		// When position 0's picked view is reused for position 2, it must show as unselected, so
		// the background follows the position and not the recycled view.
		assertEquals("a picked cell reused", R.drawable.pic_select_false,
				shadowOf(picAdapter.getView(2, picAdapter.getView(0, null, pictures), pictures).findViewById(R.id.toggle_button).getBackground()).getCreatedFromResId());
		click(pick, R.id.searchButton);
		waitFor(() -> "图片已上传".equals(message(dialog())));

		List<JSONObject> stored = server.store.all(server.store.pictures, "bookid", album);
		assertEquals(3, stored.size());
		Set<String> uploaded = new HashSet<String>();
		// Skips the first record, old.jpg, and compares the bytes as sets, so upload order does
		// not matter.
		for (JSONObject p : stored.subList(1, 3))
			uploaded.add(Arrays.toString(server.store.files.get("club_img/" + p.getString("imgname"))));
		assertEquals(new HashSet<String>(Arrays.asList(Arrays.toString(first), Arrays.toString(second))), uploaded);

		press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(pick.isFinishing());
		// Resuming reloads the photo screen, which must now show all three photos.
		photos.pause().resume();
		waitFor(() -> photos.get().imageAdapter.getCount() == 3);
	}

	/** The media store of DeviceMedia, keeping each cursor it hands out. */
	public static class CountedMedia extends DeviceMedia {
		/**
		 * Static so the test can read the cursors from whatever provider instance Robolectric
		 * created; each test that uses it clears the list first.
		 */
		static final List<Cursor> cursors = new ArrayList<Cursor>();

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			Cursor c = super.query(uri, projection, selection, args, order);
			cursors.add(c);
			return c;
		}
	}

	@Test
	public void j37_deviceAlbumsLeaveNoCursorOpen() throws Exception {
		CountedMedia.cursors.clear();
		Robolectric.buildContentProvider(CountedMedia.class).create("media");
		devicePicture("d.jpg", jpeg(0));
		String owner = signIn("owner37c"), clubId = newClub(owner, "c37c-" + System.nanoTime(), "1", "天河区");
		post("appclub/addClubImgBook.action", "clubid=" + clubId + "&userid=" + owner + "&name=trip");
		albumPhoto(albumId(clubId, "trip"), "old.jpg");
		PhotoActivity photos = (PhotoActivity) follow(firstAlbumOpened(clubId));
		click(photos, R.id.searchButton);
		AlbumSelect select = (AlbumSelect) follow(photos);
		assertEquals(1, ((GridView) select.findViewById(R.id.pic_grid)).getAdapter().getCount());
		// Exactly two queries reach the provider while the folder grid is built, and each of them
		// must already be closed.
		assertEquals(2, CountedMedia.cursors.size());
		for (Cursor c : CountedMedia.cursors)
			assertTrue(c.isClosed());
	}
}
