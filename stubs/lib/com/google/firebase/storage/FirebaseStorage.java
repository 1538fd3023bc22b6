// Stand-in for Firebase Storage: objects are files under localDir(), their download URLs file:// URLs.
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseStorage {
    static final String BUCKET = "local";
    static final Executor IO = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "firebase-storage");
        t.setDaemon(true);
        return t;
    });
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public static File localDir() {
        return new File(System.getProperty("java.io.tmpdir"), "firebase-storage");
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }

    // Takes gs://bucket/path, a file:// URL under localDir(), or an http(s) URL of the form .../o/<encoded path>.
    public StorageReference getReferenceFromUrl(String url) {
        Uri uri = Uri.parse(url);
        String root = localDir().getAbsolutePath() + "/";
        String path = uri.getPath();
        // Bucket and host are never checked, for gs and http(s) alike, where the SDK rejects a URL
        // for another bucket.
        if ("file".equals(uri.getScheme()) && path != null && path.startsWith(root)) {
            path = path.substring(root.length());
        } else if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            String encoded = uri.getEncodedPath();
            int i = encoded == null ? -1 : encoded.indexOf("/o/");
            if (i < 0) throw new IllegalArgumentException("Not a storage URL: " + url);
            path = Uri.decode(encoded.substring(i + 3));
        } else if (!"gs".equals(uri.getScheme()) || path == null) {
            throw new IllegalArgumentException("Not a storage URL: " + url);
        }
        return new StorageReference(norm(path));
    }

    static String norm(String path) {
        StringBuilder b = new StringBuilder();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) b.append(b.length() == 0 ? "" : "/").append(s);
        }
        return b.toString();
    }
}
