/*
 * Shows an about screen. It inflates its layout, writes the installed package's version name into
 * a text view with the prefix "V ", and attaches a LinkTouchListener to each of five row layouts.
 * Every listener is built with this activity and its own index from 0 to 4.
 */
package com.valrolio.routerguard;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.LinkTouchListener;
import compat.BaseActivity;

public class AboutActivity extends BaseActivity {
    public String tubeUrl;
    public RelativeLayout webLayout;
    public RelativeLayout adsLayout;
    public RelativeLayout mailLayout;
    public RelativeLayout shareLayout;
    public RelativeLayout tubeLayout;
    public TextView versionText;
    public String versionName;
    public final String appPackage = "com.valrolio.routerguardpro";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_about);
        this.tubeUrl = this.getString(R.string.strtub);

        // Initialize views
        this.mailLayout = this.findViewById(R.id.laymail);
        this.shareLayout = this.findViewById(R.id.layshare);
        this.tubeLayout = this.findViewById(R.id.laytube);
        this.adsLayout = this.findViewById(R.id.layads);
        this.webLayout = this.findViewById(R.id.layweb);
        this.versionText = this.findViewById(R.id.txtvers);

        // The lookup uses this app's own package name with no flags. If it throws
        // NameNotFoundException, the stack trace is printed, versionName stays null and the
        // version text keeps whatever the layout gave it.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            this.versionName = pInfo.versionName;
            this.versionText.setText("V " + this.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Set touch listeners
        this.webLayout.setOnTouchListener(new LinkTouchListener(0, AboutActivity.this));
        
        // The listeners differ only by index: web 0, ads 1, tube 2, share 3, mail 4. Changing an
        // index changes which listener behaviour a row gets, not the row itself.
        this.adsLayout.setOnTouchListener(new LinkTouchListener(1, AboutActivity.this));
        
        this.tubeLayout.setOnTouchListener(new LinkTouchListener(2, AboutActivity.this));
        
        this.shareLayout.setOnTouchListener(new LinkTouchListener(3, AboutActivity.this));
        
        this.mailLayout.setOnTouchListener(new LinkTouchListener(4, AboutActivity.this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }
}
