// Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database),
// which is not served: a small working replacement that reads the database from a JSON file.
package com.google.firebase.database;

/**
 * One database whose content is the JSON tree of a file, as Firebase exports a database. The
 * system property "firebase.database.file" names the file; by default it is stubs/database.json.
 * It is read afresh each time a listener is added. Nothing is ever written.
 */
public class FirebaseDatabase {
    static final String FILE_PROPERTY = "firebase.database.file";
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        // Needs no initialized FirebaseApp, unlike Firebase, whose getInstance throws when the
        // default app is missing.
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
