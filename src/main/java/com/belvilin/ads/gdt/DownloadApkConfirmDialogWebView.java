/*
 * Shows a dialog whose WebView loads the given page and passes the player's answer to the
 * DownloadConfirmCallBack. Confirm calls onConfirm and then dismisses. The cancel button and the
 * back key both go through cancel() and the cancel listener.
 */
package com.belvilin.ads.gdt;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import com.jxhy.flycrop.R;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;

/**
 * Asks the player to confirm a download ad: shows the app's info page with a confirm and a cancel
 * button. Cancel and the back key answer onCancel.
 */
public class DownloadApkConfirmDialogWebView extends Dialog {
    private final String mUrl;
    private final DownloadConfirmCallBack mCallBack;

    public DownloadApkConfirmDialogWebView(Context context, String url, DownloadConfirmCallBack callBack) {
        super(context);
        mUrl = url;
        mCallBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_confirm_dialog);
        WebView webView = findViewById(R.id.download_confirm_web);
        webView.loadUrl(mUrl);
        findViewById(R.id.download_confirm_ok).setOnClickListener(v -> {
            mCallBack.onConfirm();
            // dismiss rather than cancel, so a confirmed download does not also report onCancel.
            dismiss();
        });
        // cancel() puts the button on the same path as the back key, through the listener set
        // below.
        findViewById(R.id.download_confirm_cancel).setOnClickListener(v -> cancel());
        setOnCancelListener(dialog -> mCallBack.onCancel());
    }
}
