package com.garletra.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.garletra.sa.config.AppConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J45–J46: venues from the personal centre's grid, their details, the call prompt and the map. */
public class VenueJobsTest extends AppTestBase {

	/** Set-up data: enough venues for a second page (venues have no endpoint that creates them). */
	private static int venues() {
		JSONArray all = server.store.venues;
		synchronized (server.store) {
			for (int i = all.size(); i < 14; i++)
				all.add(new JSONObject(true).fluentPut("id", "9" + i).fluentPut("name", "补充场馆" + i).fluentPut("type", "9")
						.fluentPut("area", "白云区").fluentPut("address", "补充路" + i).fluentPut("imgs", new JSONArray()));
		}
		return all.size();
	}

	private static VenuesList venuesList() {
		venues();
		signIn("场馆用户");
		VenuesList list = (VenuesList) CentreJobsTest.grid(CentreJobsTest.centre(), 3);
		waitFor(() -> list.adapter.getCount() == 11);
		return list;
	}

	@Test
	public void browseLoadMoreAndRefresh() {
		VenuesList list = venuesList();
		int total = server.store.venues.size();
		View row = list.adapter.getView(0, null, list.venueListView);
		assertEquals("天河体育中心网球场", ((TextView) row.findViewById(R.id.venuesnaName)).getText().toString());
		assertEquals("网球", ((TextView) row.findViewById(R.id.venuesType)).getText().toString());
		assertEquals("天河区", ((TextView) row.findViewById(R.id.venuesArea)).getText().toString());
		assertEquals("地点：天河路299号", ((TextView) row.findViewById(R.id.venuesAddress)).getText().toString());

		ListView view = list.venueListView;
		View footer = view.getAdapter().getView(view.getAdapter().getCount() - 1, null, view);
		assertEquals("查看更多", ((TextView) footer).getText().toString());
		footer.performClick();
		// the second page starts at row 11 again (the app's paging), so it adds total - 10 rows
		waitFor(() -> list.adapter.getCount() == 11 + total - 10);
		assertEquals(server.store.venues.getJSONObject(total - 1).getString("name"), list.venues.get(list.venues.size() - 1).getName());

		pullDown(view);
		waitFor(() -> list.adapter.getCount() == 11);
	}

	private static void pullDown(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 200, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 500, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 10, 500, 0));
	}

	@Test
	public void filterByTypeAndArea() {
		if (AppConfig.tempImages == null) {
			open(LogoActivity.class);
			waitFor(() -> AppConfig.tempImages != null);
		}
		VenuesList list = venuesList();
		filter(list, "网球", "天河区");
		waitFor(() -> list.adapter.getCount() == 1);
		assertEquals("天河体育中心网球场", list.venues.get(0).getName());

		filter(list, "篮球", "天河区");
		waitFor(() -> "暂无数据".equals(toast()));
	}

	/** The title's ⋯ popup: a type, an area, then "完成". */
	private static void filter(VenuesList list, String type, String area) {
		click(list, R.id.searchButton);
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		button(popup, type).performClick();
		button(popup, area).performClick();
		popup.findViewById(R.id.filtrate_complete).performClick();
	}

	private static Button button(View v, String text) {
		if (v instanceof Button && ((Button) v).getText().toString().equals(text))
			return (Button) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				Button b = button(((ViewGroup) v).getChildAt(i), text);
				if (b != null)
					return b;
			}
		return null;
	}

	@Test
	public void detailsCallAndMap() {
		VenuesList list = venuesList();
		list.venueListView.performItemClick(null, 1, 0);
		VenuesDetails details = (VenuesDetails) follow(list);
		waitFor(() -> text(details, R.id.vd_name).equals("天河体育中心网球场"));
		assertEquals("类型：网球", text(details, R.id.vd_type));
		assertEquals("室外硬地网球场8片，夜间灯光。", text(details, R.id.dv_des));
		assertEquals("陈先生", text(details, R.id.dv_contacts));
		assertEquals("天河路299号", text(details, R.id.dv_address));
		assertEquals(2, ((ViewPager) details.findViewById(R.id.vd_page)).getAdapter().getCount());

		click(details, R.id.dingchang);
		CentreJobsTest.press("是否拨号：13800000001", DialogInterface.BUTTON_POSITIVE);
		Intent call = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800000001", call.getDataString());

		click(details, R.id.dv_positioning);
		MapView map = follow(details).findViewById(R.id.mapsView);
		GeoPoint venue = new GeoPoint((int) (23.1377 * 1E6), (int) (113.3245 * 1E6));
		assertEquals(venue, ((ItemizedOverlay) map.getOverlays().get(0)).getItem(0).getPoint());
		assertEquals(venue, map.getController().getCenter());
	}
}
