// Stand-in for Firebase Realtime Database's reference: writes go to LocalTree at once.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class DatabaseReference extends Query {
    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    DatabaseReference(String path) {
        super(path, null, 0);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(LocalTree.norm(path + "/" + pathString));
    }

    public DatabaseReference push() {
        return child(LocalTree.newKey());
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    public Task<Void> setValue(Object value) {
        LocalTree.set(path, value);
        // Already complete when returned; Firebase completes the task only after the server
        // confirms the write.
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    public void updateChildren(Map<?, ?> update, CompletionListener listener) {
        LocalTree.update(path, update);
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(null, this));
    }

    public void runTransaction(Transaction.Handler handler) {
        MutableData data;
        synchronized (LocalTree.class) {
            data = new MutableData(LocalTree.get(path));
            // Calls doTransaction once, under the lock; Firebase may retry it.
            LocalTree.set(path, handler.doTransaction(data).data.value);
        }
        DataSnapshot snapshot = new DataSnapshot(this, data.value);
        new Handler(Looper.getMainLooper()).post(() -> handler.onComplete(null, true, snapshot));
    }

    @Override
    public String toString() {
        return "/" + path;
    }
}
