/*
 * Downloads a URL into a local file over HttpURLConnection and reports progress as whole
 * percentages through an Observable of Integer. The work sits inside Observable.create, so nothing
 * is fetched until subscription, and it runs on the subscribing thread. Each chunk of up to 1024
 * bytes emits progress before it is written. Completion is signalled only after the stream is
 * flushed and closed, and any exception goes to onError. Disposal is checked after each write and
 * ends the copy early, without onComplete.
 */
package com.lorvovan.domain.interactor.version;

import android.util.Log;

import com.lorvovan.domain.interactor.BaseUseCase;
import com.lorvovan.domain.interactor.BusinessContractor;

import io.reactivex.Observable;

import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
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
            HttpURLConnection connection = null;
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                URL url = new URL(params.mUrl);
                connection = (HttpURLConnection) url
                        .openConnection();
                connection.connect();
                int lengthOfFile = connection.getContentLength();
                inputStream =connection.getInputStream();
                outputStream = new FileOutputStream(params.mPath);
                // This is the copy buffer. A single read can return fewer than 1024 bytes, which
                // is why the write uses count rather than the buffer length.
                byte[] data = new byte[1024];
                long total = 0;
                int progress;
                int count;

                while ((count = inputStream.read(data)) != -1) {
                    total += count;
                    // Computes the percentage of bytes read so far. For a 2048-byte file, the
                    // first 1024-byte read gives (1.0*1024/2048)*100 = 50. The 1.0 forces
                    // floating-point division so the integer byte counts are not truncated to 0.
                    progress = (int) (((1.0 * total) / lengthOfFile) * MAX_PROGRESS);

                    // a server that sends no length (-1) gives no progress to report
                    if (lengthOfFile > 0) e.onNext(progress);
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
            } finally {
                // also closes what a failed read or write left open
                closeQuietly(outputStream);
                closeQuietly(inputStream);
                if (connection != null) connection.disconnect();
            }
        });
    }

    /**
     * Used by the finally block: it closes a possibly null stream and swallows IOException, so
     * cleanup cannot replace the error already reported.
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) closeable.close();
        } catch (IOException ignored) {
        }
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
