// Stand-in for the caching library's consistent hash (com.elverel.domain.caching.util.routing.ConsistentHash):
// each object is placed on a hash ring at many points derived from its name; a key is routed to the objects
// met first when walking the ring clockwise from the key's hash. Adding or removing an object moves only the
// keys of that object.
package com.elverel.domain.caching.util.routing;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class ConsistentHash<T>
{
    private static final int POINTS_PER_OBJECT = 160;

    private final TreeMap<Long, T> m_ring = new TreeMap<>();
    private final List<T> m_objects = new ArrayList<>();

    public ConsistentHash(final List<NamedObject<T>> objects)
    {
        for (final NamedObject<T> object : objects)
        {
            for (int i = 0; i < POINTS_PER_OBJECT; i++)
            {
                m_ring.put(hash((object.getName() + "#" + i).getBytes(StandardCharsets.UTF_8)), object.getObject());
            }
            m_objects.add(object.getObject());
        }
    }

    /** Every object, in no particular order. */
    public List<T> getAllUnordered()
    {
        return Collections.unmodifiableList(m_objects);
    }

    public int getNumberOfObjects()
    {
        return m_objects.size();
    }

    /**
     * Up to {@code count} distinct objects for {@code key}, in ring order from the key's hash: the first is
     * the key's owner, the next ones are its fallbacks. Empty when there are no objects.
     */
    protected List<T> getUniqueOrderedObjects(final byte[] key, final int count)
    {
        if (m_ring.isEmpty() || count <= 0)
        {
            return Collections.emptyList();
        }
        final int wanted = Math.min(count, m_objects.size());
        final List<T> result = new ArrayList<>(wanted);
        final Set<T> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        final long keyHash = hash(key);
        final SortedMap<Long, T> tail = m_ring.tailMap(keyHash);
        collect(tail, seen, result, wanted);
        if (result.size() < wanted)
        {
            collect(m_ring.headMap(keyHash), seen, result, wanted);
        }
        return result;
    }

    private static <T> void collect(final SortedMap<Long, T> points, final Set<T> seen, final List<T> result,
            final int wanted)
    {
        for (final Map.Entry<Long, T> point : points.entrySet())
        {
            if (result.size() >= wanted)
            {
                return;
            }
            if (seen.add(point.getValue()))
            {
                result.add(point.getValue());
            }
        }
    }

    private static long hash(final byte[] data)
    {
        try
        {
            return ByteBuffer.wrap(MessageDigest.getInstance("MD5").digest(data)).getLong();
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new IllegalStateException("MD5 is not available", e);
        }
    }
}
