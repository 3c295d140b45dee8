/*
 * Downloads an update package with DownloadFileUseCase, shows the progress as a whole-number
 * percent, and hands the finished file to the system installer. The file goes into the app cache
 * directory under the name given in the intent. The fileName extra must be present, because the
 * File constructor throws on a null child name. On completion the installer is started and the
 * screen closes. On error a message is shown and the screen closes without retrying.
 */
package com.lorvovan.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvovan.R;
import com.lorvovan.app.App;
import com.lorvovan.domain.interactor.DefaultObserver;
import com.lorvovan.domain.interactor.version.DownloadFileUseCase;
import com.lorvovan.view.base.BaseActivity;

import java.io.File;

/**
 * 版本更新下载: 下载 url 指向的安装包到缓存目录并显示进度, 下载完成后打开系统安装。
 * VersionUpdateUtils 以 extras "url" 和 "fileName" 启动它。
 */
public class DialogActivity extends BaseActivity {

    private ProgressBar progressBar;
    private TextView progressText;
    private DownloadFileUseCase downloadFileUseCase;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_download);
        // Touching outside the window does not close it, so the download cannot be dismissed by a
        // stray tap.
        setFinishOnTouchOutside(false);
        progressBar = findViewById(R.id.downloadProgress);
        progressText = findViewById(R.id.downloadProgressText);

        final File file = new File(getCacheDir(), getIntent().getStringExtra("fileName"));
        downloadFileUseCase = App.getBusinessContractor().create(DownloadFileUseCase.class);
        downloadFileUseCase.execute(new DefaultObserver<Integer>() {
            @Override
            public void onNext(Integer progress) {
                super.onNext(progress);
                // Each progress value sets both the bar and the label, so 42 shows "42%".
                progressBar.setProgress(progress);
                progressText.setText(progress + "%");
            }

            @Override
            public void onComplete() {
                super.onComplete();
                install(file);
                finish();
            }

            @Override
            public void onError(Throwable exception) {
                super.onError(exception);
                showError("下载失败，请稍后重试");
                finish();
            }
        }, DownloadFileUseCase.Params.forFile(getIntent().getStringExtra("url"), file.getPath()));
    }

    /**
     * From Android 7 the file is handed to the installer through the app's FileProvider
     * (authority: package name + ".fileprovider").
     */
    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The installer is started as a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels a download that is still running, so no callback touches the views of
        // a destroyed activity.
        if (downloadFileUseCase != null) downloadFileUseCase.dispose();
    }
}
