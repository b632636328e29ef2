/*
 * Builds the guide list screen from the guides held by the App object. Enabled guides are copied
 * into a new list, sorted by priority and shown through GuideAdapter. Each row shows a title, a
 * subtitle and an icon loaded by Glide. Tapping a row passes only the guide's id on, so the next
 * screen looks the guide up again in the same App list. Copying leaves App's own list and its
 * order untouched.
 */
package com.rennerel.authenticator.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rennerel.authenticator.R;
import com.rennerel.authenticator.Utils.Utils;
import com.rennerel.authenticator.application.App;
import com.rennerel.authenticator.database.GuideModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Lists the enabled guides that MainActivity loaded into App, lowest priority first. A tap opens
 * GuideInformationActivity with the guide's id in the "guideId" extra.
 */
public class GuideActivity extends AppCompatActivity {
    private RecyclerView recycler_view_guide;
    private CardView card_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.convertLanguage(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_guide);
        findView();
        Utils.analytics(this, "Guide_view");

        ArrayList<GuideModel> guideModelArrayList = new ArrayList<>();
        // Only guides whose isEnable is true are kept; with no guides loaded, the list and the
        // screen are empty.
        for (GuideModel guideModel : ((App) getApplication()).getGuideModelArrayList()) {
            if (guideModel.isEnable()) {
                guideModelArrayList.add(guideModel);
            }
        }
        // A guide without a priority goes after all guides that have one.
        Collections.sort(guideModelArrayList, new Comparator<GuideModel>() {
            @Override
            public int compare(GuideModel o1, GuideModel o2) {
                if (o1.getPriority() == null || o2.getPriority() == null) {
                    // Boolean.compare(false, true) is negative, so a guide with a priority sorts
                    // before one without, and two without compare as equal. Example: priorities 2,
                    // null, 1 sort to 1, 2, null.
                    return Boolean.compare(o1.getPriority() == null, o2.getPriority() == null);
                }
                // Collections.sort is stable, so guides with equal priorities keep their order
                // from the App list.
                return o1.getPriority().compareTo(o2.getPriority());
            }
        });

        recycler_view_guide.setLayoutManager(new LinearLayoutManager(this));
        // The activity is the adapter's context, so row taps start activities without needing a
        // new-task flag.
        recycler_view_guide.setAdapter(new GuideAdapter(this, guideModelArrayList));

        card_back.setOnClickListener(view -> {
            Utils.analytics(this, "Guide_back");
            finish();
        });
    }

    private void findView() {
        Utils.theme(this);
        recycler_view_guide = findViewById(R.id.recycler_view_guide);
        card_back = findViewById(R.id.card_back);
    }

    /**
     * A static nested class, so it holds its own context and list rather than reaching into the
     * activity.
     */
    static class GuideAdapter extends RecyclerView.Adapter<GuideAdapter.ViewHolder> {
        private final Context context;
        private final ArrayList<GuideModel> guideModelArrayList;

        GuideAdapter(Context context, ArrayList<GuideModel> guideModelArrayList) {
            this.context = context;
            this.guideModelArrayList = guideModelArrayList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.guide_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            GuideModel guideModel = guideModelArrayList.get(position);
            holder.guide_title.setText(guideModel.getTitle());
            holder.guide_sub_title.setText(guideModel.getSubtitle());
            // The placeholder drawable is shown while the icon loads.
            Glide.with(context).load(guideModel.getIconUrl()).placeholder(R.drawable.ic_placeholder_light).into(holder.guide_image);
            holder.card_guide.setOnClickListener(view -> {
                Utils.analytics(context, "Guide_Open");
                Intent intent = new Intent(context, GuideInformationActivity.class);
                // Only the id travels; GuideInformationActivity finds the guide by it and closes
                // itself if nothing matches.
                intent.putExtra("guideId", guideModel.getId());
                context.startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return guideModelArrayList.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            CardView card_guide;
            ImageView guide_image;
            TextView guide_title, guide_sub_title;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                card_guide = itemView.findViewById(R.id.card_guide);
                guide_image = itemView.findViewById(R.id.guide_image);
                guide_title = itemView.findViewById(R.id.guide_title);
                guide_sub_title = itemView.findViewById(R.id.guide_sub_title);
            }
        }
    }
}
