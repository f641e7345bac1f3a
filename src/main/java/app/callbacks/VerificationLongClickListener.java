/*
 * On a long press, reads the stored "token" and "order" strings from the "Settings" preferences
 * and passes them to LicenceHelper.request with the code 2. It then shows a short toast saying
 * verification was requested.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import callfilter.app.DbUpdateSetActivity;
import callfilter.app.R;

import app.utils.LicenceHelper;

public final class VerificationLongClickListener implements View.OnLongClickListener {
    public final DbUpdateSetActivity target;
    public VerificationLongClickListener(DbUpdateSetActivity target) {
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        DbUpdateSetActivity activity = this.target;
        SharedPreferences sharedPref;
        sharedPref = activity.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        // Both values start empty, so a null preferences object or a null stored value still
        // passes non-null strings to the request.
        String token = "";
        String order = "";
        if (sharedPref != null) {
            String storedToken = sharedPref.getString("token", "");
            if (storedToken != null) token = storedToken;
            String storedOrder = sharedPref.getString("order", "");
            if (storedOrder != null) order = storedOrder;
        }
        LicenceHelper licenceHelper = new LicenceHelper(activity);
        licenceHelper.request(2, token, order);

        Toast.makeText(
            view.getContext(),
            activity.getString(R.string.db_toast_verification_requested),
            Toast.LENGTH_SHORT
        ).show();
        // Returning true marks the long press as consumed.
        return true;
    }

}
