/*
 * Keeps AlarmService.torchEnabled in step with the system torch state reported for the camera the
 * service uses.
 */
package unnamed;

import android.hardware.camera2.CameraManager;

import com.best.deskclock.alarms.AlarmService;

/**
 * Receives information about torch state changes.
 */
public final class TorchStateListener extends CameraManager.TorchCallback {

    public final AlarmService alarmService;

    public TorchStateListener(AlarmService alarmService) {
        super();
        this.alarmService = alarmService;
    }

    @Override
    public void onTorchModeChanged(String cameraId, boolean enabled) {
        super.onTorchModeChanged(cameraId, enabled);
        final AlarmService service = this.alarmService;
        // Update the torch state.
        if (service.cameraId != null && service.cameraId.equals(cameraId) && !service.torchToggling) {
            service.torchEnabled = enabled;
        }
    }
}
