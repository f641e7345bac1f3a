/*
 * On click, answers the call stored in CallHolder.currentCall as audio only; that field must hold
 * a call first.
 */
package app.callbacks;

import android.telecom.Call;
import android.telecom.VideoProfile;
import android.view.View;

import app.utils.CallHolder;

public final class AnswerCallListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        Call call = CallHolder.currentCall;
        // take call to active state
        call.answer(VideoProfile.STATE_AUDIO_ONLY);
    }
}
