/*
 * Runs the system ping command against a node's host on a background thread and reports parsed
 * round-trip statistics to the listener on the UI thread. startPing resolves count, timeout and
 * packet size from the optional PingConfig or the NodePingData. doPing then chains runPing,
 * readStream and parseResult. The inherited running flag is shared with stopPing, release and
 * notifyFail: the first to clear it fixes the one terminal callback, and the job checks it between
 * steps so a stop halts further work.
 */
package com.meltara.ssmp.function.ping;

import android.content.Context;

import com.meltara.basis.MeltaRa;
import com.meltara.basis.UserInfo;
import com.meltara.basis.base.BaseFunction;
import com.meltara.basis.util.LogUtil;
import com.meltara.ssmp.function.node.data.NodePingData;
import com.meltara.ssmp.function.ping.data.PingData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 	功能：Ping
 */
public class PingImpl extends BaseFunction implements IPing {

	private Context context;
	private UserInfo userInfo; 
	private NodePingData nodePingData;
	private PingConfig pingConfig;
	private OnPingListener listener;
		
	@Override
	public void startPing(final Context c, final NodePingData pd, final OnPingListener listener) {
		this.startPing(c, pd, null, listener);
	}

	@Override
	public void startPing(final Context c, final NodePingData pd, final PingConfig pc, final OnPingListener listener) {
		// A start while a ping runs, or before the SDK has user info, throws rather than returning
		// quietly.
		if(running) throw new RuntimeException("Ping Already Running");
		if(MeltaRa.getUserInfo()==null) throw new NullPointerException("请先初始化SDK！");
		running = true;
		startBackgroundThread();
		userInfo = MeltaRa.getUserInfo();
		context = c;
		nodePingData = pd;
		pingConfig = pc;
		this.listener = listener;
		
		mBackgroundHandler.post(new Runnable() {
			@Override
			public void run() {
				if(!running) return;
    			mUiHandler.post(new Runnable(){
    				@Override
					public void run() {
    					if(PingImpl.this.listener!=null) PingImpl.this.listener.onPingStart();
    				}
    			});
				
				// 没有节点信息 失败
				if(nodePingData==null) {
					notifyFail(30202, "Ping测速节点为空");
					return;
				}
				// Ping参数
				if(pingConfig==null) pingConfig = new PingConfig();
				int count = pingConfig.getPingCount()>0 ? pingConfig.getPingCount() : nodePingData.getTimes();
				if(count<1) count = 1;
				int timeout = pingConfig.getPingTimeOut()>0 ? pingConfig.getPingTimeOut() : nodePingData.getTimeout() / 1000;
				if(timeout<1) timeout = 1;
				int packSize = pingConfig.getPingSize()>0 ? pingConfig.getPingSize() : 32;
				if(packSize<1) packSize = 1;
				// Payload size defaults to 32 bytes and is clamped to 1..65507, the largest
				// payload that fits an IPv4 packet (65535 minus 20 IP and 8 ICMP header bytes).
				if(packSize>65507) packSize = 65507;
				if(!running) return;
				// Ping
				final PingData pingData = doPing(nodePingData.getHost(), count, timeout, packSize);
				if(pingData==null) {
					notifyFail(30201, "Ping节点失败");
					return;
				}
				if(!running) return;
				// Clearing running before posting makes a later stop or failure a no-op, so
				// onPingSuccess is the only terminal callback.
				running = false;
				mUiHandler.post(new Runnable(){
					@Override
					public void run() {
						stopBackgroundThread();
						if(PingImpl.this.listener!=null) PingImpl.this.listener.onPingSuccess(pingData);
					}
				});
			}
		});
	}

	@Override
	public void stopPing() {
		if(!running) return;
		running = false;
		// The cancel is delivered only if the listener is unchanged when the post runs, so a
		// release or a newer startPing suppresses it.
		final OnPingListener cancelled = listener;
		mUiHandler.post(new Runnable(){
			@Override
			public void run() {
				stopBackgroundThread();
				if(cancelled!=null && cancelled==listener) cancelled.onPingCancel();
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
		// Does nothing if a stop or earlier terminal event already cleared running; the listener
		// is read when the post runs.
		if(!running) return;
		running = false;
		mUiHandler.post(new Runnable(){
			@Override
			public void run() {
				stopBackgroundThread();
				if(listener!=null) listener.onPingFail(code, message);
			}
		});
	}
	
	/**
	 * 执行Ping，并解析数据
	 */
	private PingData doPing(String host, int count, int timeout, int size) {
		// Returns null on stop, command failure or empty output. Otherwise parseResult always
		// yields an object, possibly with unset fields, and the host is attached to it.
		if(!running) return null;
		InputStream inputStream = runPing(host, count, timeout, size);
		if(inputStream==null) return null;
		if(!running) return null;
		String result = readStream(inputStream);
		if(result==null||result.isEmpty()) return null;
		LogUtil.i(context, TAG, "解析Ping结果:"+result);
		if(!running) return null;
		PingData pd = parseResult(result);
		pd.setHost(host);
		return pd;
	}
	
	/**
	 * 执行Ping
	 */
	private InputStream runPing(String host, int count, int timeout, int size) {
		InputStream inputStream = null;     
		try {
			if(host==null) return null;
			String target = host.trim();
			// A trimmed host that is empty or starts with a dash is refused, so it cannot be read
			// as a ping option; passing an argument array to exec runs ping without a shell.
			if(target.isEmpty()||target.startsWith("-")) return null;
			Process process = null;
			// The flags are: -A adaptive interval, -n numeric output, -c packet count, -w overall
			// deadline in seconds, -s payload size.
			process = Runtime.getRuntime().exec(new String[]{"ping", "-A", "-n", "-c", String.valueOf(count), "-w", String.valueOf(timeout), "-s", String.valueOf(size), target});
			if(process==null) return null;
			process.waitFor();
			inputStream = process.getInputStream();
		} catch (Exception e) {
	        LogUtil.i(context, TAG, "Ping异常："+e);
		}
		return inputStream;
	}
	
	/**
	 * 读取Ping结果
	 */
	private String readStream(InputStream inputStream) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));	
		try { 
			StringBuilder builder = new StringBuilder();
			String s = "";
			// Lines are joined with no separator, so the parser works on one continuous string;
			// empty output or an IOException gives null.
			while ((s = reader.readLine()) != null) {
				builder.append(s);
			}
			if (!"".equals(builder.toString())) {
				return builder.toString();
			}
		} catch (IOException e) {  
		} finally {
			try { reader.close();
			} catch (IOException e) {} 
		}
		return null;
	}
	
	/**
	 * 解析Ping内容
	 */
	private PingData parseResult(String result) {
		PingData data = new PingData();
	    //第一个包的时间
	    try{
	    	// Each statistic is parsed in its own try, so a missing or malformed piece leaves only
	    	// that field unset. For "icmp_seq=1 ttl=56 time=12.3 ms", the text between "time=" and
	    	// " ms" gives a first time of 12.3.
	    	if(result.contains("icmp_seq=1")){
	    	    int indexOne = result.indexOf("icmp_seq=1");
			    int indexRTTBegin = result.indexOf("time=",indexOne);
			    String RTT = result.substring(indexRTTBegin+5,result.indexOf(" ms",indexRTTBegin));
			    data.setFirstTime(Double.valueOf(RTT));
	    	}
	    }catch(Exception e){}
	    //丢包率
	    try{
	    	if(result.contains("packet loss")){
			    // The offset 10 skips "received, ". For "4 received, 0% packet loss" the slice up
			    // to "%" is "0". For "3 received, +1 errors, 25%" it is "+1 errors, 25", so the
			    // part after the last comma, " 25", is parsed; Double.valueOf ignores the space
			    // and gives 25.
			    int start = result.indexOf("received")+10;
			    int ended = result.indexOf("%");
			    String lossRate = result.substring(start,ended);
			    if(lossRate.contains(",")){
			    	data.setLostRate(Double.valueOf(lossRate.substring(lossRate.lastIndexOf(",")+1)));
			    }else{
			    	data.setLostRate(Double.valueOf(lossRate));
			    }
	    	}
	    }catch(Exception e){}
	    //最小、平均、最大延时
	    try{
	    	if(result.contains("min")){
			    // Offset 19 skips "min/avg/max/mdev = ". For "= 10.1/12.3/15.0/1.2 ms", the
			    // slashes split out min 10.1 here, then avg 12.3, max 15.0 and mdev 1.2 in the
			    // blocks below.
			    int minBegin = result.indexOf("min/avg/max/mdev")+19;
			    int minRTT = result.indexOf("/",minBegin);
			    String minDelay = result.substring(minBegin,minRTT);
			    data.setMinDelayTime(Double.valueOf(minDelay));
	    	}
	    }catch(Exception e){}
	    try{
	    	if(result.contains("avg")){
			    int minBegin = result.indexOf("min/avg/max/mdev")+19;
			    int avgBegin = result.indexOf("/",minBegin)+1;
			    int avgRTT = result.indexOf("/",avgBegin);
			    String avgDelay = result.substring(avgBegin,avgRTT);
			    data.setAvgDelayTime(Double.valueOf(avgDelay));
	    	}
	    }catch(Exception e){}
	    try{
	    	if(result.contains("max")){
			    int avgBegin = result.indexOf("min/avg/max/mdev")+19;
			    int avgEnd = result.indexOf("/",avgBegin)+1;
			    int maxBegin = result.indexOf("/",avgEnd)+1;
			    int maxRTT = result.indexOf("/",maxBegin);
			    String maxDelay = result.substring(maxBegin,maxRTT);
			    data.setMaxDelayTime(Double.valueOf(maxDelay));
	    	}
	    }catch(Exception e){}
	    //抖动
	    try{
	    	if(result.contains("mdev")){
			    int avgBegin = result.indexOf("min/avg/max/mdev")+19;
			    int avgEnd = result.indexOf("/",avgBegin)+1;
			    int maxBegin = result.indexOf("/",avgEnd)+1;
			    int shakeBegin = result.indexOf("/",maxBegin)+1;
			    // The mdev field ends at " ms" rather than at a slash.
			    int shakeRTT = result.indexOf(" ms",shakeBegin);
			    String shakeDelay = result.substring(shakeBegin,shakeRTT);
			    data.setShake(Double.valueOf(shakeDelay));
	    	}
	    }catch(Exception e){}
	    return data;
	}

}
