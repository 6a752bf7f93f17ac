// Stand-in for the platform's service location value (com.vallalor.standard.grpc.discovery.ServiceLocation).
package com.vallalor.standard.grpc.discovery;

public class ServiceLocation implements IServiceLocation
{
    private final String m_host;
    private final int m_port;

    public ServiceLocation(final String host, final int port)
    {
        m_host = host;
        m_port = port;
    }

    @Override
    public String getHost()
    {
        return m_host;
    }

    @Override
    public int getPort()
    {
        return m_port;
    }
}
