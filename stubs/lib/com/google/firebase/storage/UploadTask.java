// Stand-in for Firebase Storage's upload: copies the Uri's bytes to the reference's file on a background thread.
package com.google.firebase.storage;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class UploadTask extends Task<UploadTask.TaskSnapshot> {
    public static class TaskSnapshot {
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }

    private static final List<UploadTask> ACTIVE = new ArrayList<>();
    private final TaskCompletionSource<TaskSnapshot> source = new TaskCompletionSource<>();
    private final Task<TaskSnapshot> task = source.getTask();
    private final List<OnProgressListener<? super TaskSnapshot>> progressListeners = new ArrayList<>();
    private final String path;
    private TaskSnapshot progress;

    UploadTask(StorageReference ref, Uri uri) {
        path = ref.path;
        synchronized (ACTIVE) {
            ACTIVE.add(this);
        }
        FirebaseStorage.IO.execute(() -> upload(uri, ref.file()));
    }

    static List<UploadTask> active(String path) {
        List<UploadTask> tasks = new ArrayList<>();
        synchronized (ACTIVE) {
            for (UploadTask t : ACTIVE) if (t.path.equals(path)) tasks.add(t);
        }
        return tasks;
    }

    private void upload(Uri uri, File dest) {
        File part = new File(dest.getPath() + ".part");
        long done = 0;
        Exception failure = null;
        try {
            dest.getParentFile().mkdirs();
            try (InputStream in = open(uri); OutputStream out = new FileOutputStream(part)) {
                long total = in.available();
                byte[] buf = new byte[65536];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    done += n;
                    progress(new TaskSnapshot(done, Math.max(total, done)));
                }
            }
            if (!part.renameTo(dest)) throw new IOException("Cannot write " + dest);
        } catch (Exception e) {
            part.delete();
            failure = e;
        }
        synchronized (ACTIVE) {
            ACTIVE.remove(this);
        }
        if (failure != null) source.setException(failure);
        else source.setResult(new TaskSnapshot(done, done));
    }

    private static InputStream open(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) return new FileInputStream(uri.getPath());
        InputStream in = FirebaseApp.getInstance().getApplicationContext().getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("Cannot read " + uri);
        return in;
    }

    private synchronized void progress(TaskSnapshot snapshot) {
        progress = snapshot;
        for (OnProgressListener<? super TaskSnapshot> l : progressListeners) post(l, snapshot);
    }

    private static void post(OnProgressListener<? super TaskSnapshot> l, TaskSnapshot snapshot) {
        new Handler(Looper.getMainLooper()).post(() -> l.onProgress(snapshot));
    }

    public synchronized UploadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
        progressListeners.add(listener);
        if (progress != null) post(listener, progress);
        return this;
    }

    @Override
    public <R> Task<R> continueWithTask(Continuation<TaskSnapshot, Task<R>> continuation) {
        return task.continueWithTask(continuation);
    }

    @Override
    public boolean isComplete() {
        return task.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return task.isSuccessful();
    }

    @Override
    public boolean isCanceled() {
        // Always false in this stub, which has no cancel, pause or resume, unlike Firebase's
        // UploadTask, which can be cancelled.
        return task.isCanceled();
    }

    @Override
    public TaskSnapshot getResult() {
        return task.getResult();
    }

    @Override
    public <X extends Throwable> TaskSnapshot getResult(Class<X> type) throws X {
        return task.getResult(type);
    }

    @Override
    public Exception getException() {
        return task.getException();
    }

    /**
     * These listener methods return the inner task rather than this UploadTask, as Firebase's
     * StorageTask does, so addOnProgressListener cannot be chained after them.
     */
    @Override
    public Task<TaskSnapshot> addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        return task.addOnSuccessListener(listener);
    }

    @Override
    public Task<TaskSnapshot> addOnSuccessListener(Executor executor, OnSuccessListener<? super TaskSnapshot> listener) {
        return task.addOnSuccessListener(executor, listener);
    }

    @Override
    public Task<TaskSnapshot> addOnSuccessListener(Activity activity, OnSuccessListener<? super TaskSnapshot> listener) {
        return task.addOnSuccessListener(activity, listener);
    }

    @Override
    public Task<TaskSnapshot> addOnFailureListener(OnFailureListener listener) {
        return task.addOnFailureListener(listener);
    }

    @Override
    public Task<TaskSnapshot> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return task.addOnFailureListener(executor, listener);
    }

    @Override
    public Task<TaskSnapshot> addOnFailureListener(Activity activity, OnFailureListener listener) {
        return task.addOnFailureListener(activity, listener);
    }
}
