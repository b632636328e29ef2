/*
 * Offers the bundled service icons in a four-column grid and hands the chosen one back through a
 * callback. An ImageModel list is built from iconNames, and the adapter pairs each position with
 * the drawable at the same index of iconImages. The host registers its RecyclerOnclick with
 * ClickIt. A tap reports the model and dismisses the sheet, while the close button dismisses
 * without reporting.
 */
package com.rennerel.authenticator.BottomSheetDialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.rennerel.authenticator.R;
import com.rennerel.authenticator.database.ImageModel;

import java.util.ArrayList;

/**
 * A grid of the service icons the app ships. Each item's image name is its drawable name (same
 * order as iconImages), so the caller can store it as the account's icon name. Tapping an icon
 * reports it and closes the sheet.
 */
public class ImageIconBottomSheetDialog extends BottomSheetDialogFragment {

    /**
     * Same length and order as iconImages: position i shows iconImages[i] and reports
     * iconNames[i], so adding an icon means adding to both arrays at the same index.
     */
    private final String[] iconNames = {"facebook", "crypto_com", "binance", "paypal", "windows", "coinbase",
            "sony_playstation_network", "google", "snapchat", "twitter", "instagram", "robinhood", "tesla",
            "onefivefive", "discord"};
    private final int[] iconImages = {R.drawable.facebook, R.drawable.crypto_com, R.drawable.binance, R.drawable.paypal, R.drawable.windows, R.drawable.coinbase,
            R.drawable.sony_playstation_network, R.drawable.google, R.drawable.snapchat, R.drawable.twitter, R.drawable.instagram, R.drawable.robinhood, R.drawable.tesla,
            R.drawable.onefivefive, R.drawable.discord};

    /**
     * Package-visible so the inner adapter's tap handler can reach it; it stays null until ClickIt
     * is called.
     */
    RecyclerOnclick recyclerOnclick;

    public ImageIconBottomSheetDialog() {
    }

    /**
     * Must be set before the sheet is shown, because an icon tap calls it directly.
     */
    public void ClickIt(RecyclerOnclick recyclerOnclick) {
        this.recyclerOnclick = recyclerOnclick;
    }

    public interface RecyclerOnclick {
        void ClickGuide(ImageModel model);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_icon_recycler_view, container, false);
        RecyclerView rv_image_icon = view.findViewById(R.id.rv_image_icon);
        ImageView close = view.findViewById(R.id.close);

        ArrayList<ImageModel> imageModelArrayList = new ArrayList<>();
        for (String name : iconNames) {
            imageModelArrayList.add(new ImageModel(name));
        }

        // With four columns, the 15 icons fill three full rows and a fourth row of three.
        rv_image_icon.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv_image_icon.setAdapter(new IconAdapter(imageModelArrayList));

        // The sheet is not cancelable, so this is the way out without picking an icon.
        close.setOnClickListener(v -> dismiss());
        return view;
    }

    /**
     * Inner (non-static) so it can read iconImages, call the host callback and dismiss the sheet.
     */
    class IconAdapter extends RecyclerView.Adapter<IconAdapter.ViewHolder> {
        ArrayList<ImageModel> imageModelArrayList;

        IconAdapter(ArrayList<ImageModel> imageModelArrayList) {
            this.imageModelArrayList = imageModelArrayList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_icon_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ImageModel model = imageModelArrayList.get(position);
            // The drawable comes from the position, not from the model, which is why the two
            // arrays must stay aligned.
            holder.image.setImageResource(iconImages[position]);
            // The model is captured at each bind, so a recycled holder reports whichever icon it
            // was last bound to.
            holder.itemView.setOnClickListener(v -> {
                recyclerOnclick.ClickGuide(model);
                dismiss();
            });
        }

        @Override
        public int getItemCount() {
            // The count comes from the model list built from iconNames; it must not exceed
            // iconImages' length, or binding throws.
            return imageModelArrayList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView image;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.image);
            }
        }
    }
}
