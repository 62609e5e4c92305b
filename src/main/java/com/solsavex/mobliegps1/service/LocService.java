/*
 * Screen that shows a grid of service entries fetched from the categorylist endpoint and opens the
 * tapped entry in the Instructions screen, passing its url and name. onCreate wires the grid to an
 * adapter over the shared list and then calls query. The asynchronous POST response is parsed with
 * Gson, and when statusCode is 1 the list contents are replaced before the adapter is told to
 * redraw. Clicks read from the same list, so a grid position maps straight to the entry the
 * adapter was given.
 */
package com.solsavex.mobliegps1.service;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.solsavex.mobliegps1.R;
import com.solsavex.mobliegps1.activity.Instructions;
import com.solsavex.mobliegps1.adapter.ServiceAdapter;
import com.solsavex.mobliegps1.bean.ServiceBean;
import com.solsavex.mobliegps1.common.GsonUtil;
import com.solsavex.mobliegps1.common.URL;

import java.util.ArrayList;
import java.util.List;

/**
 * service页面，常用位置查询
 */

public class LocService extends AppCompatActivity {

    /**
     * The adapter is built with this very list object, so it must be filled in place with clear
     * and addAll; assigning a new list would leave the adapter showing the old one.
     */
    private List<ServiceBean.Content> lists = new ArrayList<>();
    private ServiceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        TextView tv_title = findViewById(R.id.tv_title);
        ImageView iv_back = findViewById(R.id.iv_back);

        tv_title.setText("常用位置查询服务");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new ServiceAdapter(lists, this);
        GridView gridview = findViewById(R.id.gridview);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position indexes the shared list directly, so the list must not change between
                // the adapter's last refresh and a tap.
                String url = lists.get(position).getUrl();
                String title = lists.get(position).getName();

                Intent it = new Intent(LocService.this, Instructions.class);
                // These extra key names are the contract with the receiving screen.
                it.putExtra("url", url);
                it.putExtra("title", title);
                startActivity(it);
            }
        });
        // Called only after the adapter exists, so the callback's notifyDataSetChanged always has
        // an adapter to refresh.
        query();
    }

    private void query() {
        //网络请求
        OkGo.<String>post(URL.categorylist).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                Log.e("respose", response.body());
                ServiceBean bean = GsonUtil.GsonToBean(response.body(), ServiceBean.class);
                // Any status other than 1 keeps the previous entries, which are empty on first
                // load, yet the adapter is still refreshed below.
                if (bean.getStatusCode() == 1) {
                    lists.clear();
                    lists.addAll(bean.getContent());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On failure the list is left untouched and only the response message is shown as
                // a long toast.
                Toast.makeText(LocService.this, response.message(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
