/* Stand-in for GDT's ad SDK, which no registry serves: the callback a download confirmation answers. */
package com.qq.e.comm.compliance;

public interface DownloadConfirmCallBack {
    void onConfirm();

    void onCancel();
}
