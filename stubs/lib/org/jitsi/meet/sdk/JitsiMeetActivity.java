// Stand-in for the Jitsi Meet SDK's host activity.
package org.jitsi.meet.sdk;

import androidx.fragment.app.FragmentActivity;

public class JitsiMeetActivity extends FragmentActivity {
}
