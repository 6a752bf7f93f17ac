// Stand-in for the platform's actor (com.vallalor.standard.grpc.context.v1.ProtobufActor): the user, site and
// session a call is made for, backed by its wire form (com.vallalor.microservices.common.v1.Actor).
package com.vallalor.standard.grpc.context.v1;

import com.vallalor.microservices.common.v1.Actor;

public final class ProtobufActor
{
    private final Actor m_wireFormat;

    public ProtobufActor(final Actor wireFormat)
    {
        m_wireFormat = wireFormat;
    }

    public static Builder newBuilder()
    {
        return new Builder();
    }

    /** The actor as it travels between services. */
    public Actor getWireFormat()
    {
        return m_wireFormat;
    }

    public String getUserLuid()
    {
        return m_wireFormat.getUserLuid();
    }

    public String getSiteLuid()
    {
        return m_wireFormat.getSiteLuid();
    }

    public String getUsername()
    {
        return m_wireFormat.getUsername();
    }

    public String getSessionId()
    {
        return m_wireFormat.getSessionId();
    }

    public static final class Builder
    {
        private final Actor.Builder m_builder = Actor.newBuilder();

        private Builder()
        {
        }

        public Builder setSessionId(final String sessionId)
        {
            m_builder.setSessionId(sessionId);
            return this;
        }

        public ProtobufActor build()
        {
            return new ProtobufActor(m_builder.build());
        }
    }
}
