// Stand-in for Firebase Realtime Database's query: a path with an optional child ordering and last-N limit.
package com.google.firebase.database;

public class Query {
    final String path;
    final String orderBy;
    final int limit;

    Query(String path, String orderBy, int limit) {
        this.path = path;
        this.orderBy = orderBy;
        this.limit = limit;
    }

    public Query orderByChild(String child) {
        return new Query(path, child, limit);
    }

    public Query limitToLast(int limit) {
        return new Query(path, orderBy, limit);
    }

    /**
     * Does nothing in this stub, unlike Firebase, which keeps the data at this location synced
     * locally.
     */
    public void keepSynced(boolean keepSynced) {
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(path);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        LocalTree.listen(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        LocalTree.listen(this, listener, true);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        LocalTree.listen(this, listener, false);
        return listener;
    }

    /**
     * Only the listener's path is used here, so removing a listener ends it wherever it was added,
     * whatever ordering or limit that query had.
     */
    public void removeEventListener(ValueEventListener listener) {
        LocalTree.unlisten(path, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        LocalTree.unlisten(path, listener);
    }
}
