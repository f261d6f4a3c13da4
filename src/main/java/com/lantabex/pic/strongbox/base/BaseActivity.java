/*
 * Base for the app's QMUI activities. onCreate sets the status bar mode and the slide-in
 * animation, then calls setContentViewBefore, sets the layout from getContentViewId, binds views
 * with ButterKnife and calls init last, so a subclass supplies a layout id and does its setup in
 * init with bound fields ready. finish plays the matching back animation. Each activity keeps at
 * most one loading dialog and one short-lived tip dialog in fields, and onDestroy cancels both.
 */
package com.lantabex.pic.strongbox.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.lantabex.pic.strongbox.R;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseActivity extends QMUIActivity {

    /**
     * Delay in milliseconds before a tip closes, since View.postDelayed takes milliseconds;
     * BaseFragment and BaseFragmentActivity reuse it.
     */
    public static final int TIP_DURATION = 1000;
    /**
     * activity and mContext both point at this activity; they are set in onCreate and are null
     * before it runs.
     */
    public Activity activity;
    protected Context mContext;
    private QMUITipDialog loadingDialog;
    private QMUITipDialog tipDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // isStatusTextBlack returns true unless overridden, so by default the bar is put in light
        // mode for dark text.
        if (isStatusTextBlack()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }

        mContext = this;
        activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // Runs before any layout is set; the default does nothing.
        setContentViewBefore();
        setContentView(getContentViewId());
        // Must follow setContentView, because ButterKnife finds views in the layout just set, and
        // init may read the bound fields.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }

        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }


    @Override
    public void finish() {
        super.finish();
        // Placed after super.finish so back_enter and back_exit replace the default close
        // transition.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    /**
     * contentView前执行
     */
    protected void setContentViewBefore(){};
    /**
     * 初始化
     */
    protected abstract void init();

    /**
     * 初始化contentView
     */
    protected abstract int getContentViewId();

    /**
     * 状态栏字体是否为黑色
     */
    protected boolean isStatusTextBlack() {
        return true;
    }

    /**
     * show loading
     */
    public void showLoading(String msg) {
        // A loading dialog still showing from an earlier call is closed before the field is
        // replaced, so hideLoading and onDestroy always reach the one on screen.
        hideLoading();
        loadingDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        loadingDialog= builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create();
        loadingDialog.show();
    }

    /**
     * hide loading
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            // dismiss only hides the dialog; the field keeps it until the next showLoading
            // replaces it or onDestroy cancels it.
            loadingDialog.dismiss();
        }
    }



    /**
     * 显示错误的对话框
     */
    public void showErrorTip(View view,String msg) {
            // Every tip method closes the tip still showing before it replaces tipDialog, and each
            // delayed dismiss closes only the tip it was posted for.
            dismissTip(tipDialog);
            tipDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                    .setTipWord(msg)
                    .create();
            tipDialog.show();
            // The local copy, not the field, is closed later, so a newer tip stored in tipDialog
            // is never closed by this call's timer.
            QMUITipDialog shown = tipDialog;
            // Example: a tip shown at time t closes at t + 1000 ms; if a newer tip already closed
            // it, isShowing is false and the call does nothing.
            view.postDelayed(() -> dismissTip(shown),TIP_DURATION);
    }

    /**
     * 显示正确的对话框
     */
    public void showSuccessTip(View view,String msg) {
            dismissTip(tipDialog);
            tipDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                    .setTipWord(msg)
                    .create();
            tipDialog.show();
            QMUITipDialog shown = tipDialog;
            view.postDelayed(() -> dismissTip(shown),TIP_DURATION);
    }

    /**
     * 显示普通提示的对话框
     */
    public void showNormalTip(View view,String msg) {
            dismissTip(tipDialog);
            tipDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                    .setTipWord(msg)
                    .create();
            tipDialog.show();
            QMUITipDialog shown = tipDialog;
            view.postDelayed(() -> dismissTip(shown),TIP_DURATION);
    }

    /**
     * 显示没有图标的对话框
     */
    public void showNoIconTip(View view,String msg) {
            dismissTip(tipDialog);
            tipDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_NOTHING)
                    .setTipWord(msg)
                    .create();
            tipDialog.show();
            QMUITipDialog shown = tipDialog;
            view.postDelayed(() -> dismissTip(shown),TIP_DURATION);
    }

    private void dismissTip(QMUITipDialog dialog) {
        // The null check covers the first tip call, when no tip exists yet.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
