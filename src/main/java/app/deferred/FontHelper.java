/*
 * Adapts one delegate object, chosen per constructor along with an integer kind, to many callback
 * interfaces. Each method casts the delegate to the type it needs, so calling a method meant for
 * another kind fails with ClassCastException. One group of methods selects and builds fonts.
 * pickClosestFont scores candidates by weight and italic mismatch, and the typeface builders copy
 * font data into a temporary file, load it, and delete the file. Other methods forward window
 * insets, swipe-dismiss, content-info, content-provider, menu and profile-installer callbacks.
 * Others add ad-request extras, ping URLs, read a big-endian ByteBuffer, or post import errors and
 * progress to a CredentialActivity's UI thread.
 */
package app.deferred;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry;
import androidx.core.content.res.FontResourcesParserCompat.FontFileResourceEntry;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.graphics.TypefaceCompatBaseImpl;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontProvider;
import androidx.core.provider.FontsContractCompat.FontInfo;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.profileinstaller.ProfileInstaller;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.profileinstaller.ProfileInstallReceiver;

import app.ads.AdDismissListener;
import app.ads.ProgressUpdate;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.internal.AdsLog;
import com.google.android.gms.ads.internal.FlagConfigurationSource;
import com.google.android.gms.ads.internal.FlagStore;
import com.google.android.gms.ads.internal.NetworkTraffic;
import com.google.android.gms.ads.internal.PingThread;
import com.google.android.gms.ads.internal.SharedPreferencesFlagStore;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.valrolio.routerguard.CredentialActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class FontHelper implements MenuBuilder.Callback, ActionMenuView.OnMenuItemClickListener,
        OnApplyWindowInsetsListener, TypefaceCompatBaseImpl.StyleExtractor, FontProvider.ContentQueryWrapper,
        ContentInfoCompat.Compat, ProfileInstaller.DiagnosticsCallback, FlagConfigurationSource,
        h2.b_2, AccessibilityViewCommand, AdDismissListener {

    /**
     * Set once per constructor. Only pingUrl and toString branch on it; every other method relies
     * on the delegate already having the right type.
     */
    public final int kind;
    /**
     * Its runtime type depends on the constructor. It is a ConcurrentHashMap for kind 6, an
     * ArrayDeque for most other int-only kinds, and the passed object for the remaining
     * constructors.
     */
    public final Object delegate;

    /**
     * Kind 6 gets a ConcurrentHashMap, 9 a helper chosen by SDK level, and 14 an AdRequest seeded
     * with one test device. Every other kind gets an ArrayDeque.
     */
    public FontHelper(int kind) {
        this.kind = kind;
        if (kind == 6) {
            delegate = new ConcurrentHashMap();
        } else if (kind == 9) {
            delegate = Build.VERSION.SDK_INT >= 30 ? new WindowInsetsCompat.BuilderImpl30()
                    : Build.VERSION.SDK_INT >= 29 ? new WindowInsetsCompat.BuilderImpl29()
                    : new WindowInsetsCompat.BuilderImpl20();
        } else if (kind != 14) {
            delegate = new ArrayDeque();
        } else {
            AdRequest adRequest = new AdRequest();
            delegate = adRequest;
            // addAdMobExtras removes this same id again when the extras ask for emulator live ads.
            adRequest.testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        }
    }

    // Bit 0 of the style asks for bold (700 instead of 400), bit 1 for italic.
    public static Object pickClosestFont(Object[] fonts, int weight,
            TypefaceCompatBaseImpl.StyleExtractor accessor) {
        int fontWeight = (weight & 1) == 0 ? 400 : 700;
        boolean isItalic = (weight & 2) != 0;
        Object closestFont = null;
        int minPenalty = Integer.MAX_VALUE;
        for (Object font : fonts) {
            // The penalty is twice the weight distance plus 1 for an italic mismatch. With a
            // target of bold upright (700), a 600 upright font scores 200 and a 700 italic font
            // scores 1, so the italic one wins. Ties keep the earlier font because the comparison
            // is strict, and an empty array returns null.
            int diffWeight = (Math.abs(accessor.getWeight(font) - fontWeight) * 2) + (accessor.isItalic(font) == isItalic ? 0 : 1);
            if (closestFont == null || minPenalty > diffWeight) {
                closestFont = font;
                minPenalty = diffWeight;
            }
        }
        return closestFont;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.delegate;
        // Equal insets skip all work, including requestLayout, so repeated dispatches of the same
        // insets cost nothing.
        if (!Objects.equals(coordinatorLayout.lastInsets, insets)) {
            coordinatorLayout.lastInsets = insets;
            // The status-bar background is drawn only when the top system-window inset is
            // positive. willNotDraw is set only when there is neither that background nor a view
            // background to draw.
            boolean hasInsets = insets.getSystemWindowInsetTop() > 0;
            coordinatorLayout.drawStatusBarBackground = hasInsets;
            coordinatorLayout.setWillNotDraw(!hasInsets && coordinatorLayout.getBackground() == null);
            WindowInsetsCompat.Impl rootWindowInsets = insets.impl;
            if (!rootWindowInsets.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                int index = 0;
                while (true) {
                    if (index >= childCount) {
                        break;
                    }
                    View childAt = coordinatorLayout.getChildAt(index);
                    if (childAt.getFitsSystemWindows()
                            && ((CoordinatorLayout.LayoutParams) childAt.getLayoutParams()).behavior != null
                            && rootWindowInsets.isConsumed()) {
                        break;
                    }
                    index++;
                }
            }
            // Any change in insets forces a new layout so children can react to the new values.
            coordinatorLayout.requestLayout();
        }
        return insets;
    }

    @Override
    public final boolean perform(View view) {
        // Used as an accessibility command. It moves the view a full width out of place and makes
        // it transparent, returning whether the behaviour allowed the dismissal.
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.delegate;
        boolean canSwipe = swipeDismissBehavior.canSwipeDismissView(view);
        if (canSwipe) {
            int layoutDirection = view.getLayoutDirection();
            boolean isRtl = layoutDirection == 1;
            int swipeDirection = swipeDismissBehavior.swipeDirection;
            // Layout direction 1 is right-to-left. Direction 0 in right-to-left or 1 in
            // left-to-right shifts the view by minus its width (300 px becomes -300). Every other
            // combination shifts it by plus its width.
            boolean towardsStart = (swipeDirection == 0 && isRtl) || (swipeDirection == 1 && !isRtl);
            int width = view.getWidth();
            if (towardsStart) {
                width = -width;
            }
            ViewCompat.offsetLeftAndRight(view, width);
            view.setAlpha(0.0f);
            swipeDismissBehavior.getClass();
        }
        return canSwipe;
    }

    /**
     * The ContentInfo getters here serve kind 8, built from a ContentInfo that must not be null.
     */
    @Override
    public final int getSource() {
        return ((ContentInfo) this.delegate).getSource();
    }

    /**
     * The client may be null when no provider matched the URI, so release is skipped then.
     */
    @Override
    public final void close() {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.delegate;
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    @Override
    public final ClipData getClip() {
        return ((ContentInfo) this.delegate).getClip();
    }

    /**
     * Logs through the shared diagnostics callback first, then hands the code to the receiver as
     * its broadcast result code.
     */
    @Override
    public final void onResultReceived(int resultCode, Object data) {
        ProfileInstaller.LOG_DIAGNOSTICS.onResultReceived(resultCode, data);
        ((ProfileInstallReceiver) this.delegate).setResultCode(resultCode);
    }

    /**
     * The FontInfo getters let an instance act as the StyleExtractor that pickClosestFont
     * consults, as selectBestFont does with kind 5.
     */
    @Override
    public final boolean isItalic(Object font) {
        return ((FontInfo) font).isItalic();
    }

    @Override
    public final int getWeight(Object font) {
        return ((FontInfo) font).getWeight();
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        // The listener is assumed to be another FontHelper whose delegate is a Toolbar. With no
        // listener set, the selection is reported as not handled.
        ActionMenuView.OnMenuItemClickListener listener = ((ActionMenuView) this.delegate).onMenuItemClickListener;
        if (listener != null) {
            FontHelper fontHelper = (FontHelper) listener;
            Toolbar toolbar = (Toolbar) fontHelper.delegate;
            return toolbar.menuHostHelper.onMenuItemSelected();
        }
        return false;
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menu) {
        // Forwards menu mode changes only when the view has a callback set. Otherwise they are
        // dropped.
        MenuBuilder.Callback callback = ((ActionMenuView) this.delegate).menuBuilderCallback;
        if (callback != null) {
            callback.onMenuModeChange(menu);
        }
    }

    @Override
    public final void onAdDismissed() {
    }

    @Override
    public final int getFlags() {
        return ((ContentInfo) this.delegate).getFlags();
    }

    @Override
    public final ContentInfo getWrapped() {
        return (ContentInfo) this.delegate;
    }

    public final void addAdMobExtras(Bundle bundle) {
        // The delegate must be the AdRequest made for kind 14.
        AdRequest adRequest = (AdRequest) this.delegate;
        adRequest.getClass();
        String name = AdMobAdapter.class.getName();
        // The bundle is stored under the adapter's class name, replacing any earlier bundle under
        // that key.
        adRequest.networkExtras.putBundle(name, bundle);
        // The left operand compares a class with itself, so only the "_emulatorLiveAds" flag
        // decides whether the test device id is removed.
        if (AdMobAdapter.class.equals(AdMobAdapter.class) && bundle.getBoolean("_emulatorLiveAds")) {
            adRequest.testDeviceIds.remove("B3EEABB8EE11C2BE770B684D95219ECB");
        }
    }

    public Typeface createTypefaceFromFamily(Context context, FontFamilyFilesResourceEntry family, Resources resources,
            int style) {
        ExportHelper accessor = new ExportHelper(this);
        // Returns null when the family has no entries, because pickClosestFont then returns null.
        FontFileResourceEntry entry = (FontFileResourceEntry) pickClosestFont(family.getEntries(), style, accessor);
        if (entry == null) {
            return null;
        }
        int resourceId = entry.getResourceId();
        String path = entry.getFileName();
        Typeface typeface = TypefaceCompat.IMPL.createTypefaceFromResource(context, resources, resourceId, path, style);
        if (typeface != null) {
            // The cache key combines resources, resource id, file name, 0 and style, so a later
            // lookup with the same five values finds this typeface.
            String cacheKey = TypefaceCompat.createResourceUid(resources, resourceId, path, 0, style);
            TypefaceCompat.TYPEFACE_CACHE.put(cacheKey, typeface);
        }
        long nativeInstance = 0;
        if (typeface != null) {
            try {
                // native_instance is read through reflection. If the field is missing or
                // inaccessible, the error is logged, the pointer stays 0, and the family is not
                // recorded.
                Field declaredField = Typeface.class.getDeclaredField("native_instance");
                declaredField.setAccessible(true);
                nativeInstance = ((Number) declaredField.get(typeface)).longValue();
            } catch (IllegalAccessException | NoSuchFieldException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
            }
        }
        // Only a non-zero native pointer is stored, mapping it to its family in the kind-6
        // ConcurrentHashMap. A later typeface with the same pointer replaces the entry.
        if (nativeInstance != 0) {
            ((ConcurrentHashMap) this.delegate).put(nativeInstance, family);
        }
        return typeface;
    }

    public Typeface createTypefaceFromUri(Context context, FontInfo[] fonts, int style) {
        // An empty font array returns null before any stream is opened.
        if (fonts.length < 1) {
            return null;
        }
        FontInfo bestFont = selectBestFont(style, fonts);
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(bestFont.getUri());
            // An IOException from opening the URI yields null. The stream is closed in every path
            // through the finally block.
            return createTypefaceFromStream(context, inputStream);
        } catch (IOException e) {
            return null;
        } finally {
            TypefaceCompatUtil.closeQuietly(inputStream);
        }
    }

    public FontInfo selectBestFont(int style, FontInfo[] fonts) {
        // A kind-5 helper built around this instance supplies weight and italic through its
        // FontInfo getters.
        return (FontInfo) pickClosestFont(fonts, style, new FontHelper(5, this));
    }

    public Typeface createTypefaceFromStream(Context context, InputStream inputStream) {
        // Returns null when no temporary file can be had.
        File tempFile = TypefaceCompatUtil.getTempFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            // A failed copy or a RuntimeException while creating the typeface gives null. The
            // temporary file is deleted in every case, including success, once the typeface has
            // been created from it.
            if (TypefaceCompatUtil.copyToFile(tempFile, inputStream)) {
                return Typeface.createFromFile(tempFile.getPath());
            }
            return null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            tempFile.delete();
        }
    }

    public Typeface createTypefaceFromResource(Context context, Resources resources, int resourceId, String path, int style) {
        File tempFile = TypefaceCompatUtil.getTempFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            // Same pattern as the stream version, except the bytes come from a resource id.
            if (TypefaceCompatUtil.copyToFile(tempFile, resources, resourceId)) {
                return Typeface.createFromFile(tempFile.getPath());
            }
            return null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            tempFile.delete();
        }
    }

    public final void showImportError(final String errorMessage) {
        // Code 5 makes the runnable show an Import failed toast. The delegate must be a
        // CredentialActivity.
        final DispatchRunnable dispatchRunnable = new DispatchRunnable(this, 5, errorMessage);
        ((CredentialActivity) this.delegate).runOnUiThread(dispatchRunnable);
    }

    public final void showProgress(final int offset, final int total) {
        ((CredentialActivity) this.delegate).runOnUiThread(new ProgressUpdate(this, offset, total));
    }

    public final long readUnsignedInt() {
        // getInt reads four bytes in big-endian order, set by the ByteBuffer constructor, and
        // moves the position by 4. Masking turns the signed value into an unsigned one, so bytes
        // FF FF FF FE give -2 and then 4294967294.
        return ((ByteBuffer) this.delegate).getInt() & 4294967295L;
    }

    public final void skipBytes(int count) {
        ByteBuffer byteBuffer = (ByteBuffer) this.delegate;
        ((Buffer) byteBuffer).position(byteBuffer.position() + count);
    }

    public FontHelper(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    public FontHelper(Context context, Uri uri) {
        this.kind = 7;
        // acquireUnstableContentProviderClient returns null when no provider matches, which is why
        // close() and query() check for null.
        this.delegate = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public FontHelper(Uri uri, ClipDescription clipDescription, Uri linkUri) {
        this.kind = 10;
        this.delegate = Build.VERSION.SDK_INT >= 25
                ? new InputContentInfoCompat.InputContentInfoCompatApi25Impl(uri, clipDescription, linkUri)
                : new InputContentInfoCompat.InputContentInfoCompatBaseImpl(uri, clipDescription, linkUri, 6, 0);
    }

    public FontHelper(ContentInfo contentInfo) {
        // Kind 8 is the only kind for which toString prints the wrapped ContentInfo.
        this.kind = 8;
        // getClass() throws NullPointerException for a null ContentInfo before it is stored.
        contentInfo.getClass();
        this.delegate = (ContentInfo) contentInfo;
    }

    public FontHelper(ByteBuffer byteBuffer) {
        this.kind = 12;
        this.delegate = byteBuffer;
        // This changes the byte order of the caller's own buffer, since the delegate is the same
        // object.
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    public FontHelper(FlagStore flagStore) {
        // flagConfiguration later casts this store to SharedPreferencesFlagStore, so other
        // FlagStore types fail there.
        this.kind = 17;
        this.delegate = flagStore;
    }

    public final boolean pingUrl(String url) {
        String message;
        switch (this.kind) {
            case 18:
                // Kind 18 hands the URL to a PingThread and reports success at once, without
                // waiting for a response.
                new PingThread(1, url).start();
                return true;
            default:
                boolean success = true;
                // Result kept if the connection fails only while disconnecting.
                boolean result = false;
                try {
                    AdsLog.debug("Pinging URL: " + url);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        // For other kinds the delegate is the User-Agent string. A null delegate
                        // leaves the header unset.
                        String userAgent = (String) this.delegate;
                        httpURLConnection.setConnectTimeout(60000);
                        httpURLConnection.setInstanceFollowRedirects(true);
                        httpURLConnection.setReadTimeout(60000);
                        if (userAgent != null) {
                            httpURLConnection.setRequestProperty("User-Agent", userAgent);
                        }
                        httpURLConnection.setUseCaches(false);
                        synchronized (NetworkTraffic.LOCK) {
                        }
                        int responseCode = httpURLConnection.getResponseCode();
                        NetworkTraffic.requestEnded();
                        // Redirects are followed, so the code checked is the final one. A 204
                        // counts as success, while a 404 or 500 logs a warning and returns false.
                        if (responseCode < 200 || responseCode >= 300) {
                            AdsLog.warn("Received non-success response code " + responseCode + " from pinging URL: " + url);
                            success = false;
                        }
                    } catch (Throwable th) {
                        httpURLConnection.disconnect();
                        throw th;
                    }
                    result = success;
                    httpURLConnection.disconnect();
                } catch (IndexOutOfBoundsException e) {
                    message = e.getMessage();
                    AdsLog.warn("Error while parsing ping URL: " + url + ". " + message);
                    success = result;
                } catch (IOException e) {
                    message = e.getMessage();
                    AdsLog.warn("Error while pinging URL: " + url + ". " + message);
                    success = result;
                } catch (RuntimeException e) {
                    message = e.getMessage();
                    AdsLog.warn("Error while pinging URL: " + url + ". " + message);
                    success = result;
                }
                return success;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 8:
                // Kind 8 prints the wrapped ContentInfo. Every other kind uses Object's default
                // identity string.
                return "ContentInfoCompat{" + ((ContentInfo) this.delegate) + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.delegate;
        // Returns null when no provider client was acquired.
        if (contentProviderClient == null) {
            return null;
        }
        try {
            // The selection is fixed to "query = ?", so selectionArgs must hold exactly one value.
            // A RemoteException is logged and gives null, and the caller owns and must close any
            // returned cursor.
            return contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public final Object flagConfiguration() {
        // Reads the stored flag configuration, or "{}" when none has been saved.
        return ((SharedPreferencesFlagStore) this.delegate).preferences.getString("flag_configuration", "{}");
    }

    @Override
    public final void onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }
}
