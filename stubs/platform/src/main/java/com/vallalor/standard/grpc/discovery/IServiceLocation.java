// Stand-in for the platform's service location (com.vallalor.standard.grpc.discovery.IServiceLocation):
// where a service instance listens.
package com.vallalor.standard.grpc.discovery;

public interface IServiceLocation
{
    String getHost();

    int getPort();
}
