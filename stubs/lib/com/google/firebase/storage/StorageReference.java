// Stand-in for Firebase Storage's reference: a path under FirebaseStorage.localDir().
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

public class StorageReference {
    final String path;

    StorageReference(String path) {
        this.path = path;
    }

    File file() {
        return new File(FirebaseStorage.localDir(), path);
    }

    public StorageReference child(String pathString) {
        return new StorageReference(FirebaseStorage.norm(path + "/" + pathString));
    }

    public UploadTask putFile(Uri uri) {
        return new UploadTask(this, uri);
    }

    /**
     * Resolves at once to a file URI, where the SDK fetches an https URL.
     */
    public Task<Uri> getDownloadUrl() {
        File f = file();
        if (!f.isFile()) return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + this));
        return Tasks.forResult(Uri.fromFile(f));
    }

    // The result is the number of bytes written to destination.
    public Task<Long> getFile(File destination) {
        // A plain Task of the byte count, not the SDK's FileDownloadTask.
        TaskCompletionSource<Long> source = new TaskCompletionSource<>();
        FirebaseStorage.IO.execute(() -> {
            try {
                Files.copy(file().toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
                source.setResult(destination.length());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    public List<UploadTask> getActiveUploadTasks() {
        return UploadTask.active(path);
    }

    @Override
    public String toString() {
        return "gs://" + FirebaseStorage.BUCKET + "/" + path;
    }
}
