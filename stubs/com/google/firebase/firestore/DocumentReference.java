// Stand-in for Firebase Firestore (DocumentReference), not the library: written for this project.
// get() reads the document at once from the JSON file named by the system property
// "firestore.documents" (see FirebaseFirestore) and answers an already completed Task; its
// listeners still run later, on the main thread. A file that is not valid JSON fails the Task.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DocumentReference {
    private final String path;

    DocumentReference(String path) {
        this.path = path;
    }

    public Task<DocumentSnapshot> get() {
        String fileName = System.getProperty(FirebaseFirestore.DOCUMENTS_PROPERTY);
        if (fileName == null || !new File(fileName).isFile()) {
            return Tasks.forResult(new DocumentSnapshot(null));
        }
        try {
            String json = new String(Files.readAllBytes(new File(fileName).toPath()), StandardCharsets.UTF_8);
            JSONObject documents = new JSONObject(json);
            JSONObject document = documents.optJSONObject(path);
            return Tasks.forResult(new DocumentSnapshot(document == null ? null : toMap(document)));
        } catch (IOException | JSONException e) {
            return Tasks.forException(e);
        }
    }

    private static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(object.get(key)));
        }
        return map;
    }

    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        if (value instanceof Integer || value instanceof Long) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value == JSONObject.NULL) {
            return null;
        }
        return value;
    }
}
