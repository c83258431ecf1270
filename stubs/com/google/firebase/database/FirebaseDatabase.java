package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Stand-in for Firebase Realtime Database, not served: one in-memory tree of Maps and values. A
 * write tells at once each listener whose path it changed.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    // A write copies the nodes on its path, so the earlier root stays as it was.
    private Object root;
    final Map<ChildEventListener, String> childListeners = new LinkedHashMap<>();
    final Map<ValueEventListener, String> valueListeners = new LinkedHashMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    DataSnapshot snapshot(String path) {
        return new DataSnapshot(path, get(root, path));
    }

    void set(String path, Object value) {
        // Listeners are called synchronously within this write, unlike Firebase, which delivers
        // events later on the main thread.
        Object before = root;
        root = put(root, keys(path), 0, value);
        // Child events come before value events, as in Firebase.
        for (Map.Entry<ChildEventListener, String> listener : new ArrayList<>(childListeners.entrySet())) {
            if (changed(before, listener.getValue())) {
                tellChildren(listener.getKey(), listener.getValue(), get(before, listener.getValue()));
            }
        }
        for (Map.Entry<ValueEventListener, String> listener : new ArrayList<>(valueListeners.entrySet())) {
            if (changed(before, listener.getValue())) listener.getKey().onDataChange(snapshot(listener.getValue()));
        }
    }

    private boolean changed(Object before, String listened) {
        return !Objects.equals(get(before, listened), get(root, listened));
    }

    void tellChildren(ChildEventListener listener, String path, Object before) {
        Map<String, Object> old = children(before), now = children(get(root, path));
        for (String key : old.keySet()) {
            if (!now.containsKey(key)) listener.onChildRemoved(new DataSnapshot(path + "/" + key, old.get(key)));
        }
        String previous = null;
        for (String key : now.keySet()) {
            DataSnapshot child = new DataSnapshot(path + "/" + key, now.get(key));
            if (!old.containsKey(key)) {
                listener.onChildAdded(child, previous);
            } else if (!now.get(key).equals(old.get(key))) {
                listener.onChildChanged(child, previous);
            }
            previous = key;
        }
    }

    private static Object get(Object node, String path) {
        for (String key : keys(path)) node = children(node).get(key);
        return node;
    }

    private static String[] keys(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> children(Object node) {
        // TreeMap orders keys as plain strings, so "10" comes before "2", unlike Firebase, which
        // puts keys that parse as integers first in numeric order.
        return node instanceof Map ? new TreeMap<>((Map<String, Object>) node) : new TreeMap<>();
    }

    // null removes the node, and an emptied parent too.
    private static Object put(Object node, String[] keys, int i, Object value) {
        if (i == keys.length) return value;
        Map<String, Object> copy = children(node);
        Object child = put(copy.get(keys[i]), keys, i + 1, value);
        if (child == null) copy.remove(keys[i]);
        else copy.put(keys[i], child);
        return copy.isEmpty() ? null : copy;
    }
}
