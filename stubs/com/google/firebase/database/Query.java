// Part of the stand-in for the Firebase Realtime Database client (see FirebaseDatabase).
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

/**
 * Reads the node at its path and hands it to listeners on the main thread, later, as Firebase
 * does. A listener removed before then gets nothing. A file that can't be read or isn't a JSON
 * object reaches the listener as onCancelled, as a refused read would.
 */
public class Query {
    final String path;
    private final Set<Object> listeners = new HashSet<>();

    Query(String path) {
        this.path = path;
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(path);
    }

    /** Each child, in key order, through onChildAdded with the key of the child before it. */
    public ChildEventListener addChildEventListener(final ChildEventListener listener) {
        // Only onChildAdded ever fires here, while Firebase also calls onChildChanged,
        // onChildRemoved and onChildMoved as data later changes.
        deliver(listener, new Delivery() {
            @Override
            public void onData(DataSnapshot snapshot) {
                String previousChildName = null;
                for (DataSnapshot child : snapshot.getChildren()) {
                    listener.onChildAdded(child, previousChildName);
                    previousChildName = child.getKey();
                }
            }

            @Override
            public void onError(DatabaseError error) {
                listener.onCancelled(error);
            }
        });
        return listener;
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        deliver(listener, new Delivery() {
            @Override
            public void onData(DataSnapshot snapshot) {
                listener.onDataChange(snapshot);
            }

            @Override
            public void onError(DatabaseError error) {
                listener.onCancelled(error);
            }
        });
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        listeners.remove(listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }

    private interface Delivery {
        void onData(DataSnapshot snapshot);

        void onError(DatabaseError error);
    }

    private void deliver(final Object listener, final Delivery delivery) {
        listeners.add(listener);
        // One read is posted per listener, so it never hears later changes, unlike Firebase, which
        // calls it again on every change until removed.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!listeners.contains(listener)) {
                    return;
                }
                Object node;
                try {
                    node = read();
                } catch (IOException | JSONException e) {
                    delivery.onError(new DatabaseError("Can't read the database: " + e));
                    return;
                }
                delivery.onData(new DataSnapshot(getRef(), node));
            }
        });
    }

    private Object read() throws IOException, JSONException {
        String file = System.getProperty(FirebaseDatabase.FILE_PROPERTY, "stubs/database.json");
        Object node = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        for (String key : path.isEmpty() ? new String[0] : path.split("/")) {
            node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
        }
        return DataSnapshot.plain(node);
    }
}
