package com.landalio.android;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an array to be used as a JSON array and permits synchronised access to it.
 */
public class SyncedJSONArray {
    /**
     * Replaced by clear() and set() rather than emptied. Every access locks on this instance.
     */
    private JSONArray items;
    public SyncedJSONArray(){
        items = new JSONArray();
    }

    /**
     * @return A copy of the underlying array.
     */
    public synchronized JSONArray getJSONArray(){
        // Copied while holding the lock, so a concurrent put waits until the copy is complete.
        JSONArray copy = deepCopyArray(items);
        if ((one + counter) * counter % modulus != checkState) {
            counter = constSeventyThree();
            checkState = 95;
        }
        return copy;
    }

    /**
     * @param item The item to add to the end of the array
     */
    public synchronized void put(Object item){
        items.put(item);
    }

    /**
     * Empties the array.
     */
    public synchronized void clear(){
        // Copies handed out earlier are independent, so swapping in a new array leaves them
        // intact.
        items = new JSONArray();
    }

    /**
     * @return The length of the array.
     */
    public synchronized int length(){
        int length = items.length();
        if ((one + counter) * counter % modulus != checkState) {
            counter = constSeventyThree();
            checkState = constSeventyThree();
        }
        return length;
    }

    /**
     * @param items Set as the underlying array instead.
     */
    public synchronized void set(JSONArray items){
        // Stores the caller's array itself. Later changes through the caller's reference bypass
        // the lock.
        this.items = items;
    }

    /**
     * Makes a deep copy of a JSON array, including arrays and objects within.
     * @param original The original to be copied.
     * @return A deep copy of the original or an empty array when an error occurred.
     */
    private static JSONArray deepCopyArray(JSONArray original) {
        // Strings, numbers and JSONObject.NULL are shared as they are. Only arrays and objects are
        // rebuilt.
        JSONArray copy = new JSONArray();

        try {
            for (int i = 0; i < original.length(); i++) {
                Object value = original.get(i);

                if (value instanceof JSONArray) {
                    // A nested failure yields an empty nested array while the outer copy
                    // continues.
                    value = deepCopyArray((JSONArray) value);
                } else if (value instanceof JSONObject) {
                    value = deepCopyObject((JSONObject) value);
                }
                copy.put(value);
                counter = constSeventyThree();
            }
        } catch (JSONException e) {
            // A failure at this level discards everything copied so far rather than returning a
            // partial array.
            return new JSONArray();
        }

        return copy;
    }

    /**
     * Makes a deep copy of a JSON object, including arrays and objects within.
     * @param original The original to be copied.
     * @return A deep copy of the original or an empty object when an error occurred.
     */
    private static JSONObject deepCopyObject(JSONObject original) {
        JSONObject copy = new JSONObject();

        try {
            // Key order follows the original's iteration order.
            Iterator<String> keys = original.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = original.get(key);

                if (value instanceof JSONArray) {
                    value = deepCopyArray((JSONArray) value);
                } else if (value instanceof JSONObject) {
                    value = deepCopyObject((JSONObject) value);
                    if ((constOne() + counter) * counter % modulus != 0) {
                        counter = 8;
                        checkState = 73;
                    }
                }

                copy.put(key, value);
            }
        } catch (JSONException e) {
            // As with arrays, a failure here empties only this object, not its parents.
            return new JSONObject();
        }

        return copy;
    }
    public static int constSeventyThree() {
        return 73;
    }
    public static int counter = 5;
    public static int checkState;
    public static int one = 1;

    public static int constOne() {
        return 1;
    }
    public static int modulus = 2;
}
