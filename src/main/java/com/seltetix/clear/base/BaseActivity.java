/*
 * Base for activities whose layout comes from a ViewBinding. onCreate records every activity
 * except MainActivity in a static list, sets the binding root as content, builds a loading dialog
 * and calls initParameters. Unless isSplash is set, it then checks the storage pair and calls
 * setClick. When both storage permissions are granted, startWork runs. A denial shows a dialog
 * that opens the app settings page, and onResume asks again after the user comes back.
 */
package com.seltetix.clear.base;

import android.Manifest;
import android.app.Activity;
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
import com.seltetix.clear.ui.home.main.MainActivity;
import com.seltetix.clear.uitl.DialogUtils;
import com.seltetix.clear.uitl.MobclickUtils;
import com.seltetix.clear.uitl.TextUitl;
import com.seltetix.clear.uitl.advert.AdManager;
import pub.devrel.easypermissions.EasyPermissions;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
	public String PERMISSION_STORAGE_MSG = "请授予权限，否则影响部分使用功能";
	/**
	 * Static list shared by all instances, holding each created activity other than MainActivity;
	 * onDestroy and removeActs take entries out.
	 */
	public static List<Activity> activities = new ArrayList<>();
	public int PERMISSION_STORAGE_CODE = 10001;
	public T viewBinding;
	public MaterialDialog mDialog;

	String[] PERMS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
	private List<String> perList1;
	private List<String> perList2;
	public boolean isSplash = false;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Enlisting before the binding is built means an exception in getViewbinding still leaves
		// this activity in the list.
		if (activities != null && !activities.contains(this) && !(this instanceof MainActivity)) {
			activities.add(this);
		}
		setListData();
		viewBinding = getViewbinding();
		setContentView(viewBinding.getRoot());
		// isSetTo is static, so it reflects whichever of these activities ran onCreate last.
		if (this instanceof MainActivity) {
			MainActivity.isSetTo = true;
		} else {
			MainActivity.isSetTo = false;
		}
		mDialog = new MaterialDialog.Builder(this)
				.content(R.string.loading)
				.progress(true, 0)
				.build();
		initParameters();
		// isSplash is read after initParameters, so a subclass that sets it there skips the
		// automatic storage request.
		if (!isSplash) {
			getPermissons();
		}
		setClick();
	}

	/**
	 * perList1 groups the storage pair and perList2 the phone-state permission; both callbacks
	 * compare their lists against these, so this must run before any request.
	 */
	private void setListData() {
		perList1 = new ArrayList<>();
		perList2 = new ArrayList<>();
		perList1.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		perList1.add(Manifest.permission.READ_EXTERNAL_STORAGE);
		perList2.add(Manifest.permission.READ_PHONE_STATE);
	}

	/**
	 * Already granted goes straight to startWork; otherwise the result returns through
	 * onRequestPermissionsResult into the granted or denied callback.
	 */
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
		// startWork runs from this callback only when the granted list holds both the storage
		// permissions.
		if (perms.containsAll(perList1)) {
			isShowRequstPer = false;
			startWork();
		}
	}

	@Override
	public void onPermissionsDenied(int requestCode, final List<String> perms) {
		if (perms != null && perms.size() > 0) {
			// The dialog appears only when the denied list covers the storage pair or phone state;
			// other denials are ignored.
			if (perms.containsAll(perList1) | perms.containsAll(perList2)) {
				// The dialog is built once and kept in mDialogPer; later denials show that same
				// instance again.
				if (mDialogPer == null) {
					mDialogPer = DialogUtils.getBasePerDialog(this, getTitleString(perms), new DialogUtils.DialogClickListener() {
						@Override
						public void click(boolean isPositive) {
							// The positive choice opens settings and raises isShowRequstPer so
							// onResume repeats the request on return.
							if (isPositive) {
								getAppDetailSettingIntent(BaseActivity.this);
								mDialogPer.dismiss();
								isShowRequstPer = true;
							} else {
								if (isFinish || perms.size() != 1 || !perms.get(0).equals("")) {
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
	 * Picks the text by which groups were denied and colours the group name red; for example,
	 * storage denied without phone state gives the storage-only message with its storage term
	 * highlighted.
	 */
	private SpannableStringBuilder getTitleString(List<String> perms) {
		String msg;
		String hint;
		if (perms.containsAll(perList1) && perms.containsAll(perList2)) {
			msg = "应用需要您授权存储空间、电话，点击授权开启";
			hint = "存储空间、电话";
		} else if (perms.containsAll(perList1)) {
			msg = "应用需要您授权存储空间，点击授权开启";
			hint = "存储空间";
		} else {
			msg = "应用需要您授权电话，点击授权开启";
			hint = "电话";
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
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		AdManager.Destroy(this);
		if (!(this instanceof MainActivity)) {
			if (activities != null) {
				activities.remove(this);
			}
		}
	}

	public abstract T getViewbinding();

	public abstract void startWork();

	protected abstract void initParameters();

	public abstract void setClick();


	/**
	 * Walks from the end so that removing by index never shifts an entry not yet visited; with
	 * three entries it finishes index 2, then 1, then 0.
	 */
	public static void removeActs() {
		if (activities != null && activities.size() > 0) {
			for (int i = activities.size() - 1; i >= 0; i--) {
				activities.get(i).finish();
				activities.remove(i);
			}
		}
	}

	private boolean isShowRequstPer = false;
	public boolean isFinish = true;

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared first, so a later resume without another settings trip asks nothing.
		if (isShowRequstPer) {
			isShowRequstPer = false;
			getPermissons();
		}
		MobclickUtils.onResume(this);
		MyApp.setIsAppRunningFront(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickUtils.onPause(this);
		MyApp.setIsAppRunningFront(false);
	}
	
}
