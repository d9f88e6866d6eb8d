/*
 * Base activity on comScore's InstrumentedActivity that adds a titled one-button alert.
 */
package com.weldazo.jagran.josh.telugu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.comscore.instrumentation.InstrumentedActivity;

public class GenericActivity extends InstrumentedActivity {

    protected void showDialog(String msg, Context context) {
        AlertDialog.Builder alertBox = new AlertDialog.Builder(context);
        alertBox.setTitle("Daily Digest");
        alertBox.setIcon(R.drawable.jagran_sun_icon);
        alertBox.setMessage(msg);
        alertBox.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // finish closes this activity, not the context passed in, which may be a different
                // one.
                finish();
            }
        });
        alertBox.show();
    }
}
