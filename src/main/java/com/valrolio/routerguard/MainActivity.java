/*
 * Runs the main screen of a Wi-Fi and router security checker. onCreate binds the views, starts
 * the ad SDK, loads consent information on a background executor, and gives each button a numbered
 * MainActionListener. It then builds the NetworkAnalyzer, SuspiciousActivityDetector and
 * NetworkSpeedMonitor and ends with checkLocationPermission, which can lead to startWifiScan.
 * startWifiScan clears the result panels and submits a scan task to the analyzer's executor, and
 * showScanResults fills the status line, info rows, check rows and suggestions from a
 * NetworkScanResult and a list of SecurityCheck. The lifecycle callbacks pause, resume and destroy
 * the banner ad holder, and they stop or restart the monitor's sampling according to the shared
 * isMonitoring flag.
 */
package com.valrolio.routerguard;

import callbacks.DismissCallback;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AlertDialog;

import compat.BaseActivity;
import app.deferred.DispatchRunnable;
import app.deferred.ScheduledStep;

import adclient.AdComponent;
import adclient.AdHolder;

import tasks.ConsentFormLoadTask;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import config.ConsentConfig;

import app.network.LocationPermission;
import app.network.NetworkAnalyzer;

import logging.ErrorLogger;

import permission.NotificationAccess;
import permission.NotificationAccessApi24;
import permission.PermissionCompat;
import permission.PermissionRationaleApi31;
import permission.PermissionRationaleApi32;

import common.AppComponent;
import common.AppForm;
import common.AppProvider;
import common.ConsentRegistry;
import common.FormCallback;
import common.FormBuilder;
import common.FormComponent;
import common.FormData;
import common.FormErrorReporter;
import common.FormWebView;
import common.FormWebViewClient;
import common.FormWebViewSupplier;
import common.MainThread;
import common.UiUtils;

import request.RequestConfig;

import app.ads.AlertDialogListener;
import guard.AlertListener;
import app.ads.ConsentCallbackStub;
import app.ads.ConsentFormListener;
import app.ads.CredentialActionListener;
import app.ads.MainActionListener;
import app.ads.NetworkScanResult;
import app.ads.NetworkSpeedMonitor;
import app.ads.SecurityAlert;
import guard.SecurityCheck;
import app.ads.SpeedListener;
import guard.StatusListener;
import app.ads.SuspiciousActivityDetector;

import listeners.SwitchChangeListener;

import severity.SeverityLevels;

import settings.SettingsOpener;

import sdk.SdkInitializer;

import banner.BannerAd;
import banner.BaseBannerAd;

/**
 * The activity implements the alert, speed and status listener interfaces so that it can pass
 * itself to the helpers it builds in onCreate, and their results come back through these
 * callbacks.
 */
public class MainActivity extends BaseActivity implements AlertListener, SpeedListener, StatusListener {

    public static final int DEFAULT_STATE = 0;

    // UI Components
    public Button abbButton, scanButton;
    public Button exportButton;
    public Button credentialsButton;
    public Button toggleMonitoringButton;
    public Button routerAccessButton;
    public Switch modeSwitch;
    public TextView overallStatusText;
    public TextView totalDownloadedText;
    public TextView totalUploadedText;
    public LinearLayout wifiInfoLayout;
    public LinearLayout routerDetailsLayout;

    public LinearLayout securityChecksLayout;
    public LinearLayout suggestionsLayout;
    public View statusIndicator;
    /**
     * Chart view bound in onCreate; nothing in this class draws into it directly.
     */
    public NetworkUsageChartView networkUsageChart;

    // Suspicious activity UI components
    public CardView suspiciousActivityCard;
    public TextView alertCountText;
    public TextView alertSummaryText;
    public LinearLayout recentAlertsLayout;
    public Button viewAllAlertsButton;
    public Button clearAlertsButton;

    /**
     * When true, showScanResults adds four extra Wi-Fi rows (public IP, network type, DNS, subnet
     * mask) and two generic suggestions after the per-check ones.
     */
    public boolean showAdvancedDetails = false;
    public NetworkAnalyzer scanner;
    /**
     * Set by startWifiScan at the moment the scan task is handed to the analyzer's executor.
     */
    public boolean isScanning = false;
    /**
     * Read by onPause and onResume to decide whether to stop or restart the monitor's sampling,
     * and by updateMonitoringDisplay, which does nothing while it is false.
     */
    public boolean isMonitoring = false;
    public long lastScanTime = 0;

    public BannerAd bannerAd;
    public FrameLayout adViewContainer;
    public AppComponent appComponent;
    // Network monitoring variables
    public NetworkSpeedMonitor monitor;
    public long lastTrafficTime = 0;

    /**
     * The list object itself is final, but its contents change in place.
     * refreshSuspiciousActivities treats index 0 as the latest alert and draws at most the first
     * three.
     */
    public final ArrayList<SecurityAlert> suspiciousActivities = new ArrayList<>();

    /**
     * Holds the SuspiciousActivityDetector that onCreate builds with this activity.
     */
    public SuspiciousActivityDetector routerInfoLoader;

    public TextView monitoringTimeText;
    public TextView securityStatusText;

    public LinearLayout latestAlertContainer;
    public TextView alertIconText;
    public TextView alertTitleText;
    public TextView alertTimeText;
    public TextView alertDismissText;
    public TextView sessionAlertsText;

    public NetworkScanResult wifiStatus;
    public List securityChecks;


    /**
     * Shown as "Session Alerts: N" by updateMonitoringDisplay while monitoring is on.
     */
    public int sessionAlertCount = 0;
    /**
     * Epoch millis when monitoring began. A value of 0 makes updateMonitoringDisplay skip the
     * elapsed-time line.
     */
    public long monitoringStartTime = 0;

    public LinearLayout monitorSecuritySection;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // setContentView must run before any findViewById below, otherwise every lookup would
        // return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        SdkInitializer.initialize(this, new ConsentCallbackStub(0));

        adViewContainer = findViewById(R.id.ad_view_container);

        // post queues step 19 on the container's message queue, so it runs after onCreate returns
        // and not during view binding.
        adViewContainer.post(new ScheduledStep(19, this));

        // Consent request parameters
        RequestConfig configBuilder = new RequestConfig();
        configBuilder.underAgeOfConsent = false;
        RequestConfig requestConfig = new RequestConfig(configBuilder);

        // The component's config supplies the executor used below, so consent loading stays off
        // the UI thread.
        appComponent = (AppComponent) ConsentRegistry.from(this).appComponentProvider.get();

        // Create form listener
        ConsentFormListener formListener = new ConsentFormListener(this);

        // Create dismiss callback
        DismissCallback dismissCallback = new DismissCallback();

        // Load consent information in the background
        ConsentConfig consentConfig = appComponent.config;
        ((Executor) consentConfig.executor).execute(
                new ConsentFormLoadTask(consentConfig, this, requestConfig, formListener, dismissCallback));

        // Initialize UI elements
        abbButton = findViewById(R.id.btn_abb);
        scanButton = findViewById(R.id.btn_scan);
        exportButton = findViewById(R.id.btn_export);
        credentialsButton = findViewById(R.id.btn_credentials);
        toggleMonitoringButton = findViewById(R.id.btn_toggle_monitoring);
        routerAccessButton = findViewById(R.id.btn_router_access);
        modeSwitch = findViewById(R.id.switch_mode);
        overallStatusText = findViewById(R.id.tv_overall_status);
        statusIndicator = findViewById(R.id.status_indicator);
        totalDownloadedText = findViewById(R.id.tv_total_downloaded);
        totalUploadedText = findViewById(R.id.tv_total_uploaded);

        wifiInfoLayout = findViewById(R.id.layout_wifi_info);
        routerDetailsLayout = findViewById(R.id.layout_router_details);
        securityChecksLayout = findViewById(R.id.layout_security_checks);
        suggestionsLayout = findViewById(R.id.layout_suggestions);
        networkUsageChart = findViewById(R.id.chart_network_usage);

        // Initialize suspicious activity UI components
        suspiciousActivityCard = findViewById(R.id.suspiciousActivityCard);
        alertCountText = findViewById(R.id.alertCount);
        alertSummaryText = findViewById(R.id.alertSummary);
        recentAlertsLayout = findViewById(R.id.recentAlertsList);
        viewAllAlertsButton = findViewById(R.id.viewAllAlertsBtn);
        clearAlertsButton = findViewById(R.id.clearAlertsBtn);

        // Initialize monitoring layout references
        monitorSecuritySection = findViewById(R.id.monitor_security_section);
        latestAlertContainer = findViewById(R.id.latest_alert_container);
        securityStatusText = findViewById(R.id.tv_security_status);
        alertIconText = findViewById(R.id.tv_alert_icon);
        alertTitleText = findViewById(R.id.tv_alert_title);
        alertTimeText = findViewById(R.id.tv_alert_time);
        alertDismissText = findViewById(R.id.tv_alert_dismiss);
        sessionAlertsText = findViewById(R.id.tv_session_alerts);
        monitoringTimeText = findViewById(R.id.tv_monitoring_time);

        // Both buttons start disabled; startWifiScan disables export again each time a scan
        // starts.
        exportButton.setEnabled(false);
        routerAccessButton.setEnabled(false);

        monitor = new NetworkSpeedMonitor(this);

        // Every control shares the MainActionListener type, and the integer (0 to 8) selects which
        // action that listener performs for this activity.
        abbButton.setOnClickListener(new MainActionListener(this, 0));
        scanButton.setOnClickListener(new MainActionListener(this, 1));
        exportButton.setOnClickListener(new MainActionListener(this, 2));
        credentialsButton.setOnClickListener(new MainActionListener(this, 3));
        routerAccessButton.setOnClickListener(new MainActionListener(this, 4));

        modeSwitch.setOnCheckedChangeListener(new SwitchChangeListener(this, 1));

        toggleMonitoringButton.setOnClickListener(new MainActionListener(this, 5));

        // Suspicious activity button listeners
        viewAllAlertsButton.setOnClickListener(new MainActionListener(this, 6));
        clearAlertsButton.setOnClickListener(new MainActionListener(this, 7));
        // findViewById returns null when the layout has no view with that id, so the dismiss
        // handler is attached only if the view exists.
        if (alertDismissText != null) {
            alertDismissText.setOnClickListener(new MainActionListener(this, 8));
        }

        // The analyzer has to exist before checkLocationPermission runs, because a granted
        // permission leads straight to startWifiScan, which reads scanner.executor.
        scanner = new NetworkAnalyzer(this);

        routerInfoLoader = new SuspiciousActivityDetector(this);

        // Called last because it may start a scan that touches views and the scanner, and all of
        // them are set up above.
        checkLocationPermission();

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Releases the banner's holder. A RemoteException is logged and teardown continues with
        // the scanner and monitor.
        BaseBannerAd ad = bannerAd;
        if (ad != null) {
            AdComponent adComponent = ad.adComponent;
            try {
                AdHolder holder = adComponent.holder;
                if (holder != null) {
                    holder.destroy();
                }
            } catch (RemoteException e) {
                ErrorLogger.log(e);
            }
        }

        if (scanner != null) {
            ExecutorService executor = (ExecutorService) scanner.executor;
            // shutdown lets queued scan tasks finish but refuses new ones. The isShutdown test
            // skips the call when it has already happened.
            if (executor != null && !executor.isShutdown()) {
                ((ExecutorService) scanner.executor).shutdown();
            }
        }

        if (monitor != null) {
            // Clearing started and removing the pending sampleTask stops further samples. Setting
            // listener to null means the monitor no longer refers back to this destroyed activity.
            monitor.started = false;
            monitor.handler.removeCallbacks(monitor.sampleTask);
            monitor.listener = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pauses the banner the same way onDestroy destroys it, logging a RemoteException without
        // rethrowing.
        BaseBannerAd ad = bannerAd;
        if (ad != null) {
            AdComponent adComponent = ad.adComponent;
            try {
                AdHolder holder = adComponent.holder;
                if (holder != null) {
                    holder.pause();
                }
            } catch (RemoteException e) {
                ErrorLogger.log(e);
            }
        }
        // Sampling stops, but isMonitoring and the listener are kept, so onResume can restart the
        // same session.
        if (isMonitoring) {
            monitor.started = false;
            monitor.handler.removeCallbacks(monitor.sampleTask);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        BaseBannerAd ad = bannerAd;
        if (ad != null) {
            AdComponent adComponent = ad.adComponent;
            try {
                AdHolder holder = adComponent.holder;
                if (holder != null) {
                    holder.resume();
                }
            } catch (RemoteException e) {
                ErrorLogger.log(e);
            }
        }
        // monitor.start() runs only if monitoring was on when the activity paused, and it resumes
        // the sampling that onPause cancelled.
        if (isMonitoring) {
            monitor.start();
        }
    }

    /**
     * Decides whether ACCESS_FINE_LOCATION is granted. Below API 23 runtime permissions don't
     * exist, so it counts as granted and the scan starts. If granted, the scan starts; if not, the
     * method shows a rationale dialog or opens the app settings page.
     */
    public final void checkLocationPermission() {
        int sdk = Build.VERSION.SDK_INT;
        boolean granted;
        if (sdk >= 23) {
            int permissionState;
            // Before API 33 the notification permission is read from the notification settings
            if (sdk < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS",
                    "android.permission.ACCESS_FINE_LOCATION")) {
                NotificationAccess notificationAccess = new NotificationAccess(this);
                boolean enabled;
                if (sdk >= 24) {
                    enabled = NotificationAccessApi24.areEnabled(notificationAccess.manager);
                } else {
                    // Before API 24 the notification state is read reflectively through
                    // AppOpsManager.checkOpNoThrow(op, uid, package) using OP_POST_NOTIFICATION. A
                    // mode of 0 counts as enabled.
                    AppOpsManager appOps = (AppOpsManager) getSystemService("appops");
                    ApplicationInfo applicationInfo = getApplicationInfo();
                    String packageName = getApplicationContext().getPackageName();
                    int uid = applicationInfo.uid;
                    try {
                        Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                        Class[] parameterTypes = new Class[3];
                        parameterTypes[1] = parameterTypes[0] = int.class;
                        parameterTypes[2] = String.class;
                        if (((Integer) appOpsClass.getMethod("checkOpNoThrow", parameterTypes)
                                .invoke(appOps,
                                Integer.valueOf(((Integer) appOpsClass.getDeclaredField("OP_POST_NOTIFICATION")
                                .get(Integer.class)).intValue()), Integer.valueOf(uid), packageName)).intValue() != 0) {
                            enabled = false;
                        } else {
                            enabled = true;
                        }
                    } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException | InvocationTargetException | IllegalAccessException | RuntimeException e) {
                        // Any reflection failure is treated as enabled, so a missing method or
                        // field on a device doesn't block the flow.
                        enabled = true;
                    }
                }
                // Maps the boolean to 0 or -1, the same values as PERMISSION_GRANTED and
                // PERMISSION_DENIED, so that the single comparison below covers both paths.
                permissionState = enabled ? 0 : -1;
            } else {
                permissionState = checkPermission("android.permission.ACCESS_FINE_LOCATION",
                        android.os.Process.myPid(), android.os.Process.myUid());
            }
            // For example, on API 30 checkPermission returns 0 when location is granted, so
            // granted is true and startWifiScan runs.
            granted = permissionState == 0;
        } else {
            granted = true;
        }

        if (!granted) {
            boolean showRationale;
            // The rationale check is chosen by API level: a helper for 32 and up, one for exactly
            // 31, and PermissionCompat for 23 to 30. Every other case yields false.
            if (sdk >= 23 && (sdk >= 33 || !TextUtils.equals("android.permission.POST_NOTIFICATIONS",
                    "android.permission.ACCESS_FINE_LOCATION"))) {
                if (sdk >= 32) {
                    showRationale = PermissionRationaleApi32.shouldShowRationale(this,
                            "android.permission.ACCESS_FINE_LOCATION");
                } else if (sdk == 31) {
                    showRationale = PermissionRationaleApi31.shouldShowRationale(this,
                            "android.permission.ACCESS_FINE_LOCATION");
                } else if (sdk >= 23) {
                    showRationale = PermissionCompat.shouldShowRationale(this,
                            "android.permission.ACCESS_FINE_LOCATION");
                } else {
                    showRationale = false;
                }
            } else {
                showRationale = false;
            }
            // The dialog's positive button gets AlertDialogListener index 0 and Cancel gets index
            // 1; those indexes decide what each button does.
            if (showRationale) {
                // Explain why the permission is needed
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.permission_title);
                builder.setMessage(R.string.permission_message);
                AlertDialogListener grantListener = new AlertDialogListener(this, 0);
                builder.setPositiveButton(R.string.grant_permission, grantListener);
                builder.setNegativeButton("Cancel", new AlertDialogListener(this, 1));
                builder.create().show();
            } else {
                // When no rationale applies, the user is sent to the app's settings screen instead
                // of seeing a dialog.
                SettingsOpener.openAppSettings(this);
            }
        } else {
            startWifiScan();
        }
    }

    public final void addSuggestion(LinearLayout layout, String text) {
        // Inflating with attachToRoot false applies the parent's layout params without adding the
        // view, so the explicit addView below adds it exactly once.
        View suggestionView = LayoutInflater.from(this).inflate(R.layout.item_suggestion, layout, false);
        TextView tvSuggestion = suggestionView.findViewById(R.id.tv_suggestion);
        tvSuggestion.setText("• " + text);
        layout.addView(suggestionView);
    }

    public final void setOverallStatus(String status, int tintRes) {
        overallStatusText.setText("Overall Status: " + status);
        // The tint resource is resolved through UiUtils and applied as a background tint, so the
        // indicator keeps its shape and only changes color.
        statusIndicator.setBackgroundTintList(UiUtils.tintOf(this, tintRes));
    }

    // Monitoring security status helper
    public final void setSecurityStatus(String text, int colorRes) {
        // Null-guarded because the monitoring views are optional in the layout.
        if (securityStatusText != null) {
            securityStatusText.setText(text);
            securityStatusText.setTextColor(UiUtils.colorOf(this, colorRes));
        }
    }

    public final void updateMonitoringDisplay() {
        if (!isMonitoring) return;
        if (sessionAlertsText != null) {
            sessionAlertsText.setText("Session Alerts: " + sessionAlertCount);
        }
        if (monitoringTimeText != null && monitoringStartTime > 0) {
            // Elapsed time is split into minutes and seconds. For example, 125000 ms gives 2 and
            // 5, shown as "Monitoring: 02:05". Minutes aren't capped at 59, so 3700000 ms shows
            // "61:40".
            long elapsed = System.currentTimeMillis() - monitoringStartTime;
            long min = (elapsed / 60000L);
            long sec = (elapsed % 60000L) / 1000L;
            monitoringTimeText.setText(String.format("Monitoring: %02d:%02d", min, sec));
        }
    }

    // --- Suspicious activity helper methods ---

    public final void refreshSuspiciousActivities() {
        final ArrayList activities = suspiciousActivities;
        int count = activities.size();
        // Singular only for exactly one alert: 1 gives "1 alert", while 0 or 5 give "0 alerts" and
        // "5 alerts".
        alertCountText.setText(count + (count == 1 ? " alert" : " alerts"));
        if (count > 0) {
            SecurityAlert latest = (SecurityAlert) activities.get(0);
            alertSummaryText.setText("Latest: " + latest.details);
        } else {
            alertSummaryText.setText("No suspicious activities detected");
        }
        // Old rows are removed first so that repeated refreshes don't stack duplicate items.
        recentAlertsLayout.removeAllViews();
        // At most three alerts are drawn: a list of 7 shows indexes 0 to 2, and a list of 2 shows
        // both.
        int maxDisplay = Math.min(3, activities.size());
        for (int i = 0; i < maxDisplay; i++) {
            SecurityAlert act = (SecurityAlert) activities.get(i);
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_suspicious_activity, recentAlertsLayout, false);
            TextView threatIndicator = itemView.findViewById(R.id.threatLevelIndicator);
            TextView activityIcon = itemView.findViewById(R.id.activityIcon);
            TextView activityTitle = itemView.findViewById(R.id.activityTitle);
            TextView timestamp = itemView.findViewById(R.id.timestamp);
            TextView description = itemView.findViewById(R.id.description);
            TextView threatLevel = itemView.findViewById(R.id.threatLevel);
            TextView dataVolume = itemView.findViewById(R.id.dataVolume);
            TextView details = itemView.findViewById(R.id.details);
            TextView recommendation = itemView.findViewById(R.id.recommendation);
            LinearLayout detailsSection = itemView.findViewById(R.id.detailsSection);
            TextView expandButton = itemView.findViewById(R.id.expandButton);
            threatIndicator.setBackgroundTintList(UiUtils.tintOf(this, act.getStatusColor()));
            activityIcon.setText(act.getTypeIcon());
            activityTitle.setText(act.title);
            timestamp.setText(act.formatTimestamp());
            description.setText(act.details);
            threatLevel.setText(act.severity.toString() + " THREAT");
            threatLevel.setTextColor(UiUtils.colorOf(this, act.getStatusColor()));
            // The score is scaled by 1024 and shown as a byte amount. A score of 2.5 becomes 2560
            // bytes before formatBytes.
            dataVolume.setText(NetworkSpeedMonitor.formatBytes((long) (act.score * 1024.0f)));
            details.setText(act.source);
            recommendation.setText(act.advice);
            // The expand control gets CredentialActionListener with mode 3, bound to this row's
            // own detailsSection and button, so each row toggles only its own details.
            expandButton.setOnClickListener(new CredentialActionListener(detailsSection, expandButton, 3));
            recentAlertsLayout.addView(itemView);
        }
        if (count == 0) {
            // With no alerts the whole card is hidden.
            suspiciousActivityCard.setVisibility(View.GONE);
        }
    }

    public final void showScanResults(NetworkScanResult wifiInfo, List securityChecks) {
        // Overall status
        if (!wifiInfo.connected) {
            setOverallStatus(getString(R.string.no_wifi_connected), R.color.status_critical);
            return;
        }

        // Checks are counted by SeverityLevels.levelOf: 2 counts as critical and 1 as warning. For
        // levels [2, 1, 1] the status reads "Critical Issues Found (1)", because any critical
        // check takes priority over warnings.
        int criticalCount = 0;
        int warningCount = 0;
        for (SecurityCheck check : (List<SecurityCheck>) securityChecks) {
            int lvl = SeverityLevels.levelOf(check.level);
            if (lvl == 2) {
                criticalCount++;
            } else if (lvl == 1) {
                warningCount++;
            }
        }

        if (criticalCount > 0) {
            setOverallStatus("Critical Issues Found (" + criticalCount + ")", R.color.status_critical);
        } else if (warningCount > 0) {
            setOverallStatus("Warnings Found (" + warningCount + ")", R.color.status_warning);
        } else {
            setOverallStatus("All Checks Passed", R.color.status_ok);
        }

        // WiFi Info
        wifiInfoLayout.removeAllViews();
        addInfoRow(wifiInfoLayout, getString(R.string.ssid_label), wifiInfo.ssid);
        addInfoRow(wifiInfoLayout, getString(R.string.bssid_label), wifiInfo.bssid);
        // A signal of exactly 0 reads "Unknown", and any other value gets a dBm suffix (-55 shows
        // "-55 dBm"). Link speed and frequency need to be above 0 to be shown.
        addInfoRow(wifiInfoLayout, getString(R.string.signal_strength_label),
                wifiInfo.signalStrength != 0 ? wifiInfo.signalStrength + " dBm" : "Unknown");
        addInfoRow(wifiInfoLayout, getString(R.string.link_speed_label),
                wifiInfo.linkSpeed > 0 ? wifiInfo.linkSpeed + " Mbps" : "Unknown");
        addInfoRow(wifiInfoLayout, getString(R.string.frequency_label),
                wifiInfo.frequency > 0 ? wifiInfo.frequency + " MHz" : "Unknown");
        addInfoRow(wifiInfoLayout, getString(R.string.local_ip_label), wifiInfo.localIp);

        if (showAdvancedDetails) {
            addInfoRow(wifiInfoLayout, getString(R.string.public_ip_label), wifiInfo.publicIp);
            addInfoRow(wifiInfoLayout, getString(R.string.network_type_label), wifiInfo.networkType);
            addInfoRow(wifiInfoLayout, getString(R.string.dns_servers_label), wifiInfo.dnsServers);
            addInfoRow(wifiInfoLayout, getString(R.string.subnet_mask_label), wifiInfo.subnetMask);
        }

        // Router Details
        routerDetailsLayout.removeAllViews();
        // addInfoRow replaces null values with "Unknown", so missing router fields still produce a
        // row.
        addInfoRow(routerDetailsLayout, getString(R.string.router_mac_label), wifiInfo.routerMac);
        addInfoRow(routerDetailsLayout, getString(R.string.router_manufacturer_label), wifiInfo.routerManufacturer);
        addInfoRow(routerDetailsLayout, getString(R.string.gateway_ping_label), wifiInfo.gatewayPing);

        // Security Checks
        securityChecksLayout.removeAllViews();
        for (SecurityCheck check : (List<SecurityCheck>) securityChecks) {
            View checkView = LayoutInflater.from(this).inflate(R.layout.item_security_check, securityChecksLayout, false);
            TextView tvName = checkView.findViewById(R.id.tv_check_name);
            TextView tvDescription = checkView.findViewById(R.id.tv_check_description);
            TextView tvStatus = checkView.findViewById(R.id.tv_check_status);
            View statusIndicator = checkView.findViewById(R.id.check_status_indicator);

            tvName.setText(check.name);
            tvDescription.setText(check.description);

            // The same level value drives both the label and the color; any value other than 0, 1
            // or 2 shows "UNKNOWN" in the unknown color.
            int sev = SeverityLevels.levelOf(check.level);
            String statusText;
            switch (sev) {
                case 0: statusText = "OK"; break;
                case 1: statusText = "WARNING"; break;
                case 2: statusText = "CRITICAL"; break;
                default: statusText = "UNKNOWN"; break;
            }
            tvStatus.setText(statusText);

            int statusColor;
            switch (sev) {
                case 0: statusColor = R.color.status_ok; break;
                case 1: statusColor = R.color.status_warning; break;
                case 2: statusColor = R.color.status_critical; break;
                default: statusColor = R.color.status_unknown; break;
            }
            // The color is resolved once and used for both the status text and the side indicator,
            // so the two always match.
            int colorInt = UiUtils.colorOf(this, statusColor);
            tvStatus.setTextColor(colorInt);
            statusIndicator.setBackgroundColor(colorInt);

            securityChecksLayout.addView(checkView);
        }

        // Suggestions
        suggestionsLayout.removeAllViews();
        for (SecurityCheck check : (List<SecurityCheck>) securityChecks) {
            // This filter compares the raw level field rather than the levelOf value used above:
            // each check whose raw level isn't 1 adds its suggestion.
            if (check.level != 1) {
                addSuggestion(suggestionsLayout, check.suggestion);
            }
        }

        if (showAdvancedDetails) {
            // The two generic advice lines are appended after the per-check suggestions.
            addSuggestion(suggestionsLayout, getString(R.string.suggestion_update_firmware));
            addSuggestion(suggestionsLayout, getString(R.string.suggestion_router_placement));
        }
    }

    public final void startWifiScan() {
        // Check that WiFi is enabled
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // With Wi-Fi off the method only shows a toast and returns, leaving isScanning, the
        // buttons and the old results unchanged.
        if (!wifiManager.isWifiEnabled()) {
            Toast.makeText(this, R.string.wifi_not_enabled, Toast.LENGTH_LONG).show();
            return;
        }

        // The scan button and export are disabled while the scan runs, which prevents a second
        // scan from being started from the UI.
        isScanning = true;
        scanButton.setText(R.string.scanning);
        scanButton.setEnabled(false);
        exportButton.setEnabled(false);
        setOverallStatus("Scanning...", R.color.status_unknown);

        // Clear previous results
        wifiInfoLayout.removeAllViews();
        routerDetailsLayout.removeAllViews();
        securityChecksLayout.removeAllViews();
        suggestionsLayout.removeAllViews();

        // The scan runs on the analyzer's executor as DispatchRunnable step 9 with this activity,
        // so the network work happens off the UI thread.
        NetworkAnalyzer networkScanner = scanner;
        ((ExecutorService) networkScanner.executor).execute(new DispatchRunnable(networkScanner, 9, this));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the location request code is handled. An empty grantResults array, as happens when
        // the request is interrupted, is treated as a denial.
        if (requestCode == LocationPermission.LOCATION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startWifiScan();
            } else {
                Toast.makeText(this, R.string.permission_denied, Toast.LENGTH_LONG).show();
            }
        }
    }

    public final void openRouterLoginForm() {
        // Create form listener
        ConsentFormListener formListener = new ConsentFormListener(this);

        // Create dismiss callback
        DismissCallback dismissCallback = new DismissCallback();

        // The form provider comes from the same registry as appComponent in onCreate. Its
        // formDataRef decides whether a form can be built at all.
        AppProvider factory = (AppProvider) ConsentRegistry.from(this).formProviderSupplier.get();
        Handler handler = MainThread.handler;
        // Ensure main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        }
        FormData formData = (FormData) factory.formDataRef.get();
        // With no form data, an error with code 3 is reported and nothing is shown.
        if (formData == null) {
            FormErrorReporter error = new FormErrorReporter("No available form can be built.", 3);
            error.report();
        } else {
            FormBuilder formBuilder = factory.formBuilderSupplier.get();
            formBuilder.formData = formData;
            // A FormComponent built from the builder's registry and the form data supplies the
            // AppForm, which then gets its own WebView.
            AppForm instance = new FormComponent(formBuilder.registry, formData).formSupplier.get();
            FormWebView formWebView = ((FormWebViewSupplier) instance.webViewSupplier).get();
            instance.webView = formWebView;
            // Color 0 is fully transparent, so the page's own background shows. JavaScript is
            // turned on and a FormWebViewClient is attached before any content loads.
            formWebView.setBackgroundColor(0);
            formWebView.getSettings().setJavaScriptEnabled(true);
            formWebView.setWebViewClient(new FormWebViewClient(formWebView));
            // The callback is stored before the page loads, so events from the page reach the same
            // listener and dismiss callback types used in onCreate.
            instance.callbackRef.set(new FormCallback(formListener, dismissCallback));

            // Load the form page
            WebView webView = instance.webView;
            FormData pageData = instance.formData;
            // The form HTML is loaded with its own base URL so that relative references in the
            // page resolve against it.
            webView.loadDataWithBaseURL(pageData.baseUrl, pageData.html, "text/html", "UTF-8", null);
            // Step 14 is scheduled for this form 10000 ms (10 s) after loading starts, on the
            // shared main-thread handler.
            MainThread.handler.postDelayed(new ScheduledStep(14, instance), 10000L);
        }
    }

    public final void openUrl(String url) {
        try {
            // The toast appears only if startActivity returns normally. Any exception, such as
            // having no app that can handle the VIEW intent, shows its message in a long toast
            // instead.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
            Toast.makeText(this, "Opening router admin page...", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, "Unable to open browser: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }


    public final void addInfoRow(LinearLayout parent, String label, String value) {
        // Each row is inflated from item_info with attachToRoot false and then added once, in call
        // order, so rows appear in the order showScanResults adds them.
        View infoView = LayoutInflater.from(this).inflate(R.layout.item_info, parent, false);
        TextView tvLabel = infoView.findViewById(R.id.tv_label);
        TextView tvValue = infoView.findViewById(R.id.tv_value);

        tvLabel.setText(label);
        tvValue.setText(value != null ? value : "Unknown");

        parent.addView(infoView);
    }
}
