/*
 * Uploads one file per call on its own thread as an OkHttp multipart POST and parses the reply as
 * AResult<String> with Gson. The outcome goes to ProgressCallback on the main thread. A success
 * calls onProgressCallback and then OnSuccessCallback, while failures go through fail to
 * onErrorCallback. A callback that is null when the result is delivered receives nothing.
 */
package com.dalvavia.loveing.oss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalvavia.loveing.BuildConfig;
import com.dalvavia.loveing.common.AUMSManager;
import com.dalvavia.loveing.request.bean.AResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 文件上传：把本地文件以 multipart 发到 BuildConfig.uploadUrl 的 upload，回调存放后的地址。
 * The screens start the upload before they set the callback, so the callback is read when the
 * upload ends; results arrive on the main thread.
 */
public class OssService {

    /**
     * Shared by all instances, so uploads reuse one OkHttp connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Posts results to the main looper, so callbacks may touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * volatile, so a value set from any thread is seen when a posted result reads it.
     */
    private volatile ProgressCallback progressCallback;

    public OssService(Context context) {
    }

    public void setProgressCallback(ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    public void beginupload(Context context, String filename, String path) {
        // The file is path joined with filename, and filename is also sent as the part's file
        // name.
        final File file = new File(path, filename);
        new Thread(() -> {
            try {
                // Sent as form field "file" with a generic binary type. The body reads the file
                // only when the request is written, so a missing file surfaces as an exception in
                // the catch below.
                RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("file", filename, RequestBody.create(MediaType.parse("application/octet-stream"), file))
                        .build();
                Request request = new Request.Builder().url(BuildConfig.uploadUrl + "upload").post(body).build();
                // try-with-resources closes the response whether or not parsing succeeds.
                try (Response response = client.newCall(request).execute()) {
                    AResult<String> result = new Gson().fromJson(response.body().string(), new TypeToken<AResult<String>>() {
                    }.getType());
                    // Success needs a parsed body whose code equals AUMSManager.SUCCESS. A null
                    // result, as Gson gives for an empty body, gets the generic failure message;
                    // otherwise the server's msg is passed on.
                    if (result != null && result.getCode() == AUMSManager.SUCCESS) {
                        handler.post(() -> {
                            ProgressCallback callback = progressCallback;
                            if (callback != null) {
                                // Progress is reported once, with the full file length, just
                                // before success. The same length also goes to OnSuccessCallback
                                // as a string.
                                callback.onProgressCallback(file.length());
                                callback.OnSuccessCallback(result.getData(), String.valueOf(file.length()));
                            }
                        });
                    } else {
                        fail(result == null ? "上传失败" : result.getMsg());
                    }
                }
            } catch (Exception e) {
                // Any thrown exception gets the same network message, whether it is a network
                // error, a missing file or unparsable JSON.
                fail("上传失败，请检查网络");
            }
        }).start();
    }

    /**
     * Reads the callback on the main thread at delivery time, the same way the success path does.
     */
    private void fail(String error) {
        handler.post(() -> {
            ProgressCallback callback = progressCallback;
            if (callback != null) {
                callback.onErrorCallback(error);
            }
        });
    }

    public interface ProgressCallback {
        void OnSuccessCallback(String result, String filetotalSize);

        void onProgressCallback(long progress);

        void onErrorCallback(String error);
    }
}
