package com.zenvivel.dtclock.activity;

import android.content.Intent;
import android.os.Bundle;

import com.zenvivel.clock.databinding.ActivitySplashBinding;
import com.zenvivel.dtclock.DTapps;
import com.zenvivel.dtclock.adv.ADVConstant;
import com.zenvivel.dtclock.utils.GlobalConfig;
import com.zenvivel.dtcommon.privacy.AgreementDialog;
import com.zenvivel.switchmodel.SMADVTypeEnum;
import com.zenvivel.switchmodel.SMHolder;
import com.zenvivel.switchmodel.splash.SMSplashInterface;
import com.zenvivel.switchmodel.splash.SplashViewBuilder;
import com.zenvivel.switchmodel.splash.SplashViewCallBack;

/**
 * The launcher. On the first start the agreement must be accepted: that records it and starts the
 * clock services and SDKs (DTapps.initSdk); then MainActivity opens.
 */
public class SplashActivity extends BasAct {

    private ActivitySplashBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Agreement accepted on an earlier start: no dialog.
        if (GlobalConfig.getFirstStartAgreement(this)) {
            showSplash();
            return;
        }
        new AgreementDialog(this, null)
                .setOkClick(new AgreementDialog.OnBtnClickListener() {
                    @Override
                    public void onOkClick() {
                        // Recorded before initSdk and the splash, so the dialog is skipped on the
                        // next start even if a later step fails.
                        GlobalConfig.setFirstStartAgreement(SplashActivity.this, true);
                        ((DTapps) getApplication()).initSdk();
                        showSplash();
                    }

                    @Override
                    public void onUnOKClick() {
                        // Nothing is recorded on a refusal, so the dialog shows again on the next
                        // start.
                        finish();
                    }
                })
                .show();
    }

    /**
     * The splash ad when its switch is open, in the order the switch config gives; any outcome goes
     * on to MainActivity.
     */
    private void showSplash() {
        // Switch closed: straight to MainActivity, no ad.
        if (!ADVConstant.INSTANCE.getSpOpen(this)) {
            goMain();
            return;
        }
        SplashViewBuilder builder = new SplashViewBuilder(this, binding.container);
        SMADVTypeEnum[] order = ADVConstant.INSTANCE.getSpOrder(this);
        // A null order becomes an empty array, never null.
        builder.setAdvOrderArr(order != null ? order : new SMADVTypeEnum[0]);
        builder.setTxNativePosID(ADVConstant.GDT_SPLASH_ID);
        builder.setTtNativePosID(ADVConstant.JRTT_SPLASH_ID);
        builder.setTtMoreNativePosID(ADVConstant.JRTT_MORE_SPLASH_ID);
        builder.setCallBack(new SplashViewCallBack() {
            // onShow does nothing; each of the other four outcomes goes on to MainActivity.
            @Override
            public void onShow() {
            }

            @Override
            public void onSuccess() {
                goMain();
            }

            @Override
            public void onFailed() {
                goMain();
            }

            @Override
            public void onClick() {
                goMain();
            }

            @Override
            public void onVipClick() {
                goMain();
            }
        });
        SMSplashInterface splash = SMHolder.Companion.getInstance().getSplash();
        // The view is built from the builder first, then shown.
        splash.createSplashView(builder);
        splash.showSplashView();
    }

    private void goMain() {
        // Finishing keeps Back in MainActivity from returning to the splash.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
