/*
 * A settings screen with one on/off switch for the incoming-call card. The switch state is read
 * from Sp under OPPEN_TAG when the screen is set up, flipped on each tap, redrawn by setViewStatus
 * and written back, so GuardPresenter sees the same value when a call rings. When a result returns
 * with request code 0, the screen checks overlay permission and shows a toast either way. On
 * success it also posts a StartInceoterPhone event carrying the current switch state.
 */
package com.seltetix.clear.ui.deep_clean.phone_guard;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.seltetix.clear.R;
import com.seltetix.clear.base.BaseActivity;
import com.seltetix.clear.bean.event.StartInceoterPhone;
import com.seltetix.clear.databinding.ActivityGuardBinding;
import com.seltetix.clear.uitl.Sp;
import com.seltetix.clear.widget.TitleView;

import org.greenrobot.eventbus.EventBus;

public class ActivityGuard extends BaseActivity<ActivityGuardBinding> {
    /**
     * Shared preference key; GuardPresenter reads the same key on every ringing call, so a rename
     * must be made in both places.
     */
    public static final String OPPEN_TAG = "open_tag";
    StartInceoterPhone startInceoterPhone;
    private Boolean isOn = false;

    @Override
    public ActivityGuardBinding getViewbinding() {
        return ActivityGuardBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initParameters() {
        // Created once and reused; onActivityResult only updates its flag before posting it.
        startInceoterPhone = new StartInceoterPhone();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_0ACCA9)
                .init();
        viewBinding.title.setTitleText(getResources().getString(R.string.deep_ldsw));
        // Defaults to false, so a fresh install shows the switch off; it must be read before
        // setViewStatus so the icon matches the stored state.
        isOn = (Boolean) Sp.getSp(this).getBoolean(OPPEN_TAG,false);
        setViewStatus();
    }

    @Override
    public void startWork() {
        getPer();
    }
    private void getPer(){
    }

    /**
     * Asks for READ_CONTACTS with request code 100 only when the passed check result is not
     * granted; when granted it does nothing.
     */
    private void getDatas(int grantResult) {
        if (grantResult != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 100);
        }
    }

    @Override
    public void setClick() {
        viewBinding.title.setClickListener(new TitleView.TitleClickListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {

            }
        });
        viewBinding.ivSwith.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
                // Toggles the flag: true becomes false and false becomes true, then the icon is
                // redrawn before the new value is saved.
                if (isOn) {
                    isOn = false;
                } else {
                    isOn = true;
                }
                setViewStatus();
                // Saved on every tap, so the call listener, which re-reads this key at each
                // ringing call, picks up the change without any restart.
                Sp.getSp(ActivityGuard.this).putBoolean(OPPEN_TAG,isOn);
            }
        });
    }

    /**
     * Reads only isOn, so callers must update isOn first; on shows the selected icon, off the
     * normal one.
     */
    private void setViewStatus() {
        if (isOn) {
            viewBinding.ivSwith.setImageResource(R.mipmap.call_icon_sel);
        } else {
            viewBinding.ivSwith.setImageResource(R.mipmap.call_icon_nor);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every request code, before the overlay check below.
        getDatas(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS));
        // Request code 0 is treated as the return from the overlay permission screen; other codes
        // only trigger the contact check above.
        if (requestCode == 0) {
            if (!Settings.canDrawOverlays(this)) {
                Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "授权成功", Toast.LENGTH_SHORT).show();
                // The event carries the switch value as it stands when the user comes back.
                startInceoterPhone.setOn(isOn);
                EventBus.getDefault().post(startInceoterPhone);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
