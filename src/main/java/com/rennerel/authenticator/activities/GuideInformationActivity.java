/*
 * Shows a single guide. The id from the launching intent is matched against App's guide list, the
 * title is set, and the content rows go to GuideInformationAdapter. The activity registers itself
 * as the adapter's click callback, so image taps come back to ClickImagePreview, which opens a
 * full-screen dialog that loads the image link with Glide.
 */
package com.rennerel.authenticator.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rennerel.authenticator.R;
import com.rennerel.authenticator.Utils.Utils;
import com.rennerel.authenticator.adapters.GuideInformationAdapter;
import com.rennerel.authenticator.application.App;
import com.rennerel.authenticator.database.GuideModel;
import com.rennerel.authenticator.database.contentModel;

import java.util.ArrayList;

/**
 * One guide, found in App by the "guideId" extra: its title and its content rows. Tapping an image
 * row shows the picture in a full-screen dialog.
 */
public class GuideInformationActivity extends AppCompatActivity implements GuideInformationAdapter.RecyclerOnclick {
    private TextView text_title;
    private RecyclerView recycler_view;
    private CardView card_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.convertLanguage(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_guide_information);
        findView();

        GuideModel guideModel = findGuide(getIntent().getStringExtra("guideId"));
        // A missing extra, or an id not in App's list, closes the screen; the return stops
        // onCreate, since finish() alone does not.
        if (guideModel == null) {
            finish();
            return;
        }
        Utils.analytics(this, "Guide_Information_view");
        text_title.setText(guideModel.getTitle());
        // A guide with null content shows an empty list rather than passing null to the adapter.
        ArrayList<contentModel> contentModelArrayList = guideModel.getContent() != null ? guideModel.getContent() : new ArrayList<>();
        GuideInformationAdapter guideInformationAdapter = new GuideInformationAdapter(contentModelArrayList, this);
        // Registered before the list is attached, so image taps always have a receiver.
        guideInformationAdapter.ClickIt(this);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(guideInformationAdapter);

        card_back.setOnClickListener(view -> finish());
    }

    private GuideModel findGuide(String guideId) {
        if (guideId != null) {
            for (GuideModel guideModel : ((App) getApplication()).getGuideModelArrayList()) {
                // Compared from the extra's side, so a guide with a null id never matches and
                // never throws.
                if (guideId.equals(guideModel.getId())) {
                    return guideModel;
                }
            }
        }
        return null;
    }

    @Override
    public void ClickImagePreview(String link) {
        final Dialog dialog = new Dialog(this);
        // Must come before setContentView; requesting a window feature after content is set
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.image_preview_layout);
        // Set after setContentView so the dialog fills the screen instead of wrapping its content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ImageView image_preview = dialog.findViewById(R.id.image_preview);
        View close = dialog.findViewById(R.id.close);
        Glide.with(this).load(link).placeholder(R.drawable.ic_placeholder_light).into(image_preview);
        close.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    private void findView() {
        Utils.theme(this);
        text_title = findViewById(R.id.text_title);
        recycler_view = findViewById(R.id.recycler_view);
        card_back = findViewById(R.id.card_back);
    }
}
