/*
 * Turns JSON response text from a server into model objects or lists of string maps, using
 * fastjson for most methods and org.json for the two that take a parsed object. Most methods
 * follow one path: parse the envelope, check that result is "1", read body (an array, an object,
 * or an object holding an array), and copy named fields one by one into a new object or map.
 * Values are copied as text through getString, so any field the server omits becomes null rather
 * than an error in the fastjson methods. A non-success result, or a body that is missing or cannot
 * be reached, ends in a null return. The class keeps no state between calls.
 */
package com.garletra.sa.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.garletra.sa.model.ActivityDetail;
import com.garletra.sa.model.ActivityTemplate;
import com.garletra.sa.model.Area;
import com.garletra.sa.model.Circle;
import com.garletra.sa.model.Club;
import com.garletra.sa.model.Comment;
import com.garletra.sa.model.Dynamic;
import com.garletra.sa.model.Reply;
import com.garletra.sa.model.Venue;
import com.garletra.sa.model.VenueDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields and only static methods, so the methods do not depend on each other or on call
 * order.
 */
public class ResponseParser {

    /**
     * Only a result of "1" produces a list. Null comes back for any other result and also for a
     * missing or empty body, so a caller cannot tell from the return value alone whether there
     * were no activities or the request failed.
     */
    public static List<Map<String, String>> parseMyActivities(String response) {

        com.alibaba.fastjson.JSONObject responseJson = JSON.parseObject(response);
        // equals is called on the fetched result value, so the envelope is expected to carry a
        // result field; any other value, such as "0", falls through to the final null.
        if (responseJson.getString("result").equals("1")) {
            JSONArray jsonArray = responseJson.getJSONArray("body");
            if (jsonArray == null || jsonArray.isEmpty())
                return null;
            List<Map<String, String>> activities = new ArrayList<Map<String, String>>();
            for (int i = 0; i < jsonArray.size(); i++) {
                com.alibaba.fastjson.JSONObject object = jsonArray.getJSONObject(i);
                Map<String, String> map = new HashMap<String, String>();
                map.put("id", object.getString("id"));
                map.put("endtime", object.getString("endtime"));
                // The server field activityaddress is stored under the shorter key address here,
                // while parseActivityList keeps the key activityaddress.
                map.put("address", object.getString("activityaddress"));
                map.put("tdate", object.getString("tdate"));
                map.put("title", object.getString("title"));
                map.put("nickname", object.getString("nickname"));
                map.put("status", object.getString("status"));
                map.put("starttime", object.getString("starttime"));
                // fastjson's getString returns null for an absent key, so a map can hold null
                // values for fields the server left out.
                activities.add(map);
            }
            return activities;
        }
        return null;
    }

    /**
     * This method does not check result. Any envelope with a body produces a list, an empty body
     * array gives an empty list, and a missing body gives null.
     */
    public static List<Dynamic> parseDynamics(String response) {
        com.alibaba.fastjson.JSONObject responseJson = JSON.parseObject(response);
        if (responseJson.getString("body") != null) {
            List<Dynamic> dynamicList = new ArrayList<Dynamic>();
            // body is fetched as text and reparsed, so it parses the same whether the server sends
            // a real array or a string holding array JSON.
            JSONArray jsonArray = JSON.parseArray(responseJson.getString("body"));
            for (int i = 0; i < jsonArray.size(); i++) {
                Dynamic d = new Dynamic();
                com.alibaba.fastjson.JSONObject object = jsonArray.getJSONObject(i);
                d.setId(object.getString("dynamicmoodid"));
                d.setTime(object.getString("time"));
                d.setContent(object.getString("dynamicmoodcontent"));
                d.setName(object.getString("dynamicmoodownnickname"));
                d.setTouxiang(object.getString("dynamicmoodownnicktximg"));
                d.setSex(object.getString("dynamicmoodownnicksex"));
                d.setReply(object.getString("renum"));
                d.setPraise(object.getString("znum"));
                d.setUserid(object.getString("dynamicmoodownid"));
                // A missing dynamicImgs makes fastjson return a null array, which leaves the image
                // paths unset rather than empty. Only the name of each image entry is kept.
                JSONArray arr = JSON.parseArray(object.getString("dynamicImgs"));
                if (arr != null && !arr.isEmpty() && arr.size() > 0) {
                    String[] pics = new String[arr.size()];
                    for (int j = 0; j < arr.size(); j++) {
                        // object is reused for each image entry. This works only because every
                        // field of the dynamic is read above and object is reassigned at the top
                        // of the next outer pass, so any new field read must go before this loop.
                        object = arr.getJSONObject(j);
                        pics[j] = object.getString("name");
                    }
                    d.setImgPaths(pics);
                }
                dynamicList.add(d);
            }
            return dynamicList;
        }
        return null;
    }

    /**
     * Maps each activity to a string map keyed exactly by the server's field names. A result of
     * "1" with an empty body array returns an empty list, while a missing body or another result
     * returns null.
     */
    public static List<Map<String, String>> parseActivityList(String response) {

        com.alibaba.fastjson.JSONObject responseObject = JSON.parseObject(response);
        if (responseObject.getString("result").equals("1")) {
            JSONArray jsonArray = JSON.parseArray(responseObject.getString("body"));
            List<Map<String, String>> activities = new ArrayList<Map<String, String>>();
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    Map<String, String> activity = new HashMap<String, String>();
                    com.alibaba.fastjson.JSONObject actObject = jsonArray.getJSONObject(i);

                    activity.put("id", actObject.getString("id"));
                    activity.put("sex", actObject.getString("sex"));
                    activity.put("clubid", actObject.getString("clubid"));
                    activity.put("title", actObject.getString("title"));
                    activity.put("status", actObject.getString("status"));
                    activity.put("nickname", actObject.getString("nickname"));
                    activity.put("tdate", actObject.getString("tdate"));
                    activity.put("starttime", actObject.getString("starttime"));
                    activity.put("endtime", actObject.getString("endtime"));
                    activity.put("activityaddress", actObject.getString("activityaddress"));
                    activity.put("tximg", actObject.getString("tximg"));
                    // attNum and partNum stay as the text the server sends; they are not converted
                    // to numbers.
                    activity.put("attNum", actObject.getString("attNum"));
                    activity.put("partNum", actObject.getString("partNum"));
                    activities.add(activity);
                }
                return activities;
            }
        }
        return null;
    }

    /**
     * Takes an org.json object rather than text. In org.json, getJSONArray throws JSONException
     * when body is missing or is not an array, so that case ends in the catch block and returns
     * null.
     */
    public static List<Map<String, String>> parseActivitySummaries(JSONObject responseObject) {
        try {
            if (responseObject.getJSONArray("body") != null) {
                List<Map<String, String>> items = new ArrayList<Map<String, String>>();
                // The array is fetched again as text and reparsed with fastjson, so the loop works
                // on fastjson objects, whose getString returns null for absent keys.
                JSONArray arr = JSONArray.parseArray(responseObject.getString("body"));
                for (int i = 0; i < arr.size(); i++) {
                    Map<String, String> item = new HashMap<String, String>();
                    com.alibaba.fastjson.JSONObject object = arr.getJSONObject(i);
                    item.put("title", object.getString("title"));
                    // starttime is stored under the key time and imagename under imgName, so the
                    // keys of these maps differ from the server's field names.
                    item.put("time", object.getString("starttime"));
                    item.put("imgName", object.getString("imagename"));
                    items.add(item);
                }
                return items;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * No result check is made here. Any envelope whose body parses to a non-empty array yields
     * templates that carry only an id (from id) and a name (from title). A missing or empty body
     * gives null.
     */
    public static List<ActivityTemplate> parseActivityBriefs(String response) {
        com.alibaba.fastjson.JSONObject responseObject = JSON.parseObject(response);
        JSONArray array = JSONArray.parseArray(responseObject.getString("body"));
        if (array != null && array.size() > 0) {
            List<ActivityTemplate> templateList = new ArrayList<ActivityTemplate>();
            for (int i = 0; i < array.size(); i++) {
                ActivityTemplate template = new ActivityTemplate();
                com.alibaba.fastjson.JSONObject object = array.getJSONObject(i);
                template.setTemplId(object.getString("id"));
                template.setName(object.getString("title"));
                templateList.add(template);
            }
            return templateList;
        }
        return null;
    }

    /**
     * Builds one Club per body entry and copies thirteen fields as text. A result other than "1"
     * or a missing body gives null, and an empty array gives an empty list.
     */
    public static List<Club> parseClubs(String response) {
        com.alibaba.fastjson.JSONObject responseObject = JSON.parseObject(response);
        if (responseObject.getString("result").equals("1")) {
            JSONArray jsonArray = JSON.parseArray(responseObject.getString("body"));
            if (jsonArray != null) {
                List<Club> clubList = new ArrayList<Club>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    com.alibaba.fastjson.JSONObject dataObject = jsonArray.getJSONObject(i);
                    Club club = new Club();
                    club.setDes(dataObject.getString("des"));
                    club.setTximg(dataObject.getString("tximg"));
                    club.setSex(dataObject.getString("sex"));
                    club.setName(dataObject.getString("name"));
                    club.setNickname(dataObject.getString("nickname"));
                    // Server names mix styles, such as create_time and own_userid. Both id and
                    // clubid are kept as separate values on the club.
                    club.setCreateTime(dataObject.getString("create_time"));
                    club.setType(dataObject.getString("type"));
                    club.setArea(dataObject.getString("area"));
                    club.setId(dataObject.getString("id"));
                    club.setPnum(dataObject.getString("pnum"));
                    club.setOwnUserid(dataObject.getString("own_userid"));
                    club.setClubId(dataObject.getString("clubid"));
                    club.setClubType(dataObject.getString("clubtype"));
                    clubList.add(club);
                }
                return clubList;
            }
        }
        return null;
    }

    /**
     * Here body is an object, not an array, and the list sits one level down under areas. For
     * example, body {"areas":[{"id":"3","area":"North"}]} yields one Area with id "3" and area
     * "North".
     */
    public static List<Area> parseAreas(String response) {
        com.alibaba.fastjson.JSONObject responseObject = JSON.parseObject(response);
        if (responseObject.getString("result").equals("1")) {
            // For a success result, body must be present so that the inner object can be parsed. A
            // body without areas gives a null array and so a null return.
            JSONArray jsonArray = JSON.parseArray(JSON.parseObject(responseObject.getString("body"))
                    .getString("areas"));
            if (jsonArray != null) {
                List<Area> areaList = new ArrayList<Area>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    Area area = new Area();
                    com.alibaba.fastjson.JSONObject object = jsonArray.getJSONObject(i);
                    area.setId(object.getString("id"));
                    area.setArea(object.getString("area"));
                    areaList.add(area);
                }
                return areaList;
            }
        }
        return null;
    }

    /**
     * Reads a single activity from an org.json object. org.json's getJSONObject and getString
     * throw JSONException for a missing key, so if body or any one of the twelve fields is absent,
     * the exception is swallowed and the whole result is null rather than a partly filled
     * template.
     */
    public static ActivityTemplate parseActivity(JSONObject responseObject) {
        try {
            JSONObject body = responseObject.getJSONObject("body");
            if (body != null) {
                ActivityTemplate template = new ActivityTemplate();
                template.setStime(body.getString("starttime"));
                template.setEtime(body.getString("endtime"));
                template.setClubId(body.getString("clubid"));
                template.setName(body.getString("title"));
                template.setArea(body.getString("area"));
                template.setPhone(body.getString("phone"));
                template.setType(body.getString("type"));
                // Several setters take server fields with other names: des fills the content,
                // activityplace the address, activitycharge the money, tdate the period and
                // activitypeople the count.
                template.setContent(body.getString("des"));
                template.setAddress(body.getString("activityplace"));
                template.setMoney(body.getString("activitycharge"));
                template.setPeriod(body.getString("tdate"));
                template.setNum(body.getString("activitypeople"));
                return template;
            }
        } catch (JSONException e) {
        }
        return null;
    }

    /**
     * Each message map uses the server's field names unchanged. The method returns null for a
     * non-success result or a missing body, and an empty list for an empty array.
     */
    public static List<Map<String, String>> parseMessages(String response) {
        com.alibaba.fastjson.JSONObject responseObject = JSON.parseObject(response);
        if (responseObject.getString("result").equals("1")) {
            List<Map<String, String>> messages = new ArrayList<Map<String, String>>();
            JSONArray arr = JSON.parseArray(responseObject.getString("body"));

            if (arr != null) {
                for (int i = 0; i < arr.size(); i++) {
                    Map<String, String> msg = new HashMap<String, String>();
                    com.alibaba.fastjson.JSONObject object = arr.getJSONObject(i);
                    msg.put("userid", object.getString("userid"));
                    msg.put("tximg", object.getString("tximg"));
                    msg.put("id", object.getString("id"));
                    msg.put("sex", object.getString("sex"));
                    msg.put("time", object.getString("time"));
                    msg.put("msg", object.getString("msg"));
                    msg.put("nickname", object.getString("nickname"));
                    messages.add(msg);
                }
                return messages;
            }
        }
        return null;
    }

    /**
     * body is parsed as one object, not a list. A success result yields a map that holds all
     * twelve keys, each with a null value where the server omitted that field.
     */
    public static Map<String, String> parseProfile(String response) {
        com.alibaba.fastjson.JSONObject responseObject = JSON.parseObject(response);
        if (responseObject.getString("result").equals("1")) {
            Map<String, String> profile = new HashMap<String, String>();
            com.alibaba.fastjson.JSONObject object = JSON.parseObject(responseObject.getString("body"));
            profile.put("nickname", object.getString("nickname"));
            profile.put("username", object.getString("username"));
            profile.put("tximg", object.getString("tximg"));
            profile.put("sex", object.getString("sex"));
            profile.put("area", object.getString("area"));
            profile.put("age", object.getString("age"));
            profile.put("type", object.getString("type"));
            profile.put("email", object.getString("email"));
            profile.put("registtype", object.getString("registtype"));
            profile.put("registetime", object.getString("registetime"));
            // The server's phonenum is exposed under the key phone, the only renamed key in this
            // map.
            profile.put("phone", object.getString("phonenum"));
            profile.put("qq", object.getString("qq"));
            return profile;
        }
        return null;
    }

    /**
     * Parses comments together with their nested replies. It needs result "1" and a present body;
     * otherwise it returns null.
     */
    public static List<Comment> parseReviews(String response) {
        com.alibaba.fastjson.JSONObject responseObject = JSON.parseObject(response);
        if (responseObject.getString("result").equals("1") && responseObject.getString("body") != null) {
            List<Comment> commentList = new ArrayList<Comment>();
            JSONArray arr = JSON.parseArray(responseObject.getString("body"));

            for (int i = 0; i < arr.size(); i++) {
                com.alibaba.fastjson.JSONObject object = arr.getJSONObject(i);
                Comment comment = new Comment();
                // Every field of the comment is read here, before the reply loop below reassigns
                // object to each reply entry. A comment setter moved after that loop would read
                // from the last reply instead.
                comment.setNickname(object.getString("reviewusernickname"));
                comment.setUserId(object.getString("reviewuserid"));
                comment.setUserFace(object.getString("reviewusertximg"));
                comment.setContent(object.getString("recontent"));
                comment.setCommentId(object.getString("reviewid"));
                comment.setTime(object.getString("time"));
                comment.setSex(object.getString("reviewusersex"));
                // A comment without rereviews keeps its reply list unset, while an empty rereviews
                // array gives an empty list.
                if (object.getString("rereviews") != null) {
                    List<Reply> replies = new ArrayList<Reply>();
                    JSONArray replyArray = JSON.parseArray(object.getString("rereviews"));
                    for (int j = 0; j < replyArray.size(); j++) {
                        Reply item = new Reply();
                        object = replyArray.getJSONObject(j);
                        item.setTime(object.getString("time"));
                        item.setRereviewId(object.getString("rereviewid"));
                        item.setCirclereviewId(object.getString("circlereviewid"));
                        item.setRedusernickname(object.getString("redusernickname"));
                        item.setContent(object.getString("recontent"));
                        item.setReduserId(object.getString("reduserid"));
                        item.setReuserId(object.getString("reuserid"));
                        item.setReusernickname(object.getString("reusernickname"));
                        replies.add(item);
                    }
                    comment.setReply(replies);
                }
                commentList.add(comment);
            }
            return commentList;
        }
        return null;
    }

    /**
     * Builds a Circle from one dynamic post held in a single body object, using the same server
     * field names as parseDynamics. It then adds the nicknames of users who praised the post and
     * its image names.
     */
    public static Circle parseDynamicDetail(String response) {
        com.alibaba.fastjson.JSONObject obj = JSON.parseObject(response);
        if (obj.getString("result").equals("1") && obj.getString("body") != null) {
            Circle dc = new Circle();
            com.alibaba.fastjson.JSONObject object = JSON.parseObject(obj.getString("body"));
            dc.setUserId(object.getString("dynamicmoodownid"));
            dc.setName(object.getString("dynamicmoodownnickname"));
            dc.setTime(object.getString("time"));
            dc.setSex(object.getString("dynamicmoodownnicksex"));
            dc.setUserFace(object.getString("dynamicmoodownnicktximg"));
            dc.setContent(object.getString("dynamicmoodcontent"));
            dc.setReply(object.getString("renum"));
            dc.setZids(object.getString("zids"));
            dc.setZnum(object.getString("znum"));
            // Keeps only each praising user's nickname, in server order. For example,
            // [{"nickname":"A"},{"nickname":"B"}] gives {"A","B"}. Without praiseUsers, the array
            // stays unset.
            if (object.getString("praiseUsers") != null) {
                JSONArray arr = JSON.parseArray(object.getString("praiseUsers"));
                String[] praiseUsers = new String[arr.size()];
                for (int j = 0; j < arr.size(); j++) {
                    com.alibaba.fastjson.JSONObject user = arr.getJSONObject(j);
                    praiseUsers[j] = user.getString("nickname");
                }
                dc.setPraiseUsers(praiseUsers);
            }
            // As in parseDynamics, object is reused for the image entries, so this block must stay
            // after every post field has been read. With no images, pictures stays unset.
            JSONArray arr = JSON.parseArray(object.getString("dynamicImgs"));
            if (arr != null && !arr.isEmpty() && arr.size() > 0) {
                String[] pics = new String[arr.size()];
                for (int j = 0; j < arr.size(); j++) {
                    object = arr.getJSONObject(j);
                    pics[j] = object.getString("name");
                }
                dc.setPictures(pics);
            }
            return dc;
        }
        return null;
    }

    /**
     * body holds two parts: venuesInfo, an object with the venue fields, and venuesImgs, an array
     * of image entries. A result of "1" and a present body are required; otherwise the method
     * returns null.
     */
    public static VenueDetail parseVenueDetail(String response) {
        com.alibaba.fastjson.JSONObject object = JSON.parseObject(response);
        if (object.getString("result").equals("1") && object.getString("body") != null) {
            com.alibaba.fastjson.JSONObject result = JSON.parseObject(object.getString("body"));
            com.alibaba.fastjson.JSONObject venueInfo = JSON.parseObject(result.getString("venuesInfo"));
            VenueDetail detail = new VenueDetail();
            detail.setId(venueInfo.getString("id"));
            detail.setTitle(venueInfo.getString("name"));
            detail.setDescription(venueInfo.getString("des"));
            detail.setType(venueInfo.getString("type"));
            detail.setContacter(venueInfo.getString("contacter"));
            detail.setAddress(venueInfo.getString("address"));
            // The server's warp value is passed to setLatitude and its latitude value to
            // setLongitude.
            detail.setLatitude(venueInfo.getString("warp"));
            detail.setLongitude(venueInfo.getString("latitude"));
            detail.setPhone(venueInfo.getString("mobilephone"));
            JSONArray arr = com.alibaba.fastjson.JSONObject.parseArray(result.getString("venuesImgs"));
            if (arr != null && !arr.isEmpty()) {

                String[] imgPath = new String[arr.size()];
                for (int i = 0; i < arr.size(); i++) {
                    // Each element is read as text, reparsed as an object, and reduced to its
                    // imgname. An empty or missing venuesImgs leaves the images unset.
                    imgPath[i] = com.alibaba.fastjson.JSONObject.parseObject(arr.getString(i))
                            .getString("imgname");
                }
                detail.setImages(imgPath);
            }
            return detail;
        }
        return null;
    }

    /**
     * body is an object whose venuesList array holds the venues, and each venue copies sixteen
     * fields as text. A non-success result or a missing list returns null, and an empty list
     * returns an empty list.
     */
    public static List<Venue> parseVenues(String response) {
        com.alibaba.fastjson.JSONObject resultJson = JSON.parseObject(response);
        if (resultJson.getString("result").equals("1")) {
            com.alibaba.fastjson.JSONObject bodyJson = JSON.parseObject(resultJson.getString("body"));
            JSONArray venueArray = JSON.parseArray(bodyJson.getString("venuesList"));
            if (venueArray != null) {
                List<Venue> venues = new ArrayList<Venue>();
                for (int i = 0; i < venueArray.size(); i++) {
                    com.alibaba.fastjson.JSONObject object1 = venueArray.getJSONObject(i);
                    Venue tempVenue = new Venue();
                    tempVenue.setId(object1.getString("id"));
                    tempVenue.setName(object1.getString("name"));
                    tempVenue.setPhone(object1.getString("phone"));
                    tempVenue.setDescription(object1.getString("des"));
                    tempVenue.setAccountId(object1.getString("accountId"));
                    tempVenue.setImgPath(object1.getString("img"));
                    tempVenue.setRuntime(object1.getString("runtime"));
                    tempVenue.setTximg(object1.getString("tximg"));
                    tempVenue.setType(object1.getString("type"));
                    // Here warp and latitude go to setters of the same names, unlike the pairing
                    // in parseVenueDetail.
                    tempVenue.setWarp(object1.getString("warp"));
                    tempVenue.setMobilephone(object1.getString("mobilephone"));
                    tempVenue.setArea(object1.getString("area"));
                    tempVenue.setEmail(object1.getString("email"));
                    tempVenue.setAddress(object1.getString("address"));
                    tempVenue.setAccount(object1.getString("account"));
                    tempVenue.setLatitude(object1.getString("latitude"));
                    venues.add(tempVenue);
                }
                return venues;
            }
        }
        return null;
    }

    /**
     * Copies seven user fields from a single body object into a map. It needs result "1" and a
     * present body; otherwise it returns null.
     */
    public static Map<String, String> parseUserInfo(String response) {
        com.alibaba.fastjson.JSONObject object = JSON.parseObject(response);
        if (object.getString("result").equals("1") && object.getString("body") != null) {
            com.alibaba.fastjson.JSONObject userInfo = JSON.parseObject(object.getString("body"));
            Map<String, String> user = new HashMap<String, String>();
            user.put("name", userInfo.getString("name"));
            user.put("userid", userInfo.getString("userid"));
            user.put("own", userInfo.getString("own"));
            user.put("nickname", userInfo.getString("nickname"));
            user.put("area", userInfo.getString("area"));
            user.put("des", userInfo.getString("des"));
            user.put("type", userInfo.getString("type"));
            return user;
        }
        return null;
    }

    /**
     * Builds an ActivityDetail from one body object, then adds image names and the list of
     * participating users when either is present.
     */
    public static ActivityDetail parseActivityDetail(String response) {
        com.alibaba.fastjson.JSONObject object = JSON.parseObject(response);
        if (object.getString("result").equals("1") && object.getString("body") != null) {
            ActivityDetail details = new ActivityDetail();

            com.alibaba.fastjson.JSONObject body = JSON.parseObject(object.getString("body"));
            // Integer.parseInt throws NumberFormatException when isOverTime is absent or is not a
            // whole number such as "0" or "1", so a success response is expected to include it.
            details.setOverTime(Integer.parseInt(body.getString("isOverTime")));
            details.setPhone(body.getString("phone"));
            details.setDes(body.getString("des"));
            // Start and end are joined with a hyphen into one text. For example, "09:00" and
            // "11:00" give "09:00-11:00". A missing part appears as the text null, through string
            // concatenation.
            details.setStarttime(body.getString("starttime") + "-" + body.getString("endtime"));
            details.setTitle(body.getString("title"));
            details.setArea(body.getString("area"));
            details.setTdate(body.getString("tdate"));
            details.setPartNum(body.getString("partNum"));
            details.setActivitycharge(body.getString("activitycharge"));
            details.setActivityplace(body.getString("activityplace"));
            details.setActivitypeople(body.getString("activitypeople"));
            details.setId(body.getString("id"));
            details.setAttention(body.getString("isAttention"));
            details.setIsParticipate(body.getString("isParticipate"));
            details.setNickname(body.getString("nickname"));
            details.setUserId(body.getString("user_id"));

            // Each image entry is reparsed from its text and reduced to its imgname. With no
            // images, imgs stays unset.
            JSONArray imgArr = JSON.parseArray(body.getString("imgs"));
            if (imgArr != null && imgArr.size() > 0) {
                String[] imgs = new String[imgArr.size()];
                for (int i = 0; i < imgs.length; i++) {
                    imgs[i] = com.alibaba.fastjson.JSONObject.parseObject(imgArr.getString(i)).getString(
                            "imgname");
                }
                details.setImgs(imgs);
            }

            JSONArray partiUsers = JSON.parseArray(body.getString("participateUsers"));
            if (partiUsers != null && partiUsers.size() > 0) {
                List<Map<String, String>> users = new ArrayList<Map<String, String>>();
                // The user count is the size of participateUsers turned into text; for example,
                // three entries give "3". It is set only when that list is non-empty and does not
                // depend on the partNum read above.
                details.setUserCount(partiUsers.size() + "");
                for (int i = 0; i < partiUsers.size(); i++) {
                    com.alibaba.fastjson.JSONObject partiUser = com.alibaba.fastjson.JSONObject
                            .parseObject(partiUsers.getString(i));

                    // Each participant keeps only sex, tximg and nickname.
                    Map<String, String> user = new HashMap<String, String>();
                    user.put("sex", partiUser.getString("sex"));
                    user.put("tximg", partiUser.getString("tximg"));
                    user.put("nickname", partiUser.getString("nickname"));
                    users.add(user);
                }
                details.setUsers(users);
            }
            return details;
        }
        return null;
    }

    /**
     * list starts as null and is created only for a success result with a body array, so the
     * single return gives null, an empty list or a filled list. body is read directly with
     * getJSONArray rather than reparsed from text.
     */
    public static List<Map<String, String>> parseClubList(String response) {
        List<Map<String, String>> list = null;
        com.alibaba.fastjson.JSONObject object = JSON.parseObject(response);
        if (object.getString("result").equals("1")) {
            JSONArray json = object.getJSONArray("body");
            if (json != null) {
                list = new ArrayList<Map<String, String>>();
                for (int i = 0; i < json.size(); i++) {
                    com.alibaba.fastjson.JSONObject jsonObj = json.getJSONObject(i);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("id", jsonObj.getString("id"));
                    map.put("createtime", jsonObj.getString("createtime"));
                    map.put("clubid", jsonObj.getString("clubid"));
                    map.put("des", jsonObj.getString("des"));
                    map.put("picname", jsonObj.getString("picname"));
                    map.put("name", jsonObj.getString("name"));
                    list.add(map);
                }
            }
        }
        return list;
    }

    /**
     * Uses the same null and empty rules as parseClubList, here for member entries with seven
     * fields each.
     */
    public static List<Map<String, String>> parseMembers(String response) {
        List<Map<String, String>> list = null;
        com.alibaba.fastjson.JSONObject object = JSON.parseObject(response);
        if (object.getString("result").equals("1")) {
            JSONArray json = object.getJSONArray("body");
            if (json != null) {
                list = new ArrayList<Map<String, String>>();
                for (int i = 0; i < json.size(); i++) {
                    com.alibaba.fastjson.JSONObject jsonObj = json.getJSONObject(i);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("id", jsonObj.getString("id"));
                    map.put("sex", jsonObj.getString("sex"));
                    map.put("tximg", jsonObj.getString("tximg"));
                    map.put("nickname", jsonObj.getString("nickname"));
                    map.put("usertype", jsonObj.getString("usertype"));
                    map.put("age", jsonObj.getString("age"));
                    map.put("registtype", jsonObj.getString("registtype"));
                    list.add(map);
                }
            }
        }
        return list;
    }

    /**
     * Uses the same null and empty rules as parseClubList, but reparses body from text.
     */
    public static List<Map<String, String>> parseNotices(String response) {
        List<Map<String, String>> list = null;
        com.alibaba.fastjson.JSONObject object = JSON.parseObject(response);
        if (object.getString("result").equals("1")) {
            JSONArray array = JSONArray.parseArray(object.getString("body"));
            if (array != null) {
                list = new ArrayList<Map<String, String>>();
                for (int i = 0; i < array.size(); i++) {
                    Map<String, String> map = new HashMap<String, String>();
                    // object is reused for each notice. This works because the envelope is not
                    // read again once body has been taken.
                    object = array.getJSONObject(i);
                    map.put("id", object.getString("id"));
                    map.put("time", object.getString("time"));
                    map.put("des", object.getString("des"));
                    map.put("nickname", object.getString("nickname"));
                    map.put("userid", object.getString("userid"));
                    map.put("clubid", object.getString("clubid"));
                    list.add(map);
                }
            }
        }
        return list;
    }

    /**
     * Keeps only two fields per entry, exposing bookid as id and imgname as img.
     */
    public static List<Map<String, String>> parseBookImages(String response) {
        List<Map<String, String>> list = null;
        com.alibaba.fastjson.JSONObject object = JSON.parseObject(response);
        if (object.getString("result").equals("1")) {
            JSONArray array = JSONArray.parseArray(object.getString("body"));
            if (array != null) {
                list = new ArrayList<Map<String, String>>();
                for (int i = 0; i < array.size(); i++) {
                    Map<String, String> map = new HashMap<String, String>();
                    object = array.getJSONObject(i);
                    map.put("id", object.getString("bookid"));
                    map.put("img", object.getString("imgname"));
                    list.add(map);
                }
            }
        }
        return list;
    }


}
