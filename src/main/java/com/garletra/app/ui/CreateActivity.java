/*
 * Builds and submits an event-creation form. onCreate requests the user's own clubs and the
 * template list, wires up the form views, and may load one template, whose fields fillForm copies
 * into the inputs. Picker dialogs for date, time, type, area and platform pass their results to
 * small listener classes that share this activity's fields. On the confirm button,
 * validateAndSubmit copies every input into the twelve-slot formValues array, checks the times,
 * and either posts at once or asks first through a dialog; submitActivity turns formValues into
 * request parameters. Camera captures and gallery picks add image paths to imageAdapter through
 * onActivityResult.
 */
package com.garletra.app.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.loopj.android.http.RequestParams;
import com.garletra.sa.adapter.ImageGridAdapter;
import com.garletra.sa.adapter.TemplateAdapter;
import com.garletra.sa.config.AppConfig;
import com.garletra.sa.image.ImageUtils;
import com.garletra.sa.model.ActivityTemplate;
import com.garletra.sa.model.Club;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CreateActivity extends BaseActivity {
	private Intent captureIntent;
	private PopupWindow popupWindow;
	private ArrayList imagePaths;
	private ImageGridAdapter imageAdapter;
	private LinearLayout startDateLayout, startTimeLayout, endTimeLayout,
			areaLayout, platformLayout;
	List clubList;
	/**
	 * Set to a new MediaStore row before the camera starts, or replaced by the picked URI for
	 * gallery results; onActivityResult converts whichever value is current into a path.
	 */
	private Uri imageUri;

	String startDate, startTime, typeCode;
	private String clubId;
	EditText addressInput, activityNameInput, contactsPhoneInput, partyContentInput; // 详细地址
	EditText activityNumInput; // 预计参与人数
	TextView platformText;
	TextView startDateText; // 开始日期
	TextView startTimeText; // 开始时间
	TextView endTimeText; // 结束时间
	private TextView partyMoneyText;
	TextView areaText;
	TextView activityTypeText;
	Button templateButton;
	private final String saveActivityUrl = "appactivity/saveActivityInfo.action",
			getOwnClubUrl = "appclub/getOwnCreateClub.action";
	String[] typeArray, platformArray; // 活动类型的对应数组
	/**
	 * activityType and selectedAreaIndex are the preselected rows of their dialogs.
	 * selectedClubIndex is offset by one against clubList: 0 means no club from the list, and 3
	 * picks clubList.get(2).
	 */
	int activityType = 0, selectedAreaIndex = 0, selectedClubIndex = 0;
	/**
	 * Taken from the "save" intent extra; only the exact value "no" makes validateAndSubmit post
	 * straight away, without the confirmation dialog.
	 */
	String saveFlag = null;
	/**
	 * Set by onClick just before showTimePicker, because one time dialog serves both the start and
	 * the end field.
	 */
	boolean isStartTime;
	/**
	 * validateAndSubmit refills slots 0 to 9 and slot 11 from the views; in this class, slot 10
	 * (the platform id) is set only by fillForm. submitActivity sends the slots in order as title,
	 * phone, des, tdate, startRuntime, endRuntime, activitCharege, address, area, activitypeople,
	 * showlocation and type.
	 */
	String[] formValues = new String[12];
	List templateList = null;
	private String showLocation;
	private TextWatcher addressWatcher = new AddressTextWatcher(this);

	/**
	 * Copies a loaded template into the inputs. The type code and club id go into fields rather
	 * than views, and the platform id goes straight into formValues[10], because validateAndSubmit
	 * never reads those three from the screen.
	 */
	void fillForm(ActivityTemplate template) {
		activityNameInput.setText(template.getName());
		contactsPhoneInput.setText(template.getPhone());
		activityNumInput.setText(template.getNum());
		typeCode = template.getType();
		activityTypeText.setText(ImageUtils.getSportName(typeCode));
		partyContentInput.setText(template.getContent());
		partyMoneyText.setText(template.getMoney());
		areaText.setText(template.getArea());
		addressInput.setText(template.getAddress());
		platformText.setText(template.getPlatform());
		clubId = template.getClubId();
		formValues[10] = template.getPlatformId();
	}

	/**
	 * Asks the server for one template by id; TemplateInfoHandler receives the reply.
	 */
	void loadTemplate(String templateId) {
		RequestParams params = new RequestParams();
		params.put("activityTempleId", templateId);
		httpClient.post(AppConfig.activityTempleInfoUrl, params,
				new TemplateInfoHandler(this));
	}

	/**
	 * Posts formValues as the activity form, passing isSaveForTemple through unchanged;
	 * validateAndSubmit sends "0" when saveFlag is "no". Call only after validateAndSubmit has
	 * filled and checked formValues, because formValues[10] is dereferenced here.
	 */
	final void submitActivity(String isSaveForTemple) {
		RequestParams params = new RequestParams();
		params.put("userid", AppConfig.userId);
		params.put("title", formValues[0]);
		params.put("phone", formValues[1]);
		params.put("Qq", "");
		params.put("des", formValues[2]);
		params.put("tdate", formValues[3]);
		params.put("startRuntime", formValues[4]);
		params.put("endRuntime", formValues[5]);
		params.put("activitCharege", formValues[6]);
		params.put("address", formValues[7]);
		params.put("area", formValues[8]);
		params.put("activitypeople", formValues[9]);
		params.put("showlocation", formValues[10]);
		params.put("type", formValues[11]);
		params.put("isSaveForTemple", isSaveForTemple);
		try {
			// Platform id "0" sends no clubid at all. Any other value sends one: taken from
			// clubList when a club row was chosen (selectedClubIndex 1 gives clubList.get(0)), or
			// else the clubId left by fillForm.
			if (formValues[10].equals("0")) {
				showLocation = "0";
			} else {
				showLocation = "1";
				if (selectedClubIndex > 0) {
					clubId = ((Club) clubList.get(selectedClubIndex - 1))
							.getClubId();
					params.put("clubid", clubId);
				} else {
					params.put("clubid", clubId);
				}
			}
		} catch (Exception e) {

			// A failure while picking the club, such as a null clubList or an index past its end,
			// is logged, and the request is not sent.
			e.printStackTrace();
			return;
		}
		this.httpClient.post(AppConfig.serverBase
				+ saveActivityUrl, params,
				new CreateResultHandler(this));
	}

	/**
	 * Binds the form views, routes the clickable rows and the template button to onClick, and
	 * attaches a watcher to each text input. It ends by loading a template when the launching
	 * intent carries a "templateID" extra.
	 */
	private void initViews() {
		setTitleText("发起活动");
		this.showBackButton();
		this.setRightButtonIcon(R.drawable.ok);

		typeArray = this.getResources().getStringArray(R.array.type_array);

		templateButton = (Button) findViewById(R.id.templateButton);
		addressInput = (EditText) findViewById(R.id.address);
		addressInput.addTextChangedListener(addressWatcher);
		activityNumInput = (EditText) findViewById(R.id.activity_num);
		activityNameInput = (EditText) findViewById(R.id.ca_name);
		contactsPhoneInput = (EditText) findViewById(R.id.contacts_phone);
		partyContentInput = (EditText) findViewById(R.id.party_content);
		areaText = (TextView) findViewById(R.id.ca_area);
		partyMoneyText = (TextView) findViewById(R.id.party_money);
		platformText = (TextView) findViewById(R.id.ca_platform);
		startDateText = (TextView) findViewById(R.id.start_date2);
		startTimeText = (TextView) findViewById(R.id.start_time_text);
		endTimeText = (TextView) findViewById(R.id.end_time_text);
		activityTypeText = (TextView) findViewById(R.id.activity_type);

		areaLayout = (LinearLayout) findViewById(R.id.caareaLayout);
		platformLayout = (LinearLayout) findViewById(R.id.platformLayout);
		startDateLayout = (LinearLayout) findViewById(R.id.start_date);
		startTimeLayout = (LinearLayout) findViewById(R.id.start_time);
		endTimeLayout = (LinearLayout) findViewById(R.id.end_time);

		areaLayout.setOnClickListener(this);
		platformLayout.setOnClickListener(this);
		startDateLayout.setOnClickListener(this);
		startTimeLayout.setOnClickListener(this);
		endTimeLayout.setOnClickListener(this);
		templateButton.setOnClickListener(this);

		// imagePaths backs imageAdapter; onActivityResult appends to it through the adapter.
		imagePaths = new ArrayList();
		imageAdapter = new ImageGridAdapter(context, imagePaths);

		findViewById(R.id.typeLayout).setOnClickListener(this);

		activityNumInput = (EditText) findViewById(R.id.activity_num);
		activityNumInput.addTextChangedListener(new PeopleNumTextWatcher(this));
		activityNameInput = (EditText) findViewById(R.id.ca_name);
		activityNameInput.addTextChangedListener(new CaptionTextWatcher(this));   
		contactsPhoneInput = (EditText) findViewById(R.id.contacts_phone);
		contactsPhoneInput.addTextChangedListener(new PhoneTextWatcher(this));
		partyContentInput = (EditText) findViewById(R.id.party_content);
		partyContentInput.addTextChangedListener(new DescriptionTextWatcher(this));

		String tempIDString = getIntent().getStringExtra("templateID");
		saveFlag = getIntent().getStringExtra("save");
		if (tempIDString != null) {
			loadTemplate(tempIDString);
		}
	}

	/**
	 * Fetches the user's template list for showTemplateDialog; the reply goes to
	 * TemplateBriefsHandler.
	 */
	private void loadTemplateList() {
		RequestParams params = new RequestParams();
		params.put("userid", AppConfig.userId);
		this.httpClient.post(AppConfig.activityTempleUrl, params,
				new TemplateBriefsHandler(this));
	}

	/**
	 * Fetches the clubs the user created; the reply goes to PlatformListHandler, and
	 * showPlatformDialog and submitActivity read clubList.
	 */
	private void loadClubs() {
		RequestParams params = new RequestParams();
		params.put("userid", AppConfig.userId);
		this.httpClient.post(AppConfig.serverBase
				+ getOwnClubUrl, params,
				new PlatformListHandler(this));
	}

	/**
	 * Lists templateList in a dialog; the item listener is given both the dialog and the adapter
	 * that holds those items.
	 */
	private void showTemplateDialog() {
		TemplateAdapter adapter = new TemplateAdapter(context);
		LinearLayout dialogLine = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.dialog_template_list, null);
		ListView typeList = (ListView) dialogLine.findViewById(R.id.dialog_list);
		adapter.addItems(templateList);
		typeList.setAdapter(adapter);
		AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogLine)
				.create();
		dialog.show();
		typeList.setOnItemClickListener(new TemplateDialogItemListener(this, dialog, adapter));

	}

	/**
	 * Opens on today's date. Calendar.MONTH is zero-based, the same convention DatePickerDialog
	 * takes, so no adjustment is needed.
	 */
	private void showDatePicker() {
		Calendar calendar = Calendar.getInstance();
		new DatePickerDialog(context, new DateSetListener(this),
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH)).show();
	}

	/**
	 * Shows a 24-hour TimePicker inside an alert. TimeChangedListener follows the wheel and
	 * TimeSelectConfirmListener handles the OK button, with isStartTime already set by onClick.
	 */
	private void showTimePicker() {
		TimePicker timePicker = new TimePicker(context);
		timePicker.setIs24HourView(true);
		timePicker.setOnTimeChangedListener(new TimeChangedListener(this));
		new AlertDialog.Builder(context).setTitle("时间选择")
				.setView(timePicker)
				.setPositiveButton("确定", new TimeSelectConfirmListener(this))
				.setNegativeButton("取消", null).show();
	}

	/**
	 * Single-choice list over typeArray with activityType as the checked row; the listeners read
	 * the choice, and nothing is returned here.
	 */
	private void showTypeDialog() {
		new AlertDialog.Builder(context).setTitle("活动类型")
				.setSingleChoiceItems(typeArray, activityType, new TypeSelectListener(this))
				.setPositiveButton("确定", new TypeConfirmListener(this))
				.setNegativeButton("取消", null).show();
	}

	/**
	 * Opens nothing when AppConfig.areaNames is null or empty, so the area row then has no effect.
	 */
	private void showAreaDialog() {
		if(AppConfig.areaNames !=null && AppConfig.areaNames.length>0){
		new AlertDialog.Builder(context).setTitle("区域选择")
				.setSingleChoiceItems(AppConfig.areaNames, selectedAreaIndex, new AreaSelectListener(this))
				.setPositiveButton("确定", new AreaConfirmListener(this))
				.setNegativeButton("取消", null).show();
		}
	}

	/**
	 * Without a club list, the only choice is a single public-platform entry; otherwise the dialog
	 * shows whatever platformArray already holds. Row 0 is the checked item each time the dialog
	 * opens.
	 */
	private void showPlatformDialog() {
		if (clubList == null) {
			platformArray = new String[1];
			platformArray[0] = "公众平台";
		}
		new AlertDialog.Builder(context).setTitle("平台选择")
				.setSingleChoiceItems(platformArray, 0, new PlatformSelectListener(this))
				.setPositiveButton("确定", new PlatformConfirmListener(this))
				.setNegativeButton("取消", null).show();

	}

	/**
	 * Copies the views into formValues, then stops while any of the twelve slots is null or empty.
	 * This includes slots 10 and 11, which must already have been set by a template or a
	 * selection.
	 */
	private void validateAndSubmit() {
		formValues[0] = activityNameInput.getText().toString();
		formValues[1] = contactsPhoneInput.getText().toString();
		formValues[2] = partyContentInput.getText().toString();
		formValues[3] = startDateText.getText().toString();
		formValues[4] = startTimeText.getText().toString();
		formValues[5] = endTimeText.getText().toString();
		formValues[6] = partyMoneyText.getText().toString();
		formValues[7] = addressInput.getText().toString();
		formValues[8] = areaText.getText().toString();
		formValues[9] = activityNumInput.getText().toString();
		formValues[11] = typeCode;
		for (String field : formValues) {
			if (TextUtils.isEmpty(field)) {
				showToast("请完善信息！");
				return;
			}
		}

		// compareDateTime on the date, start and end decides the outcome: 1 means the end is
		// earlier and 0 means the times are equal, and both only show a message. Any other result
		// goes on to submit.
		if (ImageUtils.compareDateTime(formValues[3], formValues[4],
				formValues[5]) == 1) {
			showToast("结束时间不能小于开始时间");
		} else if (ImageUtils.compareDateTime(formValues[3], formValues[4],
				formValues[5]) == 0) {
			showToast("开始时间不能和结束时间相同");
		} else if (saveFlag != null && (saveFlag.equals("no"))) {
			submitActivity("0");
		} else {
			alertBuilder.setTitle("温馨提示！");
			alertBuilder.setMessage(this.getString(R.string.hint2));
			alertBuilder.setPositiveButton(this.getString(R.string.confirm),
					new PublicPostListener(this));
			alertBuilder.setNegativeButton(this.getString(R.string.cancel),
					new PrivatePostListener(this));
			alertBuilder.show();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled. Gallery results (request 1) replace imageUri with the
		// returned data; camera results (request 2) keep the MediaStore row created in onClick,
		// where the camera wrote its output.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				if (data != null) {
					imageUri = data.getData();
				}
			}
			String uriString = ImageUtils.getPathFromUri(this, imageUri);
			imageAdapter.addPath(uriString);
			imageAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.phone_layout:
			popupWindow.dismiss();
			// Request code 2 marks a camera capture. An empty MediaStore row is inserted first and
			// passed as EXTRA_OUTPUT, so the photo is written to imageUri.
			captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 调用照相机
			ContentValues values = new ContentValues();
			imageUri = getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			startActivityForResult(captureIntent, 2);
			break;
		case R.id.self_help:
			popupWindow.dismiss();
			// Request code 1 marks a gallery pick; its URI arrives in the result Intent.
			captureIntent = new Intent(Intent.ACTION_PICK);// 调用图库
			captureIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							"image/*");
			startActivityForResult(captureIntent, 1);
			break;
		case R.id.templateButton:
			this.showTemplateDialog();
			break;
		case R.id.start_date:
			this.showDatePicker();
			break;
		case R.id.start_time:
			isStartTime = true;
			this.showTimePicker();
			break;
		case R.id.end_time:
			isStartTime = false;
			this.showTimePicker();
			break;
		case R.id.typeLayout:
			this.showTypeDialog();
			break;
		case R.id.caareaLayout:
			this.showAreaDialog();
			break;
		case R.id.platformLayout:
			this.showPlatformDialog();
			break;
		case R.id.back_but:
			this.finish();
			break;
		case R.id.searchButton:
			this.validateAndSubmit();
			break;
		}
	}

	/**
	 * Sends the club request before the views exist and the template list request after them; the
	 * replies arrive asynchronously through their handlers.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.addContentLayout(R.layout.create_activity);
		loadClubs();
		initViews();
		loadTemplateList();
	}

}
