package com.rennerel.authenticator.widgets;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.rennerel.authenticator.R;
import com.rennerel.authenticator.Utils.CustomSharedPreference;
import com.rennerel.authenticator.adapters.AuthOneTimePasswordAdapter;
import com.rennerel.authenticator.database.AuthModel;

import java.util.ArrayList;

/**
 * Feeds the widget's list. AuthWidgets computes the codes and stores them in the widget list; the
 * factory only reads that list and shows issuer, account and code for each account.
 */
public class MyWidgetRemoteViewsService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new MyWidgetRemoteViewsFactory(getApplicationContext());
    }

    static class MyWidgetRemoteViewsFactory implements RemoteViewsFactory {

        private final Context context;
        private final ArrayList<AuthModel> widgetArrayList = new ArrayList<>();

        MyWidgetRemoteViewsFactory(Context context) {
            this.context = context;
        }

        @Override
        public void onCreate() {
        }

        // Called after notifyAppWidgetViewDataChanged, so the rows pick up the newly stored codes.
        @Override
        public void onDataSetChanged() {
            widgetArrayList.clear();
            widgetArrayList.addAll(new CustomSharedPreference(context).getWidgetArrayValue());
        }

        @Override
        public void onDestroy() {
            widgetArrayList.clear();
        }

        @Override
        public int getCount() {
            return widgetArrayList.size();
        }

        @Override
        public RemoteViews getViewAt(int position) {
            AuthModel authModel = widgetArrayList.get(position);
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widgets_list_view);
            views.setTextViewText(R.id.issuer_name, AuthOneTimePasswordAdapter.decode(authModel.getIssuer()));
            views.setTextViewText(R.id.account_name, AuthOneTimePasswordAdapter.decode(authModel.getAccount_name()));
            views.setTextViewText(R.id.one_time_password, AuthOneTimePasswordAdapter.decrypt(authModel.getOne_time_password()));
            // A tap fires the list's pending-intent template (the widget update broadcast).
            views.setOnClickFillInIntent(R.id.list_item, new Intent());
            return views;
        }

        @Override
        public RemoteViews getLoadingView() {
            return null;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }
    }
}
