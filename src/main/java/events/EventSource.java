/*
 * An event source that is also a ContentType and an EventMarker, and that provides its
 * subscription.
 */
package events;

import markers.EventMarker;

import model.ContentType;
import model.ContentType2;

public interface EventSource extends ContentType, EventMarker {
    ContentType2 getSubscription();
}
