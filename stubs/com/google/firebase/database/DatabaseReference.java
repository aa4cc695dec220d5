// Part of the stand-in for the Firebase Realtime Database client (see FirebaseDatabase).
package com.google.firebase.database;

/**
 * A location in the database, given by its slash-separated path from the root.
 */
public class DatabaseReference extends Query {
    DatabaseReference(String path) {
        super(path);
    }

    public DatabaseReference child(String pathString) {
        // No path check is made here, unlike Firebase, which throws DatabaseException for paths
        // containing '.', '#', '$', '[' or ']'.
        return new DatabaseReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /** The last part of the path, or null at the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }
}
