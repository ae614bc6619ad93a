/*
 * Shows the about screen with the installed version, two rows that open fixed web pages in
 * MyWebView, and an update check against the server. When the check succeeds, the server version
 * is shown and the feedback row gets a listener: a tap compares the two versions and offers the
 * update dialog only if the server's version is newer. Accepting the update makes downFile show a
 * progress dialog and hand off to downFile1, which streams the package over OkHttp into the
 * external cache. Its network-thread callbacks report through setMax, downLoading, downSuccess and
 * downFial, which post their work to the UI thread. setMax, downLoading and downFial dereference
 * progressDialog directly, so they need downFile to have created it first.
 */
package com.dalvavia.loveing.ui.main.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.app.App;
import com.dalvavia.loveing.base.ACallback;
import com.dalvavia.loveing.base.AppActivity;
import com.dalvavia.loveing.common.AUMSManager;
import com.dalvavia.loveing.request.bean.UpdateInfo;
import com.dalvavia.loveing.ui.view.MyWebView;
import com.dalvavia.loveing.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AboutActivity extends AppActivity {

    @BindView(R.id.linlay_fk)
    LinearLayout linlay_fk;
    @BindView(R.id.tx_version)
    TextView tx_version;
    @BindView(R.id.tx_version1)
    TextView tx_version1;
    @BindView(R.id.linlay_meizuxy)
    LinearLayout linlay_meizuxy;
    @BindView(R.id.linlay_meizuzc)
    LinearLayout linlay_meizuzc;

    /**
     * Created by downFile on each accepted update and used by the progress, success and failure
     * helpers; it stays null until then.
     */
    private ProgressDialog progressDialog;

    @Override
    protected int layoutId() {
        return R.layout.about;
    }

    @Override
    protected void initUI() {
        super.initUI();

    }

    @Override
    protected void initData() {

        getTopBar().setCenter(true);
        setTopTitle("关于我们");

        // tx_version1 shows the installed version from App, while tx_version is filled later with
        // the server's version.
        tx_version1.setText("V" + App.getVersion());

        //跳转用户协议
        linlay_meizuxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AboutActivity.this, MyWebView.class);
                i.putExtra("title", "用户协议");
                i.putExtra("url", "http://www.app-site.example/resources/html/resource/UserAgreement_lianaixin.html");
                AboutActivity.this.startActivity(i);
            }
        });
        //跳转隐私政策
        linlay_meizuzc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AboutActivity.this, MyWebView.class);
                i.putExtra("title", "隐私政策");
                i.putExtra("url", "http://www.app-site.example/resources/html/resource/PrivacyPolicy_lianaixin.html");
                AboutActivity.this.startActivity(i);
            }
        });


        //检查更新
        checkUpdata();


    }


    /**
     * 检查更新
     */
    public void checkUpdata() {
        // The first argument names the client platform; the result arrives in one of the two
        // callbacks below.
        AUMSManager.getInstance().checkUpdata("安卓", new ACallback<UpdateInfo>() {
            @Override
            public void onSuccess(UpdateInfo updateInfo) {
                // Stays empty if the package lookup fails.
                String now_version = "";
                try {
                    PackageManager manager = getPackageManager();
                    PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
                    now_version = info.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // Copied into a final local so that the click listener below can read it.
                final String finalNow_version = now_version;

                tx_version.setText("V" + updateInfo.getVersionCode());
                // This listener is attached only once a check succeeds; each success replaces it
                // with one bound to the newest result.
                linlay_fk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Compares the versions part by part, a missing part counting as 0.
                        String[] server = updateInfo.getVersionCode().split("\\."), now = finalNow_version.split("\\.");
                        // Example: server 1.10.0 against installed 1.9 compares 1 with 1, then 10
                        // with 9, giving diff > 0 and the dialog; 1.2 against 1.2.0 stays 0 for
                        // every part, so nothing is shown. Parts compare as integers, so 10 beats
                        // 9 where a string compare would not.
                        int diff = 0;
                        // The loop stops at the first unequal part; later parts cannot change the
                        // result.
                        for (int i = 0; diff == 0 && i < Math.max(server.length, now.length); i++) {
                            diff = Integer.compare(i < server.length ? Integer.parseInt(server[i]) : 0, i < now.length ? Integer.parseInt(now[i]) : 0);
                        }
                        if (diff > 0) {
                            // When the installed version is equal or newer, the tap does nothing
                            // and shows no message.
                            showUpdateDialog(updateInfo);
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String desc) {

                // A failed check leaves the server version label and the feedback row untouched.
                ToastUtils.show("检查更新失败");

            }
        });
    }


    /**
     * 接口请求
     */
    public void get(String address, okhttp3.Callback callback) {

        // A new client is built for each request, and enqueue returns at once; OkHttp calls the
        // callback later on one of its background threads, which is why the helpers it reaches
        // post back to the UI thread.
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(address)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(callback);
    }

    /**
     * 下载
     *
     * @param url
     */
    public void downFile1(String url) {

        Log.d("SettingPresenter", "downFile: ");

        get(url, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection-level failures, such as no network, land here; HTTP error statuses
                // arrive in onResponse instead.
                downFial();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                FileOutputStream fos = null;
                try {

                    is = response.body().byteStream();
                    // An error status is no package: nothing is saved and the download fails.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is the byte count the response declares, or -1 when it gives
                    // none; progress below is counted in bytes as well, so the bar's max and its
                    // value share units.
                    long total = response.body().contentLength();
                    setMax(total);
                    if (is != null) {
                        Log.d("SettingPresenter", "onResponse: 不为空");
                        // This path must match the one downSuccess hands to the installer.
                        File file = new File(getExternalCacheDir(), "loveing.apk");
                        fos = new FileOutputStream(file);
                        byte[] buf = new byte[1024];
                        int ch = -1;
                        int process = 0;
                        // Example: a 3000-byte body read as 1024, 1024 and 952 bytes writes each
                        // chunk and reports progress 1024, 2048 and 3000.
                        while ((ch = is.read(buf)) != -1) {
                            fos.write(buf, 0, ch);
                            process += ch;
                            downLoading(process);
                        }
                    }
                    fos.flush();
                    if (fos != null) {
                        fos.close();
                    }
                    // Reached only after the whole stream is written; any exception in the try,
                    // including the status check above, goes to downFial instead.
                    downSuccess();
                } catch (Exception e) {
                    downFial();
                    Log.d("SettingPresenter", e.toString());
                } finally {
                    // Closing a stream that is already closed has no effect, and errors while
                    // closing are ignored so they cannot replace the outcome already reported.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }

            }
        });
    }

    /**
     * 弹出警告
     *
     * @param msg
     */
    public void showError(final String msg) {
        // Posted to the UI thread so that it can be called from the network callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(
                        AboutActivity.this,
                        msg,
                        Toast.LENGTH_SHORT
                ).show();
            }
        });
    }

    /**
     * 更新提示框
     *
     * @param updateInfo
     */
    public void showUpdateDialog(final UpdateInfo updateInfo) {
        runOnUiThread(new Runnable() {
            // Animations are created each time the runnable runs and are used by whichever of the
            // two dialogs gets built.
            private BounceTopEnter mBasIn;
            private SlideBottomExit mBasOut;

            @Override
            public void run() {

                mBasIn = new BounceTopEnter();
                mBasOut = new SlideBottomExit();

                //强制更新
                if (updateInfo.isMustUpdate()) {

                    // A forced update gets a single-button dialog that tapping outside does not
                    // close.
                    final MaterialDialog dialog = new MaterialDialog(AboutActivity.this);
                    dialog
                            .btnNum(1)
                            .title(updateInfo.getTitle())
                            .content(updateInfo.getContent())
                            .btnText("确定")
                            .showAnim(mBasIn)
                            .dismissAnim(mBasOut)
                            .show();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setOnBtnClickL(
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {

                                    // The download starts only when external storage is mounted,
                                    // since the package is written under the external cache
                                    // directory; in either case the dialog then closes.
                                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                        downFile(updateInfo.getUrl());
                                    } else {
                                        Toast.makeText(AboutActivity.this, "SD卡不可用，请插入SD卡", Toast.LENGTH_LONG).show();
                                    }
                                    dialog.dismiss();
                                }
                            }
                    );
                } else {
                    // An optional update shows cancel on the left and confirm on the right; the
                    // listeners below are passed in that same order.
                    final MaterialDialog dialog = new MaterialDialog(AboutActivity.this);
                    dialog
                            .btnNum(2)
                            .title(updateInfo.getTitle())
                            .content(updateInfo.getContent())
                            .btnText("取消", "确定")
                            .showAnim(mBasIn)
                            .dismissAnim(mBasOut)
                            .show();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setOnBtnClickL(
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    // The left button only closes the dialog.
                                    Log.i("=======", "left");
                                    dialog.dismiss();
                                }
                            },
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                        downFile(updateInfo.getUrl());
                                    } else {
                                        Toast.makeText(AboutActivity.this, "SD卡不可用，请插入SD卡", Toast.LENGTH_LONG).show();
                                    }
                                    dialog.dismiss();
                                }
                            }
                    );
                }
            }
        });
    }

    /**
     * 下载然后并提示用户进度
     *
     * @param url
     */
    public void downFile(String url) {
        // Each call builds a fresh dialog in place of any earlier one; it must exist before
        // downFile1 starts, because the network callbacks update it.
        progressDialog = new ProgressDialog(AboutActivity.this);    //进度条，在下载的时候实时更新进度
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("正在下载");
        progressDialog.setMessage("请稍候...");
        progressDialog.setProgress(0);
        progressDialog.show();

        // Returns straight away; the download continues in the background.
        downFile1(url);

        Log.d("SettingActivity", "downFile: ");
    }

    /**
     * 下载过程
     *
     * @param progress
     */
    public void downLoading(final int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The progress value is the count of bytes received so far.
                progressDialog.setProgress(progress);
            }
        });
    }

    /**
     * 文件下载成功
     */
    public void downSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The dismiss is guarded, so a dialog that is already gone is skipped.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                final NormalDialog dialog = new NormalDialog(AboutActivity.this);
                dialog
                        .btnNum(1)
                        .title("下载完成")
                        .content("是否安装")
                        .btnText("确定")
                        .style(NormalDialog.STYLE_TWO)
                        .titleTextSize(23)
                        .showAnim(new BounceTopEnter())
                        .dismissAnim(new SlideBottomExit())
                        .show();

                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // From API 24 a file Uri cannot be handed to another app, so a content Uri
                        // from FileProvider is used and read permission is granted; the authority
                        // string has to match a FileProvider the app declares.
                        if (Build.VERSION.SDK_INT >= 24) {
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Uri contentUri = FileProvider.getUriForFile(AboutActivity.this, "com.dalvavia.loveing.fileprovider", new File(getExternalCacheDir(), "loveing.apk"));
                            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                        } else {
                            intent.setDataAndType(Uri.fromFile(new File(getExternalCacheDir(), "loveing.apk")),
                                    "application/vnd.android.package-archive");
                            // Older versions take the plain file Uri; setFlags replaces any flags
                            // set before rather than adding to them.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * 下载文件失败
     */
    public void downFial() {
        try {
            // Called from the network thread, so closing the dialog and showing the toast are
            // posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.cancel();
                    Toast.makeText(AboutActivity.this, "更新失败", Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * 设置进度条最大值
     *
     * @param total
     */
    public void setMax(final long total) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The long total is cast to int for ProgressDialog; an unknown length of -1
                // becomes a max of -1.
                progressDialog.setMax((int) total);
            }
        });
    }


}
