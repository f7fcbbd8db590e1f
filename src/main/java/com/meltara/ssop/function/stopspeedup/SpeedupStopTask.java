/*
 * Sends a stop request for the current user on a background thread and delivers the outcome to an
 * OnStopSpeedupListener on the UI thread. startStopSpeedup stores user info, context and listener,
 * then posts the work. That work checks spid and uid, posts a form body, parses the JSON reply
 * into SpeedupData and reports it. The running flag blocks overlapping starts and lets release
 * cancel the request. Success and notifyFailure each clear running before posting their callback.
 * Failure codes run from 40401 to 40404.
 */
package com.meltara.ssop.function.stopspeedup;

import android.content.Context;
import android.text.TextUtils;

import com.meltara.basis.MeltaRa;
import com.meltara.basis.UserInfo;
import com.meltara.basis.base.BaseTask;
import com.meltara.basis.http.Http;
import com.meltara.basis.util.BuildUtil;
import com.meltara.basis.util.JsonUtil;
import com.meltara.ssop.function.speedup.data.SpeedupData;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeedupStopTask extends BaseTask implements IStopSpeedup {

	private UserInfo userInfo;
	private Context context;

	private OnStopSpeedupListener listener;

	@Override
	public void startStopSpeedup(Context context, OnStopSpeedupListener listener) {
		// Ignored calls get no callback at all.
		if (running)
			return ;
		if (MeltaRa.getUserInfo() == null)
			return ;

		running = true;
		startBackgroundThread();

		userInfo = MeltaRa.getUserInfo();
		this.context = context;
		this.listener = listener;

		mBackgroundHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!running)
					return ;

				// Queued before validation, so onStopSpeedupStart reaches the UI thread ahead of
				// any later outcome.
				mUiHandler.post(new Runnable() {
					@Override
					public void run() {
						if (SpeedupStopTask.this.listener != null)
							SpeedupStopTask.this.listener.onStopSpeedupStart();
					}
				});

				String spid = userInfo.getSpid();
				String uid = userInfo.getUid();
				if (TextUtils.isEmpty(spid) || TextUtils.isEmpty(uid)) {
					notifyFailure(40401, "停止提速失败：参数错误，SPID或者UID为空");
					return ;
				}
				
				// With spid "a1" and uid "b2" this yields "spid=a1&uid=b2&version=1.2.3&mac=" plus
				// the lowercased BuildUtil.getUuid value.
				String post = "spid=" + spid + "&uid=" + uid + "&version=1.2.3&mac=" + BuildUtil.getUuid(SpeedupStopTask.this.context).toLowerCase();
				String result = Http.post(SpeedupStopTask.this.context, "http://doctor.speedservice.example/client_api/speedup/stop", post, 3);
				if (!running)
					return ;
				if (result == null) {
					notifyFailure(40402, "停止提速失败：结果为空");
					return ;
				}
				
				try {
					JSONObject json = new JSONObject(result);
					final SpeedupData data = JsonUtil.jsonToSpeedup(json);
					data.setSpid(spid);
					data.setUid(uid);
					
					// Any errcode other than exactly "suc", including null, is reported as 40404
					// with the code appended to the message.
					if (!"suc".equals(data.getErrcode())) {
						notifyFailure(40404, "停止提速失败：" + data.getErrcode());
						return ;
					}
					
					if (!running)
						return ;
					
					running = false;
					mUiHandler.post(new Runnable() {
						@Override
						public void run() {
							stopBackgroundThread();
							
							if (SpeedupStopTask.this.listener != null)
								SpeedupStopTask.this.listener.onStopSpeedupSuccess(data);
						}
					});
				} catch (JSONException e) {
					notifyFailure(40403, "停止提速失败：结果解析错误");
					return ;
				}
			}
		});
	}
	
	@Override
	public void release() {
		// Listener is nulled so already-posted UI runnables skip their callback.
		running = false;
		this.listener = null;
		stopBackgroundThread();
	}
	
	/**
	 * The running check ensures nothing is reported after release or after an outcome was already
	 * posted.
	 */
	private void notifyFailure(final int errno, final String errmsg) {
		if (!running)
			return ;
		running = false;
	
		mUiHandler.post(new Runnable() {
			@Override
			public void run() {
				stopBackgroundThread();
				
				if (listener != null)
					listener.onStopSpeedupFail(errno, errmsg);
			}
		});
	}

}
