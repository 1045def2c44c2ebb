/*
 * Part of the HealthServer stand-in (see HealthServer): accounts and public data, the paths under mobile/,
 * appuser/ (profile, messages, competitions) and appvenues/.
 */
package healthserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class UserApi extends Api {

	UserApi(Store s) {
		super(s);
	}

	@Override
	void routes(Map<String, HealthServer.Action> m) {
		m.put("mobile/getPublicInfo.action", this::publicInfo);
		m.put("mobile/authToken.action", this::login);
		m.put("mobile/saveOrUpdateUserInfoForOAuth.action", this::oauthLogin);
		m.put("mobile/registAccount.action", this::register);
		m.put("mobile/updateVersion.action", this::version);
		m.put("mobile/saveUserQuestion.action", this::feedback);
		m.put("appuser/getUserInfo.action", this::userInfo);
		m.put("appuser/updateUserInfo.action", this::updateUser);
		m.put("appuser/getOwnMsg.action", this::ownMessages);
		m.put("appuser/getCompetitions.action", this::competitions);
		m.put("appvenues/getVenues.action", this::venues);
		m.put("appvenues/getVenuesInfo.action", this::venueInfo);
	}

	JSONObject publicInfo(Req r) {
		return ok(obj("areas", s.areas));
	}

	JSONObject login(Req r) {
		JSONObject u = s.find(s.users, "username", r.p("userName"), "logintype", "1");
		if (u == null || !u.getString("password").equals(r.p("userPass")))
			return reply("0", "用户名或密码错误");
		return ok(obj("id", u.getString("id"), "nickname", u.getString("nickname")));
	}

	JSONObject register(Req r) {
		String name = r.p("userName").trim(), pass = r.p("userPass"), sex = r.p("sex");
		if (name.isEmpty() || pass.isEmpty())
			return reply("0", "账号和密码不能为空");
		if (!pass.equals(r.p("surePass")))
			return reply("0", "两次输入的密码不一致");
		if (s.find(s.users, "username", name, "logintype", "1") != null)
			return reply("0", "账号已存在");
		String nick = r.p("nickName").trim().isEmpty() ? name : r.p("nickName").trim();
		s.newUser(name, pass, nick, sex.equals("0") || sex.equals("2") ? "2" : "1", null, "1");
		return ok(null);
	}

	// QQ ("2") sends its access token as the account, so a known avatar of the same kind also finds the user
	JSONObject oauthLogin(Req r) {
		String type = r.p("logintype"), account = r.p("account"), tximg = r.p("tximg");
		if (account.isEmpty() || !(type.equals("2") || type.equals("3")))
			return reply("0", "登录信息不完整");
		JSONObject u = s.find(s.users, "logintype", type, "username", account);
		if (u == null && type.equals("2") && !tximg.isEmpty())
			u = s.find(s.users, "logintype", type, "tximg", tximg);
		if (u == null)
			u = s.newUser(account, "", "", "1", null, type);
		u.put("username", account);
		u.put("nickname", r.p("nickName"));
		u.put("sex", r.p("sex").isEmpty() ? "1" : r.p("sex"));
		u.put("tximg", tximg.isEmpty() ? null : tximg);
		return ok(obj("id", u.getString("id")));
	}

	JSONObject version(Req r) {
		String host = r.host == null ? "127.0.0.1" : r.host;
		return ok(obj("serverVersion", s.version.getString("serverVersion"),
				"updatePath", "http://" + host + "/" + HealthServer.FILES + "APK/" + s.version.getString("apk")));
	}

	JSONObject feedback(Req r) {
		if (r.p("question").trim().isEmpty())
			return reply("0", "内容不能为空");
		s.feedback.add(obj("id", s.newId(), "userid", r.p("userid"), "question", r.p("question"), "nickname", r.p("nickname"),
				"tel", r.p("tel"), "email", r.p("email"), "time", Store.now()));
		return ok(null);
	}

	JSONObject userInfo(Req r) {
		JSONObject u = s.user(r.p("userid"));
		if (u == null)
			return reply("0", "用户不存在");
		return ok(pick(u, "nickname", "username", "tximg", "sex", "area", "age", "type", "email", "registtype", "registetime", "phonenum", "qq"));
	}

	// the app sends empty password and phonenum: those, and an empty nickname or sex, keep what is stored
	JSONObject updateUser(Req r) {
		JSONObject u = s.user(r.p("userid"));
		if (u == null)
			return reply("0", "用户不存在");
		for (String k : new String[] { "area", "qq", "email" })
			if (r.has(k))
				u.put(k, r.p(k));
		for (String k : new String[] { "nickname", "sex", "password", "phonenum" })
			if (!r.p(k).isEmpty())
				u.put(k, r.p(k));
		return ok(null);
	}

	JSONObject ownMessages(Req r) {
		return list(reversed(s.all(s.messages, "receiveuserid", r.p("userid"))));
	}

	JSONObject competitions(Req r) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (int i = 0; i < s.competitions.size(); i++)
			rows.add(pick(s.competitions.getJSONObject(i), "title", "starttime", "imagename"));
		return list(rows);
	}

	JSONObject venues(Req r) {
		String type = sportId(r.p("type")), area = r.p("area"), name = r.p("name");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (int i = 0; i < s.venues.size(); i++) {
			JSONObject v = s.venues.getJSONObject(i);
			if ((area.isEmpty() || area.equals(v.getString("area"))) && (type.isEmpty() || type.equals(v.getString("type")))
					&& v.getString("name").contains(name))
				rows.add(pick(v, "id", "name", "type", "area", "address", "phone", "mobilephone", "des", "runtime", "tximg", "img",
						"warp", "latitude", "email", "account", "accountId"));
		}
		JSONObject out = page(rows, r);
		if (out.containsKey("body"))
			out.put("body", obj("venuesList", out.get("body")));
		return out;
	}

	JSONObject venueInfo(Req r) {
		for (int i = 0; i < s.venues.size(); i++) {
			JSONObject v = s.venues.getJSONObject(i);
			if (v.getString("id").equals(r.p("venues_id"))) {
				JSONArray imgs = new JSONArray();
				for (Object name : v.getJSONArray("imgs"))
					imgs.add(obj("imgname", name));
				return ok(obj("venuesInfo", pick(v, "id", "name", "des", "type", "contacter", "address", "mobilephone", "warp", "latitude"),
						"venuesImgs", imgs));
			}
		}
		return reply("0", "场馆不存在");
	}
}
