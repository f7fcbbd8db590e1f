/*
 * Sends a query request for the current user on a background thread and reports the result to an
 * OnQueryListener on the UI thread. startQuery captures the user info, context and listener. The
 * background runnable then checks spid and uid, posts a form body, parses the JSON reply into
 * SpeedupData and posts it back to the UI thread. The inherited running flag blocks a second start
 * and lets release cancel a request in flight. Whichever outcome is reported first clears it.
 */
package com.meltara.ssop.function.query;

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

public class SpeedupQueryTask extends BaseTask implements IQuery {

	private UserInfo userInfo;
	private Context context;

	private OnQueryListener listener;

	@Override
	public void startQuery(Context context, OnQueryListener listener) {
		// Both early returns give no callback, so an ignored call is silent to the caller.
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

				// Posted before validation, so onQueryStart reaches the UI handler ahead of any
				// failure or success posted later.
				mUiHandler.post(new Runnable() {
					@Override
					public void run() {
						if (SpeedupQueryTask.this.listener != null)
							SpeedupQueryTask.this.listener.onQueryStart();
					}
				});

				String spid = userInfo.getSpid();
				String uid = userInfo.getUid();
				if (TextUtils.isEmpty(spid) || TextUtils.isEmpty(uid)) {
					notifyFailure(40101, "提速查询失败：参数错误，SPID或者UID为空");
					return ;
				}
				
				// For spid "a1" and uid "b2" the body starts "spid=a1&uid=b2&version=1.2.3&mac=",
				// followed by the lowercased BuildUtil.getUuid value.
				String post = "spid=" + spid + "&uid=" + uid + "&version=1.2.3&mac=" + BuildUtil.getUuid(SpeedupQueryTask.this.context).toLowerCase();
				String result = Http.post(SpeedupQueryTask.this.context, "http://doctor.speedservice.example/client_api/speedup/query", post, 5000, 5000);
				// If release ran during the blocking post, running is false and the reply is
				// dropped without a callback.
				if (!running)
					return ;
				if (result == null) {
					notifyFailure(40102, "提速查询失败：结果为空");
					return ;
				}
				
				try {
					JSONObject json = new JSONObject(result);
					final SpeedupData data = JsonUtil.jsonToSpeedup(json);
					data.setSpid(spid);
					data.setUid(uid);
					
					// Only an errcode equal to "suc" succeeds; any other value, null included,
					// becomes failure 40104.
					if (!"suc".equals(data.getErrcode())) {
						notifyFailure(40104, "提速查询失败：" + data.getErrcode());
						return ;
					}
					
					if (!running)
						return ;
					
					running = false;
					mUiHandler.post(new Runnable() {
						@Override
						public void run() {
							stopBackgroundThread();
							
							if (SpeedupQueryTask.this.listener != null)
								SpeedupQueryTask.this.listener.onQuerySuccess(data);
						}
					});
				} catch (JSONException e) {
					notifyFailure(40103, "提速查询失败：结果解析错误");
					return ;
				}
			}
		});
	}
	
	@Override
	public void release() {
		running = false;
		this.listener = null;
		stopBackgroundThread();
	}
	
	/**
	 * The running check makes this a no-op after release or once an outcome has been reported.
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
					listener.onQueryFail(errno, errmsg);
			}
		});
	}

}
