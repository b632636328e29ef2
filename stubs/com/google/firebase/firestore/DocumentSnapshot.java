// Stand-in for Firebase Firestore (DocumentSnapshot), not the library: written for this project.
// Holds the fields of one document read by the stand-in DocumentReference.get(), or none when the
// document does not exist.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public Map<String, Object> getData() {
        return data;
    }
}
