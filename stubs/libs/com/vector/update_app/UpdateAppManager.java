// Stand-in for update-app's UpdateAppManager: asks the HttpManager for the latest version, hands the answer to the UpdateCallback and shows the update notes in a dialog.
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class UpdateAppManager {
    private final Builder builder;
    private UpdateAppBean updateApp;

    private UpdateAppManager(Builder builder) {
        this.builder = builder;
    }

    public void checkNewApp(final UpdateCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        callback.onBefore();
        HttpManager.Callback answer = new HttpManager.Callback() {
            @Override
            public void onResponse(final String result) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAfter();
                        if (result != null) processData(result, callback);
                    }
                });
            }

            @Override
            public void onError(final String error) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAfter();
                        callback.noNewApp(error);
                    }
                });
            }
        };
        if (builder.post) builder.httpManager.asyncPost(builder.updateUrl, builder.params, answer);
        else builder.httpManager.asyncGet(builder.updateUrl, builder.params, answer);
    }

    private void processData(String result, UpdateCallback callback) {
        try {
            updateApp = callback.parseJson(result);
            if ("Yes".equals(updateApp.update)) callback.hasNewApp(updateApp, this);
            else callback.noNewApp("没有新版本");
        } catch (Exception e) {
            callback.noNewApp("解析自定义更新配置消息出错[" + e.getMessage() + "]");
        }
    }

    /** The update notes; 升级 hands the APK's address to the system to fetch. A forced update has no way out. */
    public void showDialogFragment() {
        String size = TextUtils.isEmpty(updateApp.targetSize) ? "" : "新版本大小：" + updateApp.targetSize + "\n\n";
        // A plain AlertDialog takes the place of the library's update DialogFragment and its own
        // layout, and topPic serves only as the dialog's icon.
        AlertDialog.Builder dialog = new AlertDialog.Builder(builder.activity)
                .setTitle("是否升级到" + updateApp.newVersion + "版本？")
                .setMessage(size + (updateApp.updateLog == null ? "" : updateApp.updateLog))
                .setCancelable(!updateApp.constraint)
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (!TextUtils.isEmpty(updateApp.apkFileUrl))
                            builder.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateApp.apkFileUrl)));
                    }
                });
        if (builder.topPic != 0) dialog.setIcon(builder.topPic);
        if (!updateApp.constraint) dialog.setNegativeButton("取消", null);
        dialog.show();
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private boolean post;
        private Map<String, String> params = new HashMap<>();
        private int topPic;
        private String targetPath;
        /**
         * Stored but never read here: this stub downloads nothing, so it has no notification
         * progress to hide, unlike the library, which downloads the APK itself.
         */
        private boolean dismissNotificationProgress;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder setTopPic(int topPic) {
            this.topPic = topPic;
            return this;
        }

        /** Where a downloaded APK would go; this stand-in leaves the download to the system. */
        public Builder setTargetPath(String targetPath) {
            this.targetPath = targetPath;
            return this;
        }

        public Builder dismissNotificationProgress() {
            this.dismissNotificationProgress = true;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
