/*
 * Listens to telephony callbacks and keeps the latest radio readings in fields, with -999 marking
 * any value not yet known. Signal-strength callbacks fill the LTE metrics through reflective
 * getters. They also route the GSM, CDMA or EVDO strength into the 2G or 3G field, chosen by the
 * current network generation. Cell-location callbacks fill lac, cid, psc and enbId, and report a
 * move to the cell listener once a first reading has seeded the previous pair. readTac and readPci
 * query the cell list directly and fall back to stored values, and getSnapshot copies the fields
 * that fit the current generation into a SignalSnapshot.
 */
package com.meltara.sqmp.function.signal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.CellIdentityLte;
import android.telephony.CellInfo;
import android.telephony.CellInfoLte;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import androidx.core.app.ActivityCompat;

import com.meltara.basis.util.NetUtil;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public class PhoneStateMonitor extends PhoneStateListener {

    private Context context;
    private TelephonyManager telephonyManager;

    private SignalStrengthListener strengthListener;
    private CellChangeListener cellChangeListener;

    /**
     * Every reading starts at -999, the sentinel that this class and SignalCollector treat as
     * unknown.
     */
    private int signal3G = -999;
    private int reserved1 = -999;
    private int lac = -999;
    private int cid = -999;
    private int psc = -999;

    private int rsrp = -999;
    private int rsrq = -999;
    private int rssnr = -999;
    private int evdoSnr = -999;
    private int pci = -999;
    private int cqi = -999;
    private int tac = -999;

    private int signal2G = -999;
    private int enbId = -999;

    private int reserved2 = -999;

    private int callState = TelephonyManager.CALL_STATE_IDLE;

    /**
     * These hold the lac/cid pair last compared against; -999 means no location update has seeded
     * them yet.
     */
    private int prevLac = -999;
    private int prevCid = -999;

    /**
     * Called at the end of each onSignalStrengthsChanged, after all fields are updated, so the
     * receiver can read a current snapshot.
     */
    public interface SignalStrengthListener {
        void onSignalStrengthChanged(SignalStrength signalStrength);
    }

    public PhoneStateMonitor(Context c) {
        context = c;
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * 读取Tac
     */
    public int readTac() {
        // Without either location permission the cell list is not read at all.
        if (	ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return -999;
        }

        try {
            int generation = NetUtil.Mobile.getGeneration(context);
            // Only a 4G connection is queried; any other generation returns -999 rather than the
            // stored tac.
            if (generation != 4) {
                return -999;
            }

            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            List<CellInfo> cellInfoList = telephonyManager.getAllCellInfo();
            // The first LTE entry decides the result; Integer.MAX_VALUE is the platform's
            // unavailable marker and maps to -999.
            for (CellInfo cellInfo : cellInfoList) {
                if (cellInfo instanceof CellInfoLte) {
                    // 4G
                    CellIdentityLte cellIdentityLte = ((CellInfoLte) cellInfo).getCellIdentity();
                    return cellIdentityLte.getTac() != Integer.MAX_VALUE ? cellIdentityLte.getTac() : -999;
                }
            }
        } catch (Exception e) {
        }

        // Reached when the list has no LTE entry or a call threw (a null list throws in the loop);
        // the tac stored by onCellInfoChanged is returned.
        return tac;
    }

    public int getRsrp() {
        return rsrp;
    }

    public int getEnbId() {
        return enbId;
    }

    public int getRsrq() {
        return rsrq;
    }

    public int getRssnr() {
        return rssnr;
    }

    /**
     * 读取Pci
     */
    public int readPci() {
        int cPci = -999;

        if (	ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return -999;
        }

        try {
            int generation = NetUtil.Mobile.getGeneration(context);
            if (generation != 4) {
                return -999;
            }

            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            List<CellInfo> cellInfoList = telephonyManager.getAllCellInfo();

            // Only the first reported cell is inspected
            Iterator<CellInfo> iterator = cellInfoList.iterator();
            if (iterator.hasNext()) {
                CellInfo cellInfo = iterator.next();
                if (cellInfo instanceof CellInfoLte) {
                    // 4G
                    CellIdentityLte cellIdentityLte = ((CellInfoLte) cellInfo).getCellIdentity();
                    if (cellIdentityLte.getPci() != Integer.MAX_VALUE) {
                        cPci = cellIdentityLte.getPci();
                    }
                }
                // A first entry that is not LTE, or whose PCI is unavailable, returns -999 even
                // when a stored pci exists; the stored value is used only for an empty list or an
                // exception.
                return cPci;
            }
        } catch (Exception e) {
        }

        return pci;
    }

    public int getCqi() {
        return cqi;
    }

    public int getLac() {
        return lac;
    }

    public int getCid() {
        return cid;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        super.onCallStateChanged(state, phoneNumber);
        callState = state;
    }

    @Override
    public void onCellInfoChanged(List<CellInfo> cellInfoList) {
        super.onCellInfoChanged(cellInfoList);
        // A null or empty list leaves tac, pci and cid unchanged.
        if (cellInfoList == null || cellInfoList.size() == 0) {
            return;
        }

        // Only the first entry is read, and values are stored as reported, so Integer.MAX_VALUE is
        // kept here rather than mapped to -999.
        CellInfo cellInfo = cellInfoList.get(0);
        if (cellInfo instanceof CellInfoLte) {
            // 4G
            CellIdentityLte cellIdentityLte = ((CellInfoLte) cellInfo).getCellIdentity();
            tac = cellIdentityLte.getTac();
            pci = cellIdentityLte.getPci();
            cid = cellIdentityLte.getCi();
        }
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);

        // The four LTE readers run on every callback regardless of generation, and each yields
        // -999 when its getter fails or reports unavailable.
        cqi = readLteCqi(signalStrength);
        rsrp = readLteRsrp(signalStrength);
        rsrq = readLteRsrq(signalStrength);
        rssnr = readLteRssnr(signalStrength);

        // The generation decides whether the reading lands in signal2G or signal3G; on 4G or any
        // other value, neither field changes.
        int currentGeneration = NetUtil.Mobile.getGeneration(context);
        if (signalStrength.isGsm()) {

            int gsmSignalStrength = signalStrength.getGsmSignalStrength();

            int asu = -999;

            // On this one device model the value comes from a hidden getWcdmaRscp getter instead
            // of the GSM formula; a failed reflective call leaves asu at -999.
            if (Build.MODEL.equalsIgnoreCase("HUAWEI P7-L00")) {

                try {

                    Class c = signalStrength.getClass();
                    Method method = c.getDeclaredMethod("getWcdmaRscp");
                    method.setAccessible(true);

                    asu = (Integer) method.invoke(signalStrength);

                } catch (Exception x) {
                }
            } else if (gsmSignalStrength != 0) {

                // Converts the GSM reading to dBm: 20 gives 20*2-113 = -73, while 99 maps to -113,
                // which is not stored, so asu stays -999; a reading of 0 skips this branch
                // entirely.
                int dbm = gsmSignalStrength < 99 ? gsmSignalStrength * 2 - 113 : -113;

                if (dbm != -113) {
                    asu = dbm;
                }
            }

            if (currentGeneration == 2) {
                signal2G = asu;
            } else if (currentGeneration == 3) {
                signal3G = asu;
            }

        } else {

            if (currentGeneration == 2) {

                int cdmaDbm = signalStrength.getCdmaDbm();

                if (cdmaDbm != 0) {
                    // The reading is already in dBm and is stored as reported.
                    signal2G = cdmaDbm;
                }

            } else if (currentGeneration == 3) {

                int evdoDbm = signalStrength.getEvdoDbm();

                // A zero EVDO reading keeps the previous signal3G, but evdoSnr is overwritten
                // every time.
                if (evdoDbm != 0) {
                    signal3G = evdoDbm;
                }

                evdoSnr = signalStrength.getEvdoSnr();
            }
        }

        // The listener runs last, so a snapshot taken inside it sees this callback's values.
        if (strengthListener != null) {
            strengthListener.onSignalStrengthChanged(signalStrength);
        }

    }

    public interface CellChangeListener {
        void onCellChanged(int prevLac, int prevCid, int currLac, int currCid);
    }

    @Override
    public void onCellLocationChanged(CellLocation location) {

        super.onCellLocationChanged(location);

        // Both branches swallow exceptions, so a failing getter leaves the remaining fields as
        // they were.
        if (location instanceof GsmCellLocation) {

            GsmCellLocation cellLocation = (GsmCellLocation) location;

            try {
                int generation = NetUtil.Mobile.getGeneration(context);
                if (generation != 4) {

                    // Before 4G, cid keeps its low 16 bits; an all-ones result, for example from
                    // -1, means no valid cell and forces lac to 0xffff as well.
                    int tempCid = cellLocation.getCid() & 0xffff;

                    cid = tempCid;
                    lac = tempCid != 0xffff ? cellLocation.getLac() : 0xffff;

                } else {

                    // On 4G the cell id is split at 256: 25857 gives enbId 101 and cid 1, because
                    // 101*256+1 = 25857.
                    cid = cellLocation.getCid() % 256;
                    lac = cellLocation.getLac();
                    enbId = cellLocation.getCid() / 256;
                }

                psc = cellLocation.getPsc();

            } catch (Exception e) {
            }

        } else if (location instanceof CdmaCellLocation) {

            CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) location;

            try {
                int baseStationId = cdmaCellLocation.getBaseStationId();
                int systemId = cdmaCellLocation.getSystemId();

                // A base station id of zero or less marks no valid cell, and both cid and lac
                // become 0xffff; otherwise lac takes the system id.
                cid = baseStationId > 0 ? baseStationId : 0xffff;
                lac = baseStationId <= 0 ? 0xffff : systemId;

                psc = cdmaCellLocation.getNetworkId();

            } catch (Exception e) {
            }
        }

        // While either previous value is -999 the current pair is only recorded, so the first
        // location update never fires the listener.
        if ((prevLac == -999 || prevCid == -999)) {
            prevLac = lac;
            prevCid = cid;
            return;
        }

        // A change in lac or cid is reported with the old and new pairs, and the new pair then
        // becomes the previous one; an unchanged pair does nothing.
        if (prevLac != lac || prevCid != cid) {
            if (cellChangeListener != null) {
                cellChangeListener.onCellChanged(prevLac, prevCid, lac, cid);
            }

            prevLac = lac;
            prevCid = cid;

            return;
        }
    }

    private int readLteRsrp(SignalStrength signalStrength) {
        int result = -999;

        try {

            // The getter is looked up by name at run time; a missing method, a failed call or
            // Integer.MAX_VALUE all give -999.
            Method method = SignalStrength.class.getDeclaredMethod("getLteRsrp");
            method.setAccessible(true);
            int value = (Integer) method.invoke(signalStrength);
            return value != Integer.MAX_VALUE ? value : -999;

        } catch (Exception e) {
        }

        return result;
    }

    private int readLteRsrq(SignalStrength signalStrength) {
        int result = -999;
        try {
            // Same reflective pattern as readLteRsrp, for the getLteRsrq getter.
            Method method = SignalStrength.class.getDeclaredMethod("getLteRsrq");
            method.setAccessible(true);
            int value = (Integer) method.invoke(signalStrength);
            return value != Integer.MAX_VALUE ? value : -999;
        } catch (Exception e) {

        }
        return result;
    }

    private int readLteCqi(SignalStrength signalStrength) {
        int result = -999;
        try {
            int value = 0;
            if (Build.MODEL.equalsIgnoreCase("HUAWEI P7-L00")) {
                String str = signalStrength.toString();
                // On the one model handled specially, the CQI is the token at index 12 of the
                // space-split toString output; a short or non-numeric output throws and gives
                // -999.
                String[] parts = str.split(" ");
                value = Integer.parseInt(parts[12]);
            } else {
                Method method = SignalStrength.class.getDeclaredMethod("getLteCqi");
                method.setAccessible(true);
                value = (Integer) method.invoke(signalStrength);
            }

            return value != Integer.MAX_VALUE ? value : -999;

        } catch (Exception e) {

        }
        return result;
    }

    private int readLteRssnr(SignalStrength signalStrength) {
        int result = -999;
        try {
            int value = 0;

            if (Build.MODEL.equalsIgnoreCase("HUAWEI P7-L00")) {
                String str = signalStrength.toString();
                String[] parts = str.split(" ");
                value = Integer.parseInt(parts[11]);
            } else {
                Method method = SignalStrength.class.getDeclaredMethod("getLteRssnr");
                method.setAccessible(true);
                value = (Integer) method.invoke(signalStrength);
            }

            // The raw value is divided by ten, so 125 becomes 12; the special model reads token
            // index 11 of the same split instead.
            return value != Integer.MAX_VALUE ? value / 10 : -999;

        } catch (Exception e) {

        }
        return result;
    }

    public SignalSnapshot getSnapshot() {

        // lac, cid and tac are filled for every generation, and the generation then selects the
        // extra fields. On 4G, lac is overwritten with readTac's result. Both readTac and readPci
        // query the cell list live and need location permission to return anything but -999.
        int currentGeneration = NetUtil.Mobile.getGeneration(context);

        SignalSnapshot snapshot = new SignalSnapshot();

        snapshot.lac = getLac();
        snapshot.cid = getCid();
        snapshot.tac = readTac();

        if (currentGeneration == 2) {

            snapshot.signal2G = this.signal2G;

        } else if (currentGeneration == 3) {

            snapshot.psc = this.psc;
            snapshot.signal3G = this.signal3G;
            snapshot.evdoSnr = this.evdoSnr;

        } else if (currentGeneration == 4) {

            snapshot.lac = this.readTac();
            snapshot.cid = getCid();
            snapshot.rsrp = getRsrp();
            snapshot.rsrq = getRsrq();
            snapshot.rssnr = getRssnr();
            snapshot.pci = this.readPci();
            snapshot.cqi = getCqi();
            snapshot.enbId = getEnbId();
        }

        return snapshot;

    }

    /**
     * Fields that the current generation does not fill stay at -999, except tac, which has no
     * initializer and is always set by getSnapshot.
     */
    public class SignalSnapshot {
        public int lac = -999;
        public int cid = -999;

        public int signal2G = -999;
        public int signal3G = -999;
        public int psc = -999;
        public int evdoSnr = -999;

        public int rsrp = -999;
        public int rsrq = -999;
        public int rssnr = -999;
        public int pci = -999;
        public int enbId = -999;
        public int cqi = -999;
        public int tac;
    }

    public void setStrengthListener(SignalStrengthListener listener) {
        strengthListener = listener;
    }
}
