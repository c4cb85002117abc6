/*
 * Shows the signed-in user's notifications in a list. onCreate binds views, builds Gson and the
 * ApiService, and then loadNotifications starts an asynchronous request only when the session
 * reports a connection; with no connection nothing is requested and the list stays empty. The
 * activity is its own Retrofit callback: onResponse parses the body into a NotificationWrapper and
 * either fills the list through NotificationAdapter or shows a blocking error dialog that leaves
 * the screen when confirmed, while onFailure reports a generic error in a snackbar.
 */
package com.mivivan.app.Activities;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.mivivan.app.Adpater.NotificationAdapter;
import com.mivivan.app.Application.MyApplication;
import com.mivivan.app.R;
import com.mivivan.app.Wrapper.NotificationWrapper;
import com.mivivan.app.api.ApiClient;
import com.mivivan.app.api.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationActivity extends AppCompatActivity implements Callback<JsonObject> {

    /**
     * Label passed to MyApplication.logEvent for this screen's logs.
     */
    private final String tag = "NotificationActivity";
    @BindView(R.id.coordinatorlayout)
    CoordinatorLayout coordinatorlayout;
    @BindView(R.id.lstview)
    ListView lstview;

    NotificationAdapter adapter;
    Gson gson;
    SweetAlertDialog dialog;
    ApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);
        gson = new GsonBuilder().create();
        apiService = ApiClient.getClient().create(ApiService.class);
        loadNotifications();
    }

    private void loadNotifications()
    {
        if(MyApplication.session.isConnected()) {
            // The loading indicator shown here is hidden in both onResponse and onFailure.
            MyApplication.showLoading(this);
            apiService.getNotifications().enqueue(this);
        }
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

        MyApplication.hideLoading();

        try {

            String url=response.raw().request().url().toString();

            // The url check ties this callback to the notifications endpoint, so a response from
            // any other request reaching it is ignored.
            if(response!=null && response.body()!=null && url.contains("user/get_notification")) {

                MyApplication.logEvent(tag,""+response.body().toString());

                NotificationWrapper wrapper=gson.fromJson(response.body().toString(),NotificationWrapper.class);

                // A false status from the server ends in the dialog rather than an empty list.
                if(wrapper.isStatus())
                {
                    adapter=new NotificationAdapter(this,wrapper.getData());

                    lstview.setAdapter(adapter);
                }
                else
                {
                    showMessage("No notification available");
                }
            }

        }catch (Exception ex)
        {
            // Any parse or view error is printed and swallowed, leaving the screen as it was.
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        MyApplication.hideLoading();
        MyApplication.logEvent(tag,t.getMessage());
        MyApplication.showSnackbar(this,coordinatorlayout,getResources().getString(R.string.something_wrong));
    }

    /**
     * Shows an error dialog whose only way out is the confirm button, which dismisses it and
     * closes the activity through onBackPressed.
     */
    public void showMessage(String message)
    {
        dialog=new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        dialog.setTitleText(getResources().getString(R.string.app_name))
                .setContentText(message)
                .setConfirmText(getString(R.string.ok))
                .showCancelButton(false)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        dialog=null;
                        onBackPressed();
                    }
                });
        dialog.show();
        // Applied after show so that neither an outside touch nor the back key can dismiss the
        // dialog; only confirm closes it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

    }

    @OnClick(R.id.backbtn)
    public void onViewClicked() {
        onBackPressed();
    }
}
