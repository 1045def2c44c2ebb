/*
 * Shows a list of competitions fetched from the server in an XListView with refreshing turned off;
 * GameResponseHandler receives the reply and GameItemClickListener handles taps.
 */
package com.garletra.app.ui;

import android.os.Bundle;
import android.widget.AdapterView;

import com.garletra.sa.adapter.GameAdapter;
import com.garletra.sa.config.AppConfig;
import com.garletra.sa.widget.XListView;

import java.util.List;

public class GameActivity extends BaseActivity {
	List gameList = null;
	GameAdapter gameAdapter;
	private XListView gameListView;

	private void initViews(){
		this.setTitleText("赛事");
		this.showBackButton();

		gameAdapter = new GameAdapter(context);
		gameListView = (XListView) findViewById(R.id.game_list);
		gameListView.setOnItemClickListener(itemClickListener);
		// Both pull-to-refresh and load-more are off, so loadGames fills the list only once.
		gameListView.setPullRefreshEnable(false);
		gameListView.setPullLoadEnable(false);
		gameListView.setAdapter(gameAdapter);
	}

	private void loadGames() {
		this.httpClient.post(AppConfig.competitionsUrl,
				new GameResponseHandler(this));
	}

	/**
	 * Initialized with the object, before onCreate runs, so it is already set when initViews
	 * attaches it.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new GameItemClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.addContentLayout(R.layout.game_activity);
		initViews();
		loadGames();
	}
}
