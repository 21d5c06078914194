/*
 * Builds content-capture autofill ids for virtual children of one view within a given capture
 * session.
 */
package autofill;

import android.os.Build;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

public final class ContentCaptureAutofill {
    public final Object session;
    public final View view;


    public final AutofillId toAutofillId(long virtualChildId) {
        // ContentCaptureSession exists only from API 29, so older devices get null and callers
        // must handle it.
        if (Build.VERSION.SDK_INT >= 29) {
            return AutofillIds.newAutofillId((ContentCaptureSession) this.session, (AutofillId) io.sentry.config.a_2.y(this.view).b, virtualChildId);
        }
        return null;
    }

    public ContentCaptureAutofill(ContentCaptureSession session, View view) {
        this.session = session;
        this.view = view;
    }
}
