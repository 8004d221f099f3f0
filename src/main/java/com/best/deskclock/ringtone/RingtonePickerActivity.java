package com.best.deskclock.ringtone;

import android.app.Activity;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Lists the ringtones an alarm or timer can use, plays a preview of the selected one, and adds
 * custom ringtones picked from the system document picker.
 */
public class RingtonePickerActivity extends AppCompatActivity {

    /** The list of ringtones. */
    public static class RingtonePickerFragment extends androidx.fragment.app.Fragment {
    }

    /** The selected ringtone; null stands for the default alarm sound. */
    public Uri currentRingtone;

    /** Opens the system document picker for a custom ringtone. */
    public ActivityResultLauncher<Intent> pickerLauncher;

    /** The preview being played, or null. */
    private Ringtone preview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Uri uri = result.getData() != null ? result.getData().getData() : null;
            if (result.getResultCode() == Activity.RESULT_OK && uri != null) {
                // The read grant is kept so the ringtone stays playable after this activity.
                getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                setSelectedRingtone(uri, false);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        setSelectedRingtone(currentRingtone, false);
    }

    /**
     * Returns the uri to play for the given ringtone: the default alarm sound stands for null.
     */
    public Uri resolveRingtone(Uri uri) {
        return uri != null ? uri : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
    }

    /**
     * Selects the given ringtone, stopping any preview, and plays it when play is true.
     */
    public void setSelectedRingtone(Uri uri, boolean play) {
        currentRingtone = uri;
        if (preview != null) {
            preview.stop();
            preview = null;
        }
        if (play && uri != null) {
            preview = RingtoneManager.getRingtone(this, uri);
            if (preview != null) {
                preview.play();
            }
        }
    }
}
