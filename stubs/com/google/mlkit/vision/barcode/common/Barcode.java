// Stand-in for ML Kit barcode scanning (Barcode), not the library: written for this project. One
// code decoded by the stand-in BarcodeScanner (ZXing); the display value is the raw text, and the
// value type is TYPE_URL for http(s) addresses, TYPE_TEXT for anything else.
package com.google.mlkit.vision.barcode.common;

public class Barcode {
    public static final int TYPE_TEXT = 7;
    public static final int TYPE_URL = 8;
    private final String rawValue;

    public Barcode(String rawValue) {
        this.rawValue = rawValue;
    }

    public String getRawValue() {
        return rawValue;
    }

    public String getDisplayValue() {
        return rawValue;
    }

    public int getValueType() {
        String lower = rawValue.toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://") ? TYPE_URL : TYPE_TEXT;
    }
}
