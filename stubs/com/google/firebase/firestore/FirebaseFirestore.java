// Stand-in for Firebase Firestore (FirebaseFirestore), not the library: written for this project,
// which has no Firebase backend. A small read-only document store: documents come from the JSON
// file named by the system property "firestore.documents", read again on every get(). File shape:
// {"collection/document": {fields...}, ...}, e.g. {"userGuideNew/userGuide": {"guide1": {...}}}.
// When the property is unset, the file is absent or the document is not in it, get() answers a
// snapshot with no data (getData() null). Values are handed on as Firestore hands them: objects as
// HashMap<String,Object>, arrays as ArrayList<Object>, integral numbers as Long, other numbers as
// Double, booleans as Boolean, strings as String, null as null.
package com.google.firebase.firestore;

public class FirebaseFirestore {
    static final String DOCUMENTS_PROPERTY = "firestore.documents";
    private static FirebaseFirestore instance;

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }
}
