package com.rennerel.authenticator.BottomSheetDialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.rennerel.authenticator.R;

/**
 * Shown when a scanned or imported QR code is refused: says what a usable image looks like. Okay
 * closes it (callers make it non-cancelable).
 */
public class QRValidationBottomSheetDialog extends BottomSheetDialogFragment {

    public QRValidationBottomSheetDialog() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_import_validation_layout, container, false);
        TextView okay_text = view.findViewById(R.id.okay_text);
        okay_text.setOnClickListener(v -> dismiss());
        return view;
    }
}
