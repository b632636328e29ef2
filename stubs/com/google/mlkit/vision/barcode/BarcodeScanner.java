// Stand-in for ML Kit barcode scanning (BarcodeScanner), not the library: written for this
// project. See BarcodeScanning for how the stand-in decodes.
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

public interface BarcodeScanner {

    Task<List<Barcode>> process(InputImage image);
}
