/*
 * Drives the venue screens against the test server's store. venuesList pads the store to at least
 * 14 venues, signs in, opens entry 3 of the centre's grid and waits for the first 10 rows. Every
 * test starts from it, then checks row text, loading the rest through the footer and resetting
 * with a pull-down, the type and area filter popup with its empty-result toast, and the details
 * screen with its call prompt and map.
 */
package com.garletra.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import org.junit.Test;

/** J45–J46: venues from the personal centre's grid, their details, the call prompt and the map. */
public class VenueJobsTest extends AppTestBase {

	/** Set-up data: enough venues for a second page (venues have no endpoint that creates them). */
	private static void venues() {
		JSONArray all = server.store.venues;
		synchronized (server.store) {
			// Starts at the current size, so a store already holding 14 or more is left alone;
			// with 5 venues, i runs 5 to 13, adding ids "95" to "913".
			for (int i = all.size(); i < 14; i++)
				all.add(new JSONObject(true).fluentPut("id", "9" + i).fluentPut("name", "补充场馆" + i).fluentPut("type", "9")
						.fluentPut("area", "白云区").fluentPut("address", "补充路" + i).fluentPut("imgs", new JSONArray()));
		}
	}

	private static VenuesList venuesList() {
		venues();
		signIn("场馆用户");
		VenuesList list = (VenuesList) grid(centre(), 3);
		// A first page holds 10 rows, which is why the store is padded to 14: without it there
		// would be no second page for the footer.
		waitFor(() -> list.adapter.getCount() == 10);
		return list;
	}

	@Test
	public void browseLoadMoreAndRefresh() {
		VenuesList list = venuesList();
		// Read after venuesList, so it already includes the padded venues.
		int total = server.store.venues.size();
		View row = list.adapter.getView(0, null, list.venueListView);
		assertEquals("天河体育中心网球场", text(row, R.id.venuesnaName));
		assertEquals("网球", text(row, R.id.venuesType));
		assertEquals("天河区", text(row, R.id.venuesArea));
		assertEquals("地点：天河路299号", text(row, R.id.venuesAddress));

		ListView view = list.venueListView;
		View footer = footer(view);
		assertEquals("查看更多", ((TextView) footer).getText().toString());
		footer.performClick();
		// One footer click loads every remaining venue, and the loop then checks that they come in
		// the store's order.
		waitFor(() -> list.adapter.getCount() == total);
		for (int i = 0; i < total; i++)
			assertEquals(server.store.venues.getJSONObject(i).getString("name"), list.venues.get(i).getName());

		pullDown(view);
		// A pull-down reloads from the first page, so the count falls back to 10.
		waitFor(() -> list.adapter.getCount() == 10);
	}

	@Test
	public void filterByTypeAndArea() {
		// Called ahead of venuesList so the area data is in place before the list and its filter
		// popup open.
		loadAreas();
		VenuesList list = venuesList();
		filter(list, "网球", "天河区");
		waitFor(() -> list.adapter.getCount() == 1);
		assertEquals("天河体育中心网球场", list.venues.get(0).getName());

		filter(list, "篮球", "天河区");
		// With no "篮球" venue in "天河区", the list shows a toast and is left empty instead of keeping
		// the earlier row.
		waitFor(() -> "暂无数据".equals(toast()));
		assertEquals(0, list.adapter.getCount());
	}

	/** The title's ⋯ popup: a type, an area, then "完成". */
	private static void filter(VenuesList list, String type, String area) {
		click(list, R.id.searchButton);
		View popup = popup();
		button(popup, type).performClick();
		button(popup, area).performClick();
		popup.findViewById(R.id.filtrate_complete).performClick();
	}

	@Test
	public void detailsCallAndMap() {
		VenuesList list = venuesList();
		// ListView position 1 opens the venue that adapter row 0 shows, so one list item sits
		// ahead of the adapter's rows.
		list.venueListView.performItemClick(null, 1, 0);
		VenuesDetails details = (VenuesDetails) follow(list);
		waitFor(() -> text(details, R.id.vd_name).equals("天河体育中心网球场"));
		assertEquals("类型：网球", text(details, R.id.vd_type));
		assertEquals("室外硬地网球场8片，夜间灯光。", text(details, R.id.dv_des));
		assertEquals("陈先生", text(details, R.id.dv_contacts));
		assertEquals("天河路299号", text(details, R.id.dv_address));
		assertEquals(2, ((ViewPager) details.findViewById(R.id.vd_page)).getAdapter().getCount());

		click(details, R.id.dingchang);
		// Confirming this dialog is what starts the ACTION_CALL intent checked next.
		press("是否拨号：13800000001", DialogInterface.BUTTON_POSITIVE);
		Intent call = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800000001", call.getDataString());

		click(details, R.id.dv_positioning);
		MapView map = follow(details).findViewById(R.id.mapsView);
		// GeoPoint takes millionths of a degree, so 23.1377 becomes about 23137700, and the int
		// cast drops any fraction.
		GeoPoint venue = new GeoPoint((int) (23.1377 * 1E6), (int) (113.3245 * 1E6));
		assertEquals(venue, ((ItemizedOverlay) map.getOverlays().get(0)).getItem(0).getPoint());
		assertEquals(venue, map.getController().getCenter());
	}
}
