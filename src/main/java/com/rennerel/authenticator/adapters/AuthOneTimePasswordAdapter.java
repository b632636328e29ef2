package com.rennerel.authenticator.adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rennerel.authenticator.R;
import com.rennerel.authenticator.Utils.DarKnight;
import com.rennerel.authenticator.Utils.Utils;
import com.rennerel.authenticator.database.AuthModel;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Home screen rows: service icon, issuer, account name and the current code. MainActivity computes
 * the codes and stores them encrypted in one_time_password; this adapter only shows them. Time
 * based rows show the seconds left in the account's period, counter based rows a next-code button.
 */
public class AuthOneTimePasswordAdapter extends RecyclerView.Adapter<AuthOneTimePasswordAdapter.ViewHolder> {

    Context context;
    ArrayList<AuthModel> authModelArrayList, allAuthModelArrayList;
    RecyclerOnclick recyclerOnclick;

    private int[] colorArray_one = new int[]{R.color.bouquet, R.color.el_salva, R.color.sambuca, R.color.outer_space, R.color.pickled_bluewood, R.color.orange, R.color.mirage,
            R.color.thunder, R.color.sherpa_blue, R.color.sher_blue};

    public AuthOneTimePasswordAdapter(Context context, ArrayList<AuthModel> authModelArrayList) {
        this.context = context;
        this.authModelArrayList = authModelArrayList;
        this.allAuthModelArrayList = authModelArrayList;
    }

    public void ClickIt(RecyclerOnclick recyclerOnclick) {
        this.recyclerOnclick = recyclerOnclick;
    }

    public interface RecyclerOnclick {
        // position in the list the adapter was created with, also while a search shows fewer rows
        void ClickNext(int position);

        void ClickCopy(AuthModel authModel);

        void ClickEdit(AuthModel authModel);
    }

    /**
     * Shows the given list (search results) instead of the current one and rebinds every row.
     */
    public void filterList(ArrayList<AuthModel> authList) {
        authModelArrayList = authList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AuthModel authModel = authModelArrayList.get(position);

        String issuer = decode(authModel.getIssuer());
        holder.issuer_name.setText(issuer);
        holder.account_name.setText(decode(authModel.getAccount_name()));
        holder.one_time_password.setText(decrypt(authModel.getOne_time_password()));

        // The chosen icon wins; otherwise the issuer without spaces is looked up ("Google Drive"
        // -> "googledrive"). Without a drawable the issuer's first letter is shown on a colour.
        int id;
        if (authModel.getIcon_name() != null && !authModel.getIcon_name().trim().equals("")) {
            id = Utils.id(context, decrypt(authModel.getIcon_name().trim()));
        } else {
            id = Utils.id(context, issuer.replace(" ", ""));
        }
        if (id != 0) {
            holder.service_image.setVisibility(View.VISIBLE);
            holder.card_image.setVisibility(View.GONE);
            holder.service_image.setImageResource(id);
        } else {
            holder.service_image.setVisibility(View.GONE);
            holder.card_image.setVisibility(View.VISIBLE);
            String letter = issuer.isEmpty() ? "A" : issuer.substring(0, 1).toUpperCase();
            holder.image_text.setText(letter);
            // The colour follows the letter so a row keeps its colour when the codes refresh.
            holder.image_text.setBackgroundColor(ContextCompat.getColor(context, colorArray_one[letter.charAt(0) % colorArray_one.length]));
        }

        holder.itemView.removeCallbacks(holder.tick);
        if (decrypt(authModel.getOtpType()).equals("hotp")) {
            holder.refresh.setVisibility(View.VISIBLE);
            holder.remaining_time.setVisibility(View.GONE);
            holder.progress_bar.setVisibility(View.GONE);
        } else {
            holder.refresh.setVisibility(View.GONE);
            holder.remaining_time.setVisibility(View.VISIBLE);
            holder.progress_bar.setVisibility(View.VISIBLE);
            holder.period = Integer.parseInt(decrypt(authModel.getPeriod()));
            holder.progress_bar.setMax(holder.period);
            holder.tick.run();
        }

        holder.one_time_password.setOnClickListener(v -> recyclerOnclick.ClickCopy(authModel));
        holder.copy_code.setOnClickListener(v -> recyclerOnclick.ClickCopy(authModel));
        holder.edit_service.setOnClickListener(v -> recyclerOnclick.ClickEdit(authModel));
        holder.refresh.setOnClickListener(v -> recyclerOnclick.ClickNext(allAuthModelArrayList.indexOf(authModel)));
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        holder.itemView.removeCallbacks(holder.tick);
    }

    @Override
    public int getItemCount() {
        return authModelArrayList.size();
    }

    // Stored fields are encrypted with the new scheme on Android 8 and later, the old one before.
    public static String decrypt(String value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return DarKnight.getDecrypted(value);
        } else {
            return DarKnight.getOldDecrypted(value);
        }
    }

    // Issuer and account name are stored URL-encoded ("My%20Bank"); a malformed escape shows the
    // decrypted text as it is.
    public static String decode(String value) {
        String text = decrypt(value.trim());
        try {
            return URLDecoder.decode(text, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            return text;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView issuer_name, account_name, one_time_password, image_text, remaining_time;
        ImageView service_image, copy_code, edit_service, refresh;
        CardView card_image;
        ProgressBar progress_bar;
        int period = 30;

        // Redraws the seconds left in the current period once a second while the row is shown.
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                long left = period - System.currentTimeMillis() / 1000 % period;
                remaining_time.setText(String.valueOf(left));
                progress_bar.setProgress((int) left);
                itemView.postDelayed(this, 1000);
            }
        };

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            issuer_name = itemView.findViewById(R.id.issuer_name);
            account_name = itemView.findViewById(R.id.account_name);
            one_time_password = itemView.findViewById(R.id.one_time_password);
            image_text = itemView.findViewById(R.id.image_text);
            remaining_time = itemView.findViewById(R.id.remaining_time);
            service_image = itemView.findViewById(R.id.service_image);
            copy_code = itemView.findViewById(R.id.copy_code);
            edit_service = itemView.findViewById(R.id.edit_service);
            refresh = itemView.findViewById(R.id.refresh);
            card_image = itemView.findViewById(R.id.card_image);
            progress_bar = itemView.findViewById(R.id.progress_bar);
        }
    }
}
