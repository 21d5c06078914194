/*
 * Holds three HashMaps indexed by name, by id and by key. The maps are stored as passed in, so the
 * caller and this holder share the same map objects.
 */
package app.core3;

import java.util.HashMap;

public final class ResourceMaps
{
    public final HashMap byName;
    public final HashMap byId;
    public final HashMap byKey;

    public ResourceMaps(HashMap byName, HashMap byId, HashMap byKey)
    {
        this.byName = byName;
        this.byId = byId;
        this.byKey = byKey;
    }
}
