/*
 * Estimates connection quality by timing one download of a fixed image with an OkHttp client that
 * has no cache. It then reports a status code to the OnNetWorkConnectionResult callback: 1 for
 * fast, 2 for bad, 3 for poor, and 4 for a network failure or an HTTP error code. startTime,
 * endTime and fileSize are instance fields, so overlapping callRequest calls on one instance
 * overwrite each other's values.
 */
package com.qualanex.ediet.Utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CheckInternetConnection {

    /**
     * Built without a cache so that every request reaches the network and the timing measures real
     * transfer.
     */
    OkHttpClient client = createOkHttpClient();
    String TAG = "LOGTAG";
    /**
     * Rates are in kilobytes per second. POOR_BANDWIDTH is checked first, so up to 50 gives status
     * 3, 51 to 150 gives status 2, and anything above gives status 1.
     */
    private int BAD_BANDWIDTH = 150;
    private int POOR_BANDWIDTH = 50;
    private int AVERAGE_BANDWIDTH = 550;
    private int GOOD_BANDWIDTH = 2000;
    long fileSize;
    long startTime, endTime;

    private OkHttpClient createOkHttpClient() {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cache(null);

        return builder.build();
    }

    public void callRequest(OnNetWorkConnectionResult connectionResult) {

        //Enter file url
        String mImageUrl = "https://static.example/profile/sample_profile_image.jpg";
        Request request = new Request.Builder()
                .url(mImageUrl)
                .build();

        // The clock starts before enqueue, so the measured time includes queueing, connecting and
        // reading the full body.
        startTime = System.currentTimeMillis();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Status 4 is reported before the exception is thrown, so the callback still
                // learns about an HTTP error code.
                if (!response.isSuccessful()) {
                    response.close();
                    connectionResult.connectionStatus(4);
                    throw new IOException("Unexpected code " + response);
                }
                Headers responseHeaders = response.headers();
                int size = responseHeaders.size();
                for (int i = 0; i < size; i++) {
                    Log.d(TAG, responseHeaders.name(i) + ": " + responseHeaders.value(i));
                }
                InputStream responseBody = response.body().byteStream();
                try {
                    /*  Read bytes from the url*/
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int read;
                    // Reads the whole body so that timing ends only after the last byte, and
                    // fileSize records the byte count.
                    while ((read = responseBody.read(buffer)) != -1) {
                        baos.write(buffer, 0, read);
                    }
                    baos.toByteArray();
                    fileSize = baos.size();
                } finally {
                    responseBody.close();
                }

                endTime = System.currentTimeMillis();

                /*
                 * Calculate the time at the end of the loop
                 * Time taken given in milli seconds
                 * Divide by 1000 to get time in seconds
                 * */
                double timeTakenMillis = Math.floor(endTime - startTime);
                double timeTakenSeconds = timeTakenMillis / 1000;
                // Assumes 1024 KB downloaded whatever fileSize is. For example, 2000 ms gives 512
                // and status 1, 8000 ms gives 128 and status 2, and 25000 ms gives about 41 and
                // status 3. Zero elapsed time makes the division infinite; Math.round then returns
                // Long.MAX_VALUE, whose int cast is -1, which lands in the poor branch.
                int kilobytePerSec = (int) Math.round(1024 / timeTakenSeconds);

                if (kilobytePerSec <= POOR_BANDWIDTH) {
                    Log.e("Speed", "POOR");
                    connectionResult.connectionStatus(3);
                } else if (kilobytePerSec <= BAD_BANDWIDTH) {
                    Log.e("Speed", "BAD");
                    connectionResult.connectionStatus(2);
                } else {
                    connectionResult.connectionStatus(1);
                }

                /*  Calculate the download speed */
                double speed = fileSize / timeTakenMillis;
                Log.d(TAG, "Time taken in secs: " + timeTakenSeconds);
                Log.d(TAG, "kilobyte per sec: " + kilobytePerSec);
                Log.d(TAG, "Download Speed: " + speed);
                Log.d(TAG, "File size: " + fileSize);

            }

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                connectionResult.connectionStatus(4);
            }
        });
    }

}
