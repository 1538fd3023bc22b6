// Stand-in for Firebase Realtime Database's error value.
package com.google.firebase.database;

/**
 * Carries only a message, with no SDK error code.
 */
public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
