/*
 * Static one-call wrappers around platform methods on RenderNode, AudioAttributes.Builder,
 * CellSignalStrengthNr and View. These platform classes and methods exist only from API level 29,
 * so callers need an SDK check first.
 */
package app.tracking;

import android.graphics.RenderNode;
import android.media.AudioAttributes;
import android.telephony.CellSignalStrengthNr;
import android.view.View;

public abstract class DeviceApi {
    public static RenderNode createRenderNode() {
        return new RenderNode("Compose");
    }
    public static void shiftVertically(RenderNode renderNode, int offset) {
        renderNode.offsetTopAndBottom(offset);
    }
    public static void setCapturePolicy(AudioAttributes.Builder builder, int capturePolicy) {
        builder.setAllowedCapturePolicy(capturePolicy);
    }
    public static boolean enableOverlap(RenderNode renderNode) {
        // Returns whether the property value changed.
        return renderNode.setHasOverlappingRendering(true);
    }
    public static void logSignal(CellSignalStrengthNr signal) {
        signal.toString();
    }
    public static void shiftHorizontally(RenderNode renderNode, int offset) {
        renderNode.offsetLeftAndRight(offset);
    }
    public static void disableForceDark(View view) {
        view.setForceDarkAllowed(false);
    }
}
