// Stand-in for the Jitsi Meet SDK's conference view: keeps the options and reports join and leave.
package org.jitsi.meet.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class JitsiMeetView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private JitsiMeetConferenceOptions options;
    private JitsiMeetViewListener listener;

    public JitsiMeetView(Context context) {
        super(context);
    }

    public JitsiMeetConferenceOptions getOptions() { return options; }
    public JitsiMeetViewListener getListener() { return listener; }
    public void setListener(JitsiMeetViewListener listener) { this.listener = listener; }

    public void join(JitsiMeetConferenceOptions options) {
        this.options = options;
        // No conference is opened here, unlike the SDK: join only posts will-join and then joined
        // to the main thread.
        main.post(() -> {
            if (listener != null) {
                listener.onConferenceWillJoin(event());
                listener.onConferenceJoined(event());
            }
        });
    }

    public void leave() {
        main.post(() -> {
            if (listener != null) listener.onConferenceTerminated(event());
        });
    }

    public void dispose() {
        main.removeCallbacksAndMessages(null);
        listener = null;
    }

    private Map<String, Object> event() {
        Map<String, Object> data = new HashMap<>();
        data.put("url", options == null ? null : options.getRoom());
        return data;
    }
}
