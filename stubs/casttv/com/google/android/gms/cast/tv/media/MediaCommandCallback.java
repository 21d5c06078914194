// Stand-in for the Cast TV receiver SDK (com.google.android.gms:play-services-cast-tv, not served by the registries
// here): the callback that MediaManager routes sender media commands to. Each command answers with a Task that is
// complete once the command is handled; a command the app does not override is acknowledged as it arrives.
package com.google.android.gms.cast.tv.media;

import com.google.android.gms.cast.RequestData;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class MediaCommandCallback {
    public Task<Void> onPause(String senderId, RequestData requestData) {
        return Tasks.forResult(null);
    }

    public Task<Void> onPlay(String senderId, RequestData requestData) {
        return Tasks.forResult(null);
    }

    public Task<Void> onPlayAgain(String senderId, RequestData requestData) {
        return Tasks.forResult(null);
    }

    public Task<Void> onSeek(String senderId, SeekRequestData requestData) {
        return Tasks.forResult(null);
    }

    public Task<Void> onStop(String senderId, RequestData requestData) {
        return Tasks.forResult(null);
    }

    public Task<Void> onUserAction(String senderId, UserActionRequestData requestData) {
        return Tasks.forResult(null);
    }
}
