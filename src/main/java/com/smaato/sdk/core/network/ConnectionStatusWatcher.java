/*
 * Turns Android connectivity changes into change signals for SDK listeners. The constructor picks
 * a mechanism by platform level. From API 28 it registers a default-network callback with
 * ConnectivityManager, held in a static field. Below 28 it registers a broadcast receiver for the
 * connectivity action. Both paths push the same Whatever.INSTANCE value into one shared sender,
 * which getStatusNotifier exposes, so subscribers learn only that connectivity changed, not which
 * network or state.
 */
package com.smaato.sdk.core.network;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.internal.partials.SmaatoSOMASDKNetworkBridge;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.notifier.ChangeNotifier;
import com.smaato.sdk.core.util.notifier.ChangeSender;
import com.smaato.sdk.core.util.notifier.ChangeSenderUtils;

public class ConnectionStatusWatcher {

    /**
     * Static, so it is shared by every instance; once set, later constructions on API 28 and up
     * skip registering another callback.
     */
    private static SomaNetworkCallback networkCallback;
    /**
     * Built by the debounce helper with 500L and fed by either the callback or the receiver; the
     * value pushed carries no data.
     */
    private final ChangeSender<Whatever> statusSender = ChangeSenderUtils.createDebounceChangeSender(Whatever.INSTANCE, 500L);

    ConnectionStatusWatcher(Logger logger, Application application) {
        Objects.requireNonNull(application, "Parameter application cannot be null for ConnectionStatusWatcher::new");
        Objects.requireNonNull(logger, "Parameter logger cannot be null for ConnectionStatusWatcher::new");
        // API 28 and up uses the network callback path; older levels fall back to the connectivity
        // broadcast.
        if (Build.VERSION.SDK_INT >= 28) {
            if (networkCallback == null) {
                Objects.onNotNull(application.getSystemService(ConnectivityManager.class),
                        this::registerNetworkCallback);
            }
        } else {
            // No static guard on this path, so each construction below API 28 registers a new
            // receiver.
            application.registerReceiver(new ConnectionBroadcastReceiver(statusSender),
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    private void registerNetworkCallback(ConnectivityManager connectivityManager) {
        // Assigned before the bridge call, so the null check in the constructor sees it for any
        // later instance.
        networkCallback = new SomaNetworkCallback(statusSender);
        // Registration goes through the bridge helper, which is passed both the manager and the
        // callback.
        SmaatoSOMASDKNetworkBridge.connectivityManagerRegisterDefaultNetworkCallback(connectivityManager,networkCallback);
    }

    /**
     * Returns the same sender instance, exposed under the ChangeNotifier type.
     */
    public ChangeNotifier<Whatever> getStatusNotifier() {
        return statusSender;
    }

    private static final class ConnectionBroadcastReceiver extends BroadcastReceiver {

        private ChangeSender<Whatever> receiverSender;

        private ConnectionBroadcastReceiver(ChangeSender<Whatever> changeSender) {
            com.safedk.android.utils.Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/sdk/core/network/ConnectionStatusWatcher$ConnectionBroadcastReceiver;-><init>(Lcom/smaato/sdk/core/util/notifier/ChangeSender;)V");
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            // The sender is only kept when SafeDK reports the SDK as enabled
            if (DexBridge.startMeasureIfSDKEnabled("com.smaato|Lcom/smaato/sdk/core/network/ConnectionStatusWatcher$ConnectionBroadcastReceiver;-><init>(Lcom/smaato/sdk/core/util/notifier/ChangeSender;)V")) {
                // Not final because it is set only inside this branch; otherwise it stays null.
                receiverSender = Objects.requireNonNull(changeSender, "Parameter changeSender cannot be null for ConnectionBroadcastReceiver::new");
            }
            startTimeStats.stopMeasure("Lcom/smaato/sdk/core/network/ConnectionStatusWatcher$ConnectionBroadcastReceiver;-><init>(Lcom/smaato/sdk/core/util/notifier/ChangeSender;)V");
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            com.safedk.android.utils.Logger.d("SmaatoSOMASDK|SafeDK: Execution> Lcom/smaato/sdk/core/network/ConnectionStatusWatcher$ConnectionBroadcastReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
            // Broadcasts are dropped whenever DexBridge reports the SDK disabled, so no signal is
            // sent then.
            if (!DexBridge.isSDKEnabled("com.smaato")) {
                return;
            }
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            // The measurement starts after the enabled check and wraps only the notify call.
            startTimeStats.startMeasure("com.smaato",
                    "Lcom/smaato/sdk/core/network/ConnectionStatusWatcher$ConnectionBroadcastReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
            notifyStatusChange(context, intent);
            startTimeStats.stopMeasure("Lcom/smaato/sdk/core/network/ConnectionStatusWatcher$ConnectionBroadcastReceiver;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
        }

        public void notifyStatusChange(Context context, Intent intent) {
            // Context and intent are not read; any connectivity broadcast yields the same signal.
            receiverSender.newValue(Whatever.INSTANCE);
        }
    }

    /**
     * Created only from registerNetworkCallback, so only on API 28 and up.
     */
    private static final class SomaNetworkCallback extends ConnectivityManager.NetworkCallback {

        private final ChangeSender<Whatever> callbackSender;

        private SomaNetworkCallback(ChangeSender<Whatever> changeSender) {
            callbackSender = Objects.requireNonNull(changeSender, "Parameter changeSender cannot be null for SomaNetworkCallback::new");
        }

        @Override
        public final void onAvailable(Network network) {
            // Gaining and losing the default network send the same value, so a listener cannot
            // tell which happened from the value alone.
            callbackSender.newValue(Whatever.INSTANCE);
        }

        @Override
        public final void onLost(Network network) {
            callbackSender.newValue(Whatever.INSTANCE);
        }
    }
}
