/*
 * Part of the HealthServer stand-in (see HealthServer): the base of the handler groups, with the reply envelope
 * {"result","msg","body"}, the paging by start (1-based row) and limit, and the helpers the handlers share.
 */
package healthserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

abstract class Api {

	/** Sport ids 1..9 as the app names them; "全部" (all) and "0" mean no filter. */
	static final List<String> SPORTS = Arrays.asList("全部", "网球", "羽毛球", "高尔夫", "足球", "篮球", "乒乓球", "台球", "排球", "其他");

	final Store s;

	Api(Store s) {
		this.s = s;
	}

	abstract void routes(Map<String, HealthServer.Action> m);

	static JSONObject reply(String result, String msg) {
		JSONObject o = new JSONObject(true);
		o.put("result", result);
		o.put("msg", msg);
		return o;
	}

	static JSONObject ok(Object body) {
		JSONObject o = reply("1", "成功");
		if (body != null)
			o.put("body", body);
		return o;
	}

	/** A whole list; an empty one is "no data" without a body, which the app's parsers expect. */
	static JSONObject list(List<JSONObject> rows) {
		return rows.isEmpty() ? reply("0", "暂无数据") : ok(new JSONArray(new ArrayList<Object>(rows)));
	}

	/** Rows start-1 .. start-2+limit; past the end is "no data". */
	static JSONObject page(List<JSONObject> rows, Req r) {
		int limit = r.n("limit", 10), from = Math.max(r.n("start", 1) - 1, 0);
		if (limit < 1 || from >= rows.size())
			return reply("0", "暂无数据");
		return list(rows.subList(from, Math.min(rows.size(), from + limit)));
	}

	static JSONObject obj(Object... kv) {
		JSONObject o = new JSONObject(true);
		for (int i = 0; i < kv.length; i += 2)
			o.put((String) kv[i], kv[i + 1]);
		return o;
	}

	static JSONObject pick(JSONObject from, String... keys) {
		JSONObject o = new JSONObject(true);
		for (String k : keys)
			o.put(k, from.get(k));
		return o;
	}

	static <T> List<T> reversed(List<T> list) {
		List<T> out = new ArrayList<T>(list);
		java.util.Collections.reverse(out);
		return out;
	}

	/** "" for all, the sport id for an id or a sport name, else the value as sent. */
	static String sportId(String type) {
		if (type.equals("0") || type.equals("全部"))
			return "";
		int i = SPORTS.indexOf(type.equals("其它") ? "其他" : type);
		return i > 0 ? String.valueOf(i) : type;
	}

	/** Milliseconds of a yyyy-MM-dd date and HH:mm time, or -1 when they don't parse. */
	static long at(String date, String time) {
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			f.setLenient(false);
			return f.parse(date + " " + time).getTime();
		} catch (ParseException e) {
			return -1;
		}
	}

	/** Puts the user's nickname, sex and avatar under the given keys (sex "1" when unknown). */
	JSONObject who(JSONObject o, String userid, String nickKey, String sexKey, String imgKey) {
		JSONObject u = s.user(userid);
		o.put(nickKey, u == null ? "" : u.getString("nickname"));
		if (sexKey != null)
			o.put(sexKey, u == null || u.getString("sex") == null || u.getString("sex").isEmpty() ? "1" : u.getString("sex"));
		if (imgKey != null)
			o.put(imgKey, u == null ? null : u.getString("tximg"));
		return o;
	}

	/** Stores a message for a user, in the shape of the app's push payload. */
	void notify(String type, String from, String to, String msg, String... kv) {
		JSONObject m = obj("id", s.newId(), "type", type, "msg", msg, "senduserid", from, "receiveuserid", to, "sendtime", Store.now());
		who(m, from, "sendusername", null, null);
		who(m, to, "receiveusername", null, null);
		for (int i = 0; i < kv.length; i += 2)
			m.put(kv[i], kv[i + 1]);
		s.messages.add(m);
	}
}
