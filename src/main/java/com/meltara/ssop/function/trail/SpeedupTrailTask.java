/*
 * Sends a trail request for the current user on a background thread and delivers the result to an
 * OnTrailListener on the UI thread. startTrail records user info, context and listener, then posts
 * the work to the background handler. The work validates spid and uid, posts a form body, parses
 * the JSON reply into SpeedupData and hands it to the UI thread. The inherited running flag is
 * shared by both threads. It blocks re-entry, lets release cancel, and is cleared by the first
 * reported outcome. Failures use codes 40301 to 40304.
 */
package com.meltara.ssop.function.trail;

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

public class SpeedupTrailTask extends BaseTask implements ITrail {

	private UserInfo userInfo;
	private Context context;
	
	private OnTrailListener listener;

	@Override
	public void startTrail(Context context, OnTrailListener listener) {
		// No callback is sent when the call is ignored.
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

				// Posted first so onTrailStart precedes any fail or success callback on the UI
				// handler.
				mUiHandler.post(new Runnable() {
					@Override
					public void run() {
						if (SpeedupTrailTask.this.listener != null)
							SpeedupTrailTask.this.listener.onTrailStart();
					}
				});

				String spid = userInfo.getSpid();
				String uid = userInfo.getUid();
				if (TextUtils.isEmpty(spid) || TextUtils.isEmpty(uid)) {
					notifyFailure(40301, "提速体验失败：参数错误，SPID或者UID为空");
					return ;
				}
				
				String post = "spid=" + spid + "&uid=" + uid + "&version=1.2.3&mac=" + BuildUtil.getUuid(SpeedupTrailTask.this.context).toLowerCase();
				String result = Http.post(SpeedupTrailTask.this.context, "http://doctor.speedservice.example/client_api/speedup/trail", post, 3);
				// Checked again after the blocking post; a release in the meantime drops the reply
				// silently.
				if (!running)
					return ;
				if (result == null) {
					notifyFailure(40302, "提速体验失败：结果为空");
					return ;
				}
				
				try {
					JSONObject json = new JSONObject(result);
					final SpeedupData data = JsonUtil.jsonToSpeedup(json);
					// The data carries the spid and uid used for the request.
					data.setSpid(spid);
					data.setUid(uid);
					
					// Only "suc" counts as success; null or any other errcode becomes 40304.
					if (!"suc".equals(data.getErrcode())) {
						notifyFailure(40304, "提速体验失败：" + data.getErrcode());
						return ;
					}
					
					if (!running)
						return ;
					
					running = false;
					mUiHandler.post(new Runnable() {
						@Override
						public void run() {
							stopBackgroundThread();
							
							if (SpeedupTrailTask.this.listener != null)
								SpeedupTrailTask.this.listener.onTrailSuccess(data);
						}
					});
				} catch (JSONException e) {
					notifyFailure(40303, "提速体验失败：结果解析错误");
					return ;
				}
			}
		});
	}
	
	@Override
	public void release() {
		// Clearing running and the listener before stopping the thread silences both pending
		// background checks and already-posted UI callbacks.
		running = false;
		this.listener = null;
		stopBackgroundThread();
	}
	
	/**
	 * Acts only while running is true, so after release or a prior outcome no failure is posted.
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
					listener.onTrailFail(errno, errmsg);
			}
		});
	}

}
