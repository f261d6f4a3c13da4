/*
 * Base for the app's QMUI fragments. onCreateView inflates getLayoutId, binds ButterKnife to that
 * view and calls init before returning it; onViewCreated then calls initKotlinWidget only the
 * first time for each fragment instance. Loading and tip dialogs work as in BaseActivity, but use
 * getActivity() as their context and BaseActivity.TIP_DURATION as the delay, and onDestroy cancels
 * both.
 */
package com.lantabex.pic.strongbox.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseFragment extends QMUIFragment {

    protected Context mContext;
    private QMUITipDialog loadingDialog;
    private QMUITipDialog tipDialog;
    /**
     * Stays true until the first onViewCreated, so a recreated view runs init again but skips
     * initKotlinWidget.
     */
    private boolean isFirst = true;
    @Override
    protected View onCreateView() {
        // Set again each time the view is created.
        mContext = getContext();
        // With a null parent, the root's layout attributes in the XML get no parent to build
        // LayoutParams from.
        View view = LayoutInflater.from(getActivity()).inflate(getLayoutId(),null);
        // Binding targets the inflated view, because the fragment has no content view of its own.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * The default does nothing; it runs after binding, so bound fields can be used.
     */
    protected void init(){};

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        if (isFirst) {
            initKotlinWidget();
            isFirst = false;
        }
    }

    /**
     * 初始化kotlin 控件
     */
    protected void initKotlinWidget() {

    }
    /**
     * 获取layout id
     */
    protected abstract int getLayoutId();


    @Override
    public void onDestroy() {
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

    /**
     * show loading
     */
    public void showLoading(String msg) {
        // Dialogs use getActivity() as context, so these methods need the fragment to be attached.
        // A loading dialog still showing is closed before the field is replaced.
        hideLoading();
        loadingDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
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
            // Only hides the dialog; the field keeps it until showLoading replaces it or onDestroy
            // cancels it.
            loadingDialog.dismiss();
        }
    }



    /**
     * 显示错误的对话框
     */
    public void showErrorTip(View view,String msg) {
        dismissTip(tipDialog);
        tipDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord(msg)
                .create();
        tipDialog.show();
        // Captures this call's tip, so the timer cannot close a newer tip held in tipDialog.
        QMUITipDialog shown = tipDialog;
        // Example: shown at time t, this tip closes at t + 1000 ms unless a later tip call closed
        // it first.
        view.postDelayed(() -> dismissTip(shown),BaseActivity.TIP_DURATION);
    }

    /**
     * 显示正确的对话框
     */
    public void showSuccessTip(View view,String msg) {
        dismissTip(tipDialog);
        tipDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord(msg)
                .create();
        tipDialog.show();
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> dismissTip(shown),BaseActivity.TIP_DURATION);
    }

    /**
     * 显示普通提示的对话框
     */
    public void showNormalTip(View view,String msg) {
        dismissTip(tipDialog);
        tipDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                .setTipWord(msg)
                .create();
        tipDialog.show();
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> dismissTip(shown),BaseActivity.TIP_DURATION);
    }

    /**
     * The isShowing check makes the delayed dismiss harmless if the tip is already gone. Each
     * delayed dismiss closes only the tip it was posted for, and a new tip closes the one before.
     */
    private void dismissTip(QMUITipDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
