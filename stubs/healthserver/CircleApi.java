/*
 * Part of the HealthServer stand-in (see HealthServer): the circle, posts ("dynamic moods") with pictures, comments,
 * replies and praises, the paths under appcircle/.
 */
package healthserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class CircleApi extends Api {

	CircleApi(Store s) {
		super(s);
	}

	@Override
	void routes(Map<String, HealthServer.Action> m) {
		m.put("appcircle/getDynamicMoods.action", this::feed);
		m.put("appcircle/getOwnDynamicMood.action", this::own);
		m.put("appcircle/getDynamicMoodInfo.action", this::detail);
		m.put("appcircle/saveReviewForDynamicMood.action", this::comment);
		m.put("appcircle/getDynamicMoodReviews.action", this::comments);
		m.put("appcircle/saveReReview.action", this::saveReply);
		m.put("appcircle/praiseDynamicMood.action", this::praise);
		m.put("appcircle/saveDynamicMood.action", this::create);
		m.put("appcircle/savedynamicmoodImg.action", this::upload);
		m.put("appcircle/deleteDynamicMood.action", this::delete);
	}

	JSONObject post(String id) {
		return s.find(s.posts, "id", id);
	}

	/** A post (the Dynamic record). */
	JSONObject row(JSONObject p) {
		JSONObject o = obj("dynamicmoodid", p.getString("id"), "dynamicmoodownid", p.getString("userid"));
		who(o, p.getString("userid"), "dynamicmoodownnickname", "dynamicmoodownnicksex", "dynamicmoodownnicktximg");
		o.put("dynamicmoodcontent", p.getString("content"));
		o.put("time", p.getString("time"));
		o.put("renum", String.valueOf(s.all(s.postReviews, "dynamicmoodid", p.getString("id")).size()));
		o.put("znum", String.valueOf(p.getJSONArray("praises").size()));
		JSONArray imgs = new JSONArray();
		for (Object name : p.getJSONArray("imgs"))
			imgs.add(obj("name", name));
		o.put("dynamicImgs", imgs);
		return o;
	}

	List<JSONObject> rows(List<JSONObject> posts) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject p : posts)
			out.add(row(p));
		return out;
	}

	// the posts of everyone who shares a club with me (me included), newest first
	JSONObject feed(Req r) {
		Set<String> authors = new HashSet<String>();
		for (JSONObject mine : s.all(s.members, "userid", r.p("userid")))
			for (JSONObject m : s.all(s.members, "clubid", mine.getString("clubid")))
				authors.add(m.getString("userid"));
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject p : reversed(s.posts))
			if (authors.contains(p.getString("userid")))
				found.add(p);
		return page(rows(found), r);
	}

	JSONObject own(Req r) {
		return page(rows(reversed(s.all(s.posts, "userid", r.p("userid")))), r);
	}

	JSONObject detail(Req r) {
		JSONObject p = post(r.p("dynamicmoodid"));
		if (p == null)
			return reply("0", "动态不存在");
		JSONObject o = row(p);
		JSONArray users = new JSONArray();
		for (Object id : p.getJSONArray("praises"))
			users.add(who(new JSONObject(true), (String) id, "nickname", null, null));
		o.put("zids", String.join(",", p.getJSONArray("praises").toJavaList(String.class)));
		o.put("praiseUsers", users);
		return ok(o);
	}

	JSONObject create(Req r) {
		JSONObject u = s.user(r.p("userid"));
		if (u == null)
			return reply("0", "用户不存在");
		if (r.p("dynamicmoodcontent").trim().isEmpty())
			return reply("0", "内容不能为空");
		JSONObject p = obj("id", s.newId(), "userid", u.getString("id"), "content", r.p("dynamicmoodcontent"), "title", r.p("title"),
				"address", r.p("address"), "time", Store.now(), "imgs", new JSONArray(), "praises", new JSONArray());
		s.posts.add(p);
		return ok(obj("id", p.getString("id")));
	}

	// multipart: "dynamicmoodid" and the file part "img", kept under dynamic_img/
	JSONObject upload(Req r) {
		JSONObject p = post(r.p("dynamicmoodid"));
		Req.Part img = r.files.get("img");
		if (p == null || img == null)
			return reply("0", "动态或图片不存在");
		String name = s.save("dynamic_img", img);
		p.getJSONArray("imgs").add(name);
		return ok(obj("name", name));
	}

	JSONObject delete(Req r) {
		JSONObject p = post(r.p("dynamicmoodid"));
		if (p == null || !p.getString("userid").equals(r.p("userid")))
			return reply("0", "只能删除自己的动态");
		s.posts.remove(p);
		s.postReviews.removeAll(s.all(s.postReviews, "dynamicmoodid", p.getString("id")));
		s.replies.removeAll(s.all(s.replies, "dynamicmoodid", p.getString("id")));
		return ok(null);
	}

	JSONObject comment(Req r) {
		JSONObject p = post(r.p("dynamicmoodid"));
		String uid = r.p("reviewuserid");
		if (p == null || s.user(uid) == null)
			return reply("0", "动态或用户不存在");
		if (r.p("recontent").trim().isEmpty())
			return reply("0", "评论内容不能为空");
		s.postReviews.add(obj("id", s.newId(), "dynamicmoodid", p.getString("id"), "userid", uid, "recontent", r.p("recontent"),
				"time", Store.now()));
		if (!uid.equals(p.getString("userid")))
			notify("51", uid, p.getString("userid"), s.user(uid).getString("nickname") + "评论了你的动态", "dynamicmoodid", p.getString("id"));
		return ok(null);
	}

	// oldest first, each with its replies
	JSONObject comments(Req r) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject c : s.all(s.postReviews, "dynamicmoodid", r.p("dynamicmoodid"))) {
			JSONObject o = obj("reviewid", c.getString("id"), "reviewuserid", c.getString("userid"));
			who(o, c.getString("userid"), "reviewusernickname", "reviewusersex", "reviewusertximg");
			o.put("recontent", c.getString("recontent"));
			o.put("time", c.getString("time"));
			JSONArray replies = new JSONArray();
			for (JSONObject re : s.all(s.replies, "reviewid", c.getString("id"))) {
				JSONObject x = pick(re, "reuserid", "reduserid", "reusernickname", "redusernickname", "recontent", "time");
				x.put("rereviewid", re.getString("id"));
				x.put("circlereviewid", c.getString("id"));
				replies.add(x);
			}
			o.put("rereviews", replies);
			rows.add(o);
		}
		return page(rows, r);
	}

	// ids and nicknames are kept exactly as the app sends them
	JSONObject saveReply(Req r) {
		JSONObject c = s.find(s.postReviews, "id", r.p("dynamicmoodreviewid"));
		if (c == null || s.user(r.p("reuserid")) == null)
			return reply("0", "评论或用户不存在");
		if (r.p("recontent").trim().isEmpty())
			return reply("0", "回复内容不能为空");
		s.replies.add(obj("id", s.newId(), "reviewid", c.getString("id"), "dynamicmoodid", c.getString("dynamicmoodid"),
				"reuserid", r.p("reuserid"), "reduserid", r.p("reduserid"), "reusernickname", r.p("reusernickname"),
				"redusernickname", r.p("redusernickname"), "recontent", r.p("recontent"), "time", Store.now()));
		return ok(null);
	}

	// once per user: a second praise answers "0"
	JSONObject praise(Req r) {
		JSONObject p = post(r.p("dynamicmoodid"));
		String uid = r.p("userid");
		if (p == null || s.user(uid) == null)
			return reply("0", "动态或用户不存在");
		if (p.getJSONArray("praises").contains(uid))
			return reply("0", "您已点赞过！");
		p.getJSONArray("praises").add(uid);
		if (!uid.equals(p.getString("userid")))
			notify("52", uid, p.getString("userid"), s.user(uid).getString("nickname") + "赞了你的动态", "dynamicmoodid", p.getString("id"));
		return ok(null);
	}
}
