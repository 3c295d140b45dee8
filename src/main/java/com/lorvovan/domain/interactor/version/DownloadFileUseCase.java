package com.lorvovan.domain.interactor.version;

import android.util.Log;

import com.lorvovan.domain.interactor.BaseUseCase;
import com.lorvovan.domain.interactor.BusinessContractor;

import io.reactivex.Observable;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadFileUseCase
        extends BaseUseCase<Integer, DownloadFileUseCase.Params> {

    private static final String LOG_TAG = DownloadFileUseCase.class.getSimpleName();
    private static final int MAX_PROGRESS = 100;

    public DownloadFileUseCase(BusinessContractor businessContractor){
        super(businessContractor);
    }

    @Override
    public Observable<Integer> buildUseCaseObservable(Params params) {

        return Observable.create(e -> {
            try {
                URL url = new URL(params.mUrl);
                HttpURLConnection connection = (HttpURLConnection) url
                        .openConnection();
                connection.connect();
                int lengthOfFile = connection.getContentLength();
                InputStream inputStream =connection.getInputStream();
                OutputStream outputStream = new FileOutputStream(params.mPath);
                byte[] data = new byte[1024];
                long total = 0;
                int progress;
                int count;

                while ((count = inputStream.read(data)) != -1) {
                    total += count;
                    progress = (int) (((1.0 * total) / lengthOfFile) * 100);

                    e.onNext(progress);
                    outputStream.write(data, 0, count);
                    // stop downloading once the subscriber has gone away
                    if (e.isDisposed()) {
                        Log.v(LOG_TAG, "buildUseCaseObservable(): Disposed");
                        outputStream.close();
                        inputStream.close();
                        connection.disconnect();
                        return;
                    }
                }
                outputStream.flush();
                outputStream.close();
                inputStream.close();
                connection.disconnect();
                e.onComplete();
            } catch (Exception ex) {
                e.onError(ex);
            }
        });
    }


    public static class Params {

        private final String mUrl;
        private final String mPath;


        private Params(String url, String path) {

            this.mUrl = url;
            this.mPath = path;
        }

        public static Params forFile(String url, String path) {

            return new Params(url, path);
        }
    }
}
