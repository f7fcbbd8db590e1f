/*
 * Performs a one-shot collection of cellular signal data. getSignal starts a background task that
 * registers a PhoneStateMonitor. The first signal-strength callback takes a snapshot, merges it
 * with NetUtil readings and delivers one SignalData to the listener on the UI thread. The
 * inherited running flag guards the whole cycle: success, failure and stopGetSignal each clear it,
 * unregister the monitor and report at most once. Callbacks that arrive later return early, and a
 * new request is rejected while one is running.
 */
package com.meltara.sqmp.function.signal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;

import com.meltara.basis.MeltaRa;
import com.meltara.basis.base.BaseWorker;
import com.meltara.basis.util.NetUtil;
import com.meltara.sqmp.function.signal.data.SignalData;

public class SignalCollector extends BaseWorker implements ISignal {
	private OnSignalListener listener;
	private TelephonyManager telephonyManager;
	private PhoneStateMonitor phoneStateMonitor;
	private Context context;
	/**
	 * Set by the strength callback; collectSignal reads it only after snapshotReady becomes true.
	 */
	private PhoneStateMonitor.SignalSnapshot lastSnapshot;

	private boolean snapshotReady = false;
	public SignalCollector() {

	}

	@Override
	public void getSignal(final Context context, final OnSignalListener listener) {
		if (running) {
			// Rejections use postFail with the caller's listener, because the stored listener
			// belongs to the running request or has not been set yet.
			postFail(listener, 20204, "SIGNAL_RUNNING");
			return;
		}

		if (MeltaRa.getUserInfo() == null) {
			postFail(listener, 20205, "SIGNAL_SDK_NOTINIT");
			return;
		}

		running = true;
		startBackgroundThread();
		this.context = context;
		this.listener = listener;

		mBackgroundHandler.post(new Runnable() {
			@Override
			public void run() {
				// stopGetSignal or release may have cleared running before this task gets to run.
				if (!running)return;

				mUiHandler.post(new Runnable() {
					@Override
					public void run() {
						if (SignalCollector.this.listener != null) {
							SignalCollector.this.listener.onGetSignal();
						}
					}
				});

				lastSnapshot = null;
				snapshotReady = false;

				// Unlike PhoneStateMonitor, which accepts either location permission, this check
				// requires coarse location specifically.
				if (ActivityCompat.checkSelfPermission(SignalCollector.this.context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					notifyFail(20202, "\u6ca1\u6709ACCESS_COARSE_LOCATION\u6743\u9650");
					return;
				}

				telephonyManager = (TelephonyManager) SignalCollector.this.context.getSystemService(Context.TELEPHONY_SERVICE);

				if (telephonyManager == null) {
					notifyFail(20203, "mTelephonyManager \u4e3a\u7a7a");
					return;
				}

				phoneStateMonitor = new PhoneStateMonitor(SignalCollector.this.context);

				if (phoneStateMonitor == null) {
					notifyFail(20203, "mPhoneStateMonitor \u4e3a\u7a7a");
					return;
				}

				phoneStateMonitor.setStrengthListener(new PhoneStateMonitor.SignalStrengthListener() {
					@Override
					public void onSignalStrengthChanged(SignalStrength signalStrength) {

						if (!running)return;

						lastSnapshot = phoneStateMonitor.getSnapshot();
						snapshotReady =  true;

						collectSignal();
					}
				});

				// Locks on the same object as unlistenPhoneState, so a stop that has already
				// unregistered cannot be followed by a late registration.
				synchronized (SignalCollector.this) {
					if (!running) return;
					telephonyManager.listen(phoneStateMonitor, PhoneStateListener.LISTEN_SERVICE_STATE
							| PhoneStateListener.LISTEN_CALL_STATE
							| PhoneStateListener.LISTEN_DATA_CONNECTION_STATE
							| PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
				}

				// With the manager set and no snapshot yet, this call returns at once; collection
				// actually happens from the strength callback.
				collectSignal();
			}
		});
	}

	private void collectSignal() {

		if (!running) {
			return;
		}

		// Proceeds only once a snapshot exists, since lastSnapshot is dereferenced below.
		if (telephonyManager != null && snapshotReady == false) {
			return;
		}

		int mnc = NetUtil.Mobile.getMNC(context);
		int cid = NetUtil.Mobile.getGsmCID(context);
		int lac = NetUtil.Mobile.getGsmLAC(context);
		int tac = NetUtil.Mobile.getLteTAC(context);
		int psc = NetUtil.Mobile.getGsmPSC(context);
		int pci = NetUtil.Mobile.getLtePCI(context);
		int nodeBid = NetUtil.Mobile.getNodeBID(context);
		int cqi = NetUtil.Mobile.getLteCQI(context);
		int dbm = NetUtil.Mobile.getDbm(context);
		int snr = NetUtil.Mobile.getCdmaSNR(context);
		int rssnr = NetUtil.Mobile.getLteRSSNR(context);
		int rsrq = NetUtil.Mobile.getLteRSRQ(context);
		int rsrp = NetUtil.Mobile.getLetRSRP(context);
		int rscp = lastSnapshot.signal3G;
		int generation = NetUtil.Mobile.getGeneration(context);

		// Each NetUtil value of -999 falls back to the snapshot: a NetUtil cid of -999 with a
		// snapshot cid of 12 gives 12. rscp always comes from the snapshot, while mnc, dbm and
		// generation never do.
		cid = cid == -999 ? lastSnapshot.cid : cid;
		lac = lac == -999 ? lastSnapshot.lac : lac;
		tac = tac == -999 ? lastSnapshot.tac : tac;
		psc = psc == -999 ? lastSnapshot.psc : psc;
		pci = pci == -999 ? lastSnapshot.pci : pci;
		nodeBid = nodeBid == -999 ? lastSnapshot.enbId : nodeBid;
		cqi = cqi == -999 ? lastSnapshot.cqi : cqi;
		snr = snr == -999 ? lastSnapshot.evdoSnr : snr;
		rssnr = rssnr == -999 ? lastSnapshot.rssnr : rssnr;
		rsrq = rsrq == -999 ? lastSnapshot.rsrq : rsrq;
		rsrp = rsrp == -999 ? lastSnapshot.rsrp : rsrp;

		final SignalData signal = new SignalData();
		signal.setMnc(mnc);
		signal.setCid(cid);
		signal.setLac(lac);
		signal.setTac(tac);
		signal.setPsc(psc);
		signal.setPci(pci);
		signal.setNodeBid(nodeBid);
		signal.setCqi(cqi);
		signal.setDbm(dbm);
		signal.setSnr(snr);
		signal.setRssnr(rssnr);
		signal.setRsrq(rsrq);
		signal.setRsrp(rsrp);
		signal.setRscp(rscp);
		signal.setGeneration(generation);
		signal.setG5(NetUtil.Mobile.get5GInfo(context));
		signal.setG4(NetUtil.Mobile.get4GInfo(context));
		signal.setG3(NetUtil.Mobile.get3GInfo(context));
		signal.setG2(NetUtil.Mobile.get2GInfo(context));

		// Rechecked because a stop may have landed while the values were being read, in which case
		// nothing is delivered.
		if (!running) {
			return;
		}

		running = false;

		unlistenPhoneState();

		// The background thread is stopped on the UI thread before the success callback runs.
		mUiHandler.post(new Runnable() {
			@Override
			public void run() {
				stopBackgroundThread();
				if (listener != null) {
					listener.onGetSignalSuccess(signal);
				}
			}
		});
	}

	@Override
	public void stopGetSignal() {
		if (!running) {
			return;
		}
		running = false;
		unlistenPhoneState();
		final OnSignalListener cancelled = listener;
		mUiHandler.post(new Runnable() {

			@Override
			public void run() {
				// The cancel is delivered only if the listener was not cleared or replaced in the
				// meantime, for example by release or a new getSignal.
				if (cancelled != null && cancelled == listener) {
					cancelled.onGetSignalCancel();
				}
			}
		});
	}

	@Override
	public void release() {
		// Unlike stopGetSignal, no cancel is posted, and clearing the listener silences any
		// callback that is already queued.
		running = false;
		listener = null;
		unlistenPhoneState();
		stopBackgroundThread();
	}

	private void notifyFail(final int errorCode, final String msg) {
		if (!running) {
			return;
		}

		running = false;

		unlistenPhoneState();
		mUiHandler.post(new Runnable() {
			@Override
			public void run() {
				stopBackgroundThread();
				// The listener field is read when the posted task runs, so a release in between
				// suppresses the failure.
				if (listener != null) {
					listener.onGetSignalFail(errorCode, msg);
				}
			}
		});
	}

	private void postFail(final OnSignalListener target, final int errorCode, final String msg) {
		mUiHandler.post(new Runnable() {
			@Override
			public void run() {
				if (target != null) {
					target.onGetSignalFail(errorCode, msg);
				}
			}
		});
	}

	/**
	 * Unregisters the monitor and drops both references; calling it again does nothing, because
	 * each step checks for null.
	 */
	private synchronized void unlistenPhoneState() {
		if (telephonyManager != null) {
			if (phoneStateMonitor != null) {
				telephonyManager.listen(phoneStateMonitor, PhoneStateListener.LISTEN_NONE);
			}
			telephonyManager = null;
		}

		if (phoneStateMonitor != null) {
			phoneStateMonitor = null;
		}

	}
}
