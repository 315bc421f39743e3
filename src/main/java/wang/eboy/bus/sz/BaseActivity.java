package wang.eboy.bus.sz;

import android.os.Bundle;
import android.support.v4.app.FixDialogFragment;

import com.tencent.bugly.crashreport.CrashReport;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import wang.eboy.bus.sz.fragment.LoadingDialog;

/**
 * Base activity on RxAppCompatActivity that shows and hides a loading dialog; its onError and
 * onCompleted callbacks both dismiss the dialog, and errors are also sent to crash reporting.
 */
public class BaseActivity extends RxAppCompatActivity {

    private String className = getClass().getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Only the latest dialog is held: each showLoading replaces this reference, so dismissLoading
     * only reaches the most recent one.
     */
    FixDialogFragment loadingDialog;

    public void showLoading() {
        loadingDialog = LoadingDialog.newInstance();
        // The allowing-state-loss variant avoids an exception when this is called after the
        // activity state is saved.
        loadingDialog.showAllowingStateLoss(getSupportFragmentManager(), "dialog");
    }

    public void dismissLoading() {
        // Null before the first showLoading; dismissing does not clear the field.
        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }


    public void onError(Throwable throwable) {
        dismissLoading();
        CrashReport.postCatchedException(throwable);
    }

    public void onCompleted() {
        dismissLoading();
    }


}
