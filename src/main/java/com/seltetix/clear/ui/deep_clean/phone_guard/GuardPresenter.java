/*
 * Looks up incoming callers and hands the result to the overlay service. The constructor registers
 * a PhoneCallListener with TelephonyManager. When a call rings and the OPPEN_TAG switch saved by
 * ActivityGuard is on, the incoming number is matched against a cached contact list, sent to
 * HttpCenter.getPhone, and the returned PhoneRealBean is passed to PhoneService. One VisiableBean
 * is shared and posted through EventBus on every call-state change to show or hide the card.
 * detachView stops the listening.
 */
package com.seltetix.clear.ui.deep_clean.phone_guard;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.seltetix.clear.bean.ContactsBean;
import com.seltetix.clear.bean.PhoneRealBean;
import com.seltetix.clear.bean.event.VisiableBean;
import com.seltetix.clear.http.api.HttpCenter;
import com.seltetix.clear.http.callback.DisposeDataListener;
import com.seltetix.clear.http.callback.OkHttpException;
import com.seltetix.clear.uitl.LogUtils;
import com.seltetix.clear.uitl.Sp;
import com.seltetix.clear.uitl.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GuardPresenter implements GuardStact.GuardPre {

    private static final String TAG = "tongxunlu";
    /**
     * Last lookup result; cleared by detachView.
     */
    PhoneRealBean realBean;
    /**
     * Refreshed from preferences at each ringing call, so it mirrors the switch at ring time.
     */
    private boolean isOn = false;
    private Uri callUri = CallLog.Calls.CONTENT_URI;
    private String[] columns = {CallLog.Calls.CACHED_NAME // 通话记录的联系人
            , CallLog.Calls.NUMBER // 通话记录的电话号码
            , CallLog.Calls.TYPE};// 通话类型
    /**
     * Contact name matched for the latest ringing number; reset to null at each lookup and read
     * later by the HTTP success callback.
     */
    private String name = null;
    /**
     * Filled by getContentCallLog and never cleared, so each successful load appends rows;
     * repeated loads only add entries with the same name, which leaves matching unchanged.
     */
    private List<ContactsBean> contactsBeans = new ArrayList<>();
    private Activity activity;
    private TelephonyManager telephonyManager;
    private PhoneStateListener phoneStateListener;
    /**
     * One instance shared by the call listener and the HTTP failure callback; its flag is
     * overwritten and the same object reposted each time.
     */
    VisiableBean visiableBean;

    public GuardPresenter(Activity activity) {
        this.activity = activity;
        visiableBean = new VisiableBean();
        // Listening starts as soon as the presenter is built and lasts until detachView sends
        // LISTEN_NONE for the same listener.
        telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        phoneStateListener = new PhoneCallListener();
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public void attachView(GuardStact.GuardView view) {
    }

    @Override
    public void getPhoneData() {
        getContacts();
    }

    private void getContacts() {
        getDatas(ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS));
    }

    /**
     * Without READ_CONTACTS it only requests it (code 100) and returns with the cache unchanged;
     * contacts are loaded on a later call once the permission is granted.
     */
    private void getDatas(int grantResult) {
        if (grantResult != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, 100);
        } else {
            getContentCallLog();
        }
    }

    public class PhoneCallListener extends PhoneStateListener {
        /**
         * 空闲         TelephonyManager.CALL_STATE_IDLE
         * 接听       TelephonyManager.CALL_STATE_OFFHOOK
         * 响铃            TelephonyManager.CALL_STATE_RINGING
         */
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Ringing with the switch on shows the card and starts a lookup; off-hook or idle
            // hides it. Ringing with the switch off leaves the flag as the previous state set it,
            // for example false after the last call ended.
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    isOn = (Boolean) Sp.getSp(activity).getBoolean(ActivityGuard.OPPEN_TAG);
                    if (isOn) {
                        visiableBean.setVisi(true);
                        getPhoneData(incomingNumber);

                    }

                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    visiableBean.setVisi(false);
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    visiableBean.setVisi(false);
                    break;
                default:
                    break;
            }
            // Posted for every state, including unknown ones, so PhoneService gets a visibility
            // update on each transition.
            EventBus.getDefault().post(visiableBean);
            super.onCallStateChanged(state, incomingNumber);
        }
    }

    private void getContentCallLog() {


        // Reads phone-number rows, sorted by SORT_KEY_PRIMARY; index 0 is the display name and
        // index 1 the number, in projection order.
        Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER
        }, null, null, ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY);
        if (cursor != null) {
            // One ContactsBean per phone row, so a contact with two numbers appears twice.
            while (cursor.moveToNext()) {
                ContactsBean contactsBean = new ContactsBean();

                String contactName = cursor.getString(0);
                String number = cursor.getString(1);
                contactsBean.setName(contactName);
                contactsBean.setNumber(number);

                contactsBeans.add(contactsBean);
            }
            cursor.close();
        }
    }

    @Override
    public void detachView() {
        // After this the presenter no longer reacts to calls.
        realBean = null;
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }


    private void getPhoneData(String phone) {
        // Spaces are stripped from stored numbers only, so "138 0000 0000" matches an incoming
        // "13800000000". If several contacts match, the last one wins. An empty cache is loaded
        // first (or contacts are asked for, and that call gets no name).
        name = null;
        if (contactsBeans.size() == 0) {
            getContacts();
        }
        for (int i = 0; i < contactsBeans.size(); i++) {
            if (phone.equals(contactsBeans.get(i).getNumber().replace(" ", ""))) {
                name = contactsBeans.get(i).getName();
            }
        }

        // The lookup runs even when no contact matched; a matched name only replaces the type text
        // of the result.
        HttpCenter.getPhone(activity, phone, new DisposeDataListener() {
            @Override
            public void onSuccess(final Object responseObj) {
                realBean = (PhoneRealBean) responseObj;
                LogUtils.e("phone", realBean.toString());
                if (realBean != null) {
                    // A local contact name overrides the server's type, so PhoneService shows the
                    // contact name in the type field.
                    if (!StringUtils.isEmpty(name)) {
                        realBean.setType(name);
                    }
                    // Each success starts the service again; a running PhoneService receives the
                    // new bean in onStartCommand instead of being created anew.
                    Intent phoneService = new Intent(activity, PhoneService.class);
                    phoneService.putExtra(PhoneService.PONE_BEAN, realBean);
                    activity.startService(phoneService);


                }
            }

            @Override
            public void onFailure(OkHttpException reasonObj) {
                // On failure the card is hidden by reposting the shared bean with false.
                visiableBean.setVisi(false);
                EventBus.getDefault().post(visiableBean);
            }
        });
    }


}
