/*
 * Part of the HealthServer stand-in (see HealthServer): all its data, kept in memory. Records are fastjson objects
 * whose field names follow the app's protocol; tests may read these lists directly. Areas, venues, competitions and
 * the current version come from data.json beside this file; venue and competition pictures are drawn at start-up
 * and the update APK is built at start-up.
 */
package healthserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class Store {

	/** id, username, password, nickname, sex ("1"/"2"), tximg, area, age, type, email, qq, phonenum, registtype, registetime, logintype ("1" account, "2" QQ, "3" Weibo) */
	public final List<JSONObject> users = new ArrayList<JSONObject>();
	/** id, user_id (organiser), title, phone, qq, des, tdate, starttime, endtime, activitycharge, activityplace, area, activitypeople, showlocation, clubid, type, status ("1" cancelled), canceldes (the reason given), createtime */
	public final List<JSONObject> activities = new ArrayList<JSONObject>();
	/** sign-ups: id, activityid, userid, num, state ("0" pending, "1" approved, "2" refused), registtype ("0", "1" signed in, "2" no-show), time */
	public final List<JSONObject> participants = new ArrayList<JSONObject>();
	/** activity comments: id, activityid, userid, msg, time */
	public final List<JSONObject> activityReviews = new ArrayList<JSONObject>();
	/** activity templates: id, userid, and the activity fields of ActivityApi.TEMPLATE */
	public final List<JSONObject> templates = new ArrayList<JSONObject>();
	/** id, name, des, type, area, own_userid, create_time */
	public final List<JSONObject> clubs = new ArrayList<JSONObject>();
	/** id, clubid, userid, usertype ("1" creator, "0" member), time */
	public final List<JSONObject> members = new ArrayList<JSONObject>();
	/** join applications: id, clubid, userid, des, time, state ("0" pending, "2" approved, "3" rejected), redes */
	public final List<JSONObject> applications = new ArrayList<JSONObject>();
	/** id, clubid, userid, name, des, createtime */
	public final List<JSONObject> albums = new ArrayList<JSONObject>();
	/** album photos: id, bookid, imgname (in files under club_img/), time */
	public final List<JSONObject> pictures = new ArrayList<JSONObject>();
	/** circle posts: id, userid, content, title, address, time, imgs (names in files under dynamic_img/), praises (user ids) */
	public final List<JSONObject> posts = new ArrayList<JSONObject>();
	/** comments on posts: id, dynamicmoodid, userid, recontent, time */
	public final List<JSONObject> postReviews = new ArrayList<JSONObject>();
	/** replies to comments, stored as sent: id, reviewid, dynamicmoodid, reuserid, reduserid, reusernickname, redusernickname, recontent, time */
	public final List<JSONObject> replies = new ArrayList<JSONObject>();
	/** messages in the push payload's shape: id, type, msg, senduserid, sendusername, receiveuserid, receiveusername, sendtime, activityid | clubid, applyid | dynamicmoodid */
	public final List<JSONObject> messages = new ArrayList<JSONObject>();
	/** id, userid, question, nickname, tel, email, time */
	public final List<JSONObject> feedback = new ArrayList<JSONObject>();
	/** served under imageBase: "club_img/NAME", "dynamic_img/NAME", "venues_tximg/NAME", "venues_img/NAME", "competition/NAME", "APK/NAME" */
	public final Map<String, byte[]> files = new HashMap<String, byte[]>();

	public final JSONArray areas, venues, competitions;
	/** serverVersion and apk (file name under APK/) */
	public final JSONObject version;

	private int lastId;

	Store() {
		JSONObject data;
		try (InputStream in = Store.class.getResourceAsStream("/healthserver/data.json")) {
			data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		areas = data.getJSONArray("areas");
		venues = data.getJSONArray("venues");
		competitions = data.getJSONArray("competitions");
		version = data.getJSONObject("version");
		for (int i = 0; i < venues.size(); i++) {
			draw("venues_tximg/" + venues.getJSONObject(i).getString("tximg"));
			for (Object name : venues.getJSONObject(i).getJSONArray("imgs"))
				draw("venues_img/" + name);
		}
		for (int i = 0; i < competitions.size(); i++)
			draw("competition/" + competitions.getJSONObject(i).getString("imagename"));
		files.put("APK/" + version.getString("apk"), apk());
	}

	public synchronized String newId() {
		return String.valueOf(++lastId);
	}

	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	/** The records whose fields equal the given key, value pairs. */
	public List<JSONObject> all(List<JSONObject> list, String... kv) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject o : list) {
			boolean match = true;
			for (int i = 0; i < kv.length; i += 2)
				match &= kv[i + 1] != null && kv[i + 1].equals(o.getString(kv[i]));
			if (match)
				out.add(o);
		}
		return out;
	}

	public JSONObject find(List<JSONObject> list, String... kv) {
		List<JSONObject> found = all(list, kv);
		return found.isEmpty() ? null : found.get(0);
	}

	public JSONObject user(String id) {
		return find(users, "id", id);
	}

	JSONObject newUser(String username, String password, String nickname, String sex, String tximg, String logintype) {
		JSONObject u = Api.obj("id", newId(), "username", username, "password", password, "nickname", nickname, "sex", sex,
				"tximg", tximg, "area", "", "age", "", "type", "", "email", "", "qq", "", "phonenum", "",
				"registtype", logintype, "registetime", now(), "logintype", logintype);
		users.add(u);
		return u;
	}

	/** Keeps an uploaded file under folder/ with a new name and returns that name. */
	String save(String folder, Req.Part part) {
		String ext = part.filename.contains(".") ? part.filename.substring(part.filename.lastIndexOf('.')) : ".jpg";
		String name = newId() + ext.toLowerCase();
		files.put(folder + "/" + name, part.data);
		return name;
	}

	// a plain picture whose colours follow from its name
	private void draw(String path) {
		int h = path.hashCode();
		BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(h & 0xffffff));
		g.fillRect(0, 0, 160, 120);
		g.setColor(new Color(~h & 0xffffff));
		g.fillOval(40, 20, 80, 80);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, path.toLowerCase().endsWith(".png") ? "png" : "jpg", out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		files.put(path, out.toByteArray());
	}

	// the update package: a zip that names the version it stands for
	private byte[] apk() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			zip.putNextEntry(new ZipEntry("version.txt"));
			zip.write(("SportsAssistant " + version.getString("serverVersion") + "\n").getBytes(StandardCharsets.UTF_8));
			zip.closeEntry();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out.toByteArray();
	}
}
