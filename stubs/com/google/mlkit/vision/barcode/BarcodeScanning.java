// Stand-in for ML Kit barcode scanning (BarcodeScanning), not the library: written for this
// project, because ML Kit's native engine cannot run on the JVM. The client decodes for real with
// ZXing core (MultiFormatReader, TRY_HARDER, HybridBinarizer) at once on the calling thread and
// answers an already completed Task holding the code found, or an empty list when there is none
// (never a failure). The Task's listeners still run later, on the main thread.
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class BarcodeScanning {

    public static BarcodeScanner getClient() {
        return image -> {
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            List<Barcode> barcodes = new ArrayList<>();
            try {
                Result result = new MultiFormatReader().decode(
                        new BinaryBitmap(new HybridBinarizer(image.getLuminanceSource())), hints);
                barcodes.add(new Barcode(result.getText()));
            } catch (NotFoundException e) {
                // No code in the image: an empty list, as ML Kit answers.
            }
            return Tasks.forResult(barcodes);
        };
    }
}
