/*
 * Base for activities built on QMUIFragmentActivity. onCreate plays the slide-in animation, sets
 * the layout from getContentViewId, binds ButterKnife and then calls init, and finish plays the
 * back animation. Like BaseActivity, it keeps one loading dialog and one tip dialog, closes tips
 * after BaseActivity.TIP_DURATION through anonymous Runnables, and cancels both in onDestroy. It
 * sets no status bar mode and has no hook before setContentView.
 */
package com.lantabex.pic.strongbox.base;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.lantabex.pic.strongbox.R;
import com.qmuiteam.qmui.arch.QMUIFragmentActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseFragmentActivity extends QMUIFragmentActivity {

    private QMUITipDialog loadingDialog;
    private QMUITipDialog tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        setContentView(getContentViewId());
        // Must follow setContentView so ButterKnife can find the layout's views before init uses
        // them.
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
        // After super.finish, so the back pair replaces the default close animation.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }


    /**
     * 初始化
     */
    protected abstract void init();

    /**
     * 初始化contentView
     */
    protected abstract int getContentViewId();

    /**
     * show loading
     */
    public void showLoading(String msg) {
        // Closes any earlier loading dialog still showing before the field is replaced.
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
            // Only hides; the dialog object stays in the field until replaced or cancelled in
            // onDestroy.
            loadingDialog.dismiss();
        }
    }



    /**
     * 显示错误的对话框
     */
    public void showErrorTip(View view, String msg) {
        // A new tip closes the one still showing before it replaces the field, and each pending
        // dismiss closes only the tip it was posted for.
        dismissTip(tipDialog);
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord(msg)
                .create();
        tipDialog.show();
        // Declared final so the anonymous Runnable can capture it; it holds only the tip shown by
        // this call.
        final QMUITipDialog shown = tipDialog;
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 1000 ms after posting; if a newer tip already closed this one, dismissTip
                // sees it not showing and does nothing.
                dismissTip(shown);
            }
        },BaseActivity.TIP_DURATION);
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
        final QMUITipDialog shown = tipDialog;
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissTip(shown);
            }
        },BaseActivity.TIP_DURATION);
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
             final QMUITipDialog shown = tipDialog;
             view.postDelayed(new Runnable() {
                 @Override
                 public void run() {
                     dismissTip(shown);
                 }
             },BaseActivity.TIP_DURATION);

    }

    private void dismissTip(QMUITipDialog dialog) {
        // Handles both the first call, when tipDialog is still null, and a tip that has already
        // been closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
