/*
 * Same binding, loading dialog and storage-permission flow as the regular base activity, shaped
 * for a splash screen. onCreate neither requests permissions nor enlists the activity, so
 * startWork runs only after a subclass calls getPermissons and both storage permissions are
 * granted. Denying the storage pair shows a dialog that leads to the settings page. Back from
 * settings, onResume either shows that dialog again or, with access now held, continues to
 * startWork.
 */
package com.seltetix.clear.base;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.afollestad.materialdialogs.MaterialDialog;
import com.seltetix.clear.R;
import com.seltetix.clear.ui.app.MyApp;
import com.seltetix.clear.uitl.DialogUtils;
import com.seltetix.clear.uitl.TextUitl;
import com.seltetix.clear.uitl.advert.AdManager;
import pub.devrel.easypermissions.EasyPermissions;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSplashActivity<T extends ViewBinding> extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
	public String PERMISSION_STORAGE_MSG = "请授予权限，否则影响部分使用功能";
	public int PERMISSION_STORAGE_CODE = 10001;
	public T viewBinding;
	public MaterialDialog mDialog;

	/**
	 * PERMS is both checked and requested; perList1 holds the same pair for comparing callback
	 * lists.
	 */
	String[] PERMS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
	private List<String> perList1;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The permission callbacks read perList1, so it is filled before anything can request
		// permissions.
		setListData();
		viewBinding = getViewbinding();
		setContentView(viewBinding.getRoot());
		mDialog = new MaterialDialog.Builder(this)
				.content(R.string.loading)
				.progress(true, 0)
				.build();
		// No permission request happens here, unlike the regular base; the subclass decides when
		// to call getPermissons.
		initParameters();
		setClick();
	}

	private void setListData() {
		perList1 = new ArrayList<>();
		perList1.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		perList1.add(Manifest.permission.READ_EXTERNAL_STORAGE);
	}

	public void getPermissons() {
		if (EasyPermissions.hasPermissions(this, PERMS)) {
			startWork();
		} else {
			EasyPermissions.requestPermissions(this, PERMISSION_STORAGE_MSG,
					PERMISSION_STORAGE_CODE, PERMS);
		}
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
		if (perms.containsAll(perList1)) {
			isShowRequstPer = false;
			startWork();
		}
	}

	@Override
	public void onPermissionsDenied(int requestCode, final List<String> perms) {
		if (perms != null && perms.size() > 0) {
			// Only a denial covering both storage permissions produces the dialog; any other
			// denied list is ignored.
			if (perms.containsAll(perList1)) {
				// Built once and reused; onResume also shows this instance when the user returns
				// from settings still without access.
				if (mDialogPer == null) {
					mDialogPer = DialogUtils.getBasePerDialog(this, getTitleString(perms), new DialogUtils.DialogClickListener() {
						@Override
						public void click(boolean isPositive) {
							if (isPositive) {
								// Opening settings, counting the trip and raising isShowRequstPer
								// lets onResume check the outcome when the activity comes back.
								getAppDetailSettingIntent(BaseSplashActivity.this);
								mDialogPer.dismiss();
								count++;
								isShowRequstPer = true;
							} else {
								if (isFinish || perms.size() != 1 || !perms.get(0).equals(Manifest.permission.READ_CONTACTS)) {
									finish();
								}
							}
						}
					});
				} else {
					mDialogPer.show();
				}
			}
		}
	}

	private Dialog mDialogPer;

	/**
	 * Its only caller passes a list already known to hold both storage permissions, so the
	 * storage-only text, with its storage term in red, is the one produced.
	 */
	private SpannableStringBuilder getTitleString(List<String> perms) {
		String msg;
		String hint;
		if (perms.containsAll(perList1)) {
			msg = "应用需要您授权存储空间，点击授权开启";
			hint = "存储空间";
		} else {
			msg = "应用需要您授权存储空间、电话，点击授权开启";
			hint = "存储空间、电话";
		}
		return TextUitl.setColor(msg, hint, getResources().getColor(R.color.color_FF0000));
	}

	private void getAppDetailSettingIntent(Context context) {
		Intent intent = new Intent();
		//下面这种方案是直接跳转到当前应用的设置界面。
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
		Uri uri = Uri.fromParts("package", context.getPackageName(), null);
		intent.setData(uri);
		startActivity(intent);

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwarding to EasyPermissions is what turns the raw result into the granted or denied
		// callback.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ad resources tied to this activity are released through AdManager when it is destroyed.
		AdManager.Destroy(this);
	}

	public abstract T getViewbinding();

	public abstract void startWork();

	protected abstract void initParameters();

	public abstract void setClick();



	private boolean isShowRequstPer = false;
	public boolean isFinish = true;
	int count = 0;
	@Override
	protected void onResume() {
		super.onResume();
		// On return from settings without storage access, the same dialog is shown again; with
		// access granted there, the splash goes on.
		if (isShowRequstPer && !EasyPermissions.hasPermissions(this, PERMS)) {
			if (mDialogPer != null) {
				mDialogPer.show();
			} else {
				if (count > 1) {
					finish();
				}
			}
		} else if (isShowRequstPer) {
			// The flag is cleared before startWork, so a later resume cannot start the work a
			// second time.
			isShowRequstPer = false;
			startWork();
		}
		// Set on resume and cleared on pause, so MyApp sees the app as in front only while this
		// activity is resumed.
		MyApp.setIsAppRunningFront(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MyApp.setIsAppRunningFront(false);
	}
	
}
