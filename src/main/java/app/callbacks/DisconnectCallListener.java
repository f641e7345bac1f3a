package app.callbacks;

import android.telecom.Call;
import android.view.View;

import app.utils.CallHolder;

/**
 * Ends the call held in CallHolder.
 */
public final class DisconnectCallListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // CallHolder.currentCall must be set. A null call throws NullPointerException.
        Call call = CallHolder.currentCall;
        // remove active incoming call if active or reject if ringing
        call.disconnect();
    }
}
