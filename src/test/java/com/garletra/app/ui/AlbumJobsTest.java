package com.garletra.app.ui;

import static com.garletra.app.ui.ClubJobsTest.details;
import static com.garletra.app.ui.ClubJobsTest.dialog;
import static com.garletra.app.ui.ClubJobsTest.message;
import static com.garletra.app.ui.ClubJobsTest.newClub;
import static com.garletra.app.ui.ClubJobsTest.press;
import static com.garletra.app.ui.ClubJobsTest.shown;
import static com.garletra.app.ui.ClubJobsTest.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.garletra.sa.widget.MyViewPager;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Club albums (J35–J37), from the club's details on, against the backend stand-in. */
public class AlbumJobsTest extends AppTestBase {

	/** The device's media store as a test fills it: the rows inserted into a table are what its queries answer. */
	public static class DeviceMedia extends ContentProvider {
		final Map<String, List<ContentValues>> tables = new HashMap<String, List<ContentValues>>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			List<ContentValues> rows = tables.computeIfAbsent(uri.getPath(), k -> new ArrayList<ContentValues>());
			rows.add(values);
			return ContentUris.withAppendedId(uri, rows.size());
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(projection);
			for (ContentValues v : tables.getOrDefault(uri.getPath(), new ArrayList<ContentValues>())) {
				Object[] row = new Object[projection.length];
				for (int i = 0; i < row.length; i++)
					row[i] = v.get(projection[i]);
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

	static byte[] jpeg(int rgb) throws Exception {
		BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		img.setRGB(0, 0, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "jpg", out);
		return out.toByteArray();
	}

	static int pictures;

	/** A picture taken on the device: its file, and its rows in the media store (image and thumbnail). */
	static File devicePicture(String name, byte[] data) throws Exception {
		File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM/Camera");
		dir.mkdirs();
		File f = new File(dir, name);
		Files.write(f.toPath(), data);
		ContentValues image = new ContentValues();
		long id = ++pictures;
		image.put(MediaStore.Images.Media._ID, id);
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

	/** A photo already in an album on the backend (a test's set-up). */
	static void albumPhoto(String albumId, String imgname) throws Exception {
		server.store.files.put("club_img/" + imgname, jpeg(0xff0000));
		server.store.pictures.add(JSONObject.parseObject("{}").fluentPut("id", server.store.newId()).fluentPut("bookid", albumId).fluentPut("imgname", imgname));
	}

	static String albumId(String clubId, String name) {
		return server.store.find(server.store.albums, "clubid", clubId, "name", name).getString("id");
	}

	/** Opens the screen the given one started, keeping its controller (to come back to it later). */
	static <T extends android.app.Activity> ActivityController<T> next(android.app.Activity from, Class<T> cls) {
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(cls, i).setup();
	}

	@Test
	public void j35_albumsListedAndANewOneCreatedByName() {
		String owner = signIn("owner35"), clubId = newClub(owner, "c35-" + System.nanoTime(), "1", "天河区");
		ClubDetails club = details(clubId);
		click(club, R.id.new_album);
		ActivityController<PhotoAlbumList> screen = next(club, PhotoAlbumList.class);
		PhotoAlbumList albums = screen.get();
		settle();

		click(albums, R.id.searchButton);
		ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView1);
		assertEquals("新建相册|", texts(menu.getAdapter().getView(0, null, menu)));
		menu.performItemClick(null, 0, 0);
		((EditText) shadowOf(dialog()).getView()).setText("summer");
		press(DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> "新建成功".equals(toast()));
		waitFor(() -> albums.albums != null);
		assertEquals("summer", text(albums, R.id.no1_text));
		assertTrue(shown(albums, R.id.albums1));

		for (String name : new String[] { "autumn", "winter", "spring" })
			post("appclub/addClubImgBook.action", "clubid=" + clubId + "&userid=" + owner + "&name=" + name);
		albums.albums = null;
		screen.pause().resume();
		waitFor(() -> albums.albums != null);
		assertEquals("summer|autumn|winter", String.join("|", text(albums, R.id.no1_text), text(albums, R.id.no2_text), text(albums, R.id.no3_text)));
		GridView grid = (GridView) albums.findViewById(R.id.album_grid);
		assertEquals(1, grid.getAdapter().getCount());
		assertTrue(texts(grid.getAdapter().getView(0, null, grid)).contains("spring|"));
	}

	@Test
	public void j36_albumPhotosAndTheFullScreenViewer() throws Exception {
		String owner = signIn("owner36"), clubId = newClub(owner, "c36-" + System.nanoTime(), "1", "天河区");
		post("appclub/addClubImgBook.action", "clubid=" + clubId + "&userid=" + owner + "&name=match");
		for (String name : new String[] { "p1.jpg", "p2.jpg", "p3.jpg" })
			albumPhoto(albumId(clubId, "match"), name);
		ClubDetails club = details(clubId);
		waitFor(() -> shown(club, R.id.album_1));
		click(club, R.id.album_1);
		PhotoAlbumList albums = (PhotoAlbumList) follow(club);
		waitFor(() -> albums.albums != null);
		click(albums, R.id.albums1);
		PhotoActivity photos = (PhotoActivity) follow(albums);
		assertEquals("match", text(photos, R.id.title));
		waitFor(() -> photos.imageAdapter.getCount() == 3);
		assertArrayEquals(new String[] { "p1.jpg", "p2.jpg", "p3.jpg" }, photos.photoUrls);

		((GridView) photos.findViewById(R.id.gridView1)).performItemClick(null, 1, 1);
		MagnifyPicActivity viewer = (MagnifyPicActivity) follow(photos);
		assertEquals("2/3", text(viewer, R.id.img_num) + text(viewer, R.id.sum));
		MyViewPager pager = (MyViewPager) viewer.findViewById(R.id.pager);
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(2);
		assertEquals("3/3", text(viewer, R.id.img_num) + text(viewer, R.id.sum));
		assertTrue(pager.findViewById(R.id.image) instanceof uk.co.senab.photoview.PhotoView);
	}

	@Test
	public void j37_uploadPicturesFromTheDeviceToAnAlbum() throws Exception {
		Robolectric.buildContentProvider(DeviceMedia.class).create("media");
		byte[] first = jpeg(0x00ff00), second = jpeg(0x0000ff);
		devicePicture("a.jpg", first);
		devicePicture("b.jpg", second);
		devicePicture("c.jpg", jpeg(0xffffff));
		String owner = signIn("owner37"), clubId = newClub(owner, "c37-" + System.nanoTime(), "1", "天河区");
		post("appclub/addClubImgBook.action", "clubid=" + clubId + "&userid=" + owner + "&name=trip");
		String album = albumId(clubId, "trip");
		albumPhoto(album, "old.jpg");
		ClubDetails club = details(clubId);
		waitFor(() -> shown(club, R.id.album_1));
		click(club, R.id.album_1);
		PhotoAlbumList albums = (PhotoAlbumList) follow(club);
		waitFor(() -> albums.albums != null);
		click(albums, R.id.albums1);
		ActivityController<PhotoActivity> photos = next(albums, PhotoActivity.class);
		waitFor(() -> photos.get().imageAdapter.getCount() == 1);

		click(photos.get(), R.id.searchButton);
		AlbumSelect select = (AlbumSelect) follow(photos.get());
		GridView folders = (GridView) select.findViewById(R.id.pic_grid);
		assertEquals(1, folders.getAdapter().getCount());
		assertEquals("Camera|", texts(folders.getAdapter().getView(0, null, folders)));
		folders.performItemClick(null, 0, 0);
		PicActivity pick = (PicActivity) follow(select);
		GridView pictures = (GridView) pick.findViewById(R.id.pic_grid);
		ListAdapter picAdapter = pictures.getAdapter();
		assertEquals(3, picAdapter.getCount());
		picAdapter.getView(0, null, pictures).findViewById(R.id.toggle_button).performClick();
		picAdapter.getView(1, null, pictures).findViewById(R.id.toggle_button).performClick();
		click(pick, R.id.searchButton);
		waitFor(() -> "图片已上传".equals(message(dialog())));

		List<JSONObject> stored = server.store.all(server.store.pictures, "bookid", album);
		assertEquals(3, stored.size());
		Set<String> uploaded = new HashSet<String>();
		for (JSONObject p : stored.subList(1, 3))
			uploaded.add(Arrays.toString(server.store.files.get("club_img/" + p.getString("imgname"))));
		assertEquals(new HashSet<String>(Arrays.asList(Arrays.toString(first), Arrays.toString(second))), uploaded);

		press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(pick.isFinishing());
		photos.pause().resume();
		waitFor(() -> photos.get().imageAdapter.getCount() == 3);
	}
}
