/*
 * Requests a P2P speed-test strategy from a server and delivers it to the listener on the UI
 * thread. Each getP2PStrategy overload forwards to the four-argument one. That overload stores its
 * inputs in fields and posts one background job. The job reports start, gathers network and
 * location parameters, posts them as form data and parses the JSON reply into a P2PStrategyData.
 * The inherited running flag is shared by the job, stopGetP2PStrategy, release and notifyFail:
 * whichever clears it first decides the single terminal callback, and the job rechecks it between
 * steps so a stop halts further work.
 */
package com.meltara.ssmp.function.p2pstrategy;

import android.content.Context;

import com.meltara.basis.MeltaRa;
import com.meltara.basis.UserInfo;
import com.meltara.basis.base.BaseFunction;
import com.meltara.basis.function.strategy.data.StrategyData;
import com.meltara.basis.http.Http;
import com.meltara.basis.util.AppUtil;
import com.meltara.basis.util.JsonUtil;
import com.meltara.basis.util.NetUtil;
import com.meltara.ssmp.function.p2pstrategy.data.P2PStrategyData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 	功能：获取P2P策略
 */
public class P2PStrategyImpl extends BaseFunction implements IP2PStrategy {

	private Context context;
	private UserInfo userInfo; 
	private StrategyData strategyData;
	private P2PStrategyConfig config;
	private OnP2PStrategyListener listener;
	
	@Override
	public void getP2PStrategy(Context c, OnP2PStrategyListener listener) {
		this.getP2PStrategy(c, null, null, listener);
	}

	@Override
	public void getP2PStrategy(Context c, StrategyData sd, OnP2PStrategyListener listener) {
		this.getP2PStrategy(c, sd, null, listener);
	}

	@Override
	public void getP2PStrategy(Context c, P2PStrategyConfig pc, OnP2PStrategyListener listener) {
		this.getP2PStrategy(c, null, pc, listener);
	}

	@Override
	public void getP2PStrategy(Context c, final StrategyData sd, P2PStrategyConfig pc, OnP2PStrategyListener listener) {
		// A call made while a request is in progress, or before the SDK has user info, returns
		// without any callback.
		if(running) return;
		if(MeltaRa.getUserInfo()==null) return;
		running = true;
		startBackgroundThread();
		userInfo = MeltaRa.getUserInfo();
		context = c;
		strategyData = sd;
		config = pc;
		this.listener = listener;
		
		// Everything below runs on the background thread; listener callbacks are posted back
		// through the UI handler.
		mBackgroundHandler.post(new Runnable() {
			@Override
			public void run() {
				if(!running) return;
				mUiHandler.post(new Runnable(){
					@Override
					public void run() {
						if(P2PStrategyImpl.this.listener!=null) P2PStrategyImpl.this.listener.onGetP2PStrategy();
					}
				});

				/**网络和spid等参数**/
				Map<String,Object> params = new HashMap<String,Object>();
				params.put("spId", userInfo.getSpid());
				int netType = NetUtil.getNetType(context);
				String bssId = null;
				String uIp = null;
				// 网络类型：1 移动网络，2 WiFi，3 有线
				if(netType==-1||netType==0){
					params.put("netType", 0);
				}else if(netType==1){
					params.put("netType", 3);
					bssId = String.valueOf(NetUtil.Mobile.getGsmCID(context));
					uIp = NetUtil.Mobile.getIp();
				}else if(netType==2){
					params.put("netType", 1);
					bssId = NetUtil.Wifi.getBSSID(context);
					uIp = NetUtil.Wifi.getIp(context);
				}else if(netType==3){
					params.put("netType", 2);
					bssId = NetUtil.Ethernet.getRouterMac(context);
					uIp = NetUtil.Ethernet.getIp();
				}
				// A network value that is unavailable is left out of the request rather than sent
				// as null.
				if(bssId!=null) params.put("bssID", bssId);
				if(uIp!=null) params.put("intranetIp", uIp);
				
				/**位置信息**/
				if(strategyData!=null){
					params.put("province", strategyData.getProvince());
					params.put("city", strategyData.getCity());
					params.put("area", strategyData.getArea());
					params.put("opt", strategyData.getOpt());
				}
				
				/**请求网络**/
				Map<String,String> headers = new HashMap<String,String>();
				headers.put("Content-Type", "application/x-www-form-urlencoded");
				headers.put("Connection", "close");
				// The User-Agent joins the user's uuid, the current time in milliseconds, the
				// process id and the package name with dashes.
				headers.put("User-Agent","probeclient-androidtv:"+userInfo.getUuid()+"-"+System.currentTimeMillis()+"-"+AppUtil.getMyPid()+"-"+AppUtil.getPackageName(context));
				JSONObject object = new JSONObject(params);
				// The whole parameter map is sent as one JSON string in the jsonParam form field;
				// a null result is reported as failure 30502.
				String result = Http.post(context, "http://speedtest.example:10091/gnsts-tvdail-probe/servlet/p2pSpeed", "jsonParam=" + object.toString(), 3, headers);

				// A stop issued during the blocking post discards the reply.
				if(!running) return;
				if(result==null){
					notifyFail(30502, "获取策略失败");
					return;
				}
				try {
					JSONObject json = new JSONObject(result);
					int status = JsonUtil.jsonToInt(json, "status");
					// Only status 1 counts as success; any other status reports the server's msg
					// with code 30501, and unparseable JSON reports 30503.
					if(status==1){
						// 成功
						if(!running) return;
						// 构造Data
						JSONObject data = JsonUtil.jsonToObject(json, "data");
						P2PStrategyData p2pStrategyData = new P2PStrategyData();
						p2pStrategyData.setPingUrl(JsonUtil.jsonToString(data, "pingUrl"));
						p2pStrategyData.setPingTimeOut(JsonUtil.jsonToInt(data, "pingTimeOut"));
						p2pStrategyData.setPingNum(JsonUtil.jsonToInt(data, "pingNum"));
						p2pStrategyData.setSvrIp(JsonUtil.jsonToString(data, "svrIp"));
						p2pStrategyData.setSvrPort(JsonUtil.jsonToString(data, "svrPort"));
						p2pStrategyData.setTestspeedTime(JsonUtil.jsonToInt(data, "testspeedTime"));
						p2pStrategyData.setIgnoreTime(JsonUtil.jsonToInt(data, "ignoreTime"));
						p2pStrategyData.setSingleTime(JsonUtil.jsonToInt(data, "singleTime"));
						p2pStrategyData.setTerminalNum(JsonUtil.jsonToInt(data, "terminalNum"));
						// 回调
						if(!running) return;
						// Clearing running before posting makes a later stop or notifyFail a
						// no-op, so only the success callback is delivered.
						running = false;
						mUiHandler.post(new Runnable(){
							@Override
							public void run() {
								stopBackgroundThread();
								if(P2PStrategyImpl.this.listener!=null) P2PStrategyImpl.this.listener.onGetP2PStrategySuccess(p2pStrategyData);
							}
						});
					}else{
						// 失败
						JsonUtil.jsonToInt(json, "code");
						String errorMessage = JsonUtil.jsonToString(json, "msg");
						notifyFail(30501, errorMessage);
					}
				} catch (JSONException e) {
					notifyFail(30503, "策略解析失败");
					return;
				}
			}
		});
	}

	@Override
	public void stopGetP2PStrategy() {
		// 没有运行
		if(!running) return;
		// 停止
		running = false;
		// The listener is captured so the cancel callback is skipped if release cleared it, or a
		// newer request replaced it, before the post runs.
		final OnP2PStrategyListener cancelled = listener;
		// 回调
		mUiHandler.post(new Runnable(){
			@Override
			public void run() {
				stopBackgroundThread();
				if(cancelled!=null && cancelled==listener) cancelled.onGetP2PStrategyCancel();
			}
		});
	}

	@Override
	public void release() {
		// Release delivers no callback, and nulling the listener also silences callbacks already
		// posted.
		running = false;
		listener = null;
		stopBackgroundThread();
	}
	
	// –––––––––––––––––––––––– 内部调用 ––––––––––––––––––––––––
	private void notifyFail(final int code, final String message) {
		// Returns if a stop or earlier terminal event already cleared running; the listener is
		// read when the post runs, so a release in between suppresses the failure.
		if(!running) return;
		running = false;
		mUiHandler.post(new Runnable(){
			@Override
			public void run() {
				stopBackgroundThread();
				if(listener!=null) listener.onGetP2PStrategyFail(code, message);
			}
		});
	}

}
