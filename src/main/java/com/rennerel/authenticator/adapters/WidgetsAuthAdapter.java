/*
 * Shows stored accounts as a list of rows, each with an issuer and an account name, and reports a
 * tap on a row by its position through the RecyclerOnclick callback set with ClickIt. Stored
 * fields are turned into display text by DarKnight, using getDecrypted on API 26 and up and
 * getOldDecrypted below, and the result is then URL-decoded. filterList swaps in a new list and
 * rebinds every row.
 */
package com.rennerel.authenticator.adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rennerel.authenticator.R;
import com.rennerel.authenticator.Utils.DarKnight;
import com.rennerel.authenticator.database.AuthModel;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class WidgetsAuthAdapter extends RecyclerView.Adapter<WidgetsAuthAdapter.ViewHolder> {

    Context context;
    /**
     * Replaced wholesale by filterList; getItemCount calls size() on it, so it must never be null.
     */
    List<AuthModel> authModelList;


    private int[] colorArray_one = new int[]{R.color.bouquet, R.color.el_salva, R.color.sambuca, R.color.outer_space, R.color.pickled_bluewood, R.color.orange, R.color.mirage,
            R.color.thunder, R.color.sherpa_blue, R.color.sher_blue};


    private int[] drawableArray_one = new int[]{R.drawable.google, R.drawable.instagram, R.drawable.coinbase, R.drawable.crypto_com, R.drawable.discord, R.drawable.facebook, R.drawable.paypal, R.drawable.robinhood, R.drawable.snapchat, R.drawable.windows};


    public WidgetsAuthAdapter(Context context, List<AuthModel> authModelList) {
        this.context = context;
        this.authModelList = authModelList;
    }

    RecyclerOnclick recyclerOnclick;

    public void ClickIt(RecyclerOnclick recyclerOnclick) {
        this.recyclerOnclick = recyclerOnclick;
    }

    public interface RecyclerOnclick {
        void ClickCopy(int position);
    }

    /**
     * Keeps the passed list by reference and calls notifyDataSetChanged, so every visible row is
     * rebound and positions reported through ClickCopy then refer to this new list.
     */
    public void filterList(ArrayList<AuthModel> authList) {
        authModelList = authList;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_configure_recycler_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        if (authModelList != null && !authModelList.isEmpty()) {
            // Android O (API 26) and newer read fields with DarKnight.getDecrypted, older versions
            // with getOldDecrypted; both branches then bind the same views in the same way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    // The issuer is trimmed, passed through DarKnight and the result URL-decoded
                    // as UTF-8, so "Work%40Mail+Box" becomes "Work@Mail Box"; the catch only
                    // prints the stack trace and leaves the view's text unchanged.
                    String decode = URLDecoder.decode(DarKnight.getDecrypted(authModelList.get(position).getIssuer().trim()),
                            StandardCharsets.UTF_8.name());
                    holder.issuerName.setText(decode);


                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                try {
                    String decode = URLDecoder.decode(DarKnight.getDecrypted(authModelList.get(position).getAccount_name().trim()), StandardCharsets.UTF_8.name());

                    holder.account_name.setText(decode);

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The tap reports the position captured at bind time, and ClickIt must have been
                // called first, or recyclerOnclick is null when the row is tapped.
                holder.list.setOnClickListener(v -> {
                    recyclerOnclick.ClickCopy(position);
                });

            } else {
                try {
                    String decode = URLDecoder.decode(DarKnight.getOldDecrypted(authModelList.get(position).getIssuer().trim()),
                            StandardCharsets.UTF_8.name());
                    holder.issuerName.setText(decode);

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                try {
                    String decode = URLDecoder.decode(DarKnight.getOldDecrypted(authModelList.get(position).getAccount_name().trim()), StandardCharsets.UTF_8.name());

                    holder.account_name.setText(decode);

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                holder.list.setOnClickListener(v -> {
                    recyclerOnclick.ClickCopy(position);
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        return authModelList.size();
    }

    /**
     * Looks up the issuer, account-name and clickable row views once per inflated row, so
     * rebinding a reused row only sets text and the listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView issuerName, account_name;
        ConstraintLayout list;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            issuerName = itemView.findViewById(R.id.issuer_name);
            account_name = itemView.findViewById(R.id.account_name);
            list = itemView.findViewById(R.id.list);
        }
    }
}
