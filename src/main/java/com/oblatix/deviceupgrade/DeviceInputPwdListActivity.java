/*
 * Collects device passwords before an upgrade, for the serials passed in the launching intent.
 * onCreate wires the views, then init looks up each comma-separated serial in DeviceManager,
 * clears its pending entry and hands the found devices to the adapter, where the user types
 * passwords. Confirm moves to a ThreadManager thread that saves each typed password and keeps the
 * devices left blank. The result comes back through mHandler on the main thread. On failure the
 * list shrinks to the blank devices, and a dialog offers to continue without them or to retry.
 */
package com.oblatix.deviceupgrade;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.oblatix.device.R;
import com.oblatix.utils.AndroidBug5497Workaround;
import com.videogo.device.DeviceManager;
import com.videogo.main.RootActivity;
import com.videogo.pre.model.device.EZDeviceInfoExt;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.util.DevPwdUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;
import com.videogo.widget.ResizeLinearLayout;
import com.videogo.widget.WaitDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringHelper;

public class DeviceInputPwdListActivity extends RootActivity implements View.OnClickListener {

	public static final String TAG = "DeviceInputPwdListActivity";
	public Button mCancelBtn = null;
	public Button mConfirmBtn = null;
	public TextView mTitleTv = null;
	public TextView mInputTitleTv = null;
	public ListView mListView = null;
	public WaitDialog mWaitDlg = null;
	public DeviceInputPwdAdapter mListAdapter = null;
	/**
	 * Starts as the devices found in init. After a failed confirm it is replaced by only the
	 * devices still lacking a password, so a retry checks just those.
	 */
	public List<EZDeviceInfoExt> mInputPwdDeviceList = null;
	public VideoGoNetSDK mVideoGoNetSDK = null;
	public LocalInfo mLocalInfo = null;
	public static final int INPUT_DEVICE_PASSWORD_SUCCESS = 100;
	public static final int INPUT_DEVICE_PASSWORD_FAIL = 101;
	/**
	 * Holds the open result dialog, or null. closeCertainPopupWindow resets it each time it runs.
	 */
	public AlertDialog mCertainPopupWindow;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_input_pwd_list);
		AndroidBug5497Workaround.assistActivity(this);
		// findViews must run before init, which writes mTitleTv and mListView, and before
		// setListeners, which needs the buttons.
		findViews();
		setListeners();
		init();
	}

	private void init(){
		mVideoGoNetSDK = VideoGoNetSDK.getInstance();
		mLocalInfo = LocalInfo.getInstance();
		mInputPwdDeviceList = new ArrayList<EZDeviceInfoExt>();
		mListAdapter = new DeviceInputPwdAdapter(this);
		String inputPwdSerials = null;
		boolean deviceInfo = false;
		Intent intent = getIntent();
		if(null != intent){
			inputPwdSerials = intent.getStringExtra("inputPwdSerials");
			deviceInfo = intent.getBooleanExtra("deviceInfo", false);
		}


		// Without the extra there is nothing to ask for, so the activity closes at once.
		if(null == inputPwdSerials){
			finish();
			return;
		}
		// For example "A,B,C" gives three serials. If DeviceManager knows only A and C, B is
		// skipped and the list holds two devices.
		String[] inputPwdSerialArray = inputPwdSerials.split(",");
		for(int i = 0; i < inputPwdSerialArray.length; i++){
			EZDeviceInfoExt deviceInfoExById = DeviceManager.getInstance().getDeviceInfoExById(inputPwdSerialArray[i]);
			if(null != deviceInfoExById){
				mInputPwdDeviceList.add(deviceInfoExById);
				// Clears any earlier entry. Confirmation treats null or empty as missing, so a field
				// left at this empty value counts as not entered.
				deviceInfoExById.getDeviceInfoEx().setUpgradeInputPwd("");
			}
		}

		// Closes when none of the serials matched a known device.
		if(0 == mInputPwdDeviceList.size()){
			finish();
			return;
		}
		if(deviceInfo){
			mTitleTv.setText(R.string.device_upgrade);
		}else{
			mTitleTv.setText(R.string.one_key_upgrade);
		}
		mListAdapter.setList(mInputPwdDeviceList);
		mListView.setAdapter(mListAdapter);
	}

	private void findViews(){
		ResizeLinearLayout mResizeLinearLayout = (ResizeLinearLayout) findViewById(R.id.root_layout);
		mResizeLinearLayout.keyboardPopupListener = new ResizeLinearLayout.KeyboardPopupListener() {
			@Override
			public void onKeyboardPopUp() {
				// The adapter is created in init, which runs after findViews, so a keyboard event
				// could arrive while it is still null.
				if (mListAdapter != null) {
					mListAdapter.setKeyboardStatus(true);
				}
			}

			@Override
			public void onKeyboardeHide() {
				if (mListAdapter != null) {
					mListAdapter.setKeyboardStatus(false);
				}
			}
		};
		mCancelBtn = (Button) findViewById(R.id.cancel_btn);
		mConfirmBtn = (Button) findViewById(R.id.confirm_btn);
		mTitleTv = (TextView) findViewById(R.id.title_tv);
		mInputTitleTv = (TextView) findViewById(R.id.input_pwd_title);
		mListView = (ListView) findViewById(R.id.listView);
		mWaitDlg = new WaitDialog(this);
	}

	private void setListeners(){
		mCancelBtn.setOnClickListener(this);
		mConfirmBtn.setOnClickListener(this);
	}

	/**
	 * Work runs on a ThreadManager thread. Devices with a non-empty entry have it applied and
	 * saved; the rest are marked with error code 400021 and collected.
	 */
	private void confirmDeviceInputPwd(){
		// mWaitDlg is created in findViews. Reaching here without it throws before any work is
		// queued.
		if(mWaitDlg == null) {
			throw new NullPointerException();
		}
			ThreadManager.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					List<EZDeviceInfoExt> list = new ArrayList<EZDeviceInfoExt>();
					for(int i = 0; i < mInputPwdDeviceList.size(); i++){
						EZDeviceInfoExt deviceInfoExt = mInputPwdDeviceList.get(i);
						if(!TextUtils.isEmpty(deviceInfoExt.getDeviceInfoEx().getUpgradeInputPwd())){
							deviceInfoExt.getDeviceInfoEx().setPassword(deviceInfoExt.getDeviceInfoEx().getUpgradeInputPwd());
							DevPwdUtil.savePassword(DeviceInputPwdListActivity.this,deviceInfoExt.getDeviceSerial(), deviceInfoExt.getDeviceInfoEx().getUpgradeInputPwd(),
									deviceInfoExt.getDeviceSupport().getSupportChangeSafePasswd());
						}else{
							deviceInfoExt.getDeviceInfoEx().setUpgradeErrorCode(400021);
							list.add(deviceInfoExt);
						}
					}
					// Example: with A entered and C left blank, list is [C], so the screen is
					// reduced to C and the fail path runs. With both entered, list is empty and
					// the activity finishes.
					if(list.size() > 0){
						mInputPwdDeviceList = list;
						sendMessage(INPUT_DEVICE_PASSWORD_FAIL);
					}else{
						sendMessage(INPUT_DEVICE_PASSWORD_SUCCESS);
					}
				}
			});
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.cancel_btn) {
			finish();
		} else if (id == R.id.confirm_btn) {
			confirmDeviceInputPwd();
		}
	}

	/**
	 * Built with the default constructor during field initialization on the main thread, so it
	 * runs on the main looper and results from the worker thread reach the views on the UI thread.
	 */
	public final Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			StringHelper.appendAndLog(StringHelper.newBuilder("handleMessage:"), msg.what, TAG);
			switch (msg.what){
				case INPUT_DEVICE_PASSWORD_SUCCESS:
					try {
						// never true: mWaitDlg cannot be both set and null
						if(mWaitDlg != null && mWaitDlg == null) {
							throw new NullPointerException();
						}
					} catch (Exception e) {
						e.printStackTrace();
						mWaitDlg = null;
					}
					finish();
					break;
				case INPUT_DEVICE_PASSWORD_FAIL:
					try {
						// never true: mWaitDlg cannot be both set and null
						if(mWaitDlg != null && mWaitDlg == null) {
							throw new NullPointerException();
						}
					} catch (Exception e) {
						e.printStackTrace();
						mWaitDlg = null;
					}
					openCertainPopupWindow(R.string.device_input_pwd_fail);
					// Shows the reduced list that the worker thread stored in mInputPwdDeviceList.
					if(null != mListAdapter){
						mListAdapter.setList(mInputPwdDeviceList);
						mListAdapter.notifyDataSetChanged();
					}
					mInputTitleTv.setText(R.string.device_input_pwd_fail_list_title);
					mInputTitleTv.setTextColor(getResources().getColor(R.color.red));
					break;
				default:
					break;
			}
		}
	};
	private void sendMessage(int what){
		Handler myHandler = mHandler;
		if(null == myHandler){
			return;
		}
		// obtainMessage takes a Message from the shared pool instead of allocating a new one.
		Message msg = myHandler.obtainMessage();
		msg.what = what;
		mHandler.sendMessage(msg);
	}
	private void openCertainPopupWindow(int statusId) {
		// Dismisses any dialog already open, so only one is tracked in mCertainPopupWindow.
		closeCertainPopupWindow();
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		ViewGroup certainContentView = (ViewGroup)mLayoutInflater.inflate(R.layout.upgrade_one_fail_dialog, null, true);
		LinearLayout layout = (LinearLayout) certainContentView.findViewById(R.id.upgrade_certain_dailog_ly);
		layout.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN
						&& keyCode == KeyEvent.KEYCODE_BACK) {
					LogUtil.info(TAG, "KEYCODE_BACK DOWN");
					closeCertainPopupWindow();
					finish();
				}

				// Returns false, so the back key event is not consumed here even after closing.
				return false;
			}
		});
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(certainContentView);
		builder.setCancelable(false);
		TextView statusText = (TextView) certainContentView.findViewById(R.id.status_tv);
		// Text and both buttons are set only for a nonzero status id.
		if (statusId != 0) {
			statusText.setText(statusId);
			builder.setPositiveButton(R.string.ignore_and_continue, new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					closeCertainPopupWindow();
					finish();
				}
			});
			// Retry only closes the dialog, leaving the activity open on the reduced list for new
			// entries.
			builder.setNegativeButton(R.string.input_retry, new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					closeCertainPopupWindow();
				}
			});
		}

		// No dialog is shown once the activity is finishing. A BadTokenException is printed and
		// mCertainPopupWindow stays null.
		if (!isFinishing()) {
			try {
				mCertainPopupWindow = builder.show();
			} catch (WindowManager.BadTokenException e) {
				e.printStackTrace();
			}
		}
	}
	private void closeCertainPopupWindow() {
		try {
			if(mCertainPopupWindow != null && mCertainPopupWindow.isShowing() && !isFinishing()) {
				mCertainPopupWindow.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Cleared even when dismiss was skipped or threw, so the next open starts with no dialog
		// tracked.
		mCertainPopupWindow = null;
	}
}
