// Stand-in for Firebase Firestore (CollectionReference), not the library: written for this
// project. Only names a collection; see FirebaseFirestore for how documents are stored.
package com.google.firebase.firestore;

public class CollectionReference {
    private final String path;

    CollectionReference(String path) {
        this.path = path;
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(path + "/" + documentPath);
    }
}
