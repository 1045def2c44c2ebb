/*
 * Part of the HealthServer stand-in (see HealthServer): clubs, members, join applications, albums and their photos,
 * and messages to members, the paths under appclub/.
 */
package healthserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ClubApi extends Api {

	ClubApi(Store s) {
		super(s);
	}

	@Override
	void routes(Map<String, HealthServer.Action> m) {
		m.put("appclub/getClubs.action", this::clubs);
		m.put("appclub/getClubInfo.action", this::info);
		m.put("appclub/applyToClub.action", this::apply);
		m.put("appclub/getClubImgBook.action", this::albums);
		m.put("appclub/addClubImgBook.action", this::addAlbum);
		m.put("appclub/getImgsFromClubImgBook.action", this::pictures);
		m.put("appclub/addImgToClubImgBook.action", this::addPicture);
		m.put("appclub/getClubUsers.action", this::members);
		m.put("appclub/getApplyUser.action", this::applications);
		m.put("appclub/excuteApplyUsers.action", this::decide);
		m.put("appclub/deleteClubUser.action", this::removeMember);
		m.put("appclub/deleteClubById.action", this::dismiss);
		m.put("appclub/exitClub.action", this::exit);
		m.put("appclub/saveClubInfo.action", this::create);
		m.put("appclub/getOwnCreateClub.action", this::created);
		m.put("appclub/getOwnAddClub.action", this::joined);
		m.put("appclub/sendMsgToClubUsers.action", this::sendMessage);
	}

	JSONObject club(String id) {
		return s.find(s.clubs, "id", id);
	}

	JSONObject member(String clubid, String userid) {
		return s.find(s.members, "clubid", clubid, "userid", userid);
	}

	boolean owner(JSONObject club, String userid) {
		return club != null && club.getString("own_userid").equals(userid);
	}

	/** A club row as the club lists give it: "id" and "clubid" carry the same value. */
	JSONObject row(JSONObject c) {
		JSONObject o = pick(c, "id", "name", "des", "type", "area", "own_userid", "create_time");
		o.put("clubid", c.getString("id"));
		o.put("pnum", String.valueOf(s.all(s.members, "clubid", c.getString("id")).size()));
		who(o, c.getString("own_userid"), "nickname", "sex", "tximg");
		o.put("clubtype", SPORTS.get(c.getIntValue("type")));
		return o;
	}

	List<JSONObject> rows(List<JSONObject> clubs) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject c : clubs)
			out.add(row(c));
		return out;
	}

	JSONObject clubs(Req r) {
		String type = sportId(r.p("type")), area = r.p("area");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject c : reversed(s.clubs))
			if ((type.isEmpty() || type.equals(c.getString("type"))) && (area.isEmpty() || area.equals(c.getString("area")))
					&& c.getString("name").contains(r.p("name")))
				found.add(c);
		return page(rows(found), r);
	}

	JSONObject created(Req r) {
		return list(rows(reversed(s.all(s.clubs, "own_userid", r.p("userid")))));
	}

	JSONObject joined(Req r) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject m : reversed(s.all(s.members, "userid", r.p("userid"), "usertype", "0")))
			found.add(club(m.getString("clubid")));
		return list(rows(found));
	}

	JSONObject info(Req r) {
		JSONObject c = club(r.p("clubid"));
		if (c == null)
			return reply("0", "俱乐部不存在");
		JSONObject o = pick(c, "name", "type", "area", "des");
		who(o, c.getString("own_userid"), "nickname", null, null);
		o.put("userid", c.getString("own_userid"));
		o.put("own", member(c.getString("id"), r.p("userid")) == null ? "0" : "1");
		return ok(o);
	}

	JSONObject create(Req r) {
		JSONObject u = s.user(r.p("userid"));
		String name = r.p("name").trim(), type = sportId(r.p("type"));
		if (u == null)
			return reply("2", "请先登录");
		if (name.isEmpty() || !type.matches("[1-9]"))
			return reply("2", "请完善俱乐部信息");
		if (s.find(s.clubs, "name", name) != null)
			return reply("2", "俱乐部名称已存在");
		JSONObject c = obj("id", s.newId(), "name", name, "des", r.p("des"), "type", type, "area", r.p("area"),
				"own_userid", u.getString("id"), "create_time", Store.now());
		s.clubs.add(c);
		s.members.add(obj("id", s.newId(), "clubid", c.getString("id"), "userid", u.getString("id"), "usertype", "1", "time", Store.now()));
		return ok(obj("id", c.getString("id")));
	}

	JSONObject apply(Req r) {
		JSONObject c = club(r.p("clubid")), u = s.user(r.p("userid"));
		if (c == null || u == null)
			return reply("0", "俱乐部或用户不存在");
		if (member(c.getString("id"), u.getString("id")) != null)
			return reply("0", "您已是该俱乐部成员");
		if (s.find(s.applications, "clubid", c.getString("id"), "userid", u.getString("id"), "state", "0") != null)
			return reply("0", "您已申请，请等待审核");
		JSONObject a = obj("id", s.newId(), "clubid", c.getString("id"), "userid", u.getString("id"), "des", r.p("des"),
				"time", Store.now(), "state", "0", "redes", "");
		s.applications.add(a);
		notify("21", u.getString("id"), c.getString("own_userid"), u.getString("nickname") + "申请加入俱乐部：" + c.getString("name"),
				"clubid", c.getString("id"), "applyid", a.getString("id"));
		return ok(null);
	}

	JSONObject applications(Req r) {
		if (!owner(club(r.p("clubid")), r.p("userid")))
			return reply("0", "只有创建者可以查看申请");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject a : s.all(s.applications, "clubid", r.p("clubid"), "state", "0"))
			rows.add(who(pick(a, "id", "userid", "des", "time", "clubid"), a.getString("userid"), "nickname", null, null));
		return list(rows);
	}

	// type "2" approves (the applicant becomes a member), "3" rejects
	JSONObject decide(Req r) {
		JSONObject a = s.find(s.applications, "id", r.p("id"), "state", "0");
		String type = r.p("type");
		if (a == null || (r.has("userid") && !a.getString("userid").equals(r.p("userid"))))
			return reply("0", "申请不存在或已处理");
		JSONObject c = club(a.getString("clubid"));
		if (!owner(c, r.p("operatoruserid")))
			return reply("0", "只有创建者可以审核");
		if (!(type.equals("2") || type.equals("3")))
			return reply("0", "操作类型不正确");
		a.put("state", type);
		a.put("redes", r.p("redes"));
		if (type.equals("2") && member(c.getString("id"), a.getString("userid")) == null)
			s.members.add(obj("id", s.newId(), "clubid", c.getString("id"), "userid", a.getString("userid"), "usertype", "0", "time", Store.now()));
		notify("23", c.getString("own_userid"), a.getString("userid"),
				(type.equals("2") ? "已通过加入申请：" : "未通过加入申请：") + c.getString("name"), "clubid", c.getString("id"));
		return ok(null);
	}

	// creator first (usertype "1"), then the members in joining order
	JSONObject members(Req r) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject m : s.all(s.members, "clubid", r.p("clubid"))) {
			JSONObject u = s.user(m.getString("userid")), o = obj("id", m.getString("userid"));
			who(o, m.getString("userid"), "nickname", "sex", "tximg");
			o.put("usertype", m.getString("usertype"));
			o.put("age", u == null ? "" : u.getString("age"));
			o.put("registtype", "");
			rows.add(m.getString("usertype").equals("1") ? 0 : rows.size(), o);
		}
		return list(rows);
	}

	JSONObject removeMember(Req r) {
		JSONObject c = club(r.p("clubid")), m = member(r.p("clubid"), r.p("deleteuserid"));
		if (!owner(c, r.p("operateruserid")))
			return reply("0", "只有创建者可以移除会员");
		if (m == null || m.getString("usertype").equals("1"))
			return reply("0", "不能移除该会员");
		s.members.remove(m);
		return ok(null);
	}

	JSONObject exit(Req r) {
		JSONObject m = member(r.p("clubid"), r.p("userid"));
		if (m == null || m.getString("usertype").equals("1"))
			return reply("0", m == null ? "您不是该俱乐部成员" : "创建者不能退出，请解散俱乐部");
		s.members.remove(m);
		return ok(null);
	}

	JSONObject dismiss(Req r) {
		JSONObject c = club(r.p("clubid"));
		if (!owner(c, r.p("userid")))
			return reply("0", "只有创建者可以解散俱乐部");
		String id = c.getString("id");
		s.clubs.remove(c);
		s.members.removeAll(s.all(s.members, "clubid", id));
		s.applications.removeAll(s.all(s.applications, "clubid", id));
		for (JSONObject b : s.all(s.albums, "clubid", id))
			s.pictures.removeAll(s.all(s.pictures, "bookid", b.getString("id")));
		s.albums.removeAll(s.all(s.albums, "clubid", id));
		return ok(null);
	}

	JSONObject sendMessage(Req r) {
		JSONObject c = club(r.p("clubid"));
		if (!owner(c, r.p("userid")))
			return reply("0", "只有创建者可以群发消息");
		if (r.p("msg").trim().isEmpty())
			return reply("0", "消息不能为空");
		for (JSONObject m : s.all(s.members, "clubid", c.getString("id")))
			if (!m.getString("userid").equals(r.p("userid")))
				notify("22", r.p("userid"), m.getString("userid"), r.p("msg"), "clubid", c.getString("id"));
		return ok(null);
	}

	/** A club's albums; the cover is the album's first photo. */
	JSONObject albums(Req r) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject b : s.all(s.albums, "clubid", r.p("clubid"))) {
			JSONObject o = pick(b, "id", "name", "clubid", "des", "createtime"), first = s.find(s.pictures, "bookid", b.getString("id"));
			o.put("picname", first == null ? null : first.getString("imgname"));
			rows.add(o);
		}
		return list(rows);
	}

	// result "2": the caller is not a member
	JSONObject addAlbum(Req r) {
		JSONObject c = club(r.p("clubid"));
		if (c == null)
			return reply("0", "俱乐部不存在");
		if (member(c.getString("id"), r.p("userid")) == null)
			return reply("2", "你不是该俱乐部成员！");
		if (r.p("name").trim().isEmpty())
			return reply("0", "相册名称不能为空");
		s.albums.add(obj("id", s.newId(), "clubid", c.getString("id"), "userid", r.p("userid"), "name", r.p("name").trim(), "des", "",
				"createtime", Store.now()));
		return ok(null);
	}

	JSONObject pictures(Req r) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject p : s.all(s.pictures, "bookid", r.p("bookid")))
			rows.add(pick(p, "bookid", "imgname"));
		return list(rows);
	}

	// multipart: "clubimgbookid" and the file part "img", kept under club_img/
	JSONObject addPicture(Req r) {
		JSONObject b = s.find(s.albums, "id", r.p("clubimgbookid"));
		Req.Part img = r.files.get("img");
		if (b == null || img == null)
			return reply("0", "相册或图片不存在");
		String name = s.save("club_img", img);
		s.pictures.add(obj("id", s.newId(), "bookid", b.getString("id"), "imgname", name, "time", Store.now()));
		return ok(obj("imgname", name));
	}
}
