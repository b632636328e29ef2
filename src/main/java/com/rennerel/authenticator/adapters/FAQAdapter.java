/*
 * Binds each FaqModel's question and answer into one row and toggles the answer when the row is
 * tapped. onBindViewHolder collapses every row it binds. An answer left open therefore closes
 * again once its view is reused for another position.
 */
package com.rennerel.authenticator.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rennerel.authenticator.R;
import com.rennerel.authenticator.database.FaqModel;

import java.util.ArrayList;

/**
 * Lists FAQ questions. Tapping a question shows its answer, tapping again hides it.
 */
public class FAQAdapter extends RecyclerView.Adapter<FAQAdapter.ViewHolder> {

    Context context;
    ArrayList<FaqModel> faqModelArrayList;

    public FAQAdapter(Context context, ArrayList<FaqModel> faqModelArrayList) {
        this.context = context;
        this.faqModelArrayList = faqModelArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.question.setText(faqModelArrayList.get(position).getQuestion());
        holder.answer.setText(faqModelArrayList.get(position).getAnswer());
        // Reset on every bind because a recycled holder may still have its answer visible from an
        // earlier row.
        holder.answer.setVisibility(View.GONE);

        // The listener reads the holder's current visibility, not the position, so it stays
        // correct after the view is rebound.
        holder.itemView.setOnClickListener(v -> {
            if (holder.answer.getVisibility() == View.VISIBLE) {
                holder.answer.setVisibility(View.GONE);
            } else {
                holder.answer.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return faqModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView question, answer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            question = itemView.findViewById(R.id.question);
            answer = itemView.findViewById(R.id.answer);
        }
    }
}
