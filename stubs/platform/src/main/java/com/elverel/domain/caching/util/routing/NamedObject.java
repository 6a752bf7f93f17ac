// Stand-in for the caching library's routing entry (com.elverel.domain.caching.util.routing.NamedObject):
// an object with the name under which it is placed on the consistent hash ring.
package com.elverel.domain.caching.util.routing;

public class NamedObject<T>
{
    private final String m_name;
    private final T m_object;

    public NamedObject(final String name, final T object)
    {
        m_name = name;
        m_object = object;
    }

    public String getName()
    {
        return m_name;
    }

    public T getObject()
    {
        return m_object;
    }
}
