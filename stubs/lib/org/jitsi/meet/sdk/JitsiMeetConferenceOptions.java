// Stand-in for the Jitsi Meet SDK's conference options: server URL and room.
package org.jitsi.meet.sdk;

import java.net.URL;

/**
 * Holds only the server URL and room, none of the SDK's subject, mute or feature-flag options.
 */
public class JitsiMeetConferenceOptions {
    private final URL serverURL;
    private final String room;

    private JitsiMeetConferenceOptions(Builder builder) {
        serverURL = builder.serverURL;
        room = builder.room;
    }

    public URL getServerURL() { return serverURL; }
    public String getRoom() { return room; }

    public static class Builder {
        private URL serverURL;
        private String room;

        public Builder setServerURL(URL serverURL) {
            this.serverURL = serverURL;
            return this;
        }

        public Builder setRoom(String room) {
            this.room = room;
            return this;
        }

        public JitsiMeetConferenceOptions build() {
            return new JitsiMeetConferenceOptions(this);
        }
    }
}
