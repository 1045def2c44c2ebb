/*
 * Part of the HealthServer stand-in (see HealthServer): activities, their templates, sign-ups, check-ins and
 * comments, the paths under appactivity/ plus appuser/getOwnActivitys and appuser/getParticipateActivity.
 */
package healthserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class ActivityApi extends Api {

	static final String[] TEMPLATE = { "title", "phone", "type", "des", "activityplace", "activitycharge", "area", "tdate",
			"starttime", "endtime", "activitypeople", "clubid" };
	static final long HOUR = 3600 * 1000L;

	ActivityApi(Store s) {
		super(s);
	}

	@Override
	void routes(Map<String, HealthServer.Action> m) {
		m.put("appactivity/getActivitys.action", this::publicList);
		m.put("appactivity/getActivityTemple.action", this::templates);
		m.put("appactivity/getActivityTempleInfo.action", this::templateInfo);
		m.put("appactivity/deleteActivityTemple.action", this::deleteTemplate);
		m.put("appactivity/saveActivityInfo.action", this::create);
		m.put("appactivity/getActivityInfoWithUserInfo.action", this::detail);
		m.put("appactivity/getParticipateUserForAcitivty.action", this::participants);
		m.put("appactivity/getParticipatingUser.action", this::applicants);
		m.put("appactivity/getReviewByActivityId.action", this::reviews);
		m.put("appactivity/saveReview.action", this::saveReview);
		m.put("appactivity/participateInActivities.action", this::join);
		m.put("appactivity/cancelParticipateActivity.action", this::quit);
		m.put("appactivity/cacelActivity.action", this::cancel);
		m.put("appactivity/excuteParticipateUser.action", this::decide);
		m.put("appactivity/excuteActivityUserRegist.action", this::checkIn);
		m.put("appactivity/getClubActivitys.action", this::clubList);
		m.put("appuser/getOwnActivitys.action", this::ownList);
		m.put("appuser/getParticipateActivity.action", this::joinedList);
	}

	JSONObject activity(String id) {
		return s.find(s.activities, "id", id);
	}

	long time(JSONObject a, String key) {
		return at(a.getString("tdate"), a.getString(key));
	}

	/** Head-count of the approved sign-ups. */
	int partNum(JSONObject a) {
		int n = 0;
		for (JSONObject p : s.all(s.participants, "activityid", a.getString("id"), "state", "1"))
			n += p.getIntValue("num");
		return n;
	}

	/** A row of the public activity list, also used by the other activity lists. */
	JSONObject row(JSONObject a) {
		JSONObject o = pick(a, "id", "title", "status", "clubid", "tdate", "starttime", "endtime", "type");
		o.put("activityaddress", a.getString("activityplace"));
		who(o, a.getString("user_id"), "nickname", "sex", "tximg");
		o.put("attNum", "0");
		o.put("partNum", String.valueOf(partNum(a)));
		return o;
	}

	List<JSONObject> rows(List<JSONObject> activities) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject a : activities)
			out.add(row(a));
		return out;
	}

	/** A sign-up as a row of the participant and applicant lists. */
	JSONObject member(JSONObject p) {
		JSONObject o = obj("id", p.getString("userid"));
		who(o, p.getString("userid"), "nickname", "sex", "tximg");
		JSONObject u = s.user(p.getString("userid"));
		o.put("usertype", "0");
		o.put("age", u == null ? "" : u.getString("age"));
		o.put("registtype", p.getString("registtype"));
		o.put("num", p.getString("num"));
		return o;
	}

	// the public platform: activities not shown in a club, from the chosen date on (isdate "1": on that date only)
	JSONObject publicList(Req r) {
		String type = sportId(r.p("type")), area = r.p("area"), date = r.p("date"), charge = r.p("activitycharge");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject a : s.all(s.activities, "showlocation", "0")) {
			String day = a.getString("tdate");
			if ((area.isEmpty() || area.equals(a.getString("area"))) && (type.isEmpty() || type.equals(a.getString("type")))
					&& a.getString("title").contains(r.p("title")) && (charge.isEmpty() || charge.equals(a.getString("activitycharge")))
					&& (date.isEmpty() || (r.p("isdate").equals("1") ? day.equals(date) : day.compareTo(date) >= 0)))
				found.add(a);
		}
		found.sort(Comparator.comparing((JSONObject a) -> a.getString("tdate")).thenComparing(a -> a.getString("starttime")));
		return page(rows(found), r);
	}

	JSONObject clubList(Req r) {
		return page(rows(reversed(s.all(s.activities, "clubid", r.p("clubid")))), r);
	}

	JSONObject ownList(Req r) {
		return page(rows(reversed(s.all(s.activities, "user_id", r.p("userid")))), r);
	}

	JSONObject joinedList(Req r) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject p : reversed(s.all(s.participants, "userid", r.p("userid"))))
			if (!p.getString("state").equals("2") && activity(p.getString("activityid")) != null)
				found.add(activity(p.getString("activityid")));
		return page(rows(found), r);
	}

	JSONObject templates(Req r) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject t : s.all(s.templates, "userid", r.p("userid")))
			rows.add(pick(t, "id", "title"));
		return list(rows);
	}

	JSONObject templateInfo(Req r) {
		JSONObject t = s.find(s.templates, "id", r.p("activityTempleId"));
		return t == null ? reply("0", "模板不存在") : ok(pick(t, TEMPLATE));
	}

	JSONObject deleteTemplate(Req r) {
		JSONObject t = s.find(s.templates, "id", r.p("activityTempleId"));
		if (t == null)
			return reply("0", "模板不存在");
		s.templates.remove(t);
		return ok(null);
	}

	// "type" carries a sport id only when the form came from a template; anything else counts as 9 (other)
	JSONObject create(Req r) {
		JSONObject u = s.user(r.p("userid"));
		String title = r.p("title").trim(), date = r.p("tdate"), start = r.p("startRuntime"), end = r.p("endRuntime");
		int people = r.n("activitypeople", 0), charge = r.n("activitCharege", -1);
		boolean open = r.p("showlocation").equals("0");
		JSONObject club = open ? null : s.find(s.clubs, "id", r.p("clubid"));
		if (u == null)
			return reply("2", "请先登录");
		if (title.isEmpty())
			return reply("2", "活动标题不能为空");
		if (at(date, start) < 0 || at(date, end) <= at(date, start))
			return reply("2", "活动日期或时间不正确");
		if (people < 1)
			return reply("2", "活动人数必须是正整数");
		if (charge < 0)
			return reply("2", "活动费用必须是整数");
		if (!open && club == null)
			return reply("2", "俱乐部不存在");
		if (!open && s.find(s.members, "clubid", club.getString("id"), "userid", u.getString("id")) == null)
			return reply("2", "你不是该俱乐部成员！");
		String type = sportId(r.p("type"));
		JSONObject a = obj("id", s.newId(), "user_id", u.getString("id"), "title", title, "phone", r.p("phone"), "qq", r.p("Qq"),
				"des", r.p("des"), "tdate", date, "starttime", start, "endtime", end, "activitycharge", String.valueOf(charge),
				"activityplace", r.p("address"), "area", r.p("area"), "activitypeople", String.valueOf(people),
				"showlocation", open ? "0" : "1", "clubid", open ? "" : club.getString("id"),
				"type", type.matches("[1-9]") ? type : "9", "status", "0", "createtime", Store.now());
		s.activities.add(a);
		if (r.p("isSaveForTemple").equals("1")) {
			JSONObject t = pick(a, TEMPLATE);
			t.put("id", s.newId());
			t.put("userid", u.getString("id"));
			s.templates.add(t);
		}
		return ok(obj("id", a.getString("id")));
	}

	JSONObject detail(Req r) {
		JSONObject a = activity(r.p("activityid"));
		if (a == null)
			return reply("0", "活动不存在");
		JSONObject o = pick(a, "id", "title", "user_id", "phone", "des", "tdate", "starttime", "endtime", "area", "activityplace",
				"activitycharge", "activitypeople", "type", "status", "clubid");
		who(o, a.getString("user_id"), "nickname", null, null);
		o.put("partNum", String.valueOf(partNum(a)));
		o.put("isOverTime", System.currentTimeMillis() > time(a, "endtime") ? "1" : "0");
		o.put("isAttention", "0");
		JSONObject mine = s.find(s.participants, "activityid", a.getString("id"), "userid", r.p("userid"));
		o.put("isParticipate", mine != null && !mine.getString("state").equals("2") ? "1" : "0");
		o.put("imgs", new JSONArray());
		JSONArray users = new JSONArray();
		for (JSONObject p : s.all(s.participants, "activityid", a.getString("id"), "state", "1"))
			users.add(who(new JSONObject(true), p.getString("userid"), "nickname", "sex", "tximg"));
		o.put("participateUsers", users);
		return ok(o);
	}

	JSONObject participants(Req r) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject p : s.all(s.participants, "activityid", r.p("activityid"), "state", "1"))
			rows.add(member(p));
		return list(rows);
	}

	JSONObject applicants(Req r) {
		JSONObject a = activity(r.p("activityid"));
		if (a == null || !a.getString("user_id").equals(r.p("userid")))
			return reply("0", "只有发起者可以查看报名");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject p : s.all(s.participants, "activityid", a.getString("id"), "state", "0"))
			rows.add(member(p));
		return list(rows);
	}

	JSONObject reviews(Req r) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject c : reversed(s.all(s.activityReviews, "activityid", r.p("activityid"))))
			rows.add(who(pick(c, "id", "userid", "time", "msg"), c.getString("userid"), "nickname", "sex", "tximg"));
		return page(rows, r);
	}

	JSONObject saveReview(Req r) {
		if (activity(r.p("activityid")) == null || s.user(r.p("userid")) == null)
			return reply("0", "活动或用户不存在");
		if (r.p("reviewmsg").trim().isEmpty())
			return reply("0", "评论内容不能为空");
		s.activityReviews.add(obj("id", s.newId(), "activityid", r.p("activityid"), "userid", r.p("userid"), "msg", r.p("reviewmsg"),
				"time", Store.now()));
		return ok(null);
	}

	// a sign-up waits for the organiser (excuteParticipateUser); a refused user may sign up again
	JSONObject join(Req r) {
		JSONObject a = activity(r.p("activityid")), u = s.user(r.p("userid"));
		int num = r.n("num", 0);
		if (a == null || u == null)
			return reply("0", "活动或用户不存在");
		JSONObject old = s.find(s.participants, "activityid", a.getString("id"), "userid", u.getString("id"));
		if (a.getString("status").equals("1"))
			return reply("0", "活动已取消");
		if (System.currentTimeMillis() >= time(a, "starttime"))
			return reply("0", "活动已开始，不能报名");
		if (old != null && !old.getString("state").equals("2"))
			return reply("0", "您已报名该活动");
		if (num < 1)
			return reply("0", "参加人数必须1人以上！");
		if (partNum(a) + num > a.getIntValue("activitypeople"))
			return reply("0", "名额已满");
		s.participants.remove(old);
		s.participants.add(obj("id", s.newId(), "activityid", a.getString("id"), "userid", u.getString("id"), "num", String.valueOf(num),
				"state", "0", "registtype", "0", "time", Store.now()));
		notify("11", u.getString("id"), a.getString("user_id"), u.getString("nickname") + "报名参加活动：" + a.getString("title"),
				"activityid", a.getString("id"));
		return ok(null);
	}

	JSONObject quit(Req r) {
		JSONObject p = s.find(s.participants, "activityid", r.p("activityid"), "userid", r.p("userid"));
		if (p == null || p.getString("state").equals("2"))
			return reply("0", "您没有参加该活动");
		s.participants.remove(p);
		return ok(null);
	}

	// only the organiser, and not within 3 hours of the start (result "2")
	JSONObject cancel(Req r) {
		JSONObject a = activity(r.p("activityid"));
		if (a == null)
			return reply("0", "活动不存在");
		if (!a.getString("user_id").equals(r.p("userid")))
			return reply("0", "只有发起者才能取消活动");
		if (a.getString("status").equals("1"))
			return reply("0", "活动已取消");
		if (System.currentTimeMillis() > time(a, "starttime") - 3 * HOUR)
			return reply("2", "活动开始前3小时内不能取消");
		a.put("status", "1");
		a.put("canceldes", r.p("des"));
		for (JSONObject p : s.all(s.participants, "activityid", a.getString("id")))
			notify("14", a.getString("user_id"), p.getString("userid"), "活动已取消：" + a.getString("title"), "activityid", a.getString("id"));
		return ok(null);
	}

	// type "1" approves, "2" refuses a pending sign-up
	JSONObject decide(Req r) {
		JSONObject a = activity(r.p("activityId")), p;
		String type = r.p("type");
		if (a == null || !a.getString("user_id").equals(r.p("operatoruserid")))
			return reply("0", "只有发起者可以审核");
		p = s.find(s.participants, "activityid", a.getString("id"), "userid", r.p("userid"), "state", "0");
		if (p == null || !(type.equals("1") || type.equals("2")))
			return reply("0", "没有待审核的报名");
		if (type.equals("1") && partNum(a) + p.getIntValue("num") > a.getIntValue("activitypeople"))
			return reply("0", "名额已满");
		p.put("state", type);
		notify("14", a.getString("user_id"), p.getString("userid"),
				(type.equals("1") ? "报名已通过：" : "报名未通过：") + a.getString("title"), "activityid", a.getString("id"));
		return ok(null);
	}

	// registtype "1" signed in, "2" no-show, for an approved participant
	JSONObject checkIn(Req r) {
		JSONObject a = activity(r.p("activityid"));
		String type = r.p("registtype");
		if (a == null || !a.getString("user_id").equals(r.p("operatoruserid")))
			return reply("0", "只有发起者可以签到");
		JSONObject p = s.find(s.participants, "activityid", a.getString("id"), "userid", r.p("userid"), "state", "1");
		if (p == null || !(type.equals("1") || type.equals("2")))
			return reply("0", "该用户不是活动参与者");
		p.put("registtype", type);
		return ok(null);
	}
}
