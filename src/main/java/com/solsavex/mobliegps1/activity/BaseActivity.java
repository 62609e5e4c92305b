/*
 * Gives every screen shared behaviour: clicks sent to the activity as listener are passed on to
 * the subclass's widgetClick, the title text and back arrow are set up, and one loading dialog is
 * built in onCreate for showDialogUnCancle and dismissProgressDialog to show and hide. Subclasses
 * must call setContentView before setTitleText or HideLeftImg, since both look up views in that
 * layout.
 */
package com.solsavex.mobliegps1.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solsavex.mobliegps1.R;
import com.solsavex.mobliegps1.view.CustomDialog;

/**
 * 页面基类：标题栏、点击事件、提示和加载框
 */

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    private CustomDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here, before the body of a subclass's onCreate runs, so the dialog already exists
        // when subclass code first shows it.
        initProgressDialog();
    }

    public abstract void initView();

    public abstract void widgetClick(View v);

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    //设置标题，返回箭头关闭页面
    public void setTitleText(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        // The back arrow's listener only finishes this screen; HideLeftImg can hide the arrow
        // afterwards.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void HideLeftImg() {
        findViewById(R.id.iv_back).setVisibility(View.GONE);
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void initProgressDialog() {
        progressDialog = new CustomDialog(this, getString(R.string.loading_txt2));
    }

    public void showDialogUnCancle() {
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        // The checks let this be called even when the dialog was never shown.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
